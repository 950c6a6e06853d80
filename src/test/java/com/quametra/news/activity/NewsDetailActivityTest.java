/*
 * Robolectric tests of NewsDetailActivity started with id "7". The first test checks the title,
 * the default title color, the shared loading dialog and the loaded URL, then drives the page to
 * full progress. The second test checks that the on-screen back control and the back key both
 * finish the screen.
 */
package com.quametra.news.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.quametra.R;
import com.quametra.net.SysApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
	private NewsDetailActivity start() {
		// setup runs onCreate, onStart and onResume before any assertion.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(),
				NewsDetailActivity.class).putExtra("id", "7");
		return Robolectric.buildActivity(NewsDetailActivity.class, intent)
				.setup().get();
	}

	@Test
	public void loadsNewsPage() {
		NewsDetailActivity activity = start();
		assertEquals("资讯详情", ((TextView) activity
				.findViewById(R.id.titlebar_txt)).getText().toString());
		// No color is saved in this test, so the default resource applies.
		assertEquals(activity.getColor(R.color.title_default),
				((ColorDrawable) activity.findViewById(R.id.titlebar)
						.getBackground()).getColor());
		// The activity shows the shared SysApplication dialog while the page loads.
		assertTrue(SysApplication.pd.isShowing());
		WebView webView = (WebView) activity.findViewById(R.id.wv_oauth);
		// The id extra ends up as the URL's last query parameter.
		assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("&id=7"));

		// Progress 100 counts as loaded; idling the main looper runs anything posted to it before
		// the toast and dialog are checked.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("加载完成", ShadowToast.getTextOfLatestToast());
		assertFalse(SysApplication.pd.isShowing());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void backClosesScreen() {
		NewsDetailActivity activity = start();
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());

		// A fresh activity, since the first one is already finishing.
		activity = start();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
