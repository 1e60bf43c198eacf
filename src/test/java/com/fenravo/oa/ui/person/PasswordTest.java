/*
 * One test drives the change-password form through two local input checks and a server-rejected
 * old password, then a real change. The stub backend must then store the encrypted new password
 * under _pwdEnc, and the app must move on to the login screen. The After hook removes _pwdEnc from
 * the seeded user so the seeded password applies again for later tests using the same store.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.SDLoginActivity;
import com.fenravo.oa.util.CryptoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class PasswordTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void restoreSeededPassword() {
        AppSession.backend.store.find("user", "account", "zhangsan").remove("_pwdEnc");
    }

    /**
     * Sets all three fields, then presses OK; each outcome is read back from the latest toast.
     */
    private static void fill(SDPersonAlterPswActivity screen, String old, String pwd, String again) {
        ((EditText) screen.findViewById(R.id.edOldPsw)).setText(old);
        ((EditText) screen.findViewById(R.id.edNewPsw)).setText(pwd);
        ((EditText) screen.findViewById(R.id.edConfirmPsw)).setText(again);
        screen.findViewById(R.id.btn_ok).performClick();
    }

    /** The form's checks, a wrong old password, then a change that logs me out. */
    @Test
    public void changePassword() throws Exception {
        AppSession.loginAs("zhangsan");
        SDPersonAlterPswActivity screen = Robolectric.buildActivity(SDPersonAlterPswActivity.class,
                new Intent(app, SDPersonAlterPswActivity.class)).setup().get();
        fill(screen, "123456", "654321", "654320");
        // A mismatched confirmation is caught before any request, so the toast is checked without
        // waiting.
        assertEquals(app.getString(R.string.pawinputwrongtwice), ShadowToast.getTextOfLatestToast());
        fill(screen, "123456", "6543", "6543");
        // A 4-character password fails the 6 to 18 length rule, also locally.
        assertEquals("请输入6到18位密码", ShadowToast.getTextOfLatestToast());
        fill(screen, "111111", "654321", "654321");
        // A wrong old password is rejected by the server, so the toast is awaited.
        waitFor(() -> app.getString(R.string.inputrightpsw).equals(ShadowToast.getTextOfLatestToast()));

        fill(screen, "123456", "654321", "654321");
        waitFor(() -> app.getString(R.string.pswchancesuccess).equals(ShadowToast.getTextOfLatestToast()));
        // Encrypting the same new password must give exactly the stored value.
        assertEquals(CryptoUtil.encrypt("654321"),
                AppSession.backend.store.find("user", "account", "zhangsan").get("_pwdEnc"));
        waitFor(() -> {
            // peekNextStartedActivity does not consume the intent, so polling it repeatedly is
            // harmless; it stays null until the login screen is started.
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && SDLoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
