/*
 * Saves a downloaded SDContactInfo through the fragment's userDao in doInBackground, then in
 * onPostExecute sends the welcome message, reloads the list, updates the footer count and stops
 * the refresh spinner.
 */
package com.fenravo.oa.ui.home;

import com.easemob.chatuidemo.video.util.AsyncTask;
import com.fenravo.oa.bean.receiver.SDContactInfo;

class ContactSaveTask extends AsyncTask<Object, Object, Object> {
    final ContactLoadCallback callback;
    final SDContactInfo info;

    ContactSaveTask(ContactLoadCallback contactLoadCallback, SDContactInfo contactInfo) {
        callback = contactLoadCallback;
        info = contactInfo;
    }

    @Override
    protected Object doInBackground(Object params []) {
        callback.fragment.userDao.saveContactInfo(callback.fragment.getActivity().getApplication(),info);
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        callback.fragment.sendWelcomeMessage();
        callback.fragment.refreshUsers(true);
        // Runs after refreshUsers, so the count reflects the refilled contacts list.
        callback.fragment.contactCountView.setText(callback.fragment.contacts.size() + "位联系人");
        callback.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
