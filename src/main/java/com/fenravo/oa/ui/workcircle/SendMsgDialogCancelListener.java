/*
 * Dialog button listener for the composer. It keeps the activity, but its onClick body is empty,
 * so pressing the button runs no code of its own.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.DialogInterface;

class SendMsgDialogCancelListener
        implements DialogInterface.OnClickListener
{
    final SendMsgBaseActivity activity;


    SendMsgDialogCancelListener(SendMsgBaseActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
