/*
 * Paging callback for the market application list. Each of the three load paths casts the response
 * to SDCrmMarketApplay, attaches a local user record to every item, hands the list to the activity
 * and returns the reported total to the base class. First load and refresh clear the activity's
 * adapter before showing items, while load-more leaves existing rows and adds the new page after
 * them.
 */
package com.fenravo.oa.ui.crm.market;

import com.fenravo.oa.bean.dao.SDCrmMarketApplayEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDCrmMarketApplay;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

import java.util.List;

class ApplyListLoader extends BaseListCallback {
    final SDCrmMarketApplayListActivity activity;


    ApplyListLoader(SDCrmMarketApplayListActivity activity, Class<SDCrmMarketApplay> clz) {
        super(activity, clz);
        this.activity = activity;
    }


    /**
     * Looks up each item's applicant by id, converted to a string, in the activity's user DAO and
     * stores whatever the DAO returns on the item in place. A null list is returned unchanged, and
     * the same list object is returned otherwise.
     */
    private List<SDCrmMarketApplayEntity> fillUserEntities(List<SDCrmMarketApplayEntity> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                String userId = String.valueOf(items.get(i).getApplyUserId());
                SDUserEntity user = activity.userDao.getUserById(userId);
                items.get(i).setUserEntity(user);
            }
        }
        return items;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo result) {
        SDCrmMarketApplay applay = (SDCrmMarketApplay) result.result;
        // The adapter is cleared before showing, so the first page replaces any rows left from
        // earlier.
        activity.adapter.clear();
        activity.showApplyList(fillUserEntities(applay.getData()));
        return applay.getTotal();
    }

    @Override
    protected int onLoadMore(SDResponseInfo result) {
        SDCrmMarketApplay applay = (SDCrmMarketApplay) result.result;
        // No clear here: the next page goes after the rows already in the adapter.
        activity.showApplyList(fillUserEntities(applay.getData()));
        return applay.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo result) {
        activity.adapter.clear();
        SDCrmMarketApplay applay = (SDCrmMarketApplay) result.result;
        activity.showApplyList(fillUserEntities(applay.getData()));
        return applay.getTotal();
    }
}
