package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDAtToMeInReplyEntity implements java.io.Serializable {

    private String rUid;
    private String uid;
    private String rUname;
    private String uname;
    private SDUserEntity userentity;

    public String getrUid() {
        return rUid;
    }

    public String getuid() {
        return uid;
    }

    public void setrUname(String rUname) {
        this.rUname = rUname;
    }

    public void setuname(String uname) {
        this.uname = uname;
    }

    public void setuserentity(SDUserEntity userentity) {
        this.userentity = userentity;
    }
}
