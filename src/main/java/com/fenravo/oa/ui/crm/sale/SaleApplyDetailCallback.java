/*
 * Detail callback for one sale application. The base callback is built with the expected result
 * class; handleResult unwraps the SaleApplyDetailInfo to its SaleApply and passes it to the
 * activity for display. handleError only shows the server's message as a long toast.
 */
package com.fenravo.oa.ui.crm.sale;

import com.fenravo.oa.bean.dao.SaleApply;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SaleApplyDetailInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class SaleApplyDetailCallback extends BaseCrmDetailCallback
{
    final SDSaleApplyDetailActivity activity11;
    
    SaleApplyDetailCallback(SDSaleApplyDetailActivity activity, Class<?> cls)
    {
        super(activity, cls);
        activity11 = activity;
    }
    
    @Override
    public void handleResult(SDResponseInfo response)
    {
        SaleApplyDetailInfo info = (SaleApplyDetailInfo)response.getResult();
        SaleApply saleDetails = info.getData();
        activity11.showSaleApply(saleDetails);
    }
    
    @Override
    public void handleError(HttpException error, String errorMsg)
    {
        ToastUtil.showLongToast(errorMsg);
    }
}
