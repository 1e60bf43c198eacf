/*
 * Fills the market research list adapter from paged responses, attaching each record's creator
 * from the local user DAO first. First load and refresh replace the rows, load-more appends them,
 * and each returns the server's total for the base callback's paging.
 */
package com.fenravo.oa.ui.crm.market;

import com.fenravo.oa.bean.dao.SDMarketResearchEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDMarketResearch;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

import java.util.List;

class MarketResearchListCallback extends BaseListCallback {

    private final SDCrmMarketResearchListActivity activity;

    MarketResearchListCallback(SDCrmMarketResearchListActivity activity, Class clazz) {
        super(activity, clazz);
        this.activity = activity;
    }

    /**
     * Looks up each entity's creator by user id and stores the result on the entity in place. The
     * same list is returned, and a null list passes through unchanged.
     */
    private List<SDMarketResearchEntity> attachUserEntities(List<SDMarketResearchEntity> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String sourceId = String.valueOf(list.get(i).getUserId());
                SDUserEntity entity = activity.userDao.getUserById(sourceId);
                list.get(i).setUserEntity(entity);
            }
        }
        return list;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo info) {
        SDMarketResearch data = (SDMarketResearch) info.result;
        activity.adapter.clear();
        activity.adapter.addData(attachUserEntities(data.getData()));
        activity.adapter.notifyDataSetInvalidated();
        return data.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo info) {
        SDMarketResearch data = (SDMarketResearch) info.result;
        // Load-more appends without clearing and uses notifyDataSetChanged, because the rows
        // already shown stay valid.
        activity.adapter.addData(attachUserEntities(data.getData()));
        activity.adapter.notifyDataSetChanged();
        return data.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo info) {
        activity.adapter.clear();
        SDMarketResearch data = (SDMarketResearch) info.result;
        activity.adapter.addData(attachUserEntities(data.getData()));
        activity.adapter.notifyDataSetInvalidated();
        return data.getTotal();
    }
}
