/*
 * Screen showing the registration notes, with the back icon wired to
 * RegisterExplanationCloseListener and the register button wired to
 * RegisterExplanationNextListener; both listeners receive this activity.
 */
package com.fenravo.oa.ui;

import android.widget.Button;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

public class RegisterExplanation extends BaseActivity
{

	private Button registerButton;
	
	@Override
	protected void initViews()
	{
		setTitleText("注册说明");
		setLeftIcon(R.drawable.folder_back, new RegisterExplanationCloseListener(this));
		
		registerButton = (Button) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(new RegisterExplanationNextListener(this));
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_register_explanation;
	}
}
