/*
 * Turns a click on its view into a call to submit on the SDCrmEditTextActivity given at
 * construction, whichever view was clicked.
 */
package com.fenravo.oa.ui.crm;

import android.view.View;

class CrmEditTextAltClickListener implements View.OnClickListener
{

    CrmEditTextAltClickListener(SDCrmEditTextActivity sdcrmedittextactivity)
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
