/*
 * Multi-choice picker over functions: taps only toggle checks, and back returns the checked rows
 * under code 50.
 */
package com.quametra.member_center.activity;

import com.quametra.R;
import com.quametra.tools.PickerActivity;

public class FunctionActivity extends PickerActivity {
	public FunctionActivity() {
		super(R.array.functions, 0, 50, true);
	}
}
