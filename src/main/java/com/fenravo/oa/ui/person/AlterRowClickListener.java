/*
 * Routes clicks on the profile form's three rows. The head-image row opens a source choice dialog.
 * The department row and the supervisor row start pickers whose results come back to
 * SDPersonalAlterActivity.onActivityResult under REQUEST_DEPT or REQUEST_SUPERVISOR.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.view.dialog.SourceChoiceDialog;

/**
 * The profile form's rows: head image (camera or album), department, supervisor.
 */
class AlterRowClickListener implements View.OnClickListener {
    final SDPersonalAlterActivity activity;

    AlterRowClickListener(SDPersonalAlterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alter_avatar:
                SourceChoiceDialog dialog = new SourceChoiceDialog(activity,
                        new String[]{activity.getString(R.string.camera), activity.getString(R.string.album)});
                // The pick listener gets both the activity and the dialog it belongs to.
                dialog.setChoiceListener(new AvatarPickListener(activity, dialog));
                dialog.show();
                break;
            case R.id.ll_alter_dept:
                // The current deptId (0 until one is picked) goes along under "selected_date". The
                // reply is read as "result_data" and "result_data_name".
                activity.startActivityForResult(new Intent(activity, SDDeptSelectedActivity.class)
                        .putExtra("title", "选择部门").putExtra("selected_date", activity.deptId),
                        SDPersonalAlterActivity.REQUEST_DEPT);
                break;
            case R.id.ll_alter_supervisor:
                // The reply's "selected_data" list is used only for its first user.
                activity.startActivityForResult(new Intent(activity, SDSelectContactActivity.class)
                        .putExtra("title", "选择上级").putExtra("selected_one", true),
                        SDPersonalAlterActivity.REQUEST_SUPERVISOR);
                break;
        }
    }
}
