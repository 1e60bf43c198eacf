/*
 * Lets the user set a new password, using account values supplied by the screen that started it.
 * Those values arrive through the starting Intent under the three key constants, while the new
 * password is typed twice. onClick checks that both entries are non-empty and equal, then posts
 * everything to user/resetlostpwd with the password passed through CryptoUtil.encrypt, and
 * ModifyPwdCallback receives the reply.
 */
package com.fenravo.oa.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.CryptoUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.ToastUtil;

public class ModifyPwdActivity extends BaseActivity
{
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	
	private Button confirmButton;
	
	/**
	 * Intent extra keys; the caller must store the company account, user account and mobile under
	 * these names, because onClick reads them back with getStringExtra and sends them unchanged.
	 */
	public static String COMPANY_ACCOUNT_KEY = "company_account";
	public static String USER_ACCOUNT_KEY = "user_account";
	public static String MOBILE_KEY = "mobile";
	
	@Override
	protected void initViews()
	{
		setTitleText(ResourceUtil.getString(this, R.string.modify_pwd));
		setLeftIcon(R.drawable.folder_back);
		newPwdEdit= (EditText) findViewById(R.id.et_new_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_new_pwd);
		confirmButton = (Button) findViewById(R.id.bt_confirm);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.sd_modify_pwd_activity;
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.bt_confirm:
				/**获得前个页面传入的信息.*/
				String companyAccount = getIntent().getStringExtra(COMPANY_ACCOUNT_KEY);
				// The extras are read at click time rather than in initViews; a missing extra
				// yields null.
				String userAccount = getIntent().getStringExtra(USER_ACCOUNT_KEY);
				String mobile = getIntent().getStringExtra(MOBILE_KEY);
				
				/**获得当前页面输入密码.*/
				String newPwd = newPwdEdit.getText().toString();
				String confirmPwd = confirmPwdEdit.getText().toString();
				
				/**新密码为空验证.*/
				if(newPwd!= null && !newPwd.equals(""))
				{
					/**确认密码为空验证.*/
					if(confirmPwd != null && !confirmPwd.equals(""))
					{
						/**前后密码一致性验证.*/
						if(newPwd.equals(confirmPwd))
						{
							// Reached only when both fields hold the same non-empty text, so the
							// confirmPwd that gets encrypted is the same text as newPwd.
							String url = UrlBuilder.create().append("user").append("resetlostpwd").toString();
							com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
							params.c("companyAccount", companyAccount);
							params.c("userAccount", userAccount);
							params.c("mobile", mobile);
							params.c("pwd", CryptoUtil.encrypt(confirmPwd));
							
							httpHelper.postWithToken(url, params, true, new ModifyPwdCallback(this));
						}
						else
						{
							ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.pwd_and_confirm_pwd_not_equal));
						}
					}
					else
					{
						ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.pwd_not_null));
					}
				}
				else
				{
					// An empty new password and an empty confirmation both show the same
					// pwd_not_null message.
					ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.pwd_not_null));
				}
				
				
				break;

			default:
				break;
		}
	}
	
	
	
	
	
}
