/*
 * Serves an array to a wheel. An index outside the array gives null instead of throwing, and a
 * null element shows as "null".
 */
package com.fenravo.oa.view.wheel;

/**
 * Wheel items from an array, shown by their toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }
}
