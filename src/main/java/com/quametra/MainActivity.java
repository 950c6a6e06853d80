/*
 * Start screen whose only action is opening resume search; the "flags" extra "main" is what later
 * makes that screen's back action return here rather than to the company center.
 */
package com.quametra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quametra.resume_search.activity.ResumeSearchActivity;

public class MainActivity extends Activity implements View.OnClickListener {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		this.findViewById(R.id.resume_search_entry).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resume_search_entry:
			Intent intent = new Intent(this, ResumeSearchActivity.class);
			intent.putExtra("flags", "main");
			startActivity(intent);
			break;
		}
	}
}
