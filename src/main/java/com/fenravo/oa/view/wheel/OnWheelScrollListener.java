package com.fenravo.oa.view.wheel;

/**
 * Called when the user starts and stops turning a {@link WheelView}.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
