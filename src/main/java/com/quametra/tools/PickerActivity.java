/*
 * Reusable list picker that each subclass sets up through the constructor with a string-array
 * resource, two result codes and a choice mode. onCreate builds the list from these values, and
 * every exit goes through returnResult, which puts the single pick and any checked rows into one
 * result intent and then finishes. Single mode ends on the first tap, while multiple mode only
 * toggles checks until back is pressed.
 */
package com.quametra.tools;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

// 选择列表：点击返回 pickCode 和所选项（多选时按返回键返回勾选的项），返回键返回 backCode
public class PickerActivity extends ListActivity {
	/**
	 * items is a string-array resource id, not a count; pickCode and backCode become the
	 * activity's result code.
	 */
	private int items, pickCode, backCode;
	private boolean multiple;

	/**
	 * Android creates activities through a no-argument constructor, so each subclass fixes these
	 * values in its own.
	 */
	protected PickerActivity(int items, int pickCode, int backCode,
			boolean multiple) {
		this.items = items;
		this.pickCode = pickCode;
		this.backCode = backCode;
		this.multiple = multiple;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getListView().setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE
				: ListView.CHOICE_MODE_NONE);
		setListAdapter(new ArrayAdapter<String>(this,
				multiple ? android.R.layout.simple_list_item_multiple_choice
						: android.R.layout.simple_list_item_1,
				getResources().getStringArray(items)));
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (!multiple) {
			// The position goes back as the id text, so row 1 of areas gives id "1" with value 上海.
			returnResult(pickCode, String.valueOf(position),
					(String) l.getItemAtPosition(position));
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back answers backCode with an empty id and value, but in multiple mode the checked rows
		// still travel in the lists; returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult(backCode, "", "");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void returnResult(int resultCode, String id, String value) {
		ArrayList<String> ids = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		// With CHOICE_MODE_NONE this is null, which the loop's null check covers, and both lists
		// stay empty.
		SparseBooleanArray checked = getListView().getCheckedItemPositions();
		for (int i = 0; checked != null && i < checked.size(); i++) {
			// A row checked and then unchecked keeps an entry set to false, so only true entries
			// count; tapping rows 0 and 2 gives ids ["0","2"].
			if (checked.valueAt(i)) {
				ids.add(String.valueOf(checked.keyAt(i)));
				values.add((String) getListAdapter().getItem(checked.keyAt(i)));
			}
		}
		Intent data = new Intent();
		data.putExtra("string_oneid", id);
		data.putExtra("string_onevaule", value);
		// The second id and value are always empty here.
		data.putExtra("string_twoid", "");
		data.putExtra("string_twovaule", "");
		data.putStringArrayListExtra("string_ids", ids);
		data.putStringArrayListExtra("string_va", values);
		setResult(resultCode, data);
		finish();
	}
}
