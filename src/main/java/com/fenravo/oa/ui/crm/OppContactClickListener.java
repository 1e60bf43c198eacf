/*
 * Click listener for the opportunity contact screen; its onClick runs no code.
 */
package com.fenravo.oa.ui.crm;

import android.view.View;

class OppContactClickListener implements android.view.View.OnClickListener {
    final SDOppContactActivity activity;
    OppContactClickListener(SDOppContactActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
    }
}
