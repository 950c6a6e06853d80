/*
 * List adapter over saved search history strings, one plain row each, skipping empty strings so
 * blank entries never become rows.
 */
package com.quametra.job_search.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class HistoryStyleAdapter extends ArrayAdapter<String> {
	public HistoryStyleAdapter(Context context, String[] history) {
		super(context, android.R.layout.simple_list_item_1);
		for (String item : history) {
			if (!"".equals(item)) {
				add(item);
			}
		}
	}
}
