/*
 * Removes a row from the file selector's list when its left control is tapped, reading the
 * holder's position at click time rather than bind time, then refreshes the adapter.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenravo.oa.adapter.ViewHolder;

class FileItemClickListener implements OnClickListener {
	final FileListAdapter adapter;

	private final ViewHolder holder;

	FileItemClickListener(FileListAdapter fileListAdapter, ViewHolder holder) {
		this.adapter = fileListAdapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		adapter.activity.fileAdapter.removeItem(this.holder.getPosition());
		adapter.activity.fileAdapter.notifyDataSetChanged();
	}

}
