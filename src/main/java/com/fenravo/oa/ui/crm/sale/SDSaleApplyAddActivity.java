/*
 * Form for a sale application with title, content and amount fields, submitted through
 * SaleApplySaveClickListener. validateInput requires the title, the amount and a chosen approver.
 */
package com.fenravo.oa.ui.crm.sale;

import android.text.TextUtils;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseNewsActivity;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;

public class SDSaleApplyAddActivity extends BaseNewsActivity {

    TextAndEditView titleField;

    TextAndEditView contentField;

    TextAndEditView priceField;

    @Override
    protected int getContentLayoutId() {
        return R.layout.sd_sale_apply_add;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.sale_apply));
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.crm_chance_submit), new SaleApplySaveClickListener(this));
        setTimeLabel("申请时间");
        setDepartmentLabel("申请部门");
        setSubmitterLabel("申请人");

        titleField = (TextAndEditView) findViewById(R.id.sale_title);
        contentField = (TextAndEditView) findViewById(R.id.sale_content);
        priceField = (TextAndEditView) findViewById(R.id.sale_price);
    }

    /**
     * Checks run in order: title, then amount, then an approvalUserId other than -1. The first
     * failure shows its toast and returns false, and the content field is never checked.
     */
    boolean validateInput() {
        if (TextUtils.isEmpty(titleField.getContent())) {
            ToastUtil.showLongToast("销售标题不能为空");
            return false;
        } else if (TextUtils.isEmpty(priceField.getContent())) {
            ToastUtil.showLongToast("涉及金额不能为空");
            return false;
        } else if (approvalUserId == -1) {
            ToastUtil.showLongToast("审阅人不能为空");
            return false;
        } else
            return true;
    }
}
