/*
 * Submit action for the clue form: validateForm must pass, which also builds the bean, before
 * submitClue posts it.
 */
package com.fenravo.oa.ui.crm.clues;

import android.view.View;

class ClueSubmitListener implements View.OnClickListener {
  final ClueActivity activity;

  ClueSubmitListener(ClueActivity clueActivity) {
    activity = clueActivity;
  }

  @Override
  public void onClick(View view) {
    if (activity.validateForm()) {
      activity.submitClue();
    }
  }
}
