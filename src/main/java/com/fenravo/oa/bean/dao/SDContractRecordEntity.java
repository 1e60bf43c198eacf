/*
 * Holds one entry of a contract's record: who sent it (senderId, realName, icon), when
 * (createTime, kept as text) and what it said. Only the name and the icon can be replaced once the
 * object is filled; the other fields have no setter.
 */
package com.fenravo.oa.bean.dao;

/**
 * 合同记录
 */
public class SDContractRecordEntity {

    private long senderId;
    private String realName;
    private String icon;
    private String createTime;
    private String content;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getRealName() {
        return realName;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
