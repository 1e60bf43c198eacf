/*
 * Collects one item from the user's sent-work list into a single flat object whose fields span
 * several kinds of work: approval data, travel fields (the tr* fields and travelUsers),
 * daily-report fields (dailyType, plan, realize, sumarize), and attachments, copies, contacts,
 * customers, topics and records. Every field has a setter. Getters exist only for approval status
 * and approver, task id, bid, creation time, type, user name, content, state and title; the rest
 * have no getter in this class.
 */
package com.fenravo.oa.bean.dao;

/**
 * Fields as the server sends them (JSON keys = field names) and as the screens read them.
 */
public class SDMySendWorkEntity implements java.io.Serializable {

    private int approvalStatus;
    private String approvalUserId;
    private long taskId;
    private long bid;
    /**
     * Stored as text; the long overload of setcreateTime converts a numeric timestamp, so both
     * forms land in the same field.
     */
    private String createTime;
    /**
     * Numeric kind of the item; it is stored and returned unchecked.
     */
    private int type;
    /**
     * Java serialization walks every non-transient field, so this object and every element of the
     * list fields must be Serializable or null when this entity is serialized.
     */
    private SDUserEntity userEntity;
    private String userName;
    private String uid;
    private java.util.List<SDFileListEntity> annex;
    private String approvalUserName;
    private String cause;
    private java.util.List<String> cc;
    private String companyId;
    /**
     * Raw List: the element type is not fixed here, so any objects can be stored, and whatever
     * reads them must know their type.
     */
    private java.util.List contacts;
    private String content;
    private java.util.List customs;
    private String dailyType;
    private String fromWhere;
    private String lecture;
    private String overtime;
    private String plan;
    private String positions;
    private String realize;
    private java.util.List records;
    private String remark;
    private int replyCount;
    /**
     * state (text) and status (number) are separate fields; setting one does not change the other.
     */
    private String state;
    private int status;
    private String sumarize;
    private String title;
    private java.util.List topics;
    private String trAdvance;
    private String trBudget;
    private String trSubject;
    private java.util.List travelUsers;
    private java.util.List<String> userIds;

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalUserId() {
        return approvalUserId;
    }

    public void setApprovalUserId(String approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getbid() {
        return bid;
    }

    public void setbid(long bid) {
        this.bid = bid;
    }

    /**
     * Lower-case method names such as getcreateTime, setbid, gettype and setuid are kept as
     * spelled; callers must use these exact names.
     */
    public String getcreateTime() {
        return createTime;
    }

    public void setcreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Converts a numeric time to its decimal text, so 1234567890123 becomes "1234567890123"; no
     * date formatting is applied, and getcreateTime returns those same digits.
     */
    public void setcreateTime(long createTime) {
        this.createTime = String.valueOf(createTime);
    }

    public int gettype() {
        return type;
    }

    public void settype(int type) {
        this.type = type;
    }

    public void setUserEntity(SDUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setuid(String uid) {
        this.uid = uid;
    }

    public void setAnnex(java.util.List<SDFileListEntity> annex) {
        this.annex = annex;
    }

    public void setApprovalUserName(String approvalUserName) {
        this.approvalUserName = approvalUserName;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setCc(java.util.List<String> cc) {
        this.cc = cc;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setContacts(java.util.List contacts) {
        this.contacts = contacts;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustoms(java.util.List customs) {
        this.customs = customs;
    }

    public void setDailyType(String dailyType) {
        this.dailyType = dailyType;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setLecture(String lecture) {
        this.lecture = lecture;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setPositions(String positions) {
        this.positions = positions;
    }

    public void setRealize(String realize) {
        this.realize = realize;
    }

    public void setRecords(java.util.List records) {
        this.records = records;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setTopics(java.util.List topics) {
        this.topics = topics;
    }

    public void setTrAdvance(String trAdvance) {
        this.trAdvance = trAdvance;
    }

    public void setTrBudget(String trBudget) {
        this.trBudget = trBudget;
    }

    public void setTrSubject(String trSubject) {
        this.trSubject = trSubject;
    }

    public void setTravelUsers(java.util.List travelUsers) {
        this.travelUsers = travelUsers;
    }

    public void setUserIds(java.util.List<String> userIds) {
        this.userIds = userIds;
    }
}
