/*
 * Handles the title bar's add button by getting the PopupHelper instance for the fragment's
 * activity and calling show with the tapped view.
 */
package com.fenravo.oa.ui.home;

import android.view.View;

import com.fenravo.oa.util.PopupHelper;

class AddClickListener implements View.OnClickListener {
    final AddressListFragment fragment;

    AddClickListener(AddressListFragment addressListFragment) {
        fragment = addressListFragment;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.getInstance(fragment.getActivity()).show(v);
    }
}
