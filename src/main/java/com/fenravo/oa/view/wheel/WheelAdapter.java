package com.fenravo.oa.view.wheel;

/**
 * The items a {@link WheelView} shows.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);
}
