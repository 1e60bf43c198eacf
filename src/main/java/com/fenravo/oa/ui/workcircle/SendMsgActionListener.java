/*
 * Passes a click to the composer's handleBack, so the back logic stays in the activity.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

class SendMsgActionListener implements View.OnClickListener
{
    final SendMsgBaseActivity activity;


    SendMsgActionListener(SendMsgBaseActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        activity.handleBack();
    }
}
