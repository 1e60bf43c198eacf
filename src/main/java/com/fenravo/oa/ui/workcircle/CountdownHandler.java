/*
 * Runs a once-a-second countdown on the report detail screen. Each message lowers pageSize by one,
 * shows the new value padded to two digits in statusView2, and posts the next tick after 1000 ms.
 * When pageSize is 1 or less, the screen closes. For example, 10 becomes 9 and is shown as 09.
 */
package com.fenravo.oa.ui.workcircle;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	
	final ApprovalSpecialWorkReportDetailActivity activity;

	CountdownHandler(ApprovalSpecialWorkReportDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.pageSize > 1) {
			activity.pageSize--;
			String num = activity.pageSize + "";
			if (activity.pageSize < 10) {
				num = "0" + num;
			}
			activity.statusView2.setText("即将焚毁 " + num);
			activity.handler.sendEmptyMessageDelayed(0, 1000L);
		} else {
			activity.finish();
		}
	}
}
