/*
 * Closes ChanceDetilsActivity with RESULT_OK, the same result its back-key handler sets, so the
 * caller treats the close as a success.
 */
package com.fenravo.oa.ui.crm.chance;

import android.app.Activity;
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
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    final ChanceDetilsActivity activity;
}
