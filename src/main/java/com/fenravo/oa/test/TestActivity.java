/*
 * Test screen that, during setup, reads every SDUserEntity row through dbUtils and writes them to
 * the debug log; a DbException only has its stack trace printed, so the screen still opens.
 */
package com.fenravo.oa.test;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.SDLogUtil;
import com.lidroid.xutils.exception.DbException;

import java.util.Arrays;

public class TestActivity extends BaseActivity{
	
	/**{@inheritDoc}*/
	@Override
	protected int getLayoutId() {
		return R.layout.login_activity;
	}

	@Override
	protected void initViews(){
		try {
			SDLogUtil.debug("userEntity="+Arrays.asList(dbUtils.findAll(SDUserEntity.class)).toString());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
