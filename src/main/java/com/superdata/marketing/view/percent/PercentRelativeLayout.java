/*
 * A RelativeLayout subclass with no behaviour of its own. Each constructor passes its arguments
 * unchanged to RelativeLayout, so it lays out exactly as RelativeLayout does with the same
 * attributes.
 */
package com.superdata.marketing.view.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The RelativeLayout the layouts use for their percent-sized areas.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
