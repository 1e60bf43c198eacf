/*
 * Item-click listener for the my-links list. It holds the activity, but onItemClick does nothing,
 * so taps have no effect.
 */
package com.fenravo.oa.ui.person;

import android.view.View;
import android.widget.AdapterView;

class MyLinkItemClickListener implements AdapterView.OnItemClickListener {

    final SDMyLinkActivity activity;

    MyLinkItemClickListener(SDMyLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
