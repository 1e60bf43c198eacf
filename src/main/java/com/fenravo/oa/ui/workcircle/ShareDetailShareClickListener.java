/*
 * Sends a like toggle for the loaded share when the like button is tapped, passing praiseIcon so
 * its state and animation can be updated.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

/**
 * 点赞按钮的监听事件
 *
 */
class ShareDetailShareClickListener implements View.OnClickListener 
{
    final ShareDetailActivity activity;
    ShareDetailShareClickListener(ShareDetailActivity activity)
    {
		this.activity=activity;
		
	}
	@Override
	public void onClick(View v) 
	{
		activity.sendLike(activity.shareInfo, activity.praiseIcon);
	}
}
