/*
 * Pull-to-refresh handler that calls loadContacts on the fragment; ContactLoadCallback or
 * ContactSaveTask stops the spinner later.
 */
package com.fenravo.oa.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AddressListFragment fragment;

    RefreshListener(AddressListFragment addressListFragment) {
        fragment = addressListFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadContacts();
    }
}
