/*
 * Lays out two equal-width text tabs side by side and keeps their selected state in step with a
 * two-page ViewPager in both directions. A tap goes through onClick, which marks the tab and moves
 * the pager. A swipe reaches select through the page listener added in setBindViewPager. select is
 * the only method that styles the tabs, so the tapped tab and the current page agree whichever
 * side moved first. Without a bound pager, taps still restyle the tabs.
 */
package com.fenravo.oa.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two tab buttons bound to a two-page ViewPager: a tap on a button shows its page, and the button
 * of the current page is drawn selected.
 */
public class DoubleBtnLinearView extends LinearLayout implements View.OnClickListener {

    private final TextView[] buttons = new TextView[2];
    private ViewPager viewPager;

    public DoubleBtnLinearView(Context context) {
        this(context, null);
    }

    public DoubleBtnLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new TextView(context);
            buttons[i].setGravity(Gravity.CENTER);
            buttons[i].setPadding(0, 12, 0, 12);
            buttons[i].setOnClickListener(this);
            // Width 0 with weight 1 splits the row evenly between the two tabs, whatever their
            // text length.
            addView(buttons[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The first tab starts selected until a pager is bound.
        select(0);
    }

    public void setTextValue(String first, String second) {
        buttons[0].setText(first);
        buttons[1].setText(second);
    }

    public void setBindViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs with the pager's page at binding time, since onPageSelected fires only on later
        // changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == position);
            // A position outside 0 and 1, as from a pager with more pages, leaves both tabs
            // unselected and grey.
            buttons[i].setTextColor(i == position ? Color.parseColor("#00AFF0") : Color.GRAY);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the first tab counts as the second; the constructor gives this
        // listener only to the two tabs.
        int position = v == buttons[0] ? 0 : 1;
        select(position);
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }
}
