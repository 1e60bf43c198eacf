/*
 * Finishes removing an attachment row. When the slide-out animation ends, the row held by the
 * owning remove listener is detached from the activity's attachment container.
 */
package com.fenravo.oa.ui.msg;

import android.view.animation.Animation;

class AttachRemoveAnimationListener implements Animation.AnimationListener {
    final AttachRemoveListener listener;

    AttachRemoveAnimationListener(AttachRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        listener.activity.plusContent.removeView(listener.view);
    }
}
