package com.fenravo.oa.view.addview;

/**
 * Called after an item view was added to or removed from an {@link AddViewForRelativeLayout}.
 */
public interface AddViewChangeListener {

    void onAddViewChanged(AddViewForRelativeLayout layout);
}
