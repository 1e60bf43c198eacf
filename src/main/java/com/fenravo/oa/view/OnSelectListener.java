package com.fenravo.oa.view;

import android.view.View;

/**
 * Called when one of the two halves of a {@link BottomMenuView} is tapped.
 */
public interface OnSelectListener {

    void onFirstSelected(View v);

    void onSecondSelected(View v);
}
