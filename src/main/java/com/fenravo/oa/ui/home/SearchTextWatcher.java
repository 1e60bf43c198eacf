package com.fenravo.oa.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher
{
    final ConversationFragment fragment;
    
    SearchTextWatcher(ConversationFragment coversationfragment)
    {
        fragment = coversationfragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        fragment.adapter.getFilter().filter(charsequence);
        if(charsequence.length() > 0)
            fragment.searchClear.setVisibility(View.VISIBLE);
        else
            fragment.searchClear.setVisibility(View.INVISIBLE);
    }
}
