/*
 * Single-choice picker over degrees; tap and back both answer 100, and back sends an empty id.
 */
package com.quametra.member_center.activity;

import com.quametra.R;
import com.quametra.tools.PickerActivity;

public class EducationalTopAgeActivity extends PickerActivity {
	public EducationalTopAgeActivity() {
		super(R.array.degrees, 100, 100, false);
	}
}
