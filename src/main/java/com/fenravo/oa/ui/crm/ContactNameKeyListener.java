package com.fenravo.oa.ui.crm;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener of the generic editor: accepts the characters of a name: letters, digits, spaces and dots.
 */
class ContactNameKeyListener extends NumberKeyListener {
    final SDCrmEditTextActivity activity;

    ContactNameKeyListener(SDCrmEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 .·".toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
    }
}
