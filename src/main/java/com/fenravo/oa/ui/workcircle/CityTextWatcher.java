package com.fenravo.oa.ui.workcircle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the city picker's list as the query changes and shows the clear button while there is
 * a query.
 */
class CityTextWatcher implements TextWatcher {

    final SelectedCityActivity activity;

    CityTextWatcher(SelectedCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.cityFilter.filter(s);
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
