package com.fenravo.oa.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.fenravo.im.chat.observer.UnreadNotifier;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.msg.SDChatGroupList;
import com.fenravo.oa.ui.msg.SDPublicActivity;
import com.fenravo.oa.ui.msg.SDTeamNoticeListActivity;
import com.fenravo.oa.ui.msg.announcement.SDAnnouncementListActivity;
import com.fenravo.oa.ui.msg.email.MailActivity;

class ConversationItemClickListener implements AdapterView.OnItemClickListener
{
    final ConversationFragment fragment;
    final String selfChatMessage;
    
    ConversationItemClickListener(ConversationFragment coversationfragment, String s)
    {
        fragment = coversationfragment;
        selfChatMessage = s;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        com.easemob.chatuidemo.domain.a_2 item = (com.easemob.chatuidemo.domain.a_2)adapterview.getItemAtPosition(i);
        if(item.b() == 0)
        {
            String s = ((EMConversation)item.d()).f();
            if(s.equals(SDApplication.getInstance().getCurrentUsername()))
            {
                Toast.makeText(fragment.getActivity(), selfChatMessage, Toast.LENGTH_SHORT).show();
            } else
            {
                Intent intent;
                if(((EMConversation)item.d()).g())
                {
                    EMGroup emgroup = com.easemob.chat.au.a().a(s);
                    if(emgroup != null){
                    	if(emgroup.d()==null||!emgroup.d().startsWith("2")){
							intent = new Intent(fragment.getActivity(), ChatActivity.class);
					        intent.putExtra("chatType", 2);
					        intent.putExtra("groupId", s);
					        
						}else{
							intent = new Intent(fragment.getActivity(), MeetingActivity.class);
							intent.putExtra("groupId", s);
						}
                    }else
                    {
                        intent = null;
                    }
                } else
                {
                    intent = new Intent(fragment.getActivity(), ChatActivity.class);
                    intent.putExtra("userId", s);
                }
                if(intent != null)
                    fragment.startActivity(intent);
            }
        } else if(item.b() == 2)
        {//处理个人消息入口点击事件
            fragment.noticeCount = 0;
            UnreadNotifier.getInstance().notifyUnread(fragment.getActivity(), fragment.noticeCount, 5);
            fragment.conversationDao.updateUnreadCount(5, 0);
            
            Intent intent = new Intent(fragment.getActivity(), SDTeamNoticeListActivity.class);
            fragment.startActivity(intent);
        } else if(item.b() == 3)
        {
        	//群组入口
            Intent intent = new Intent(fragment.getActivity(), SDChatGroupList.class);
             
            intent.putExtra("groupType", "2");
           
            fragment.startActivity(intent);
        }else if(item.b() == 4){//公告入口
        	
        	// 初始化未读公告数量
        	fragment.announcementCount = 0;
        	
            UnreadNotifier.getInstance().notifyUnread(fragment.getActivity(), fragment.announcementCount, 6);
            fragment.conversationDao.updateUnreadCount(6, fragment.announcementCount);
            
            Intent intent = new Intent(fragment.getActivity(), SDAnnouncementListActivity.class);
            fragment.startActivity(intent);
        }else if(item.b() == 1){
        	//邮件
        	Intent intent = new Intent(fragment.getActivity(), MailActivity.class);
            
            fragment.startActivity(intent);
        }else if(item.b() == 5){//公众号
        	Intent intent = new Intent(fragment.getActivity(), SDPublicActivity.class);
            
            fragment.startActivity(intent);
        }
        
    }
}
