package com.fenravo.oa.ui.home;

import android.view.View;

class ClearSearchClickListener implements android.view.View.OnClickListener
{
    final ConversationFragment fragment;
    
    ClearSearchClickListener(ConversationFragment coversationfragment)
    {
        fragment = coversationfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.searchEdit.getText().clear();
        fragment.hideKeyboard();
    }
}
