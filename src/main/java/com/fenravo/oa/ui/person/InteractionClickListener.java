/*
 * Click listener holding an InteractionActivity; its onClick body is empty, so clicks delivered to
 * it cause nothing.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

class InteractionClickListener implements View.OnClickListener
{
    final InteractionActivity activity;

    InteractionClickListener(InteractionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
    }
}
