/*
 * Result screen started by resume search's keyword search, with the chosen criteria passed as
 * extras.
 */
package com.quametra.resume_search.activity;

import android.app.Activity;

public class KeyWordResultActivity extends Activity {
}
