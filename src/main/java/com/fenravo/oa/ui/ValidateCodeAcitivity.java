/*
 * Screen where the user enters a mobile number and an SMS code, either to go on to registration
 * or, in experience mode, to log in to a trial account. The get-code button starts countDownTimer,
 * whose start hook checks the number with isRegister and then requests a code. The next button
 * validates the code, and ValidateSendCallback then opens SDRegisterActivity or calls
 * startExperience. The experience login runs as a chain of callbacks: RegisterLoginCallback calls
 * loginIm, LoginCallback calls clearConversations and saveMailConfig, saveMailConfig calls
 * loadContacts, and ContactSaveTask ends with openDictionary and gotoMain. progressDialog and
 * cancelled are shared along that chain.
 */
package com.fenravo.oa.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.g;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.au;
import com.easemob.exceptions.EaseMobException;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.MailConfig;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.dao.MailDao;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.util.AesUtil;
import com.fenravo.oa.util.CountDownTimer;
import com.fenravo.oa.util.CountdownListener;
import com.fenravo.oa.util.CryptoUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;

import java.util.Hashtable;
import java.util.List;

public class ValidateCodeAcitivity extends BaseActivity implements CountdownListener {
    /**
     * Set when the login progress dialog is cancelled; until the next login attempt resets it,
     * gotoMain does nothing, so the user stays on this screen.
     */
    boolean cancelled;
    /**
     * Set from the is_experience_validate intent extra; it decides the title, the intro text, what
     * a valid code leads to, and the server switch in onDestroy.
     */
    boolean experienceMode;
    private EditText mobileEdit, codeEdit;
    private TextView introduceView;
    /**
     * The same value is sent with the code request and with the validation; requestCode
     * regenerates it, initViews restores it from preferences and onDestroy saves it.
     */
    private String uniqueCode;
    private Button getCodeButton, nextButton;
    /**
     * Created in initViews with the arguments 60 and 1; this activity receives its start, tick,
     * finish and reset events.
     */
    CountDownTimer countDownTimer;
    /**
     * Button label built on the first tick and edited in place on later ticks, so only the number
     * between the bracket strings changes.
     */
    private StringBuilder countdownText;
    /**
     * Created once by loginExperience and reused; the callbacks in the login chain change its
     * message and dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Posts to a URL built from contact, list and companyAccount, with the stored annexWay (-1
     * when none was saved). userType goes into ContactLoadCallback as the mode that decides
     * whether the main screen opens.
     */
    private void loadContacts(final String companyAccount, final int userType) {
        String url = UrlBuilder.create()
                .append("contact")
                .append("list")
                .append(companyAccount)
                .toString();
        RequestParams params = new RequestParams();
        params.c("annexWay", String.valueOf(PrefsUtil.get(this, "annexWay", -1)));
        httpHelper.postWithToken(url, params, false, new ContactLoadCallback(this, SDContactInfo.class, userType));
    }

    /**
     * Sends the number to isRegister; the given callback decides what follows, and from
     * onCountdownStart that is RegisteredCallback.
     */
    private void checkRegistered(String mobile, ResponseCallback callback) {
        String url = UrlBuilder.create()
                .append("isRegister")
                .toString();
        RequestParams params = new RequestParams();
        params.c("telephone", mobile);
        httpHelper.postWithToken(url, params, false, callback);
    }

    //验证短信
    private void validateCode(final String mobile, String code) {
        // Sends the mobile number, the code and the current uniqueCode to text/validate; the
        // uniqueCode is the one that the latest requestCode stored in the field.
        String url = UrlBuilder.create()
                .append("text")
                .append("validate")
                .toString();
        RequestParams params = new RequestParams();
        params.c("mobile", mobile);
        params.c("uniquecode", uniqueCode);
        params.c("code", code);
        httpHelper.postWithToken(url, params, true, new ValidateSendCallback(this, mobile));
    }

