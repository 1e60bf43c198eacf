/*
 * Collapses the composer's bottom panels on click. The emoji panel and the plus panel are each
 * hidden only if currently shown, leaving both closed afterward.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

class SendMsgPlusToggleListener implements View.OnClickListener
{
    final SendMsgBaseActivity activity;


    SendMsgPlusToggleListener(SendMsgBaseActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        // 隐藏表情版和加号版
        if (activity.isEmojiPanelShown())
        {
            activity.hideEmojiPanel();
        }
        if (activity.isFunctionShown())
        {
            activity.hidePlusPanel();
        }
    }
}
