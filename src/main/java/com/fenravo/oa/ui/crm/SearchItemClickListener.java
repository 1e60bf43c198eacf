/*
 * Wraps the search adapter's item click so the search screen closes once the item has been
 * handled.
 */
package com.fenravo.oa.ui.crm;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final AdapterView.OnItemClickListener listener;
    final SearchResultHandler searchResultHandler;

    SearchItemClickListener(SearchResultHandler searchResultHandler, AdapterView.OnItemClickListener onItemClickListener) {
        this.searchResultHandler = searchResultHandler;
        listener = onItemClickListener;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The wrapped listener runs first, so it acts on the item before finish is called.
        listener.onItemClick(adapterview, view, i,l);
        searchResultHandler.activity.finish();
    }
}
