/*
 * Submit button for ChanceActivity: the opportunity is posted only after validateInput has
 * accepted the fields and built the bean.
 */
package com.fenravo.oa.ui.crm.chance;

import android.view.View;

class SubmitClickListener implements View.OnClickListener
{

    SubmitClickListener(ChanceActivity chanceactivity)
    {
        activity = chanceactivity;
    }

    @Override
    public void onClick(View v)
    {
        if(activity.validateInput())
            activity.submitChance();
    }

    final ChanceActivity activity;
}
