package com.fenravo.oa.ui.home;

import com.easemob.chat.EMGroup;
import com.easemob.exceptions.EaseMobException;

class GroupLoadRunnable
    implements Runnable
{

    final GroupNameReceiver receiver;
    final String groupName;
    
    GroupLoadRunnable(GroupNameReceiver groupnamereceiver, String s)
    {
        receiver = groupnamereceiver;
        groupName = s;
    }

    @Override
    public void run()
    {
        try
        {
            EMGroup emgroup = com.easemob.chat.au.a().e(groupName);
            com.easemob.chat.au.a().a(emgroup);
        }
        catch(EaseMobException easemobexception)
        {
            easemobexception.printStackTrace();
        }
        receiver.activity.runOnUiThread(new RefreshRunnable(this));
    }
}
