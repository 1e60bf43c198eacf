/*
 * Maps one saved draft onto SD_DRAFT through the xUtils annotations and nests replyBaseInfo, the
 * shape of the JSON kept in replyBaseData. The entity only holds text: it neither builds nor
 * parses the JSON in data or replyBaseData, so callers convert replyBaseInfo and the form to and
 * from those strings. Every column and every replyBaseInfo field has both a getter and a setter.
 */
package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Something the user wrote and kept for later (work-circle post, report, reply...): its kind
 * (type 101-112, typeName), what was typed (content, and data: the whole form as JSON), for a
 * reply what it answers (replyBaseData: a replyBaseInfo as JSON). Stored per user and company;
 * flag 1 = shown in the draft box.
 */
@Table(name = "SD_DRAFT")
public class SDDraftEntity implements java.io.Serializable {

    @Id(column = "id")
    private int id;
    /**
     * userId and companyId are text, so they compare as strings: "7" never equals "07".
     */
    @Column(column = "user_id")
    private String userId;
    @Column(column = "company_id")
    private String companyId;
    /**
     * flag starts at 0, so a new draft is not in the draft box until setFlag(1) is called.
     */
    @Column(column = "flag")
    private int flag;
    /**
     * createTime is a long, unlike the text times of the server entities; this class fixes no unit
     * for it.
     */
    @Column(column = "create_time")
    private long createTime;
    @Column(column = "type")
    private int type;
    @Column(column = "type_name")
    private String typeName;
    @Column(column = "content")
    private String content;
    @Column(column = "data")
    private String data;
    @Column(column = "reply_base_data")
    private String replyBaseData;
    /**
     * tickets is one more text column with no structure imposed here.
     */
    @Column(column = "tickets")
    private String tickets;

    /** What a reply draft answers: the item, the kind of reply and its approval state. */
    public static class replyBaseInfo implements java.io.Serializable {

        /**
         * bid is a long like taskId, while applyUserId is an int.
         */
        private long bid;
        /**
         * postReplyType, replyType, businessType, position and approvalTypes are plain ints with
         * no range checked here, each 0 until set.
         */
        private int postReplyType;
        private int replyType;
        private int businessType;
        private int position;
        /**
         * approvalStatus is a value stored with the draft; nothing here refreshes it when the
         * answered item changes.
         */
        private int approvalStatus;
        private int approvalTypes;
        private int applyUserId;
        private long taskId;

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

        public int getReplyType() {
            return replyType;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public int getApprovalTypes() {
            return approvalTypes;
        }

        public void setApprovalTypes(int approvalTypes) {
            this.approvalTypes = approvalTypes;
        }

        public int getApplyUserId() {
            return applyUserId;
        }

        public void setApplyUserId(int applyUserId) {
            this.applyUserId = applyUserId;
        }

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * id is 0 on a new object until it is set or assigned.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getTickets() {
        return tickets;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }
}
