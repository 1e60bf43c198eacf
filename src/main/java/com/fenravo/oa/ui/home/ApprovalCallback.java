package com.fenravo.oa.ui.home;

import com.fenravo.oa.bean.dao.SDDefaultApproveEntity;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.exception.HttpException;

@SuppressWarnings("rawtypes")
class ApprovalCallback extends ResponseCallback
{

    final SDMainActivity activity;

    ApprovalCallback(SDMainActivity mainactivity, Class class1)
    {
        super(class1);
        activity = mainactivity;
    }


	@Override
	public void onFailure(HttpException httpexception, String s) {
		
		
	}

	@Override
	public void onSuccess(SDResponseInfo responseinfo)
    {
        SDDefaultApproveEntity sddefaultapproveentity = (SDDefaultApproveEntity)responseinfo.getResult();
        if(sddefaultapproveentity != null)
        {
            if(sddefaultapproveentity.getReportApprovals() != null )
            {
            	PrefsUtil.put(activity, "reportApprovals", sddefaultapproveentity.getReportApprovals());
            }
            if(sddefaultapproveentity.getApprovalApprovals() != null)
            {
            	PrefsUtil.put(activity, "approvalApprovals", sddefaultapproveentity.getApprovalApprovals());
            }
            if(sddefaultapproveentity.getOrderApprovals() != null)
            {
            	PrefsUtil.put(activity, "orderApprovals", sddefaultapproveentity.getOrderApprovals());
            }
        }
    }

}
