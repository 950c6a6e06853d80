/*
 * Application that publishes itself through a static instance once onCreate runs, holds one
 * loading dialog in pd shared by all screens, and collects activities passed to addActivity.
 */
package com.quametra.net;

import android.app.Activity;
import android.app.Application;

import com.quametra.tools.MyLoadingDialog;

import java.util.LinkedList;
import java.util.List;

public class SysApplication extends Application {
	public static MyLoadingDialog pd;
	private static SysApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * Null until the framework has run onCreate.
	 */
	public static SysApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}
}
