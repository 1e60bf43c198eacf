/*
 * Holds one reply to a work item: author uid, real name and user entity, text, time, rid, an lz
 * value, attachments and the list of @-mentions. Each mention is an At whose pos string is JSON of
 * the form "[start,end]"; At turns it into numbers when asked, so a screen can find where each
 * mention sits in the text.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDReplyEntity implements java.io.Serializable {

    /**
     * The author id is a String here, whereas At.userId is an int.
     */
    private String uid;
    private java.util.List<SDFileListEntity> annex;
    private String content;
    private String lz;
    private String realName;
    private String replyTime;
    private long rid;
    private SDUserEntity userEntity;
    private java.util.List<At> at;

    /**
     * One mention in a reply: the user and the character range [start, end] of "@name" in the text
     * (pos is that range as JSON, "[start,end]").
     */
    public static class At implements java.io.Serializable {
        private int userId;
        private String pos;
        private String name;
        /**
         * -1 marks "no range"; it remains when pos is null or empty, or parses to fewer than two
         * numbers.
         */
        private int start = -1;
        private int end = -1;

        /**
         * Parses pos once into the fallback fields: "[3,8]" gives start 3 and end 8, while "[3]"
         * leaves both at -1. Malformed JSON makes Gson throw JsonSyntaxException out of the
         * constructor.
         */
        public At(int userId, String pos, String name) {
            this.userId = userId;
            this.pos = pos;
            this.name = name;
            if (pos != null && !pos.isEmpty()) {
                int[] range = new com.google.gson.Gson().fromJson(pos, int[].class);
                if (range != null && range.length >= 2) {
                    start = range[0];
                    end = range[1];
                }
            }
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        /**
         * Both getters call range() each time, so they follow pos even when the object was filled
         * without running this constructor; start and end are used only when pos yields no range.
         */
        public int getStart() {
            return range()[0];
        }

        public int getEnd() {
            return range()[1];
        }

        /**
         * Extra numbers are ignored, so "[3,8,9]" yields 3 and 8; malformed pos throws here as
         * well, on every call.
         */
        private int[] range() {
            if (pos != null && !pos.isEmpty()) {
                int[] range = new com.google.gson.Gson().fromJson(pos, int[].class);
                if (range != null && range.length >= 2) {
                    return range;
                }
            }
            return new int[]{start, end};
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAnnex(java.util.List<SDFileListEntity> annex) {
        this.annex = annex;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLz(String lz) {
        this.lz = lz;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setUserEntity(SDUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public void setAt(java.util.List<At> at) {
        this.at = at;
    }

    public java.util.List<SDFileListEntity> getAnnex() {
        return annex;
    }

    public String getContent() {
        return content;
    }

    public String getRealName() {
        return realName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public SDUserEntity getUserEntity() {
        return userEntity;
    }
}
