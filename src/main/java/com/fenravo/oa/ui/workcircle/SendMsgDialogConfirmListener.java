/*
 * Dialog button listener that calls the composer's openBaiduMap. Neither the dialog nor the index
 * of the pressed button is used.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.DialogInterface;

class SendMsgDialogConfirmListener
        implements DialogInterface.OnClickListener
{
    final SendMsgBaseActivity activity;


    SendMsgDialogConfirmListener(SendMsgBaseActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.openBaiduMap();
    }
}
