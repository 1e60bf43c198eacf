// Stand-in for swipemenulistview's SwipeMenu (library not served): the menu items of one list item.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final Context context;
    final List<e> items = new ArrayList<e>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Adds an item. */
    public void a(e item) {
        items.add(item);
    }
}
