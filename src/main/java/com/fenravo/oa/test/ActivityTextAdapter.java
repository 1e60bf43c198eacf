/*
 * Adapts a list of strings for the test list screen, putting each item's text into the
 * list_item_text view of whatever row layout the constructor is given.
 */
package com.fenravo.oa.test;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;

import java.util.List;

class ActivityTextAdapter extends BaseListAdapter2<String> {
	final TestXListViewCommonAdapterActivity activity;
	ActivityTextAdapter(TestXListViewCommonAdapterActivity activity,Context context, List<String> list,
			int layoutId) {
		super(context, list, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, String item, int position) {
		holder.setText(R.id.list_item_text, item);
	}
	
}
