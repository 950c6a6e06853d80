package com.quametra.tools;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * ProgressDialog preset with the message 正在加载... ("Loading..."); SysApplication.pd holds one.
 */
public class MyLoadingDialog extends ProgressDialog {
	public MyLoadingDialog(Context context) {
		super(context);
		setMessage("正在加载...");
	}
}
