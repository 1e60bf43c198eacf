/*
 * Runs the activity's search when a countdown finishes; the start, tick and reset events do
 * nothing.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.util.CountdownListener;

/**
 * Note: 搜索的回调函数
 *
 */
 class SearchCallbackListener implements CountdownListener {
    final SuperSearchActivity activity;
    SearchCallbackListener(SuperSearchActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onCountdownStart() {
		
	}

	@Override
	public void onCountdownTick(int countdown) {
		
	}

	@Override
	public void onCountdownFinish() {
		activity.search();
	}

	@Override
	public void onCountdownReset() {
		
	}
}
