/*
 * One announcement: annId, annTitle, annDetail, annDate, cname, a single dpname, a list of dpnames
 * entries and an isRead flag. Only isRead has a setter on the outer class, so marking an item read
 * is the one change code can make locally. Every other field comes from the filled input.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDAnnouncementEntity implements java.io.Serializable {

    /**
     * An int, not a boolean, and no values are checked here, so any int passed to setIsRead is
     * stored as is.
     */
    private int isRead;
    private String cname;
    private String annDate;
    private String annDetail;
    private int annId;
    private String annTitle;
    private String dpname;
    /**
     * The field and the nested type are both named dpnames and are told apart by context;
     * getdpnames returns this list, which is null when the input had none.
     */
    private java.util.List<dpnames> dpnames;

    /** A department the announcement was sent to. */
    public static class dpnames implements java.io.Serializable {
        private String dpname;

        public String getdpname() {
            return dpname;
        }

        public void setDpname(String dpname) {
            this.dpname = dpname;
        }
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getCname() {
        return cname;
    }

    public String getannDate() {
        return annDate;
    }

    public String getannDetail() {
        return annDetail;
    }

    public int getannId() {
        return annId;
    }

    public String getannTitle() {
        return annTitle;
    }

    public String getdpname() {
        return dpname;
    }

    public java.util.List<dpnames> getdpnames() {
        return dpnames;
    }
}
