/*
 * Holds one contact person of a competitor: the contact's and the competitor's ids, the
 * competitor's name, and the person's phone, position, QQ, WeChat and email. It is Serializable
 * and has getters only, so its values are fixed once it has been filled.
 */
package com.fenravo.oa.bean.dao;

import java.io.Serializable;

/**
 * 竞争对手联系人
 */
public class SDCrmCompetiorInfoEntity implements Serializable {

    /**
     * Both ids are long and stay 0 when absent.
     */
    private long contactId;
    private long competitionId;
    private String competitionName;
    private String contactName;
    private String contactPhone;
    private String contactPosition;
    private String contactQq;
    private String contactWeixin;
    private String contactEmail;

    public long getCompetitionId() {
        return competitionId;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public long getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactPosition() {
        return contactPosition;
    }

    public String getContactQq() {
        return contactQq;
    }

    public String getContactWeixin() {
        return contactWeixin;
    }

    public String getcompetitionName() {
        return competitionName;
    }
}
