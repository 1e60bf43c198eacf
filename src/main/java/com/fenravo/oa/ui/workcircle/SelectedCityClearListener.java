/*
 * Empties the city search field by clearing its Editable in place, so the field keeps the same
 * text object and any text watchers on it see an edit.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

class SelectedCityClearListener implements View.OnClickListener
{
    final SelectedCityActivity activity;


    SelectedCityClearListener(SelectedCityActivity activity)
    {

        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        activity.queryEdit.getText().clear();
    }
}
