/*
 * Receives the outcome of the call in ValidateCodeAcitivity.loginIm and carries the account fields
 * from the login reply into the steps that follow it. In a() it posts ShowLoginMessageTask, runs
 * the library calls, clearConversations and saveMailConfig, and any exception among them posts
 * LoginFailedTask. An error reported through a(int, String) posts LoginFailedToast instead. View
 * changes always go through runOnUiThread, so they do not depend on the thread the library calls
 * back on.
 */
package com.fenravo.oa.ui;

import com.easemob.a_2;
import com.easemob.chat.g;
import com.easemob.chat.au;

/**
 * IM登陆的回调。
 */
class LoginCallback implements a_2 {
    final ValidateCodeAcitivity activity;
    final String companyAccount;
    final String userId;
    final String companyId;
    final int userType;
    final String token;

    LoginCallback(ValidateCodeAcitivity activity,
                  String companyAccount,
                  String userId,
                  String companyId,
                  int userType,
                  String token) {
        this.activity = activity;
        this.companyAccount = companyAccount;
        this.userId = userId;
        this.companyId = companyId;
        this.userType = userType;
        this.token = token;
    }

    @Override
    public void b(int progress, String status) {
        // not used
    }

    @Override
    public void a() {
        // 登入成功后回调
        activity.runOnUiThread(new ShowLoginMessageTask(this));
        try {
            au.a().c();
            g.b().q();
            activity.clearConversations(companyAccount);
            // saveMailConfig has to come last because it calls loadContacts, whose success path
            // ends in gotoMain, so the earlier steps must already be done.
            activity.saveMailConfig(userId, companyId, companyAccount, userType, token);
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new LoginFailedTask(this));
        }
    }

    @Override
    public void a(int i, String s) {
        activity.runOnUiThread(new LoginFailedToast(this, s));
    }
}
