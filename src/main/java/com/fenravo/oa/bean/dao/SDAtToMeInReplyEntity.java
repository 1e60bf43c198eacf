package com.fenravo.oa.bean.dao;

/**
 * A reply as the reply lists get it (JSON keys = field names): who wrote it (uid), to whom (rUid),
 * what, when, and the item it is on (bid, of the reply type type).
 */
public class SDAtToMeInReplyEntity implements java.io.Serializable {

    private String rUid;
    private String uid;
    private String rUname;
    private String uname;
    private String content;
    private String replyTime;
    private long bid;
    private int type;
    private SDUserEntity userentity;

    public String getrUid() {
        return rUid;
    }

    public String getuid() {
        return uid;
    }

    public String getrUname() {
        return rUname;
    }

    public void setrUname(String rUname) {
        this.rUname = rUname;
    }

    public String getuname() {
        return uname;
    }

    public void setuname(String uname) {
        this.uname = uname;
    }

    public SDUserEntity getuserentity() {
        return userentity;
    }

    public void setuserentity(SDUserEntity userentity) {
        this.userentity = userentity;
    }

    public String getContent() {
        return content;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public long getBid() {
        return bid;
    }

    public int getType() {
        return type;
    }
}
