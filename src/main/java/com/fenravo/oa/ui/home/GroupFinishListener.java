package com.fenravo.oa.ui.home;

import com.fenravo.im.chat.observer.GroupListener;
import com.fenravo.oa.bean.dao.SDGroup;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.exception.DbException;

class GroupFinishListener implements GroupListener
{
    final ConversationFragment fragment;
    
    GroupFinishListener(ConversationFragment coversationfragment)
    {
        fragment = coversationfragment;
    }
// groupfinished 更新群状态
    @Override
    public void onGroupUpdated(String s)
    {
    	 SDLogUtil.debug("groupId = " + s);
        SDGroup sdgroup;
        try
        {
            sdgroup = (SDGroup)fragment.dbUtils.b(SDGroup.class, s);
            if(sdgroup != null)
                sdgroup.setFinish(true);
            else
                
            {
                sdgroup = new SDGroup();
                sdgroup.setFinish(true);
                sdgroup.setGroupId(Long.parseLong(s));
            }
            fragment.dbUtils.a(sdgroup);
        }
        catch(DbException dbexception)
        {
            dbexception.printStackTrace();
        }
    }
}
