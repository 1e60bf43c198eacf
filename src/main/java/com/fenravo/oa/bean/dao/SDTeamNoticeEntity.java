package com.fenravo.oa.bean.dao;

/**
 * 团队通告
 */
public class SDTeamNoticeEntity extends BaseUserName {

    private int uid;
    private String uname;

    public int getUid() {
        return uid;
    }

    public void setuname(String uname) {
        this.uname = uname;
    }
}
