/*
 * Maps one row of the PUSH_UNREAD table through xUtils annotations and holds an unread count for a
 * given user and type. The row key is built from the user id and the type, so each user and type
 * pair gets its own row.
 */
package com.fenravo.im.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "PUSH_UNREAD")
public class UnreadEntity {
    /**
     * The key is supplied by the code rather than generated by the database, so it must be set
     * before the entity is saved.
     */
    @Id(column = "UNREAD_ID")
    @NoAutoIncrement
    private String unreadId;
    @Column(column = "TYPE")
    private int type;
    @Column(column = "UNREADCOUNT")
    private int unreadCount;
    @Column(column = "USER_ID")
    private String userId;

    /**
     * No-argument constructor so the ORM can create instances when rows are read back.
     */
    public UnreadEntity() {
    }

    public UnreadEntity(int type, int unreadCount, String userId) {
        // Concatenates the user id and the type into the key; for example, user "u7" with type 3
        // gives "u73".
        this.unreadId = userId + type;
        this.type = type;
        this.unreadCount = unreadCount;
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getUnreadId() {
        return unreadId;
    }

    public String getUserId() {
        return userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUnreadId(String unreadId) {
        this.unreadId = unreadId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "UnreadEntity{" +
                "unreadId='" + unreadId + '\'' +
                ", type=" + type +
                ", unreadCount=" + unreadCount +
                ", userId='" + userId + '\'' +
                '}';
    }
}
