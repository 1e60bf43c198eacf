/*
 * Closes the city selection screen on click by finishing its activity, without setting any result.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

class SelectedCityCloseListener implements View.OnClickListener
{
    final SelectedCityActivity activity;


    SelectedCityCloseListener(SelectedCityActivity activity)
    {

        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
