// Stand-in for swipemenulistview's SwipeMenuItem (library not served), under the name the app calls it by:
// one menu button with a background, a width in pixels and an icon.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class e {

    final Context context;
    Drawable background;
    int width;
    int icon;

    public e(Context context) {
        this.context = context;
    }

    /** Sets the background. */
    public void a(Drawable background) {
        this.background = background;
    }

    /** Sets the width in pixels. */
    public void b(int width) {
        this.width = width;
    }

    /** Sets the icon resource. */
    public void a(int icon) {
        this.icon = icon;
    }
}
