/*
 * Holds one order or task as the server sends it: title, content, place, start and overtime
 * strings, activity name and id, company and department, author uid and username, attachments,
 * copied users, linked contacts, customers and topics, and the list of SDOrderComment reports.
 * Title, content, starttime, overtime, username and actName have setters so a screen can edit them
 * in place; the other fields can only be read. Times are plain strings, neither parsed nor checked
 * here.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDOrderEntity extends BaseUserName {

    private String actName;
    private String actid;
    private java.util.List<SDFileListEntity> annex;
    private java.util.List<String> cc;
    private String companyid;
    private java.util.List<SDRelContactEntity> contacts;
    private String content;
    private String createtime;
    private java.util.List<SDRelCustomsEntity> customs;
    private String departmentName;
    /**
     * The order's own id, held as a long, separate from the author's int uid.
     */
    private long id;
    private String lz;
    /**
     * Null until populated, with no empty-list default, so check it before iterating.
     */
    private java.util.List<SDOrderComment> orderComments;
    private String overtime;
    private String place;
    private String starttime;
    /**
     * Text state and numeric status are both read-only here, and this class does not keep them
     * consistent.
     */
    private String state;
    private int status;
    private String title;
    private java.util.List<SDTopicEntity> topics;
    private int uid;
    private String username;

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getActid() {
        return actid;
    }

    public java.util.List<SDFileListEntity> getAnnex() {
        return annex;
    }

    public java.util.List<String> getCc() {
        return cc;
    }

    public String getCompanyid() {
        return companyid;
    }

    public java.util.List<SDRelContactEntity> getContacts() {
        return contacts;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public java.util.List<SDOrderComment> getOrderComments() {
        return orderComments;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getPlace() {
        return place;
    }

    public String getStarttime() {
        return starttime;
    }

    /**
     * Accepts any string, including null; starttime and overtime are free text.
     */
    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public java.util.List<SDTopicEntity> getTopics() {
        return topics;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
