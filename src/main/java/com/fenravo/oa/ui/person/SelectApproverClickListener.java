/*
 * Opens the contact picker to choose approvers. The picker is titled with the set-perform string
 * and preloaded with the current approvers, and it is started for a result with request code 1.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;

class SelectApproverClickListener implements View.OnClickListener {

	final SetTaskApproveActivity activity;

	SelectApproverClickListener(SetTaskApproveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		//跳转到选择联系人界面
		Intent intent = new Intent();
		intent.putExtra("title", activity.getString(R.string.sd_setting_set_perform));
		intent.putExtra("init_select_contact", activity.approvers);
		intent.setClass(activity, SDSelectContactActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
