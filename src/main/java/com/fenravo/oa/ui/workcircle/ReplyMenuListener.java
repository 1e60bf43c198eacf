/*
 * Turns a choice in the reply dialog into a SendReplyActivity launch. Item 0 sends reply type 2
 * with request code 111, and item 1 sends reply type 1 with request code 109. Any other position
 * does nothing.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.view.dialog.ListDialogListener;

class ReplyMenuListener implements ListDialogListener {
	final BaseDetailAcitivity activity;

	ReplyMenuListener(BaseDetailAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(View contentView, View anchorView, int pos, long id) {
		Intent intent = new Intent(activity, SendReplyActivity.class);
		if (pos == 0) {
			// Item 0 first reloads the comment position and the deadline from the activity's own
			// intent, with the position defaulting to -1 when absent; item 1 sends whatever
			// position is already stored.
			activity.dailyCommentPosition = activity.getIntent().getIntExtra("daily_position", -1);
			activity.extraText = activity.getIntent().getStringExtra("order_overtime");
			intent.putExtra("reply_type", 2);
			intent.putExtra("hxaccount", activity.hxAccount);
			intent.putExtra("TYPE", 3);
			intent.putExtra("daily_comment_position", activity.dailyCommentPosition);
			intent.putExtra("order_overtime", activity.extraText);
			intent.putExtra("bid", activity.bizId);
			activity.startActivityForResult(intent, 111);
		} else if (pos == 1) {
			intent.putExtra("hxaccount", activity.hxAccount);
			intent.putExtra("reply_type", 1);
			intent.putExtra("TYPE", 3);
			intent.putExtra("post_reply_type", activity.getPostReplyType());
			intent.putExtra("daily_comment_position", activity.dailyCommentPosition);
			intent.putExtra("bid", activity.bizId);
			activity.startActivityForResult(intent, 109);
		}
	}

	@Override
	public void clickCancelListener(View v) {
	}

}
