/*
 * List adapter that labels each department row with its name followed by its user count in
 * parentheses. The count comes from the contact list's user DAO each time a row is bound.
 */
package com.fenravo.oa.ui.msg;

import android.content.Context;
import android.widget.TextView;

import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;

import java.util.List;

class DepartmentAdapter extends BaseListAdapter2<Object> {
    final SDContactList contactList;

    DepartmentAdapter(SDContactList sdcontactlist, Context context, List list, int i) {
        super(context, list, i);
        contactList = sdcontactlist;
    }

    @Override
    public void convert(ViewHolder viewholder, Object obj, int i) {
        TextView textview = (TextView) viewholder.getView(com.fenravo.oa.R.id.tv);
        SDDepartmentEntity sddepartmententity = (SDDepartmentEntity) obj;
        // For example, a department named Sales with 12 users renders as "Sales  (12)" with two
        // spaces. The id is passed as a string, and the count is queried on every bind instead of
        // being cached.
        textview.setText((new StringBuilder(String.valueOf(sddepartmententity.getDepartmentName()))).append("  (").append(contactList.userDao.countUsersByDepartment(String.valueOf(sddepartmententity.getDepartmentId()))).append(")").toString());
    }
}
