package com.fenravo.oa.ui.home;

import android.view.View;

class TitleClickListener implements android.view.View.OnClickListener
{
    final ConversationFragment fragment;
    
    TitleClickListener(ConversationFragment coversationfragment)
    {
        fragment = coversationfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.hideKeyboard();
    }
}
