/*
 * Cancels the activity's uploadTask whenever the dialog this listener is attached to is cancelled.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.DialogInterface;

/**
 * 回复的监听-回复资源取消 
 *
 */
class ReplyCancelListener implements DialogInterface.OnCancelListener
{

    final SendReplyActivity activity;
	ReplyCancelListener(SendReplyActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.uploadTask.cancel();
	}

}
