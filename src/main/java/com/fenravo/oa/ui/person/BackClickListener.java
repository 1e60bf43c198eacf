/*
 * Click handler that closes the given MyDocumentActivity by calling finish on each click.
 */
package com.fenravo.oa.ui.person;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MyDocumentActivity activity;

    BackClickListener(MyDocumentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
