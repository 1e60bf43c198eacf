/*
 * Saves fetched contact info off the main thread. When that finishes, it opens the dictionary,
 * sets the "login" preference to true and enters the main screen by one of two routes, chosen by
 * retryCount.
 */
package com.fenravo.oa.ui;

import com.easemob.chatuidemo.video.util.AsyncTask;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.util.PrefsUtil;

class LoadContactsTask extends AsyncTask {
	private final LoginContactCallback outer;
	private final SDContactInfo info;

	LoadContactsTask(LoginContactCallback outer, SDContactInfo info) {
		this.outer = outer;
		this.info = info;
	}

	// runs in the background: stores the contacts
	@Override
	protected Object doInBackground(Object[] params) {
		// Runs on the background thread and touches only the DAO and the application context, not
		// any views.
		outer.activity.userDao
				.saveContactInfo(outer.activity.getApplication(), info);
		return null;
	}

	// runs after the background work
	@Override
	protected void onPostExecute(Object result) {
		outer.activity.openDictionary();
		// Written only after the save has finished, so the flag follows a completed save.
		PrefsUtil.put(outer.activity, "login", true);
		// retryCount holds the userType parsed from the login reply. A value of 1 takes
		// enterMainAfterCleanup and any other value takes enterOutMain; both receive the progress
		// dialog.
		if (outer.activity.retryCount == 1) {
			outer.activity.enterMainAfterCleanup(outer.activity.progressDialog);
		} else {
			outer.activity.enterOutMain(outer.activity.progressDialog);
		}
	}
}
