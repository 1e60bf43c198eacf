/*
 * Wraps one version record; its setter lets code replace the record after parsing as well as read
 * it.
 */
package com.fenravo.oa.bean.receiver;

/**
 * Reply of version/new_vc10.
 */
public class SDVersionInfo implements java.io.Serializable {

    private com.fenravo.oa.bean.dao.SDVersionEntity data;

    public com.fenravo.oa.bean.dao.SDVersionEntity getData() {
        return data;
    }

    public void setData(com.fenravo.oa.bean.dao.SDVersionEntity data) {
        this.data = data;
    }

}
