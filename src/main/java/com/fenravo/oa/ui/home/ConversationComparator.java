package com.fenravo.oa.ui.home;

import android.support.v4.util.Pair;

import java.util.Comparator;

class ConversationComparator implements Comparator
{
    final ConversationFragment fragment;
    
    ConversationComparator(ConversationFragment coversationfragment)
    {
        fragment = coversationfragment;
    }
    
    
    //非会话入口排在前面，会话按最后一条消息时间倒序
    public int compareConversations(Pair<Long, com.easemob.chatuidemo.domain.a_2> pair,
            Pair<Long, com.easemob.chatuidemo.domain.a_2> pair1)
    {
        if(pair.second.b() != 0){
        	return -1;
        }else if(pair.first == pair1.first){
        	return 0;
        }else if(pair1.first > pair.first){
        	return 1;
        }else{
        	return -1;
        }
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareConversations((Pair<Long, com.easemob.chatuidemo.domain.a_2>)obj, (Pair<Long, com.easemob.chatuidemo.domain.a_2>)obj1);
    }
}
