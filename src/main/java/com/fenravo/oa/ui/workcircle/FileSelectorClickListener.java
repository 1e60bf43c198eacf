/*
 * Launches the external file picker, passing the currently selected files as a Serializable extra
 * under "list" and using request code 0 so the activity's result handler can receive the new
 * selection.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.Serializable;

import paul.arian.fileselector.FileSelectionActivity;

class FileSelectorClickListener implements OnClickListener {
	final FileSelectorActivity activity;

	FileSelectorClickListener(FileSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FileSelectionActivity.class);
		intent.putExtra("list", (Serializable) activity.fileAdapter.getData());
		activity.startActivityForResult(intent, 0);
	}
}
