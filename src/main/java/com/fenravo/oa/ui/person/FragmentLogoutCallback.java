/*
 * Logout callback for PersonalFragment. When a() runs it logs the application out, then posts
 * FragmentLogoutCleanupRunnable to the UI thread to finish the job. The other two methods do
 * nothing.
 */
package com.fenravo.oa.ui.person;

import android.app.ProgressDialog;

import com.fenravo.oa.SDApplication;

class FragmentLogoutCallback implements com.easemob.a_2 {
    final PersonalFragment fragment;
    final ProgressDialog progressDialog;

    FragmentLogoutCallback(PersonalFragment fragment, ProgressDialog dialog){
        this.fragment = fragment;
        this.progressDialog = dialog;
    }

    @Override
    public void a() {
        // 退出登录
        SDApplication.getInstance().logout();

        // The cleanup touches dialogs and activities, so it is posted to the main thread.
        fragment.getActivity().runOnUiThread(new FragmentLogoutCleanupRunnable(this));
    }

    @Override
    public void a(int code, String message) {

    }

    @Override
    public void b(int progress, String status) {

    }
}
