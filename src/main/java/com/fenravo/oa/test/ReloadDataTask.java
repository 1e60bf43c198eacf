/*
 * Runnable that reloads the list from scratch and swaps in a fresh adapter built over the same
 * item list.
 */
package com.fenravo.oa.test;

import com.fenravo.oa.R;

class ReloadDataTask implements Runnable {
	final TestXListViewCommonAdapterActivity activity;
	ReloadDataTask(TestXListViewCommonAdapterActivity activity){
		this.activity = activity;
	}
	
	/**{@inheritDoc}*/
	@Override
	public void run() {
		// Pre-increments the counter, so a refreshCount of 2 becomes 3 and start is set to 3
		// before fillData runs.
		activity.start = ++activity.refreshCount;
		activity.items.clear();
		activity.fillData();//填充数据
		activity.adapter = new RefreshTextAdapter(this,activity,activity.items, R.layout.vw_list_item);
		activity.listView.setAdapter(activity.adapter);
		activity.finishLoading();
	}
}
