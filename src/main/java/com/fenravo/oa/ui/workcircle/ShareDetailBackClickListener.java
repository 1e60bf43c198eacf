/*
 * Routes the back view's tap to the detail screen's own back() rather than finishing directly.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

class ShareDetailBackClickListener implements View.OnClickListener {
    final ShareDetailActivity activity;
    ShareDetailBackClickListener(ShareDetailActivity activity)
    {
    	this.activity=activity;
    	
    }
	@Override
	public void onClick(View v) {
		activity.back();
	}
}
