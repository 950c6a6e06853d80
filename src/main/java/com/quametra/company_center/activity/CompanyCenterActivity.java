/*
 * Resume search's back action starts this activity when that screen was opened with flags
 * "company".
 */
package com.quametra.company_center.activity;

import android.app.Activity;

public class CompanyCenterActivity extends Activity {
}
