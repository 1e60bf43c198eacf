/*
 * Holds one team notice's detail: the notice, its spans and a reply summary. Only the reply count
 * is kept, since the nested Reply type carries nothing but a total.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDNoticeSpanEntity;
import com.fenravo.oa.bean.dao.SDTeamNoticeEntity;

import java.util.List;

/**
 * 团队通告详情
 */
public class SDTeamNotice {
    private SDTeamNoticeEntity data;
    private List<SDNoticeSpanEntity> spans;
    private Reply reply;

    public SDTeamNoticeEntity getData() {
        return data;
    }

    public List<SDNoticeSpanEntity> getSpans() {
        return spans;
    }

    public Reply getreply() {
        return reply;
    }

    public static class Reply {
        private int total;
        public int gettotal() {
            return total;
        }
    }
}
