/*
 * Builds a popup of stacked white text rows, one per entry of actions. Tapping a row dismisses the
 * popup and then reports that row's index in actions to the listener. An empty array gives an
 * empty popup.
 */
package com.fenravo.oa.ui.crm.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "more" popup above a CRM detail screen's bottom bar: one row per action, each reported to
 * the listener by its position.
 */
public class CrmDetailMorePopup extends PopupWindow {

    public CrmDetailMorePopup(Context context, String[] actions, final OnItemSelectedListener listener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < actions.length; i++) {
            // Copied into a final local because the anonymous click listener can only capture
            // final variables.
            final int position = i;
            TextView row = new TextView(context);
            row.setText(actions[i]);
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onItemSelected(position);
                }
            });
            content.addView(row);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch on, plus the transparent background set below, lets a touch
        // outside or the back key close the popup; older platforms do this only when a background
        // is set.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
