/*
 * Holds the whole detail of one share as it is sent: author, text, time, topics, mentions,
 * workspaces, place, linked customers and contacts, attachments, likes and the reply page. Only
 * getters are offered, so every value comes from the parser. The nested like type bases equality
 * on the user id alone, so a set or a list search treats two likes from the same user as one,
 * whatever names they carry.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDRelContactEntity;
import com.fenravo.oa.bean.dao.SDRelCustomsEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 分享详情
 */
public class SDShareDetailInfo {

    private long shareId;
    private String uid;
    private String userName;
    private String content;
    private String createTime;
    private List<SDTopicEntity> topics;
    private List<SDReplyEntity.At> at;
    private List<String> workSpace;
    private String positions;
    private List<SDRelCustomsEntity> customs;
    private List<SDRelContactEntity> contacts;
    private List<SDFileListEntity> annex;
    /**
     * Likes, compared by user id through PraiseInfo.equals.
     */
    private List<PraiseInfo> likes;
    /**
     * Reply page with its own total, shaped like the reply pages of the other detail replies.
     */
    private SDReplyInfo reply;

    public List<SDFileListEntity> getAnnex() {
        return annex;
    }

    public List<SDReplyEntity.At> getAt() {
        return at;
    }

    public List<SDRelContactEntity> getContacts() {
        return contacts;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<SDRelCustomsEntity> getCustoms() {
        return customs;
    }

    public List<PraiseInfo> getLikes() {
        return likes;
    }

    public String getPositions() {
        return positions;
    }

    public SDReplyInfo getReply() {
        return reply;
    }

    public long getShareId() {
        return shareId;
    }

    public List<SDTopicEntity> getTopics() {
        return topics;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public List<String> getWorkSpace() {
        return workSpace;
    }

    public static class PraiseInfo implements Serializable {

        private String uid;
        private String realName;

        public PraiseInfo(String uid, String realName) {
            this.uid = uid;
            this.realName = realName;
        }

        public String getRealName() {
            return realName;
        }

        public String getUid() {
            return uid;
        }

        /** One like per user: equal when the user is. */
        @Override
        public boolean equals(Object o) {
            // String.valueOf turns a null uid into the text "null", so two likes with null uids
            // count as equal instead of throwing.
            return o instanceof PraiseInfo && String.valueOf(uid).equals(String.valueOf(((PraiseInfo) o).uid));
        }

        @Override
        public int hashCode() {
            // Hashes the same string that equals compares, so equal likes always share a hash
            // code.
            return String.valueOf(uid).hashCode();
        }
    }
}
