package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDDraftEntity implements java.io.Serializable {

    private String data;
    private String replyBaseData;
    private String content;
    private long createTime;
    private int id;
    private String tickets;
    private int type;
    private String typeName;
    private int flag;

    /** What a reply draft answers: the item (bid), the kind of reply and who applied. */
    public static class replyBaseInfo implements java.io.Serializable {
        private long bid;
        private int postReplyType;
        private int applyUserId;

        public long getBid() {
            return bid;
        }

        public void setBid(long bid) {
            this.bid = bid;
        }

        public int getPostReplyType() {
            return postReplyType;
        }

        public void setPostReplyType(int postReplyType) {
            this.postReplyType = postReplyType;
        }

        public int getApplyUserId() {
            return applyUserId;
        }

        public void setApplyUserId(int applyUserId) {
            this.applyUserId = applyUserId;
        }
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getReplyBaseData() {
        return replyBaseData;
    }

    public void setReplyBaseData(String replyBaseData) {
        this.replyBaseData = replyBaseData;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTickets() {
        return tickets;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
