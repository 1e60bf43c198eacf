package com.fenravo.oa.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupNameReceiver extends BroadcastReceiver
{
    final SDMainActivity activity;
    
    GroupNameReceiver(SDMainActivity sdmainactivity)
    {
        activity = sdmainactivity;
    }


    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent.getStringExtra("cmd_value").equals("group_name"))
        {
            String s = intent.getStringExtra("to");
            (new Thread(new GroupLoadRunnable(this, s))).start();
        }
    }
}
