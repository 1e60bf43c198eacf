/*
 * Form for submitting a storehouse business report, built on BaseNewsActivity's time, department
 * and submitter rows. It binds the title, content, quantity, price and remark inputs and wires the
 * submit text to StorehouseReportSaveClickListener. validateInput is the package-visible check of
 * those fields plus the approver held by the base class.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.text.TextUtils;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseNewsActivity;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;

public class SDCrmStorehouseReportAddActivity extends BaseNewsActivity
{
    TextAndEditView titleView, contentView, numView, priceView;
    TextAndEditView remarkView;
    
    @Override
    protected void initViews()
    {
        setTitleText("仓库业务");
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.crm_chance_submit),
                new StorehouseReportSaveClickListener(this));
        
        setTimeLabel("提交时间");
        setDepartmentLabel("提交部门");
        setSubmitterLabel("提交人");
        
        titleView = (TextAndEditView)findViewById(R.id.report_title);
        contentView = (TextAndEditView)findViewById(R.id.report_content);
        numView = (TextAndEditView)findViewById(R.id.report_num);
        priceView = (TextAndEditView)findViewById(R.id.report_price);
        remarkView = (TextAndEditView)findViewById(R.id.report_remark);
        
    }
    
    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_crm_storehouse_add;
    }
    
    /**
     * Checks the fields in the order title, content, quantity, price, then approver, where -1
     * means no approver is chosen. The first failure shows its toast and falls through to return
     * false. Remark is not checked, so it may be left empty.
     */
    final boolean validateInput()
    {
        if (TextUtils.isEmpty(titleView.getContent())) {
            ToastUtil.showLongToast("业务标题不能为空");
        }
        else if (TextUtils.isEmpty(contentView.getContent())) {
            ToastUtil.showLongToast("业务内容不能为空");
        }
        else if (TextUtils.isEmpty(numView.getContent())) {
            ToastUtil.showLongToast("涉及数量不能为空");
        }
        else if (TextUtils.isEmpty(priceView.getContent())) {
            ToastUtil.showLongToast("涉及金额不能为空");
        }
        else if (approvalUserId == -1) {
            ToastUtil.showLongToast("审阅人不能为空");
        }
        else {
            return true;
        }
        
        return false;
    }
    
}
