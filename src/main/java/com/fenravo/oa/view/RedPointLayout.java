/*
 * Adds a small white-on-red rounded label to a FrameLayout, pinned to the top right corner and
 * hidden at first. Children declared in XML are added after the constructor runs, so
 * onFinishInflate raises the badge above them again. Callers set the badge text with setPointText,
 * independently of its visibility.
 */
package com.fenravo.oa.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A frame that lays its own children out and puts a red count badge on its top right corner.
 * setRePointVisibility(1) shows the badge, any other value hides it.
 */
public class RedPointLayout extends FrameLayout {

    private final TextView pointText;

    public RedPointLayout(Context context) {
        this(context, null);
    }

    public RedPointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointText = new TextView(context);
        pointText.setTextColor(Color.WHITE);
        pointText.setTextSize(10);
        pointText.setGravity(Gravity.CENTER);
        // Padding and corner radius are raw pixels, not density-scaled, so the badge keeps the
        // same pixel size on every screen.
        pointText.setPadding(6, 0, 6, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(20);
        pointText.setBackgroundDrawable(background);
        pointText.setVisibility(GONE);
        addView(pointText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without this the badge, as the first child, would draw beneath the inflated children.
        bringChildToFront(pointText);
    }

    public void setRePointVisibility(int visible) {
        // GONE means the hidden badge takes no space in the frame.
        pointText.setVisibility(visible == 1 ? VISIBLE : GONE);
    }

    public void setPointText(String text) {
        pointText.setText(text);
    }
}
