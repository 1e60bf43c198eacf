package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class Record implements java.io.Serializable {

    private java.util.List<SDFileListEntity> annex;
    private String content;
    private String createTime;
    private String userName;

    public java.util.List<SDFileListEntity> getAnnex() {
        return annex;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }
}
