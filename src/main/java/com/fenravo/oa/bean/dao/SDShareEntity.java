/*
 * Holds one shared post: author uid and name, text, creation time, where it came from, position,
 * attachments, raw lists of contacts and customers, and counters for likes and replies plus the
 * current user's like mark. Setters exist for likesCount, replyCount, userLike and userName, so a
 * screen can update those after a like or a reply without reloading.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDShareEntity extends BaseUserName {

    private java.util.List<SDFileListEntity> annex;
    /**
     * Raw lists: the element types are not fixed here, so readers must cast.
     */
    private java.util.List contacts;
    private String content;
    private String createTime;
    private java.util.List customs;
    private String fromWhere;
    /**
     * Nothing here keeps likesCount and userLike in step; a caller that toggles a like must update
     * both.
     */
    private int likesCount;
    private String positions;
    private int replyCount;
    private long shareId;
    private String uid;
    private int userLike;
    private String userName;

    public java.util.List<SDFileListEntity> getAnnex() {
        return annex;
    }

    public java.util.List getContacts() {
        return contacts;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public java.util.List getCustoms() {
        return customs;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public String getPositions() {
        return positions;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public long getShareId() {
        return shareId;
    }

    public String getUid() {
        return uid;
    }

    public int getUserLike() {
        return userLike;
    }

    public void setUserLike(int userLike) {
        this.userLike = userLike;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
