package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class MailMessageEntity implements java.io.Serializable {

    private String attachId;
    private String attachPath;
    private String content;
    private String fromAddress;
    private String sendTime;
    private String subject;
    private String cCAddress;

    public String getAttachId() {
        return attachId;
    }

    public String getAttachPath() {
        return attachPath;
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
}
