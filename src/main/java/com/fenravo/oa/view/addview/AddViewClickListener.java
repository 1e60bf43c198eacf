package com.fenravo.oa.view.addview;

import android.view.View;

/**
 * Called when the add button of an {@link AddViewForRelativeLayout} is tapped.
 */
public interface AddViewClickListener {

    void onAddViewClick(View addView, AddViewForRelativeLayout layout);
}
