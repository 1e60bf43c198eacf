package com.fenravo.oa.ui.crm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The reply bar of the detail screens: the send button shows while there is text, the more icon otherwise. */
class CrmDetailTextWatcher implements TextWatcher {
    final SDCrmDetailTopBaseActivity activity;

    CrmDetailTextWatcher(SDCrmDetailTopBaseActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean hasText = s.length() > 0;
        activity.sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        activity.moreIcon.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    public void afterTextChanged(Editable s) {
    }
}
