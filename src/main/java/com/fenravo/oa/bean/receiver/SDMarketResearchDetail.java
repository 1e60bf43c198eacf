/*
 * Pairs one SDMarketResearchEntity in data with an SDReplyInfo in reply. Both have getters only
 * and no setters.
 */
package com.fenravo.oa.bean.receiver;

import com.fenravo.oa.bean.dao.SDMarketResearchEntity;

public class SDMarketResearchDetail {

    private SDMarketResearchEntity data;
    private SDReplyInfo reply;

    public SDMarketResearchEntity getData() {
        return data;
    }

    public SDReplyInfo getReply() {
        return reply;
    }
}
