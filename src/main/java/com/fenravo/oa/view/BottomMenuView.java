/*
 * Two TextView halves are built in the constructor, each with weight 1 and this view as click
 * listener. onClick tells them apart by identity and forwards to the listener.
 */
package com.fenravo.oa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom bar of two equal halves, each an icon and a name; a tap on the first or second half
 * goes to the {@link OnSelectListener}.
 */
public class BottomMenuView extends LinearLayout implements View.OnClickListener {

    private final TextView leftItem;
    private final TextView rightItem;
    private OnSelectListener listener;

    public BottomMenuView(Context context) {
        this(context, null);
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Creation order is layout order: the first item created sits on the left.
        leftItem = createItem(context);
        rightItem = createItem(context);
    }

    private TextView createItem(Context context) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        // The padding values are raw pixels.
        item.setPadding(0, 16, 0, 16);
        item.setOnClickListener(this);
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return item;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setLeftName(String name) {
        leftItem.setText(name);
    }

    public void setRightName(String name) {
        rightItem.setText(name);
    }

    /**
     * The icon is drawn to the left of the name. A resId of 0 removes it.
     */
    public void setLeftIcon(int resId) {
        leftItem.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setRightIcon(int resId) {
        rightItem.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Taps before setListener are ignored.
        if (listener == null) {
            return;
        }
        // Anything other than leftItem counts as the second half. In this class that is only
        // rightItem, the other view given this listener.
        if (v == leftItem) {
            listener.onFirstSelected(v);
        } else {
            listener.onSecondSelected(v);
        }
    }
}
