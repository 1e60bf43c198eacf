/*
 * Holds one circle post: text, creation time, lz, positions, attached files, mentions, reply info
 * and the poster as both an entity and separate id and name fields. It is Serializable, so a post
 * can be passed whole. userEntity is the only field with a setter.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class CircleEntity implements java.io.Serializable {

    private java.util.List<SDFileListEntity> annex;
    private java.util.List<SDReplyEntity.At> at;
    private String content;
    private String createTime;
    private String lz;
    private String positions;
    private com.fenravo.oa.bean.receiver.SDReplyInfo reply;
    private SDUserEntity userEntity;
    /**
     * An int here, separate from userEntity; nothing in this class keeps the two consistent.
     */
    private int userId;
    private String userName;

    public java.util.List<SDFileListEntity> getAnnex() {
        return annex;
    }

    public java.util.List<SDReplyEntity.At> getAt() {
        return at;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLz() {
        return lz;
    }

    public String getPositions() {
        return positions;
    }

    public com.fenravo.oa.bean.receiver.SDReplyInfo getReply() {
        return reply;
    }

    public SDUserEntity getUserEntity() {
        return userEntity;
    }

    /**
     * The only setter, so a screen can attach or replace the poster after loading.
     */
    public void setUserEntity(SDUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
