package com.fenravo.oa.ui.crm;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Key listener of the generic editor: accepts the characters of a phone number: digits, dash, plus and spaces.
 */
class PhoneKeyListener extends NumberKeyListener {
    final SDCrmEditTextActivity activity;

    PhoneKeyListener(SDCrmEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        return "0123456789-+ ".toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }
}
