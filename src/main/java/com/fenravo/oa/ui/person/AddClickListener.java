/*
 * Click handler for the title bar's add icon. Each click shows the host activity's PopupHelper
 * popup, anchored to the tapped view.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

import com.fenravo.oa.util.PopupHelper;

class AddClickListener implements View.OnClickListener {

    final PersonalFragment fragment;

    AddClickListener(PersonalFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupHelper helper = PopupHelper.getInstance(fragment.getActivity());
        helper.show(v);
    }
}
