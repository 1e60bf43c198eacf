/*
 * Collects everything a compose screen holds so it can be saved and restored: text, share type,
 * location, images and picked files, a voice clip, topics, mentions, chosen circles, several user
 * and department selections, linked customer contacts and companies, and one field per form type
 * (daily, order, travel, leave, cost, work report). It has only getters and setters with no
 * checks, so any field may be null. Nothing ties which form field is filled to dailyType or
 * shareType. Setters keep the caller's objects, so later edits to a passed list or array change
 * the draft too.
 */
package com.fenravo.oa.bean.dao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发送界面的草稿内容，以 JSON 存入 SDDraftEntity
 */
public class SendMsgEntity {

    private String content;
    /**
     * Plain int with no values defined here; it is 0 when never set.
     */
    private int shareType;
    private String position;
    /**
     * This field and pickerFile use the concrete ArrayList type, unlike the List fields below, so
     * callers must pass an ArrayList.
     */
    private ArrayList<String> imgPaths;
    private ArrayList<File> pickerFile;
    private boolean isOriginalImg;
    /**
     * A single clip, so a draft holds at most one voice recording.
     */
    private VoiceEntity voiceEntity;
    private List<SDTopicEntity> topicEntities;
    private List<AtEntity> atList;
    private List<SDWorkCircleListEntity> circleListEntities;
    /**
     * Three user selections (sendRange, selectedContact, commOrExcPeople) are kept apart and are
     * set and read independently. No method merges them.
     */
    private List<SDUserEntity> sendRange;
    private List<SDUserEntity> selectedContact;
    /**
     * Departments are held apart from users. A second department and user pair follows in
     * selectedPersonDpData and selectedPersonContactData.
     */
    private List<SDDepartmentEntity> selectedDp;
    private List<SDUserEntity> commOrExcPeople;
    private List<SDDepartmentEntity> selectedPersonDpData;
    private List<SDUserEntity> selectedPersonContactData;
    private List<SDCustomerContactsEntity> relContacts;
    private List<SDCustomerCompanyEntity> relCustomer;
    /**
     * Only the array reference is stored, and no length or range is enforced here.
     */
    private int[] removeIds;
    private int dailyType;
    /**
     * There is one field per form type. More than one may be set at once, since nothing here
     * clears the others.
     */
    private SDDailyEntity dailyEntity;
    private SDOrderEntity orderEntity;
    private SDTravelEntity travelEntity;
    private SDLeaveEntity leaveEntity;
    private SDCostEntity costEntity;
    /**
     * The m prefix carries into the accessors getmWorkReportEntity and setmWorkReportEntity.
     */
    private SDWorkReportEntity mWorkReportEntity;

    public List<AtEntity> getAtList() {
        return atList;
    }

    public List<SDWorkCircleListEntity> getCircleListEntities() {
        return circleListEntities;
    }

    public List<SDUserEntity> getCommOrExcPeople() {
        return commOrExcPeople;
    }

    public String getContent() {
        return content;
    }

    public SDCostEntity getCostEntity() {
        return costEntity;
    }

    public SDDailyEntity getDailyEntity() {
        return dailyEntity;
    }

    public int getDailyType() {
        return dailyType;
    }

    /**
     * Returns the stored list itself, so adding or removing paths through it edits the draft.
     */
    public ArrayList<String> getImgPaths() {
        return imgPaths;
    }

    public SDLeaveEntity getLeaveEntity() {
        return leaveEntity;
    }

    public SDOrderEntity getOrderEntity() {
        return orderEntity;
    }

    public ArrayList<File> getPickerFile() {
        return pickerFile;
    }

    public String getPosition() {
        return position;
    }

    public List<SDCustomerContactsEntity> getRelContacts() {
        return relContacts;
    }

    public List<SDCustomerCompanyEntity> getRelCustomer() {
        return relCustomer;
    }

    /**
     * Returns the stored array, so writes into it change the draft's ids.
     */
    public int[] getRemoveIds() {
        return removeIds;
    }

