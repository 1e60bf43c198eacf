/*
 * Back-icon handler for the clue detail screen. It reports RESULT_OK before finishing, so the clue
 * list that opened it reloads.
 */
package com.fenravo.oa.ui.crm.clues;

import android.app.Activity;
import android.view.View;

class ClueDetailBackListener implements View.OnClickListener {
  final ClueDetilsActivity activity;

  ClueDetailBackListener(ClueDetilsActivity clueDetilsActivity) {
    activity = clueDetilsActivity;
  }

  @Override
  public void onClick(View view) {
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
