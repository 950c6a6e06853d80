/*
 * Single-choice picker over the areas array: a tap answers result 400 and back answers 1003.
 */
package com.quametra.business_circle.activity;

import com.quametra.R;
import com.quametra.tools.PickerActivity;

public class DistrictOneLevelActivity extends PickerActivity {
	public DistrictOneLevelActivity() {
		super(R.array.areas, 400, 1003, false);
	}
}
