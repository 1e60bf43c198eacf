/*
 * Receives the picked date (month is 1-based, time is an "HH:mm" label) or a cancel notice.
 */
package com.fenravo.oa.view.dialog;

public interface DatePickerListener {

    void onDateSelected(int year, int month, int day, String time);
    void onCancel();
}
