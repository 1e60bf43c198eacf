/*
 * Form for submitting a storehouse query, built on BaseNewsActivity's time, department and
 * submitter rows. initViews relabels those rows, binds the title, content and remark inputs, and
 * hands this activity to QueryAddSaveClickListener. validateInput is package-private, so classes
 * in this package such as that listener can call it.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.text.TextUtils;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseNewsActivity;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;

public class SDCrmStorehouseQueryAddActivity extends BaseNewsActivity
{
    
    TextAndEditView titleView, contentView, remarkView;
    
    @Override
    protected void initViews()
    {
        setTitleText("仓库查询");
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.crm_chance_submit),
                new QueryAddSaveClickListener(this));
        
        setTimeLabel("提交时间");
        setDepartmentLabel("提交部门");
        setSubmitterLabel("提交人");
        
        titleView = (TextAndEditView)findViewById(R.id.query_title);
        contentView = (TextAndEditView)findViewById(R.id.query_content);
        remarkView = (TextAndEditView)findViewById(R.id.query_remark);
        
    }
    
    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_crm_storehouse_query_add;
    }
    
    /**
     * Checks the fields in the order title, content, remark. It toasts about the first empty one
     * and returns false, and returns true only when all three hold text. TextUtils.isEmpty also
     * counts null as empty.
     */
    final boolean validateInput()
    {
        if (TextUtils.isEmpty(titleView.getContent())) {
            ToastUtil.showLongToast("查询标题不能为空");
            return false;
        }
        else if (TextUtils.isEmpty(contentView.getContent())) {
            ToastUtil.showLongToast("查询内容不能为空");
            return false;
        }
        else if (TextUtils.isEmpty(remarkView.getContent())) {
            ToastUtil.showLongToast("查询说明不能为空");
            return false;
        }
        else {
            return true;
        }
    }
    
}
