package com.fenravo.oa.ui.crm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Input bar of the CRM detail screens: while there is text the send button takes the place of the
 * "more" icon.
 */
class CrmDetailTextWatcher implements TextWatcher {
    final SDCrmDetailTopBaseActivity activity;

    CrmDetailTextWatcher(SDCrmDetailTopBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean empty = TextUtils.isEmpty(s);
        activity.moreIcon.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
