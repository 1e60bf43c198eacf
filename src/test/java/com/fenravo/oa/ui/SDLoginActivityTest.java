/*
 * Covers the login screen against the stub backend. A seeded user's login stores the push name,
 * company, login flag and token in preferences, goes online with the push stub and fills the local
 * contacts. A remembered password comes back in a fresh screen. Empty fields or a wrong password
 * are refused without starting any screen.
 */
package com.fenravo.oa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Logging in with company, account and password; the checks the screen makes first. */
@RunWith(RobolectricTestRunner.class)
public class SDLoginActivityTest {

    @Test
    public void seededUserLogsInAndReachesTheMainScreen() throws Exception {
        Map<String, String> session = AppSession.loginAs("zhangsan");
        SDApplication app = SDApplication.getInstance();
        // The push name joins company account and user account with an underscore: fenravo and
        // zhangsan give fenravo_zhangsan.
        assertEquals("fenravo_zhangsan", PrefsUtil.get(app, "hx_name", ""));
        assertEquals("fenravo", PrefsUtil.get(app, "company_account", ""));
        assertEquals(true, PrefsUtil.get(app, "login", false));
        assertEquals(session.get("token"), PrefsUtil.get(app, "access_token", ""));
        // The token saved on the device must be one the backend still maps to a user.
        assertTrue(AppSession.backend.store.userByToken(session.get("token")) != null);
        // the app logged in to the push server with the account and password it has
        AppSession.waitFor(() -> AppSession.push.isOnline("fenravo_zhangsan"));
        // the contacts the backend holds are in the local address book
        assertEquals("lisi", new com.fenravo.oa.dao.SDUserDao(app).findUsers("2").get(0).getAccount());
    }

    @Test
    public void rememberedPasswordIsFilledInNextTime() throws Exception {
        AppSession.backend();
        SDLoginActivity screen = Robolectric.buildActivity(SDLoginActivity.class).setup().get();
        AppSession.type(screen, R.id.et_companyAccount, "fenravo");
        AppSession.type(screen, R.id.et_account, "lisi");
        AppSession.type(screen, R.id.et_pwd, "123456");
        // Selecting the remember toggle before logging in is what makes the second screen below
        // come up pre-filled.
        AppSession.click(screen.findViewById(R.id.iv_remember_pwd));
        screen.findViewById(R.id.ll_login).performClick();
        // Waiting for the started activity means the login has finished and the remembered fields
        // were saved before the second screen is built.
        AppSession.waitFor(() -> shadowOf(screen).getNextStartedActivity() != null);

        SDLoginActivity again = Robolectric.buildActivity(SDLoginActivity.class).setup().get();
        assertEquals("fenravo", text(again, R.id.et_companyAccount));
        assertEquals("lisi", text(again, R.id.et_account));
        assertEquals("123456", text(again, R.id.et_pwd));
        assertTrue(again.findViewById(R.id.iv_remember_pwd).isSelected());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        AppSession.backend();
        SDLoginActivity screen = Robolectric.buildActivity(SDLoginActivity.class).setup().get();
        // Each case blanks one of company, account and password, in that order, and gives the
        // toast expected for it. The same screen is reused, so every case retypes all three
        // fields.
        String[][] cases = {{"", "zhangsan", "123456", screen.getString(R.string.User_company_cannot_be_empty)},
                {"fenravo", "", "123456", screen.getString(R.string.User_name_cannot_be_empty)},
                {"fenravo", "zhangsan", "", screen.getString(R.string.Password_cannot_be_empty)}};
        for (String[] c : cases) {
            AppSession.type(screen, R.id.et_companyAccount, c[0]);
            AppSession.type(screen, R.id.et_account, c[1]);
            AppSession.type(screen, R.id.et_pwd, c[2]);
            AppSession.click(screen.findViewById(R.id.ll_login));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        AppSession.type(screen, R.id.et_pwd, "wrong1");
        AppSession.click(screen.findViewById(R.id.ll_login));
        AppSession.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Draining the main looper after the toast lets any queued navigation run, so the null
        // check below proves no screen was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
