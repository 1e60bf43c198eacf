/*
 * Opens the new-customer screen from the clue form with request code 3, so
 * ClueActivity.onActivityResult fills the customer field with the customer just created.
 */
package com.fenravo.oa.ui.crm.clues;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.ui.crm.customer.SDCustomerAdd2Activity;

class ClueAddCustomerListener implements View.OnClickListener {
  final ClueActivity activity;

  ClueAddCustomerListener(ClueActivity clueActivity) {
    activity = clueActivity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, SDCustomerAdd2Activity.class);
    activity.startActivityForResult(intent, 3);
  }
}
