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
        if(pair.second.b() != 0 || pair1.second.b() != 0){
        	return (pair1.second.b() != 0 ? 1 : 0) - (pair.second.b() != 0 ? 1 : 0);
        }else if(pair.first.longValue() == pair1.first.longValue()){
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
