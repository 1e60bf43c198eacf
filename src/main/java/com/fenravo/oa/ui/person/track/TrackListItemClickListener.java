/*
 * Forwards taps on track list items to the fragment's adapter, which handles them itself. The
 * adapter must already exist when a tap arrives; initViews creates it.
 */
package com.fenravo.oa.ui.person.track;

import android.view.View;
import android.widget.AdapterView;

class TrackListItemClickListener implements AdapterView.OnItemClickListener {
    final TrackListFragment fragment;

    TrackListItemClickListener(TrackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick (AdapterView < ? > parent, View view,int position, long id) {
        fragment.adapter.onItemClick (parent, view, position, id);
    }
}