    public List<SDUserEntity> getSelectedContact() {
        return selectedContact;
    }

    public List<SDDepartmentEntity> getSelectedDp() {
        return selectedDp;
    }

    public List<SDUserEntity> getSelectedPersonContactData() {
        return selectedPersonContactData;
    }

    public List<SDDepartmentEntity> getSelectedPersonDpData() {
        return selectedPersonDpData;
    }

    public List<SDUserEntity> getSendRange() {
        return sendRange;
    }

    public int getShareType() {
        return shareType;
    }

    public List<SDTopicEntity> getTopicEntities() {
        return topicEntities;
    }

    public SDTravelEntity getTravelEntity() {
        return travelEntity;
    }

    public VoiceEntity getVoiceEntity() {
        return voiceEntity;
    }

    public SDWorkReportEntity getmWorkReportEntity() {
        return mWorkReportEntity;
    }

    public boolean isOriginalImg() {
        return isOriginalImg;
    }

    /**
     * Every setter from here on stores the reference it is given, without copying or null checks.
     */
    public void setAtList(List<AtEntity> atList) {
        this.atList = atList;
    }

    public void setCircleListEntities(List<SDWorkCircleListEntity> circleListEntities) {
        this.circleListEntities = circleListEntities;
    }

    public void setCommOrExcPeople(List<SDUserEntity> commOrExcPeople) {
        this.commOrExcPeople = commOrExcPeople;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCostEntity(SDCostEntity costEntity) {
        this.costEntity = costEntity;
    }

    public void setDailyEntity(SDDailyEntity dailyEntity) {
        this.dailyEntity = dailyEntity;
    }

    public void setDailyType(int dailyType) {
        this.dailyType = dailyType;
    }

    public void setImgPaths(ArrayList<String> imgPaths) {
        this.imgPaths = imgPaths;
    }

    /**
     * Paired with the isOriginalImg getter; this setter name keeps the is prefix of the field.
     */
    public void setIsOriginalImg(boolean isOriginalImg) {
        this.isOriginalImg = isOriginalImg;
    }

    public void setLeaveEntity(SDLeaveEntity leaveEntity) {
        this.leaveEntity = leaveEntity;
    }

    public void setOrderEntity(SDOrderEntity orderEntity) {
        this.orderEntity = orderEntity;
    }

    public void setPickerFile(ArrayList<File> pickerFile) {
        this.pickerFile = pickerFile;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRelContacts(List<SDCustomerContactsEntity> relContacts) {
        this.relContacts = relContacts;
    }

    public void setRelCustomer(List<SDCustomerCompanyEntity> relCustomer) {
        this.relCustomer = relCustomer;
    }

    public void setRemoveIds(int[] removeIds) {
        this.removeIds = removeIds;
    }

    public void setSelectedContact(List<SDUserEntity> selectedContact) {
        this.selectedContact = selectedContact;
    }

    public void setSelectedDp(List<SDDepartmentEntity> selectedDp) {
        this.selectedDp = selectedDp;
    }

    public void setSelectedPersonContactData(List<SDUserEntity> selectedPersonContactData) {
        this.selectedPersonContactData = selectedPersonContactData;
    }

    public void setSelectedPersonDpData(List<SDDepartmentEntity> selectedPersonDpData) {
        this.selectedPersonDpData = selectedPersonDpData;
    }

    public void setSendRange(List<SDUserEntity> sendRange) {
        this.sendRange = sendRange;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTopicEntities(List<SDTopicEntity> topicEntities) {
        this.topicEntities = topicEntities;
    }

    public void setTravelEntity(SDTravelEntity travelEntity) {
        this.travelEntity = travelEntity;
    }

    public void setVoiceEntity(VoiceEntity voiceEntity) {
        this.voiceEntity = voiceEntity;
    }

    public void setmWorkReportEntity(SDWorkReportEntity mWorkReportEntity) {
        this.mWorkReportEntity = mWorkReportEntity;
    }
}
