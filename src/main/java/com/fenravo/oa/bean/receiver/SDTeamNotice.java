package com.fenravo.oa.bean.receiver;

/**
 * 团队通告详情
 */
public class SDTeamNotice {

    private Reply reply;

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
