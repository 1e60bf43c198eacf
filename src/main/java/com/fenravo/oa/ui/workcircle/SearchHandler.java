/*
 * Shows the bundled search failure page in the web view when a message with what equal to 1
 * arrives; every other message is ignored.
 */
package com.fenravo.oa.ui.workcircle;

import android.os.Handler;
import android.os.Message;

/**
 * 搜索的处理 
 *
 */
class SearchHandler extends Handler 
{
    final SuperSearchActivity activity;
    SearchHandler(SuperSearchActivity activity)
    {
		this.activity=activity;
		
	}
    
	@Override
	public void handleMessage(Message msg) 
	{
		if(msg.what == 1)
		{
			activity.webView.loadUrl("file:///android_asset/search_fail.html");
		}
	}
}
