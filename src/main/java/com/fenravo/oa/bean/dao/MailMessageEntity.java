/*
 * One mail message: the server uid, sender, subject, send time, body, cCAddress and one attachment
 * reference. Because uid is the xUtils id and is marked NoAutoIncrement, the caller must set it
 * before saving. Two messages with the same uid map to the same row. Every field has both a getter
 * and a setter.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class MailMessageEntity implements java.io.Serializable {

    /** The message's id on the mail server (the cache key MailDetailActivity reads by). */
    @com.lidroid.xutils.db.annotation.Id(column = "uid")
    @com.lidroid.xutils.db.annotation.NoAutoIncrement
    private String uid;

    /**
     * attachId and attachPath are the only attachment fields, so a message holds at most one
     * attachment reference.
     */
    private String attachId;
    private String attachPath;
    private String content;
    private String fromAddress;
    /**
     * Kept as received; it is not parsed here, so ordering by it compares strings, not times.
     */
    private String sendTime;
    private String subject;
    /**
     * The key is matched on this exact spelling, and so are the oddly cased accessors getcCAddress
     * and setcCAddress, so renaming any of them breaks that match.
     */
    private String cCAddress;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getAttachPath() {
        return attachPath;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    public String getContent() {
        return content;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSubject() {
        return subject;
    }

    public String getcCAddress() {
        return cCAddress;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setcCAddress(String cCAddress) {
        this.cCAddress = cCAddress;
    }
}
