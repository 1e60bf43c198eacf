/*
 * Recovers a lost password in two steps: requesting a verification code for a mobile number, then
 * submitting the account, mobile and code. The get-code button starts countDownTimer, and the
 * CountdownListener callbacks drive that button: onCountdownStart disables it and posts the mobile
 * to text/receive_code, ticks rewrite its label with the remaining count, and finish or reset
 * re-enable it. verifyAndSubmit posts to user/findlostpwd, and both posts carry the same
 * uniqueCode generated once in initViews.
 */
package com.fenravo.oa.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.CountDownTimer;
import com.fenravo.oa.util.CountdownListener;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.ToastUtil;

public class SDForgetPwdActivity extends BaseActivity implements CountdownListener{

	private EditText companyAccountEdit;
	private EditText userAccountEdit;
	private EditText mobileEdit;
	private EditText codeEdit;
	private Button getCodeButton;
	private Button nextButton;
	CountDownTimer countDownTimer;
	/**
	 * Built on the first tick and then edited in place, so later ticks only swap the number
	 * between the brackets.
	 */
	private StringBuilder resendText;
	/**
	 * Generated once per screen and sent with both the code request and the final submit, so the
	 * two requests share one value.
	 */
	private String uniqueCode;
	
	/**
	 * Request code that onActivityResult matches; only RESULT_OK coming back under 1001 closes
	 * this screen.
	 */
	int requestCode = 1001;
	
	@Override
	protected void initViews(){
		setTitleText("找回密码");
		setLeftIcon(R.drawable.folder_back);
		
		companyAccountEdit = (EditText) findViewById(R.id.et_company_account);
		userAccountEdit = (EditText) findViewById(R.id.et_user_account);
		mobileEdit = (EditText) findViewById(R.id.et_mobile);
		codeEdit = (EditText) findViewById(R.id.et_avalidate_code);

		getCodeButton = (Button) findViewById(R.id.bt_get_avalidate_number);
		nextButton = (Button) findViewById(R.id.bt_next);
		
		getCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		uniqueCode = ResourceUtil.generateUniqueCode();
		
		// One timer per screen, created with 60 and 1 and with this activity as its
		// CountdownListener.
		countDownTimer = new CountDownTimer(60, 1, this);
	}

	/** * {@inheritDoc}*/
	@Override
	protected int getLayoutId() {
		return R.layout.sd_forget_pwd;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == this.requestCode && resultCode == RESULT_OK)
		{
			finish();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.bt_get_avalidate_number:
				
				String mobile = mobileEdit.getText().toString();
				// Only the mobile field is checked before the countdown starts; the account fields
				// are checked later in verifyAndSubmit.
				if(mobile != null && !mobile.equals(""))
				{
					countDownTimer.start();
				}
				else
				{
					ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.phone_number_not_null));
				}
				break;
				
			case R.id.bt_next:
				
				verifyAndSubmit();
				break;

			default:
				break;
		}
	}
	
	private void verifyAndSubmit()
	{
		String companyAccount = companyAccountEdit.getText().toString();
		String userAccount = userAccountEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		String code = codeEdit.getText().toString();
		
		// Fields are checked in screen order, so only the first empty one is reported: with a
		// blank user account and a blank code, only user_name_not_null is shown.
		if(companyAccount != null && !companyAccount.equals(""))
		{
			if(userAccount != null && !userAccount.equals(""))
			{
				if(mobile != null && !mobile.equals(""))
				{
					if(code != null && !code.equals(""))
					{
						String url = UrlBuilder.create().append("user").append("findlostpwd").toString();
						com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
						params.c("companyAccount", companyAccount);
						params.c("userAccount", userAccount);
						params.c("mobile", mobile);
						params.c("code", code);
						params.c("uniquecode", uniqueCode);
						
						httpHelper.postWithToken(url, params, true, new ForgetPwdVerifyCallback(this, companyAccount, userAccount, mobile));
					}
					else
					{
						ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.avalidate_code_not_null));
					}
				}
				else
				{
					ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.phone_number_not_null));
				}
			}
			else
			{
				ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.user_name_not_null));
			}
		}
		else
		{
			ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.company_account_not_null));
		}
	}
	
	/** 倒数的数字*/
	@Override
	public void onCountdownTick(int fixedNumber)
	{
		String leftBracket = ResourceUtil.getString(this, R.string.left_bracket);
		String rightBracket = ResourceUtil.getString(this, R.string.right_bracket);
		
		if(resendText == null)
		{
			resendText = new StringBuilder();
			resendText.append(ResourceUtil.getString(this, R.string.resend_code)).append(leftBracket)
			.append(fixedNumber).append(rightBracket);
		}
		else
		{
			// Example: if the brackets were "(" and ")" and the text "Resend(60)", start is 6 and
			// end is 9, and replace(7, 9, "59") gives "Resend(59)"; a shorter number such as 9
			// also fits, since replace resizes the text.
			int start = resendText.indexOf(leftBracket);
			int end = resendText.indexOf(rightBracket);
			
			/** 用fixedNumber来替换start+1到end-1的字符*/
			resendText.replace(start + 1, end, String.valueOf(fixedNumber));
		}
		getCodeButton.setText(resendText.toString());
	}
	
	
	/**
	 * 重发验证码获取
	 */
	@Override
	public void onCountdownFinish()
	{
		// resendText is kept rather than cleared, so a later countdown reuses it and its ticks
		// only rewrite the number.
		getCodeButton.setEnabled(true);
		getCodeButton.setText(ResourceUtil.getString(this, R.string.resend_code));
	}
	
	/**
	 * 请求获取验证码
	 */
	@Override
	public void onCountdownStart()
	{
		getCodeButton.setEnabled(false);
		
		String url = UrlBuilder.create().append("text").append("receive_code").toString();
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.c("mobile", mobileEdit.getText().toString());
		params.c("uniquecode", uniqueCode);
		
		// The button stays disabled from here until onCountdownFinish or onCountdownReset enables
		// it again.
		httpHelper.postWithToken(url, params, false, new ForgetPwdFailCallback(this));
	}
	
	/**
	 * 恢复获取验证码 按钮状态
	 */
	@Override
	public void onCountdownReset()
	{
		// Puts back the original "get code" label, unlike onCountdownFinish, which shows the
		// resend label.
		getCodeButton.setEnabled(true);
		getCodeButton.setText(ResourceUtil.getString(this, R.string.get_avalidate_number));
	}
}
