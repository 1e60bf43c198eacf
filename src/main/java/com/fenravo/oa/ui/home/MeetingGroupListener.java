package com.fenravo.oa.ui.home;

import com.fenravo.im.chat.observer.GroupListener;
import com.fenravo.oa.util.SDLogUtil;

class MeetingGroupListener implements GroupListener
{
    final MeetingActivity activity;
    
    MeetingGroupListener(MeetingActivity meetingactivity)
    {
        activity = meetingactivity;
    }

    @Override
    public void onGroupUpdated(String s)
    {
    	 SDLogUtil.debug("groupId = " + s);
        if(s.equals(activity.groupId))
            activity.refreshGroup();
    }
}
