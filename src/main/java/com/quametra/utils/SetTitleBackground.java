/*
 * Reads the title bar color, which is kept as a color resource id (not a color value) in the
 * private preferences "title_background".
 */
package com.quametra.utils;

import android.content.Context;

import com.quametra.R;

public class SetTitleBackground {
	// 标题栏颜色：保存的颜色资源，没有保存时用默认颜色
	public static int SetTitleBackground(Context context) {
		return context.getSharedPreferences("title_background",
				Context.MODE_PRIVATE).getInt("color", R.color.title_default);
	}
}
