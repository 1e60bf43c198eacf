/*
 * Handles the operation menu on the back-plan screen: item 0 deletes the plan, and item 1 switches
 * the screen into edit mode.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;
import android.widget.Button;

import com.fenravo.oa.R;
import com.fenravo.oa.view.dialog.ListDialogListener;

class BackPlanMenuListener implements ListDialogListener {

    /**
     * 引用顶级类对象.
     */
    final SDContractBackPlanAddActivity activity;

    /**
     * 保存按钮.
     */
    final Button saveButton;

    BackPlanMenuListener(SDContractBackPlanAddActivity activity, Button savePlanButton) {
        this.activity = activity;
        this.saveButton = savePlanButton;
    }

    @Override
    public void clickCancelListener(View anchor) {

    }


    @Override
    public void onItemClicked(View parent, View v, int position, long id) {
        switch (position) {
            case 0:// 删除
                // The id comes from the intent that started the screen, and is 0 when that extra
                // is missing.
                activity.deleteBackPlan(activity.getIntent().getLongExtra("id", 0L));
                break;
            case 1:// 编辑
                saveButton.setText(activity.getString(R.string.save));
                // Setting type to 1 makes BackPlanSaveListener send an edit that includes the plan
                // id on the next save.
                activity.type = 1;
                activity.setFieldsEnabled(activity.type);
                break;
            default:
                break;
        }
    }
}
