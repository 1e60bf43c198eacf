/*
 * Runs the contact save for ContactLoadCallback on a background thread. Then, on the UI thread, it
 * requests the dictionary list and, only for user type 1, closes the progress dialog and opens the
 * main screen.
 */
package com.fenravo.oa.ui;

import com.easemob.chatuidemo.video.util.AsyncTask;
import com.fenravo.oa.bean.receiver.SDContactInfo;

class ContactSaveTask extends AsyncTask {
    final ContactLoadCallback contactCallback;
    final SDContactInfo contactInfo;

    ContactSaveTask(ContactLoadCallback contactCallback, SDContactInfo contactInfo) {
        this.contactCallback = contactCallback;
        this.contactInfo = contactInfo;
    }

    @Override
    protected Object doInBackground(Object[] o) {
        contactCallback.activity.userDao
                .saveContactInfo(contactCallback.activity.getApplication(), contactInfo);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        contactCallback.activity.openDictionary();
        // mode is the user type from loadContacts; for any other type the validation screen stays
        // open after the save.
        if (contactCallback.mode == 1) {
            if (contactCallback.activity.progressDialog.isShowing())
                contactCallback.activity.progressDialog.dismiss();
            contactCallback.activity.gotoMain();
        }
    }
}
