/*
 * Runnable that refills the activity's data, tells the existing adapter to redraw, then ends the
 * loading state, in that order.
 */
package com.fenravo.oa.test;

class NotifyDataTask implements Runnable {
	final TestXListViewCommonAdapterActivity activity;
	
	NotifyDataTask(TestXListViewCommonAdapterActivity activity){
		this.activity = activity;
	}
	
	/**{@inheritDoc}*/
	@Override
	public void run() {
		activity.fillData();
		activity.adapter.notifyDataSetChanged();//通知视图数据已经改变了
		activity.finishLoading();
	}
}
