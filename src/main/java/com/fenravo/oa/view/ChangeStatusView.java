/*
 * Builds a badge from two TextViews with white 12sp text on coloured backgrounds. The constructor
 * gives the left part a default blue and the right part the status-0 colour. The right part's text
 * and colour are set separately: setStatus changes only the colour.
 */
package com.fenravo.oa.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-part badge: a kind on the left ("任务", "请假"...) and a status on the right whose colour
 * follows the status code (0 waiting, 1 deprecated, 2 done, 3 in progress).
 */
public class ChangeStatusView extends LinearLayout {

    /**
     * The array index is the status code, so the order must follow the codes.
     */
    private static final int[] STATUS_COLORS = {
            Color.parseColor("#FF9900"), Color.GRAY, Color.parseColor("#33AA33"), Color.parseColor("#00AFF0")};

    private final TextView leftText;
    private final TextView rightText;

    public ChangeStatusView(Context context) {
        this(context, null);
    }

    public ChangeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftText = createText(context);
        rightText = createText(context);
        addView(leftText);
        addView(rightText);
        // This default left blue is the same colour as status 3.
        setLeftColor(Color.parseColor("#00AFF0"));
        setStatus(0);
    }

    private TextView createText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setGravity(Gravity.CENTER);
        text.setPadding(8, 2, 8, 2);
        return text;
    }

    public void setLeftName(String name) {
        leftText.setText(name);
    }

    public void setRightName(String name) {
        rightText.setText(name);
    }

    public void setLeftColor(int color) {
        leftText.setBackgroundColor(color);
    }

    public void setStatus(int status) {
        // For example, setStatus(2) gives green, while 7 or -1 fall back to gray, the same colour
        // as status 1.
        rightText.setBackgroundColor(status >= 0 && status < STATUS_COLORS.length ? STATUS_COLORS[status] : Color.GRAY);
    }
}
