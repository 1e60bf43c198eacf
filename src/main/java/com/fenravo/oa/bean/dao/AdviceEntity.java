package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class AdviceEntity implements java.io.Serializable {

    private String content;
    private String createTime;
    private String replyContent;
    private int status;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
