/*
 * Lets the user change their password. PswSubmitClickListener on the OK button holds this
 * activity. readInputs copies the three fields into strings, and submitPasswordChange encrypts the
 * old and new values and uploads them with the stored user id and annexWay to the user/personal
 * URL. The result goes to PswChangeCallback. logout shows a progress dialog and passes it to
 * LogoutCallback2 together with the application's logout call.
 */
package com.fenravo.oa.ui.person;

import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.CryptoUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

public class SDPersonAlterPswActivity extends BaseActivity {

    /**
     * 旧密码
     */
    private EditText oldPswEdit;

    /**
     * 新密码
     */
    private EditText newPswEdit;

    /**
     * 确认密码
     */
    private EditText confirmPswEdit;

    /**
     * 确认按钮
     */
    private Button okButton;

    String oldPassword;
    String newPassword;
    String confirmPassword;

    /**
     * 登出操作
     */
    final void logout() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.Are_logged_out));
        // Touching outside cannot dismiss the dialog, so it stays up until the logout callback
        // handles it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        SDApplication.getInstance().logout(new LogoutCallback2(this, pd));
    }

    /**
     * Must run before each submit: submitPasswordChange overwrites oldPassword and newPassword
     * with their encrypted forms.
     */
    final void readInputs() {
        oldPassword = oldPswEdit.getText().toString();
        newPassword = newPswEdit.getText().toString();
        confirmPassword = confirmPswEdit.getText().toString();
    }

    /**
     * 提交到后台
     */
    final void submitPasswordChange() {
        UrlBuilder builder = UrlBuilder.create();
        // The path is built from two segments, "user" then "personal".
        String url = builder.append("user").append("personal").toString();
        newPassword = CryptoUtil.encrypt(newPassword);
        oldPassword = CryptoUtil.encrypt(oldPassword);
        // Falls back to an empty user id when none is stored.
        String userId = (String) PrefsUtil.get(this, "user_id", "");
        RequestParams params = new RequestParams();
        params.c("userId", userId);
        params.c("password", newPassword);
        params.c("prePwd", oldPassword);
        // The stored annexWay, defaulting to 0, is sent as its string form, for example "0".
        params.c("annexWay", PrefsUtil.get(this, "annexWay", 0) + "");
        httpHelper.upload(url, params, null, false, new PswChangeCallback(this));
    }
    @Override
    protected void initViews() {
        setTitleText(getString(R.string.alterpsw));
        setLeftIcon(R.drawable.folder_back);
        oldPswEdit = (EditText) findViewById(R.id.edOldPsw);
        newPswEdit = (EditText) findViewById(R.id.edNewPsw);
        confirmPswEdit = (EditText) findViewById(R.id.edConfirmPsw);
        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new PswSubmitClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_person_alterpsw;
    }
}
