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
	public void onStart() {
		
	}

	@Override
	public void onProgress(int countdown) {
		
	}

	@Override
	public void onSearch() {
		// Only the countdown's search event acts, and it runs the activity's search.
		activity.search();
	}

	@Override
	public void onStop() {
		
	}
}
