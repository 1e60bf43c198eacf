/*
 * setView rebuilds the bar from a map: one equal-width button per key, in the map's iteration
 * order. Each tap builds a new PopupMenu anchored on the tapped button and lists that key's
 * strings.
 */
package com.fenravo.oa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * A bottom bar with one button per section title; a tap on a button pops up that section's entries.
 */
public class BottomMenu extends LinearLayout {

    public BottomMenu(Context context) {
        this(context, null);
    }

    public BottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setView(Map<String, List<String>> data) {
        // Clearing first makes a second setView replace the buttons instead of adding to them.
        removeAllViews();
        // Button order follows the map's iteration, so a LinkedHashMap keeps insertion order and a
        // HashMap does not.
        for (final Map.Entry<String, List<String>> section : data.entrySet()) {
            TextView button = new TextView(getContext());
            button.setText(section.getKey());
            button.setGravity(Gravity.CENTER);
            // The padding values are raw pixels.
            button.setPadding(0, 16, 0, 16);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read at tap time, so later changes to a section's list show on
                    // the next tap.
                    PopupMenu popup = new PopupMenu(getContext(), v);
                    for (String entry : section.getValue()) {
                        popup.getMenu().add(entry);
                    }
                    popup.show();
                }
            });
            // Width 0 with weight 1 splits the bar evenly; three sections get a third each.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
