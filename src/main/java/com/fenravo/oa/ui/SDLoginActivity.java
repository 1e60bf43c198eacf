/*
 * Runs the login screen. initViews fills the company and account fields from preferences, and also
 * the password when one was remembered, decrypting it first. A click on the login button validates
 * the three fields in attemptLogin, encrypts the password and posts company, account and encrypted
 * password behind a progress dialog whose result goes to LoginResponseCallback. loginEaseMob,
 * requestContactList, clearInvalidConversations, enterMainAfterCleanup and enterOutMain are not
 * called within this file. They read fields that attemptLogin and onClick set (encryptedPassword,
 * inputCompanyAccount), so they depend on a login click having happened first.
 */
package com.fenravo.oa.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.g;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.au;
import com.easemob.chatuidemo.utils.b;
import com.easemob.exceptions.EaseMobException;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.core.HttpRequestManager;
import com.fenravo.oa.dao.MailDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.ui.home.OutMainAcitity;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.util.AesUtil;
import com.fenravo.oa.util.CryptoUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.superdata.marketing.view.percent.PercentRelativeLayout;

import java.io.File;
import java.util.Hashtable;

/**
 * 登录
 */
public class SDLoginActivity extends BaseActivity{

    boolean artifactInitialized;
    String lastLoginUser;
    ProgressDialog progressDialog;
    /**
     * Set to true by attemptLogin just before the dialog and the request start; nothing in this
     * file sets it back.
     */
    boolean loginPending;
    // Set by LoginEaseMobCallback: whether another user than the last one logged in.
    boolean pendingFlag;
    String tokenCache;
    /**
     * Mirrors the remember-password button: loaded from is_remember_pwd in initViews and flipped
     * in onClick; this file does not write it back to preferences.
     */
    boolean rememberPassword;
    String userName;
    /**
     * CryptoUtil output of the typed password, set in attemptLogin; loginEaseMob encrypts this
     * value once more, so attemptLogin must run before it.
     */
    String encryptedPassword;
    /**
     * Seed read from aes_seed, only when the password is remembered, and used to decrypt aes_pwd.
     */
    String aesSeed;
    private String loginCompanyAccount;
    /**
     * Company account saved under lgoing_company_account when the views were built;
     * requestContactList compares the newly typed company against it.
     */
    private String lastCompanyAccount;
    private boolean companyChanged;
    int retryCount;
    /**
     * Company text captured on the login click; requestContactList puts it in the contact URL and
     * clearInvalidConversations uses it as a key prefix.
     */
    String inputCompanyAccount;
    String savedCompany;
    String savedPhone;
    /**
     * Handle of the latest request; attemptLogin and requestContactList each overwrite it.
     */
    HttpHandler<String> httpHandler;
    String lastValue;
    ImageView bottomImage;
    public int statusCode;

    private EditText accountInput;
    private TextView forgetPwdView;
    EditText passwordInput;
    EditText companyInput;
    private ImageView rememberPwdButton;
    private LinearLayout loginButton;
    private TextView registerButton;
    private PercentRelativeLayout experienceLayout;

    private MailDao database;

    /**
     * Private and never set to true in this class, so onResume does nothing beyond the superclass
     * call.
     */
    private boolean skipResumeCheck = false;

    @Override
    protected int getLayoutId() {
        return R.layout.login2_activity;
    }

