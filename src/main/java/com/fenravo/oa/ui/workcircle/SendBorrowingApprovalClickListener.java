/*
 * Click listener attached to the borrowing-approval screen. It keeps a reference to that activity,
 * but its onClick body is empty, so clicks run no code.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

class SendBorrowingApprovalClickListener implements View.OnClickListener
{
    final SendBorrowingApprovalActivity activity;


    SendBorrowingApprovalClickListener(
            SendBorrowingApprovalActivity activity)
    {
        this.activity = activity;
    }


    @Override public void onClick(View v)
    {
    }
}