    /**
     * Copies the selected mail account into preferences, with the password encrypted through
     * AesUtil using userId plus a fixed suffix as the key. When no account is selected, a built-in
     * default account is stored instead. A DbException is only logged, and loadContacts still runs
     * afterwards.
     */
    void saveMailConfig(final String userId, final String companyId, final String companyAccount, final int userType, final String token) {
        MailDao dao = new MailDao(this);
        try {
            MailConfig config = dao.getSelectedMailConfig();
            if (config != null) {
                PrefsUtil.put(this, "e_host", config.getHost());
                PrefsUtil.put(this, "e_m", config.getAccount());
                PrefsUtil.put(this, "e_p", AesUtil.encrypt(userId + "!@#", config.getPassword()));
                PrefsUtil.put(this, "e_port", config.getPort());
                PrefsUtil.put(this, "e_protocol", config.getProtocal());
            }else {
                PrefsUtil.put(this, "e_host", "imap.qq.com");
                PrefsUtil.put(this, "e_m", "oa.mailbox@mail.example");
                PrefsUtil.put(this, "e_p", AesUtil.encrypt(userId + "!@#", "YOUR_MAIL_PASSWORD"));
                PrefsUtil.put(this, "e_port", 993);
                PrefsUtil.put(this, "e_protocol", "imap");

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        loadContacts(companyAccount, userType);
    }

    /**
     * Passes hxName and a password run twice through CryptoUtil.encrypt to g.b().a. The
     * LoginCallback keeps the account fields for the steps that follow the login.
     */
    final void loginIm(final String hxName,
                       final String userId,
                       final String companyId,
                       final String companyAccount,
                       final int userType,
                       final String token) {
        g.b().a(hxName, CryptoUtil.encrypt(CryptoUtil.encrypt("YOUR_IM_PASSWORD")),
                new LoginCallback(this, companyAccount, userId, companyId, userType, token));
    }

    //登录体验用户
    private void loginExperience(String mobile) {
        // Posts to tiyan and adds the telephone only when a number is given; startExperience
        // passes null. The dialog is built once, with outside-touch cancel off and
        // ValidateCancelListener attached. cancelled is cleared before the dialog is shown, so an
        // earlier cancel cannot block this attempt's gotoMain.
        String url = UrlBuilder.create()
                .append("tiyan")
                .toString();
        RequestParams params = new RequestParams();
        if (mobile != null) params.c("telephone", mobile);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new ValidateCancelListener(this));
            progressDialog.setMessage(getString(R.string.Is_landing));
        }
        cancelled = false;
        progressDialog.show();
        httpHelper.postWithToken(url, params, false, new RegisterLoginCallback(this));
    }

    /**
     * Passes each group from au.a().e() to au.a().a. Then, for each conversation in g.b().r(), it
     * calls client.d(name) only when conversation.g() is true, au.a().a(name) returns null and the
     * name does not start with companyAccount. For example, with companyAccount "acme", a matching
     * conversation "acme_7" is skipped while "beta_3" goes to d. An EaseMobException propagates to
     * the catch in LoginCallback.
     */
    void clearConversations(String companyAccount) throws EaseMobException {
        List<EMGroup> groups = au.a().e();
        for (EMGroup emGroup : groups) {
            au.a().a(emGroup);
        }
        g client = g.b();
        Hashtable<String, EMConversation> conversations = client.r();
        for (String name : conversations.keySet()) {
            EMConversation conversation = conversations.get(name);
            if (conversation.g()) {
                if (au.a().a(name) == null) {
                    if (!name.startsWith(companyAccount)) {
                        client.d(name);
                    }
                }
            }
        }
    }

    /**
     * Called by ValidateSendCallback after the code is validated; it passes null, so no telephone
     * parameter is sent.
     */
    final void startExperience() {
        loginExperience(null);
    }

