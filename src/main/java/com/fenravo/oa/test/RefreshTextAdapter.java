/*
 * Shows each string in the list_item_text view of its row; ReloadDataTask builds a new one over
 * the activity's item list on every reload and passes itself in.
 */
package com.fenravo.oa.test;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;

import java.util.List;

class RefreshTextAdapter extends BaseListAdapter2<String> {
	final ReloadDataTask reloadTask;

	RefreshTextAdapter(ReloadDataTask reloadTask, Context context,
			List<String> list, int layoutId) {
		super(context, list, layoutId);
		this.reloadTask = reloadTask;
	}

	@Override
	public void convert(ViewHolder holder, String item, int position) {
		holder.setText(R.id.list_item_text, item);
	}
	
}
