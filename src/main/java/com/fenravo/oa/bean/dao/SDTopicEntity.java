/*
 * Holds one topic tag: int id, title, creation time, author id and name, and an ImageSpan that a
 * screen attaches for drawing the topic in text.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDTopicEntity implements java.io.Serializable {

    private int id;
    /**
     * Marked transient, so Java serialization skips it; after a round trip it is null and must be
     * set again.
     */
    private transient android.text.style.ImageSpan imageSpan;
    private String title;
    private String createTime;
    private String userId;
    private String userName;
    private SDUserEntity userentity;

    public int getId() {
        return id;
    }

    public android.text.style.ImageSpan getImageSpan() {
        return imageSpan;
    }

    public void setImageSpan(android.text.style.ImageSpan imageSpan) {
        this.imageSpan = imageSpan;
    }

    public String getTitle() {
        return title;
    }

    public String getcreateTime() {
        return createTime;
    }

    public String getuserId() {
        return userId;
    }

    public String getuserName() {
        return userName;
    }

    public void setuserentity(SDUserEntity userentity) {
        this.userentity = userentity;
    }
}
