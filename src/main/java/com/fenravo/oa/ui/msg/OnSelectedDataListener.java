/*
 * Callback a host activity implements to receive the users or departments chosen on a selection
 * screen.
 */
package com.fenravo.oa.ui.msg;

import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;

import java.util.List;

public interface OnSelectedDataListener {
    void onSelectedUsers(List<SDUserEntity> entities);
    void onSelectedDepartments(List<SDDepartmentEntity> entities);
}