    /**
     * The listener is attached to the decor view's tree observer and runs on every global layout
     * pass of the window, not once.
     */
    public void setupKeyboardListener() {
        View view = getWindow().getDecorView();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LoginKeyboardLayoutListener(this, view));
    }

    @Override
    protected boolean isFullScreen() {
        return super.isFullScreen();
    }

    @Override
    protected void initViews() {

        database = new MailDao(SDLoginActivity.this);

        accountInput = (EditText) findViewById(R.id.et_account);
        accountInput.addTextChangedListener(new LoginInputWatcher(this));

        passwordInput = (EditText) findViewById(R.id.et_pwd);
        // Experience mode is reset to false each time this screen builds its views.
        SDApplication.getInstance().setExperienceMode(false);
        companyInput = (EditText) findViewById(R.id.et_companyAccount);

        loginButton = (LinearLayout) findViewById(R.id.ll_login);
        loginButton.setOnClickListener(this);

        registerButton = (TextView) findViewById(R.id.tv_register);
        registerButton.setOnClickListener(this);

        rememberPwdButton = (ImageView) findViewById(R.id.iv_remember_pwd);
        rememberPwdButton.setOnClickListener(this);

        // Both fields default to an empty string when nothing was saved.
        String value = PrefsUtil.get(this, "user_name", "").toString();
        accountInput.setText(value);
        String company = (String) PrefsUtil.get(SDLoginActivity.this, "lgoing_company_account", "");
        companyInput.setText(company);

        rememberPassword = (Boolean) PrefsUtil.get(SDLoginActivity.this, "is_remember_pwd", false);
        // A remembered password is kept encrypted under aes_pwd and is decrypted with the seed
        // stored beside it before it is shown.
        if (rememberPassword){
            rememberPwdButton.setSelected(true);
            aesSeed = (String) PrefsUtil.get(SDLoginActivity.this, "aes_seed", "");
            String raw = (String) PrefsUtil.get(SDLoginActivity.this, "aes_pwd", "");
            String pwd = AesUtil.decrypt(aesSeed,raw);
            passwordInput.setText(pwd);
        }else{
            rememberPwdButton.setSelected(false);
        }

        // Read from the same key as the company field above, so here it equals the prefilled
        // company.
        lastCompanyAccount  = (String) PrefsUtil.get(SDLoginActivity.this, "lgoing_company_account", "");

        forgetPwdView  = (TextView) findViewById(R.id.tv_forget_pwd);
        forgetPwdView.setOnClickListener(this);

        // Moves each cursor to the end of its prefilled text.
        companyInput.setSelection(companyInput.length());
        accountInput.setSelection(accountInput.length());
        passwordInput.setSelection(passwordInput.length());

        experienceLayout = (PercentRelativeLayout) findViewById(R.id.rl_enter_experience);
        experienceLayout.setOnClickListener(this);
        bottomImage = (ImageView) findViewById(R.id.iv_bottom);
        setupKeyboardListener();
    }

    /**
     * Depth-first: each directory's contents are handled before its own delete is tried. listFiles
     * returns null for a plain file or an unreadable path, which ends the recursion. Delete
     * failures are swallowed, so the caller learns nothing about what remains.
     */
    private void deleteRecursively(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()){
                    deleteRecursively(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                }else {
                    if (file.exists()){
                        deleteRecursively(file);
                        try {
                            file.delete();
                        } catch (Exception e) {
                        }
                    }
                }

            }
        }
    }

    /**
     * Checks run in this order: the b.a(this) result, then company, account and password, stopping
     * at the first failure with a toast. Only after all pass are the fields stored and the
     * password encrypted, and only the encrypted form goes into the URL.
     */
    private void attemptLogin(String account ,String pwd ,String company ) {
        if (!b.a(this)) {
            Toast.makeText(SDLoginActivity.this,
                    R.string.network_isnot_available, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (TextUtils.isEmpty(company)) {
            Toast.makeText(SDLoginActivity.this,
                    R.string.User_company_cannot_be_empty, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(SDLoginActivity.this,
                    R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(SDLoginActivity.this,
                    R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        loginCompanyAccount = company;
        userName = account;
        encryptedPassword = CryptoUtil.encrypt(pwd);

        // A dialog left from an earlier attempt is dismissed before the reference is replaced, so
        // it does not stay on screen.
        if (progressDialog != null && progressDialog.isShowing()){
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        loginPending = true;
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new LoginCancelListener(this));
        progressDialog.setMessage(getString(R.string.Is_landing));
        progressDialog.show();
        // A dialog holds one cancel listener, so this LoginTaskCancelListener replaces the
        // LoginCancelListener set before show() and is the one run on cancel.
        progressDialog.setOnCancelListener(new LoginTaskCancelListener(this));

        // Path segments in order: login_vc10, company, account, encrypted password, 48.
        httpHandler = new HttpRequestManager(SDLoginActivity.this).postWithToken(UrlBuilder.create().append("login_vc10")
                .append(loginCompanyAccount).append(userName).append(encryptedPassword).append("48").toString(), null, false, new LoginResponseCallback(this));
    }



    /**
     * If the last exit was not recorded as normal (normal_quit false or missing), stored mail
     * messages and the email folder on external storage are removed before SDMainActivity opens. A
     * DbException from the database delete also skips the folder deletion, but navigation still
     * happens.
     */
    void enterMainAfterCleanup(ProgressDialog progressDialog) {
        // The isFinishing check keeps dismiss off a window that is already closing.
        if (!isFinishing() && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        boolean isNormal = (Boolean) PrefsUtil.get(this, "normal_quit", false);
        if(!isNormal){
            try {
                database.deleteMailMessages();
                String path = Environment.getExternalStorageDirectory().toString()+"/chaoxiang/email/";
                File directory = new File(path);
                deleteRecursively(directory);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent();
        intent.setClass(SDLoginActivity.this, SDMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // finish() removes the login screen so Back does not return to it.
        finish();
    }

    /**
     * Same dialog handling as enterMainAfterCleanup but with no mail cleanup, opening
     * OutMainAcitity instead.
     */
    void enterOutMain(ProgressDialog progressDialog) {
        if (!isFinishing() && progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        Intent intent = new Intent();
        intent.setClass(SDLoginActivity.this, OutMainAcitity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Passes the user id and encryptedPassword, run through CryptoUtil.encrypt a second time, to
     * g.b().a with a LoginEaseMobCallback.
     */
    void loginEaseMob(final String userId) {
        g.b().a(userId, CryptoUtil.encrypt(encryptedPassword),  new LoginEaseMobCallback(this, userId));
    }

    /**
     * The annexWay parameter becomes "-1" when no value is stored. change_company is written true
     * when the typed company differs from the one saved at start; it is never written false here,
     * so an earlier true stays.
     */
    final void requestContactList() {
        String url = UrlBuilder.create().append("contact").append("list").append(inputCompanyAccount)
                .toString();
        RequestParams params = new RequestParams();

        params.c("annexWay", String.valueOf(PrefsUtil.get(this, "annexWay", -1)));
        if (!inputCompanyAccount.equals(lastCompanyAccount)) {
            companyChanged = true;
            PrefsUtil.put(this, "change_company", companyChanged);
        }
        httpHandler = httpHelper.postWithToken(url,
                params, false, new LoginContactCallback(this, SDContactInfo.class));
    }

    /**
     * Every group from au.a().e() goes to au.a().a(group) first. Then for each conversation whose
     * g() is true, g.b().d(key) is called only when au.a().a(key) returns null and the key does
     * not start with the typed company; with company acme, key acme_dev is never passed, other_dev
     * can be.
     */
    final void clearInvalidConversations() throws EaseMobException {
        // 删除已退出群组会话
        for (EMGroup group : au.a().e()) {
            au.a().a(group);
        }
        Hashtable<String, EMConversation> conversationHashtable = g.b().r();
        for (String k : conversationHashtable.keySet()) {
            if (conversationHashtable.get(k).g()){
                if (au.a().a(k) == null && !k.startsWith(inputCompanyAccount)){
                    g.b().d(k);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click switches the server before dispatch: the experience layout selects the
        // experience server and any other view selects production.
        if (v.getId() != R.id.rl_enter_experience) {
            ((SDApplication)getApplication()).useProductionServer();
        } else {
            ((SDApplication)getApplication()).enableExperienceServer();
        }
        SDLogUtil.debug("Constants:->" + ServerConfig.apiUrl);
        switch (v.getId()) {
            case R.id.iv_remember_pwd:
                // Flips rememberPassword and the button's selected state together.
                if (rememberPwdButton.isSelected()){
                    rememberPassword = false;
                    rememberPwdButton.setSelected(rememberPassword);
                }else{
                    rememberPassword = true;
                    rememberPwdButton.setSelected(rememberPassword);
                }
                break;
            case R.id.ll_login:
                // Written before validation, so it is true even when attemptLogin rejects the
                // input.
                PrefsUtil.put(SDLoginActivity.this, "auto_conn_plush", true);
                String name = accountInput.getText().toString();
                String pwd = passwordInput.getText().toString();
                // Kept in a field because requestContactList and clearInvalidConversations read it
                // later.
                inputCompanyAccount = companyInput.getText().toString();
                attemptLogin(name, pwd, inputCompanyAccount);
                break;
            case  R.id.tv_register:
                startActivity(new Intent(this, ValidateCodeAcitivity.class));
                break;
            case  R.id.tv_forget_pwd:
                startActivity(new Intent(this, SDForgetPwdActivity.class));
                break;
            case  R.id.rl_enter_experience:
                // Opens the same screen as registration, flagged with is_experience_validate.
                Intent intent = new Intent(this, ValidateCodeAcitivity.class);
                intent.putExtra("is_experience_validate", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (skipResumeCheck) {
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    public void openDictionary() {
        // Not called within this file; passes this activity as the context.
        SDDictionaryActivity.requestDictionaryList(this);
    }
}
