package com.fenravo.oa.ui.home;

import android.view.View;

import com.fenravo.oa.util.PopupHelper;

class AddButtonClickListener implements android.view.View.OnClickListener
{
    final ConversationFragment fragment;
    
    AddButtonClickListener(ConversationFragment coversationfragment)
    {
        fragment = coversationfragment;
    }

    @Override
    public void onClick(View view)
    {
    	if(((MainActivityHost)fragment.getActivity()).isBackEnabled()){
    		PopupHelper.getInstance(fragment.getActivity()).show(view);
    	}else{
    		fragment.popupMenu.show(view);
    	}
        
    }
}
