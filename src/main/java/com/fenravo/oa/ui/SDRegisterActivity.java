/*
 * Registers a new user together with a company. initViews caps both password fields at 18
 * characters. register, which receives the clicked View, validates the form and stops at the first
 * failing rule with a toast. Only when every rule passes does it show a progress dialog and hand
 * it to doRegister. doRegister posts the form and passes the dialog and username to
 * RegisterCallback. The phone number comes from the launching intent's mobile extra.
 */
package com.fenravo.oa.ui;

import android.app.ProgressDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.CryptoUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

/**
 * Class description: 新用户注册界面
 */
public class SDRegisterActivity extends BaseActivity {

	private EditText usernameInput;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText companyNameInput;
	private EditText companyAccountInput;

	/**
	 * Filled by register just before doRegister reads them, so doRegister depends on register
	 * having run.
	 */
	private String companyNameText;
	private String companyAccountText;
	private String realNameText;
	/**
	 * Key of the intent extra sent as the telephone parameter.
	 */
	public static String mobileExtraKey = "mobile";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void initViews() {//onCreate里面的初始化方法
		setTitleText(getString(R.string.register));
		setLeftIcon(R.drawable.folder_back);
		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);//实例化界面的控件
		// The filters cap typing at 18 characters; the minimum of 6 is checked in register
		// instead.
		passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});//密码的最大长度
		confirmPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		companyNameInput = (EditText)findViewById(R.id.companyName);//公司名称
		companyAccountInput = (EditText)findViewById(R.id.companyAccount);//u端账号
	}

	@Override
	public void back(View view) {
		finish();
	}
	/**
	 * 注册
	 */
	public void register(View view) {
		String strUserName = getResources().getString(R.string.User_name_cannot_be_empty);
		String passwordEmpty = getResources().getString(R.string.Password_cannot_be_empty);
		String confirmPasswordEmpty = getResources().getString(R.string.Confirm_password_cannot_be_empty);
		String twoInputPassword = getResources().getString(R.string.Two_input_password);
		String registering = getResources().getString(R.string.Is_the_registered);

		// All three inputs are trimmed, so the confirmation compares trimmed values and
		// surrounding spaces never reach the server.
		String username = usernameInput.getText().toString().trim();
		String pwd = passwordInput.getText().toString().trim();
		String confirm_pwd = confirmPasswordInput.getText().toString().trim();//获取输入的用户名和密码

		// This check runs on the trimmed password before the empty checks. An empty password, or
		// one of only spaces, shows this message.
		if(pwd.length() <= 5){
			Toast.makeText(this, "密码不能少于6位数", Toast.LENGTH_SHORT).show();
			passwordInput.requestFocus();
			return;
		}
		
		if (TextUtils.isEmpty(username)) {//判断输入框是否为空
			Toast.makeText(this, strUserName, Toast.LENGTH_SHORT).show();
			usernameInput.requestFocus();
			return;
		} else if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, passwordEmpty, Toast.LENGTH_SHORT).show();
			passwordInput.requestFocus();
			return;
		} else if (TextUtils.isEmpty(confirm_pwd)) {
			Toast.makeText(this, confirmPasswordEmpty, Toast.LENGTH_SHORT)
					.show();
			confirmPasswordInput.requestFocus();
			return;
		} else if (!pwd.equals(confirm_pwd)) {//判断密码两次输入是否一致
			Toast.makeText(this, twoInputPassword, Toast.LENGTH_SHORT).show();
			return;
		}

		// Company name is checked before company account; either being blank shows a toast with no
		// focus change and sends nothing.
		companyNameText = companyNameInput.getText().toString().trim();//公司名称
		companyAccountText = companyAccountInput.getText().toString().trim();//公司u端账号
		// realName is sent as the same text as the account.
		realNameText = username;//真实姓名++与用户名一致

		if(companyNameText.equals("")){
			ToastUtil.showToast(getString(R.string.comp_notnull));
		}else if(companyAccountText.equals("")){
			ToastUtil.showToast(getString(R.string.comp_u_notnull));
		}else{
			if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {//判断用户名密码不能为空

				// Created here and passed through doRegister to RegisterCallback, which receives
				// it together with the username.
				final ProgressDialog dialog = new ProgressDialog(this);//加载进度对话框
				dialog.setMessage(registering);
				dialog.show();
				doRegister(username,pwd,dialog);
			}
		}
	}
	/**
	 * 调用注册接口
	 */
	private void doRegister(String username,String pwd,final ProgressDialog dialog){
		// Only the encrypted password is sent. versionNum is the fixed string 48, the same value
		// appended to the login URL.
		String encryptedPwd = CryptoUtil.encrypt(pwd);
		String url = UrlBuilder.create().append("register").toString();
		RequestParams params = new RequestParams();
		params.c("account", username);
		params.c("pwd", encryptedPwd);
		params.c("companyName", companyNameText);
		params.c("companyAccount", companyAccountText);
		params.c("versionNum", "48");
		params.c("realName", realNameText);
		// getStringExtra gives null when the launching intent lacks this extra.
		params.c("telephone", getIntent().getStringExtra(mobileExtraKey));
		httpHelper.postWithToken(url, params, false, new RegisterCallback(this, dialog, username));
	}
}
