// Stand-in for the JPush push SDK's JPushInterface, which no registry here serves:
// the push service is not rebuilt, so these two calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	/**
	 * The JPush SDK's versions record the session for its usage statistics, whereas these record
	 * nothing.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
