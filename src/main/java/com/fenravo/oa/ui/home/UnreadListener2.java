package com.fenravo.oa.ui.home;

import com.fenravo.im.entity.UnreadEntity;
import com.fenravo.im.chat.observer.UnreadListener;

class UnreadListener2 implements UnreadListener
{
    final ConversationFragment fragment;
    
    UnreadListener2(ConversationFragment coversationfragment)
    {
        fragment = coversationfragment;
    }

    @Override
    public void onUnreadChanged(UnreadEntity unreadentity)
    {
        if(unreadentity != null && 6 == unreadentity.getType())
        {
            for (com.easemob.chatuidemo.domain.a_2 row : fragment.conversations) if (row.b() == 4) row.a(Integer.valueOf(unreadentity.getUnreadCount()));
            fragment.adapter.notifyDataSetChanged();
        }
        
        if(unreadentity != null && 5 == unreadentity.getType()){
        	for (com.easemob.chatuidemo.domain.a_2 row : fragment.conversations) if (row.b() == 2) row.a(Integer.valueOf(unreadentity.getUnreadCount()));
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
