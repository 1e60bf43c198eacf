package com.fenravo.oa.ui.home;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.dao.SDUserDao.SearchType;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.view.ItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class AddMenuClickListener implements ItemClickListener
{
    final ConversationFragment fragment;
    
    AddMenuClickListener(ConversationFragment coversationfragment)
    {
        fragment = coversationfragment;
    }

    @Override
    public void onItemClick(View view, int i)
    {
        switch(i)
        {

            case 0: //发起聊天
                Intent intent = new Intent(fragment.getActivity(), SDSelectContactActivity.class);
                List<SearchType> list = new ArrayList<SearchType>();
                if(fragment.userType == 1)
                    list.add(SearchType.INSIDE_REL_OUTSIDE);
                else
                    list.add(SearchType.OUTSIDE_REL_INSIDE);
                intent.putExtra("extre_search_type", (Serializable)list);
                intent.putExtra("is_show_dp", false);
                intent.putExtra("hide_tab", true);
                fragment.getActivity().startActivityForResult(intent, 1574);
                break;
        }	
    }
}
