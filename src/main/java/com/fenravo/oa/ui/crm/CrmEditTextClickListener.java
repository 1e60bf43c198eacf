/*
 * Forwards any click on its view to the held SDCrmEditTextActivity's submit method, ignoring which
 * view was clicked.
 */
package com.fenravo.oa.ui.crm;

import android.view.View;

class CrmEditTextClickListener implements View.OnClickListener
{

    CrmEditTextClickListener(SDCrmEditTextActivity sdcrmedittextactivity)
    {
        activity = sdcrmedittextactivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.submit();
    }

    final SDCrmEditTextActivity activity;
}
