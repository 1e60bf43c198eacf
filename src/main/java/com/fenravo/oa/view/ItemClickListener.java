package com.fenravo.oa.view;

import android.view.View;

/**
 * Called with the clicked row of a {@link PopupMenu}.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);
}