    /**
     * Opens SDMainActivity in a new task and finishes this screen, so pressing back does not
     * return here.
     */
    final void gotoMain() {
        if (!cancelled) {
            Intent intent = new Intent();
            intent.setClass(this, SDMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * A fresh uniqueCode is generated for each request and kept in the field, so validateCode
     * always sends the value from the latest request.
     */
    final void requestCode() {
        uniqueCode = ResourceUtil.generateUniqueCode();
        //先请求短信验证接口
        String url = UrlBuilder.create()
                .append("text")
                .append("receive_code")
                .toString();
        RequestParams params = new RequestParams();
        params.c("mobile", mobileEdit.getText().toString());
        params.c("uniquecode", uniqueCode);
        httpHelper.postWithToken(url, params, false, new ReceiveCodeCallback(this));
    }

    /**
     * The first tick builds the label as resend_code, left bracket, number, right bracket. Later
     * ticks find the brackets and replace only the digits between them, e.g. remain 12 and then 11
     * swaps "12" for "11". The +1 assumes the left bracket string is one character long.
     */
    @Override
    public void onCountdownTick(int remain) {
        final String leftDelim = ResourceUtil.getString(this, R.string.left_bracket);
        final String rightDelim = ResourceUtil.getString(this, R.string.right_bracket);
        if (countdownText == null) {
            countdownText = new StringBuilder();
            countdownText
                    .append(ResourceUtil.getString(this, R.string.resend_code))
                    .append(leftDelim)
                    .append(remain)
                    .append(rightDelim);
        } else {
            final int valueStartIndex = countdownText.indexOf(leftDelim) + 1;
            final int valueEndIndex = countdownText.indexOf(rightDelim);
            countdownText.replace(valueStartIndex, valueEndIndex, String.valueOf(remain));
        }
        getCodeButton.setText(countdownText.toString());
    }

    /**
     * Re-enables the button and shows resend_code without a number; countdownText is kept, so the
     * next countdown edits its number again.
     */
    @Override
    public void onCountdownFinish() {
        getCodeButton.setEnabled(true);
        getCodeButton.setText(ResourceUtil.getString(this, R.string.resend_code));
    }

    /**
     * The SMS code is requested only from RegisteredCallback after the isRegister check succeeds,
     * so a failed check never sends a code.
     */
    @Override
    public void onCountdownStart() {
        getCodeButton.setEnabled(false);
        // 内部方法里开始请求短信验证码
        checkRegistered(mobileEdit.getText().toString(), new RegisteredCallback(this));
    }

    /**
     * Restores the original get_avalidate_number label, unlike onCountdownFinish, which shows
     * resend_code.
     */
    @Override
    public void onCountdownReset() {
        getCodeButton.setEnabled(true);
        getCodeButton.setText(ResourceUtil.getString(this, R.string.get_avalidate_number));
    }

    /**
     * 初始化
     */
    @Override
    protected void initViews() {
        // The experience flag is read first because the title and intro text depend on it.
        // uniqueCode is restored from preferences, so a code requested before the screen was
        // recreated can still be validated.
        setLeftIcon(R.drawable.folder_back);
        experienceMode = getIntent().getBooleanExtra("is_experience_validate", false);
        if(experienceMode)setTitleText("体验账号登陆");else setTitleText("验证");
        mobileEdit = (EditText) findViewById(R.id.et_mobile);//手机号输入框
        codeEdit = (EditText) findViewById(R.id.et_avalidate_code);//验证码输入框
        getCodeButton = (Button) findViewById(R.id.bt_get_avalidate_number);//获取验证码按钮
        nextButton = (Button) findViewById(R.id.bt_next);
        introduceView = (TextView) findViewById(R.id.tv_introduce);//顶部引子
        if (experienceMode)
            introduceView.setVisibility(View.VISIBLE);

        getCodeButton.setOnClickListener(this);//获取验证码
        nextButton.setOnClickListener(this);//注册,登录
        uniqueCode = (String) PrefsUtil.get(this, "unique_code", "");
        countDownTimer = new CountDownTimer(60, 1, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_validate_code;
    }

    /**
     * Called by ContactSaveTask after the contacts are saved, for every user type.
     */
    public void openDictionary() {
        SDDictionaryActivity.requestDictionaryList(this);
    }

    /**
     * Both buttons first need a non-empty number that ResourceUtil.isCellNumber accepts; the next
     * button also needs a non-empty code before validateCode runs.
     */
    @Override
    public void onClick(View v) {
        String mobile = mobileEdit.getText().toString();
        if (mobile == null || mobile.equals("")) {
            ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.phone_number_not_null));
            return;
        }
        if (!ResourceUtil.isCellNumber(mobile)) {
            ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.phone_number_invalidate));
            return;
        }
        switch (v.getId()) {
            case R.id.bt_get_avalidate_number://获取验证码
                // This only starts the countdown; the code request follows from onCountdownStart.
                countDownTimer.start();
                break;

            case R.id.bt_next://注册,登录
                String code = codeEdit.getText().toString();
                if (code == null || code.equals("")) {
                    ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.avalidate_code_not_null));
                    return;
                }
                validateCode(mobile, code);
                break;

            default:
                break;
        }
    }

    /**
     * In experience mode the application switches back through useProductionServer when the screen
     * closes. A non-empty uniqueCode is saved so that initViews can restore it next time.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (experienceMode) ((SDApplication) getApplication()).useProductionServer();
        if (uniqueCode != null && !"".equals(uniqueCode)) {
            PrefsUtil.put(this, "unique_code", uniqueCode);
        }
    }
}
