/*
 * Lists selected files by their path string. Each row's left view gets a FileItemClickListener, so
 * tapping it drops that file from the activity's file adapter.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;

import java.io.File;
import java.util.List;

class FileListAdapter extends BaseListAdapter2<File> {
	final FileSelectorActivity activity;

	FileListAdapter(FileSelectorActivity activity, Context context,
			List<File> list, int layout) {
		super(context, list, layout);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, File file, int position) {
		holder.setText(R.id.txt, file.toString());
		holder.setOnClickListener(R.id.left, new FileItemClickListener(this, holder));
	}
}
