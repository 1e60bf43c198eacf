/*
 * Holds one team notice: id, author uid and uname, title, content, creation time, department,
 * attachments in annexs, whether confirmation is requested, counts of recipients, confirmations
 * and reads, and the current user's read and confirmed flags. Flags are strings and counts are
 * ints. Only uname and cCount can be changed after parsing, so the confirmed count can be updated
 * in place.
 */
package com.fenravo.oa.bean.dao;

import java.util.List;

/**
 * 团队通告
 */
public class SDTeamNoticeEntity extends BaseUserName {

    private long id;
    private int uid;
    private String uname;
    private String title;
    private String content;
    private String createTime;
    /** "1": the recipients are asked to confirm. */
    private String comfirm;
    private String departmentName;
    /** Recipients, confirmed, read. */
    private int tCount;
    /**
     * The three counts are independent; setcCount does not check the new value against tCount.
     */
    private int cCount;
    private int rCount;
    /** The current user's state, in the received list. */
    private String readed;
    private String confirmed;
    private List<SDFileListEntity> annexs;

    public long getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getuname() {
        return uname;
    }

    public void setuname(String uname) {
        this.uname = uname;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getcomfirm() {
        return comfirm;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int gettCount() {
        return tCount;
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }

    public int getrCount() {
        return rCount;
    }

    public String getreaded() {
        return readed;
    }

    public String getconfirmed() {
        return confirmed;
    }

    public List<SDFileListEntity> getAnnexs() {
        return annexs;
    }
}
