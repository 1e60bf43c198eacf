/*
 * Finishes removing an attachment row once its slide-out animation ends, by detaching the row view
 * from the composer's plusContent container. Start and repeat events are ignored. The row view and
 * activity are read from the AttachItemDeleteListener that created this listener.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.view.animation.Animation;

import com.fenravo.oa.R;

class AttachItemAnimationListener implements Animation.AnimationListener
{
    final AttachItemDeleteListener parent;


    AttachItemAnimationListener(AttachItemDeleteListener AttachItemDeleteListener)
    {

        parent = AttachItemDeleteListener;
    }


    @Override public void onAnimationStart(Animation animation)
    {

    }


    @Override public void onAnimationEnd(Animation animation)
    {
        if (parent.view.findViewById(R.id.plus_item_top_line).getVisibility() == View.VISIBLE)
        {
            View line = parent.view.findViewById(R.id.plus_item_top_line);
            if (line.getVisibility() != View.VISIBLE)
            {
                line.setVisibility(View.VISIBLE);
            }
        }
        // Removing the view here rather than in the click handler lets the 100 ms slide finish
        // before the row leaves the layout.
        parent.activity.plusContent.removeView(parent.view);
    }


    @Override public void onAnimationRepeat(Animation animation)
    {

    }
}
