/*
 * A LinearLayout subclass with no behaviour of its own. Each constructor passes its arguments
 * unchanged to LinearLayout, so it lays out exactly as LinearLayout does with the same attributes.
 */
package com.superdata.marketing.view.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The LinearLayout the layouts use for their percent-sized rows and buttons.
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
