package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserDeptRelEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;

import java.util.List;

/**
 * Reply of contact/list: {"data": {"users": [...], "departments": [...], "userDepts": [...]}} - the
 * company's users, its departments, and who is in which department. SDUserDao.saveContactInfo
 * stores it whole.
 */
public class SDContactInfo implements java.io.Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements java.io.Serializable {

        private List<SDUserEntity> users;
        private List<SDDepartmentEntity> departments;
        private List<SDUserDeptRelEntity> userDepts;

        public List<SDUserEntity> getUsers() {
            return users;
        }

        public List<SDDepartmentEntity> getDepartments() {
            return departments;
        }

        public List<SDUserDeptRelEntity> getUserDepts() {
            return userDepts;
        }
    }
}
