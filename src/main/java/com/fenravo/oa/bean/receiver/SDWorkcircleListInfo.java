/*
 * Wraps the list of work-circle entries. The setter lets code swap in another list, and the getter
 * returns the held list itself, not a copy.
 */
package com.fenravo.oa.bean.receiver;

/**
 * Reply of workSpace/list.
 */
public class SDWorkcircleListInfo implements java.io.Serializable {

    private java.util.List<com.fenravo.oa.bean.dao.SDWorkCircleListEntity> data;

    public java.util.List<com.fenravo.oa.bean.dao.SDWorkCircleListEntity> getData() {
        return data;
    }

    public void setData(java.util.List<com.fenravo.oa.bean.dao.SDWorkCircleListEntity> data) {
        this.data = data;
    }

}
