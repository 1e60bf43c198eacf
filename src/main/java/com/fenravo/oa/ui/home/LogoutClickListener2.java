/*
 * Handles a tap on the logout dialog: it closes the dialog, clears the activity's dialog field,
 * finishes the current screen and then opens the login screen.
 */
package com.fenravo.oa.ui.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenravo.oa.ui.SDLoginActivity;

/**
 * Logout操作点击Dialog事件
 */
class LogoutClickListener2 implements DialogInterface.OnClickListener
{

    final OutMainAcitity activity;
    
    LogoutClickListener2(OutMainAcitity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface di, int which)
    {
        di.dismiss();
        activity.dialog = null;
        activity.finish();
        activity.startActivity(new Intent(activity, SDLoginActivity.class));
    }
    
}
