/*
 * Builds the swipe menu for each draft row. One item is created with the application context and
 * is given a solid color drawable, the 90 dp value converted by DensityUtil.dip2px, and the
 * ic_delete drawable. The item is then added to the menu.
 */
package com.fenravo.oa.ui.person;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenravo.oa.R;
import com.fenravo.oa.util.DensityUtil;

class DraftSwipeMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator {

    final SDDraftActivity activity;

    DraftSwipeMenuCreator(SDDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.baoyz.swipemenulistview.SwipeMenu menu) {
        com.baoyz.swipemenulistview.e item = new com.baoyz.swipemenulistview.e(activity.getApplicationContext());
        item.a(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        item.b(DensityUtil.dip2px(activity, 90.0F));
        item.a(R.drawable.ic_delete);
        menu.a(item);
    }
}
