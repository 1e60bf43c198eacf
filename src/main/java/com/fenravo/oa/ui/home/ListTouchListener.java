package com.fenravo.oa.ui.home;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements android.view.View.OnTouchListener
{
    final ConversationFragment fragment;
    
    ListTouchListener(ConversationFragment coversationfragment)
    {
        fragment = coversationfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        fragment.hideKeyboard();
        return false;
    }
}
