/*
 * Watches a login input and clears the password field whenever text that was already in the
 * watched field gets edited.
 */
package com.fenravo.oa.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenravo.oa.util.SDLogUtil;

class LoginInputWatcher implements TextWatcher {
	private final SDLoginActivity activity;

	LoginInputWatcher(SDLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		SDLogUtil.info("before=" + s.toString());
		// tokenCache holds the field's text from before this edit so that onTextChanged can check
		// it.
		activity.tokenCache = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		SDLogUtil.info("Changed=" + s.toString());
		// Typing into an empty field keeps the password, while changing non-empty text clears a
		// non-empty password; for example, editing "abc" to "abcd" empties the password field.
		if (!"".equals(activity.tokenCache)
				&& !"".equals(activity.passwordInput.getText().toString())) {
			activity.passwordInput.setText("");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
