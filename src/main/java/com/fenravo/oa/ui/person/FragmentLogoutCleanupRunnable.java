/*
 * Finishes logout from PersonalFragment on the UI thread. It dismisses the progress dialog and
 * finishes every non-null activity in the application's stack. It then disconnects the IM service,
 * opens RegisterExplanation, stores is_login as false and finishes the fragment's host activity.
 */
package com.fenravo.oa.ui.person;

import android.app.Activity;
import android.content.Intent;

import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.RegisterExplanation;
import com.fenravo.oa.util.PrefsUtil;

import java.util.LinkedList;

class FragmentLogoutCleanupRunnable implements Runnable {

    final FragmentLogoutCallback callback;

    FragmentLogoutCleanupRunnable(FragmentLogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.progressDialog.dismiss();
        SDApplication.getInstance();
        LinkedList<Activity> stack = SDApplication.getActivityStack();
        // Null entries in the stack are skipped rather than finished.
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i) != null) {
                stack.get(i).finish();
            }
        }
        IMServiceProxy.getInstance().disconnect();
        Intent intent = new Intent(callback.fragment.getActivity(), RegisterExplanation.class);
        callback.fragment.startActivity(intent);
        PrefsUtil.put(callback.fragment.getActivity(), "is_login", false);
        callback.fragment.getActivity().finish();
    }
}
