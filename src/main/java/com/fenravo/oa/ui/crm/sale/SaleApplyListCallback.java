/*
 * Paged-list callback for sale applications. Each hook casts the result to SaleApplyInfo, lets the
 * activity attach user records to the rows, fills adapter3, and returns the server's total count
 * to the base list class.
 */
package com.fenravo.oa.ui.crm.sale;

import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SaleApplyInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

class SaleApplyListCallback extends BaseListCallback
{
    final SDSaleApplyListActivity activity;
    
    SaleApplyListCallback(SDSaleApplyListActivity activity, Class<?> cls)
    {
        super(activity, cls);
        this.activity = activity;
    }
    
    @Override
    protected int onFirstLoad(SDResponseInfo response)
    {
        SaleApplyInfo info = (SaleApplyInfo)response.result;
        // First load and refresh both replace all rows. First load invalidates the whole view,
        // while refresh only signals changed data.
        activity.adapter3.clearData();
        activity.adapter3.addData(activity.attachUserEntities(info.getData()));
        activity.adapter3.notifyDataSetInvalidated();
        return info.getTotal();
    }
    
    @Override
    protected int onLoadMore(SDResponseInfo response)
    {
        SaleApplyInfo info = (SaleApplyInfo)response.result;
        // Load-more appends to the rows already shown, without clearing them.
        activity.adapter3.addData(activity.attachUserEntities(info.getData()));
        activity.adapter3.notifyDataSetChanged();
        return info.getTotal();
    }
    
    @Override
    protected int onRefresh(SDResponseInfo response)
    {
        SaleApplyInfo info = (SaleApplyInfo)response.result;
        activity.adapter3.clearData();
        activity.adapter3.addData(activity.attachUserEntities(info.getData()));
        activity.adapter3.notifyDataSetChanged();
        return info.getTotal();
    }
}
