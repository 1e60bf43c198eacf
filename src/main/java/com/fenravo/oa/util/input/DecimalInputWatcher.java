/*
 * Runs after every edit and rewrites the text only when a limit is broken. The text is split at
 * its first point into whole and decimal parts, each part is cut to its limit, and the two are
 * joined again.
 */
package com.fenravo.oa.util.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a decimal number typed into an EditText within intLength digits before the point and
 * decimalLength digits after it; a leading point becomes "0.".
 */
public class DecimalInputWatcher implements TextWatcher {

    private final EditText editText;
    private final int intLength;
    private final int decimalLength;

    public DecimalInputWatcher(EditText editText, int intLength, int decimalLength) {
        this.editText = editText;
        this.intLength = intLength;
        this.decimalLength = decimalLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        // Turns ".5" into "0.5".
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        int point = fixed.indexOf('.');
        String whole = point < 0 ? fixed : fixed.substring(0, point);
        // "12." gives empty decimals, so a trailing point survives while the user is still typing.
        String decimals = point < 0 ? null : fixed.substring(point + 1);
        // Cutting keeps the leftmost digits and never rounds. With intLength 3 and decimalLength
        // 2, "12345.678" becomes "123.67".
        if (whole.length() > intLength) {
            whole = whole.substring(0, intLength);
        }
        if (decimals != null && decimals.length() > decimalLength) {
            decimals = decimals.substring(0, decimalLength);
        }
        fixed = decimals == null ? whole : whole + "." + decimals;
        // replace fires afterTextChanged again. That second pass finds the text already fixed and
        // stops, so there is no loop. The cursor is then moved to the end.
        if (!fixed.equals(text)) {
            s.replace(0, s.length(), fixed);
            editText.setSelection(s.length());
        }
    }
}
