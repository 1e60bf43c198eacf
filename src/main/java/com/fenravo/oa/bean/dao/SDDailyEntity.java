/*
 * Carries one daily report: its title, content, plan, summary (sumarize), place and realize texts,
 * attachments, cc list, linked contacts, customers and topics, the comments made on it, and the
 * ids of the writer, company and report. Only content, plan, sumarize, title, commentName and
 * userName have setters; the rest can only be read.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDDailyEntity extends BaseUserName {

    private String content;
    private String plan;
    private String sumarize;
    private String title;
    private java.util.List<SDFileListEntity> annex;
    private java.util.List<String> cc;
    private String commentName;
    /**
     * commentid can be read but not set here, while commentName can be set, so changing the
     * commenter's name leaves commentid as it was loaded.
     */
    private int commentid;
    /**
     * Each SDDailyComment in this list exposes its time, text and user name; its contentlz and
     * status can be set but not read back.
     */
    private java.util.List<SDDailyComment> comments;
    private String companyid;
    private java.util.List<SDRelContactEntity> contacts;
    /**
     * The key is createtime in lowercase, as in SDCrmOrderEntity.
     */
    private String createtime;
    private java.util.List<SDRelCustomsEntity> customs;
    private String departmentName;
    /**
     * The report id is a long, while companyid and uid are kept as text.
     */
    private long id;
    private String lz;
    private String place;
    private String realize;
    private int status;
    private java.util.List<SDTopicEntity> topics;
    private String type;
    private String uid;
    private String userName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getSumarize() {
        return sumarize;
    }

    public void setSumarize(String sumarize) {
        this.sumarize = sumarize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public java.util.List<SDFileListEntity> getAnnex() {
        return annex;
    }

    public java.util.List<String> getCc() {
        return cc;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public int getCommentid() {
        return commentid;
    }

    public java.util.List<SDDailyComment> getComments() {
        return comments;
    }

    public String getCompanyid() {
        return companyid;
    }

    public java.util.List<SDRelContactEntity> getContacts() {
        return contacts;
    }

    public String getCreatetime() {
        return createtime;
    }

    public java.util.List<SDRelCustomsEntity> getCustoms() {
        return customs;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public long getId() {
        return id;
    }

    public String getLz() {
        return lz;
    }

    public String getPlace() {
        return place;
    }

    public String getRealize() {
        return realize;
    }

    public int getStatus() {
        return status;
    }

    public java.util.List<SDTopicEntity> getTopics() {
        return topics;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
