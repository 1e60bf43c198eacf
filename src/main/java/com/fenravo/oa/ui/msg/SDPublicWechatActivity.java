/*
 * Shows the sd_activity_public_top_right layout with a back icon and the business title, and has
 * no other logic.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

public class SDPublicWechatActivity extends BaseActivity{


	@Override
	protected void initViews() {
		  setLeftIcon(R.drawable.folder_back);
	      titleText.setText(getString(R.string.me_business));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_activity_public_top_right;
	}

}
