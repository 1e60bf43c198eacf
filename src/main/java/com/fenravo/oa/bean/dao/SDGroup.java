/*
 * Maps one row of the SYS_GROUP table through xUtils DbUtils annotations: a group id and a
 * finished flag that callers set and read.
 */
package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 群组（语音会议）
 */
@Table(name = "SYS_GROUP")
public class SDGroup {

    @Id(column = "GROUP_ID")
    @NoAutoIncrement
    private long groupId;
    @Column(column = "FINISH")
    private boolean finish;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
