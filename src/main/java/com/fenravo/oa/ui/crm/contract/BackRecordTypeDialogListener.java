/*
 * Handles the choice made in the operation dialog of SDContractBackRecordAddActivity. Item 0
 * deletes the record whose id came in the launching intent. Item 1 switches the screen to edit
 * mode: it relabels the save button, sets type to 1 and calls setEditable with it.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;
import android.widget.Button;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ListDialogListener;

/**
 * 回款记录操作类型的列表对话框点击监听
 */
class BackRecordTypeDialogListener implements ListDialogListener {
    /**
     * 外部的Activity的引用
     */
    final SDContractBackRecordAddActivity activity;
    /**
     * 保存按钮控件
     */
    final Button saveButton;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x56de;&#x6b3e;&#x8bb0;&#x5f55;&#x6dfb;&#x52a0;Activity
     * @param button       Activity&#x7684;&#x4fdd;&#x5b58;&#x6309;&#x94ae;&#x63a7;&#x4ef6;
     */
    BackRecordTypeDialogListener(SDContractBackRecordAddActivity activity, Button button) {
        this.activity = activity;
        this.saveButton = button;
    }

    @Override
    public void onItemClicked(View view, View itemView, int position, long id) {
        switch (position) {
            case 0:// 删除
                // If the id extra is missing, 0 is passed to deleteRecord.
                activity.deleteRecord(activity.getIntent().getLongExtra("id", 0));
                break;
            case 1:// 编辑
                saveButton.setText(activity.getString(R.string.save));
                // From now on, a save press is handled as an edit by BackRecordSaveClickListener
                // instead of reopening this dialog.
                activity.type = 1;
                activity.setEditable(activity.type);
                break;
            default:
                break;
        }
    }

    @Override
    public void clickCancelListener(View view) {
        //...留空以实现抽象方法
    }
}
