/*
 * Single-choice picker over job_ages; tap and back both answer 300, and back sends an empty id.
 */
package com.quametra.member_center.activity;

import com.quametra.R;
import com.quametra.tools.PickerActivity;

public class EducationalJobAgeActivity extends PickerActivity {
	public EducationalJobAgeActivity() {
		super(R.array.job_ages, 300, 300, false);
	}
}
