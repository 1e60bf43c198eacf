/*
 * Holds one comment on a daily report: when it was made, its text, a second text contentlz, a
 * status and the commenter's name.
 */
package com.fenravo.oa.bean.dao;

import java.io.Serializable;

/**
 * 日报点评
 */
public class SDDailyComment implements Serializable {

    private String commenttime;
    private String content;
    private String contentlz;
    private int status;
    private String userName;

    public String getCommenttime() {
        return commenttime;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public void setCommenttime(String commenttime) {
        this.commenttime = commenttime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * contentlz and status can be set but have no getter, so nothing outside this class reads them
     * back through it.
     */
    public void setContentlz(String contentlz) {
        this.contentlz = contentlz;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
