/*
 * Tests the SMS code screen in both modes chosen by the is_experience_validate extra. Trial mode
 * logs in as a shared fenravo account and opens the main screen. Register mode hands over to the
 * register screen, whose new user can then log in. receiveCode reads the sent code straight out of
 * the stub backend's store, so no real SMS is involved. The field checks run in order: empty
 * mobile, invalid mobile, empty code. The backend refuses codes for registered numbers and refuses
 * wrong codes.
 */
package com.fenravo.oa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The SMS code screen: trial ("experience") login, and registering a new company user. */
@RunWith(RobolectricTestRunner.class)
public class ValidateCodeAcitivityTest {

    @Before
    public void setUp() throws Exception {
        AppSession.backend();
    }

    static ValidateCodeAcitivity open(boolean experience) {
        Intent intent = new Intent().putExtra("is_experience_validate", experience);
        return Robolectric.buildActivity(ValidateCodeAcitivity.class, intent).setup().get();
    }

    /** Types the mobile, asks for the code and types the code the backend sent. */
    static void receiveCode(ValidateCodeAcitivity screen, String mobile) throws Exception {
        AppSession.type(screen, R.id.et_mobile, mobile);
        AppSession.click(screen.findViewById(R.id.bt_get_avalidate_number));
        // The code request is asynchronous, so the code is read only after the store holds one for
        // that number.
        AppSession.waitFor(() -> AppSession.backend.store.lastCode(mobile) != null);
        AppSession.type(screen, R.id.et_avalidate_code, AppSession.backend.store.lastCode(mobile));
    }

    static Intent next(Activity screen) throws Exception {
        final Intent[] next = new Intent[1];
        // Polls until the screen starts an activity; the array holds the intent so the lambda can
        // hand it out.
        AppSession.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void trialLoginOpensTheMainScreenAsTheExperienceAccount() throws Exception {
        ValidateCodeAcitivity screen = open(true);
        // Each test uses its own mobile number, so codes and users left by other tests in the same
        // JVM do not collide.
        receiveCode(screen, "13900000011");
        AppSession.click(screen.findViewById(R.id.bt_next));
        assertEquals(SDMainActivity.class.getName(), next(screen).getComponent().getClassName());
        SDApplication app = SDApplication.getInstance();
        // The trial login stores the fenravo company and a fixed account name, not a name built
        // from the typed mobile.
        assertEquals("fenravo_tiyan", PrefsUtil.get(app, "hx_name", ""));
        assertEquals("fenravo", PrefsUtil.get(app, "company_account", ""));
        assertNotNull(AppSession.backend.store.userByToken((String) PrefsUtil.get(app, "access_token", "")));
    }

    @Test
    public void trialLoginTriedAgainAfterCancellingItsProgressOpensTheMainScreen() throws Exception {
        ValidateCodeAcitivity screen = open(true);
        receiveCode(screen, "13900000014");
        AppSession.click(screen.findViewById(R.id.bt_next));
        // The wait targets a ProgressDialog specifically, so the back press below cancels the
        // login's progress rather than some other dialog.
        AppSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Backing out of the progress dialog mid-request and then tapping next again checks that a
        // cancelled attempt does not block a later one from reaching the main screen.
        ShadowDialog.getLatestDialog().onBackPressed();
        AppSession.click(screen.findViewById(R.id.bt_next));
        assertEquals(SDMainActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void mobileAndCodeAreChecked() throws Exception {
        ValidateCodeAcitivity screen = open(true);
        AppSession.click(screen.findViewById(R.id.bt_next));
        assertEquals(screen.getString(R.string.phone_number_not_null), ShadowToast.getTextOfLatestToast());
        // 12345 fails the number check, so the invalid-number toast is expected instead of the
        // empty-code one.
        AppSession.type(screen, R.id.et_mobile, "12345");
        AppSession.click(screen.findViewById(R.id.bt_next));
        assertEquals(screen.getString(R.string.phone_number_invalidate), ShadowToast.getTextOfLatestToast());
        AppSession.type(screen, R.id.et_mobile, "13900000012");
        AppSession.click(screen.findViewById(R.id.bt_next));
        assertEquals(screen.getString(R.string.avalidate_code_not_null), ShadowToast.getTextOfLatestToast());
        // a registered number gets no code
        AppSession.type(screen, R.id.et_mobile, "13800000001");
        AppSession.click(screen.findViewById(R.id.bt_get_avalidate_number));
        AppSession.waitFor(() -> "该手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        // a wrong code is refused
        receiveCode(screen, "13900000012");
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        AppSession.type(screen, R.id.et_avalidate_code, "000000".equals(AppSession.backend.store.lastCode("13900000012")) ? "111111" : "000000");
        AppSession.click(screen.findViewById(R.id.bt_next));
        AppSession.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerWithSmsCodeThenLogInAsTheNewUser() throws Exception {
        ValidateCodeAcitivity screen = open(false);
        receiveCode(screen, "13900000013");
        AppSession.click(screen.findViewById(R.id.bt_next));
        Intent toRegister = next(screen);
        assertEquals(SDRegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        SDRegisterActivity register = Robolectric.buildActivity(SDRegisterActivity.class, toRegister).setup().get();
        AppSession.type(register, R.id.username, "zhaoliu");
        AppSession.type(register, R.id.password, "12345");
        // register is called directly with a null view instead of tapping a button.
        register.register(null);
        // Five characters fail the six-character minimum before the two passwords are compared.
        assertEquals("密码不能少于6位数", ShadowToast.getTextOfLatestToast());
        AppSession.type(register, R.id.password, "654321");
        // The confirmation differs only in its last digit, which gives the mismatch toast.
        AppSession.type(register, R.id.confirm_password, "654322");
        register.register(null);
        assertEquals(register.getString(R.string.Two_input_password), ShadowToast.getTextOfLatestToast());
        AppSession.type(register, R.id.confirm_password, "654321");
        AppSession.type(register, R.id.companyName, "赵六商贸");
        AppSession.type(register, R.id.companyAccount, "zhaoliu_co");
        // five characters padded with spaces are still too short
        AppSession.type(register, R.id.password, "12345  ");
        AppSession.type(register, R.id.confirm_password, "12345  ");
        register.register(null);
        assertEquals("密码不能少于6位数", ShadowToast.getTextOfLatestToast());
        // No user row exists for the number yet, so none of the refused attempts reached the
        // backend.
        assertNull(AppSession.backend.store.find("user", "telephone", "13900000013"));
        AppSession.type(register, R.id.password, "654321");
        AppSession.type(register, R.id.confirm_password, "654321");
        register.register(null);
        assertEquals(SDLoginActivity.class.getName(), next(register).getComponent().getClassName());
        // The user is found by the mobile typed on the code screen, so that number travels to the
        // register screen in the intent.
        Map<String, Object> user = AppSession.backend.store.find("user", "telephone", "13900000013");
        assertEquals("zhaoliu", user.get("account"));

        SDLoginActivity login = Robolectric.buildActivity(SDLoginActivity.class).setup().get();
        AppSession.type(login, R.id.et_companyAccount, "zhaoliu_co");
        AppSession.type(login, R.id.et_account, "zhaoliu");
        AppSession.type(login, R.id.et_pwd, "654321");
        login.findViewById(R.id.ll_login).performClick();
        assertEquals(SDMainActivity.class.getName(), next(login).getComponent().getClassName());
        // The push name joins company account and account with an underscore: zhaoliu_co and
        // zhaoliu give zhaoliu_co_zhaoliu.
        assertEquals("zhaoliu_co_zhaoliu", PrefsUtil.get(login, "hx_name", ""));
    }
}
