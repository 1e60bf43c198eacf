package com.fenravo.oa.ui.crm.chance;

import android.view.View;

class BackClickListener implements View.OnClickListener
{

    BackClickListener(ChanceDetilsActivity chancedetilsactivity)
    {
        activity = chancedetilsactivity;
    }

    @Override
    public void onClick(View v)
    {
        // Same as onBackPressed: RESULT_OK makes the list reload.
        activity.setResult(-1);
        activity.finish();
    }

    final ChanceDetilsActivity activity;
}
