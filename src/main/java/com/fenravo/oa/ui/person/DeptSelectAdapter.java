/*
 * Binds each department row. The name goes into tv_name, and the checkbox is checked only when the
 * department's id equals the activity's selectedDate.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;

import java.util.List;

class DeptSelectAdapter extends BaseListAdapter2<SDDepartmentEntity> {
    final SDDeptSelectedActivity activity;

    DeptSelectAdapter(SDDeptSelectedActivity activity, Context context, List<SDDepartmentEntity> datas, int layoutResId) {
        super(context, datas, layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDDepartmentEntity dept, int pos) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(dept.getDepartmentName());
        CheckBox select = holder.getView(R.id.cb);
        // Reset to unchecked first because row views are reused. Without this, a recycled row
        // could keep the tick of a previous department.
        select.setChecked(false);
        if (activity.selectedDate == dept.getDepartmentId()) {
            select.setChecked(true);
        }
    }
}
