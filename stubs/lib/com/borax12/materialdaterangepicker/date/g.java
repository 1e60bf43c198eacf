// Stand-in for materialdaterangepicker's date-set listener (library not served), under the name the app
// implements: receives the picked range (months zero-based) from the DatePickerDialog.
package com.borax12.materialdaterangepicker.date;

public interface g {

    void a(DatePickerDialog view, int yearStart, int monthStart, int dayStart,
           int yearEnd, int monthEnd, int dayEnd);
}
