package com.fenravo.oa.ui.home;

import android.app.ProgressDialog;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class ContactUpdateCallback extends ResponseCallback
{
    SDMainActivity mainActivity;

    @Override
	public void onStart(ProgressDialog progressdialog)
    {
        super.onStart(progressdialog);
        if(progressdialog != null)
            progressdialog.setMessage("\u66F4\u65B0\u901A\u8BAF\u5F55\u4E2D");
    }

    @Override
	public void onSuccess(SDResponseInfo responseinfo)
    {
        SDContactInfo sdcontactinfo = (SDContactInfo)responseinfo.result;
        if(sdcontactinfo != null)
            mainActivity.userDao.saveContactInfo(mainActivity.getApplication(), sdcontactinfo);
        else
        	ToastUtil.showToast(mainActivity.getString(R.string.update_fail));
    }

    @Override
	public void onFailure(HttpException httpexception, String s)
    {
    	ToastUtil.showToast(mainActivity.getString(R.string.update_fail));
    }
}
