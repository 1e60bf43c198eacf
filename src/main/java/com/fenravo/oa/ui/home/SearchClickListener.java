/*
 * Title-bar search handler that opens SearchContactActivity with the fragment's contacts list as
 * the search_data extra, so the search covers the users last loaded by refreshUsers.
 */
package com.fenravo.oa.ui.home;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class SearchClickListener implements View.OnClickListener {
    final AddressListFragment fragment;

    SearchClickListener(AddressListFragment addressListFragment) {
        fragment = addressListFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(
                (new Intent(fragment.getActivity(), SearchContactActivity.class))
                        .putExtra("search_data", (Serializable) fragment.contacts));
    }
}
