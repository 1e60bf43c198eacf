/*
 * Walks the forgotten-password flow against the stub backend shared by this JVM. It covers the
 * first screen's empty-field and wrong-code toasts, the code sent to wangwu's mobile, the
 * new-password screen's checks, and a login with the new password that reaches the main screen.
 * Each hand-off is checked through the intent the screen started, which next fetches, and each
 * later screen is built from that intent. The @After hook puts wangwu's seeded password back, so
 * the other tests in the same JVM can still log in with it.
 */
package com.fenravo.oa.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.ui.home.SDMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password: SMS code, then a new password, then logging in with it. */
@RunWith(RobolectricTestRunner.class)
public class SDForgetPwdActivityTest {

    /**
     * Polls until the screen has started an activity and returns that intent. The one-element
     * array lets the lambda store the value it polled, because a captured local must be
     * effectively final.
     */
    static Intent next(Activity screen) throws Exception {
        final Intent[] next = new Intent[1];
        AppSession.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The backend is shared by the tests of this JVM: wangwu gets his seeded password back. */
    @After
    public void restorePassword() throws Exception {
        // Dropping _pwdEnc and restoring _password rewrites the stored row in place, so the
        // password set by the test is undone before the next test.
        java.util.Map<String, Object> wangwu = AppSession.backend().store.find("user", "account", "wangwu");
        wangwu.remove("_pwdEnc");
        wangwu.put("_password", "123456");
    }

    @Test
    public void resetThePasswordAndLogInWithIt() throws Exception {
        AppSession.backend();
        SDForgetPwdActivity forget = Robolectric.buildActivity(SDForgetPwdActivity.class).setup().get();
        // With every field empty, the company account check is the one that fires first.
        AppSession.click(forget.findViewById(R.id.bt_next));
        assertEquals(forget.getString(R.string.company_account_not_null), ShadowToast.getTextOfLatestToast());
        AppSession.type(forget, R.id.et_company_account, "fenravo");
        AppSession.type(forget, R.id.et_user_account, "wangwu");
        AppSession.type(forget, R.id.et_mobile, "13800000003");
        AppSession.click(forget.findViewById(R.id.bt_next));
        assertEquals(forget.getString(R.string.avalidate_code_not_null), ShadowToast.getTextOfLatestToast());
        AppSession.click(forget.findViewById(R.id.bt_get_avalidate_number));
        AppSession.waitFor(() -> AppSession.backend.store.lastCode("13800000003") != null);
        // Prefixing x to the real code gives a code the backend must refuse, so the rejection path
        // is tested before the good code is typed.
        AppSession.type(forget, R.id.et_avalidate_code, "x" + AppSession.backend.store.lastCode("13800000003"));
        AppSession.click(forget.findViewById(R.id.bt_next));
        AppSession.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        AppSession.type(forget, R.id.et_avalidate_code, AppSession.backend.store.lastCode("13800000003"));
        AppSession.click(forget.findViewById(R.id.bt_next));
        Intent toModify = next(forget);
        assertEquals(ModifyPwdActivity.class.getName(), toModify.getComponent().getClassName());

        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, toModify).setup().get();
        AppSession.click(modify.findViewById(R.id.bt_confirm));
        assertEquals(modify.getString(R.string.pwd_not_null), ShadowToast.getTextOfLatestToast());
        AppSession.type(modify, R.id.et_new_pwd, "abcdef");
        AppSession.type(modify, R.id.et_confirm_new_pwd, "abcdeg");
        AppSession.click(modify.findViewById(R.id.bt_confirm));
        assertEquals(modify.getString(R.string.pwd_and_confirm_pwd_not_equal), ShadowToast.getTextOfLatestToast());
        AppSession.type(modify, R.id.et_confirm_new_pwd, "abcdef");
        AppSession.click(modify.findViewById(R.id.bt_confirm));
        assertEquals(SDLoginActivity.class.getName(), next(modify).getComponent().getClassName());
        // The success toast may show after the login intent, so it is polled rather than read at
        // once.
        AppSession.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        SDLoginActivity login = Robolectric.buildActivity(SDLoginActivity.class).setup().get();
        AppSession.type(login, R.id.et_companyAccount, "fenravo");
        AppSession.type(login, R.id.et_account, "wangwu");
        AppSession.type(login, R.id.et_pwd, "abcdef");
        login.findViewById(R.id.ll_login).performClick();
        assertEquals(SDMainActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
