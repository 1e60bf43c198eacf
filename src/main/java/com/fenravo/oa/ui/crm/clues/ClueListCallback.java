/*
 * Turns clue list responses into adapter contents for ClueListActivity. Each of the three load
 * hooks casts the result to ClueBeanListReceiver and attaches to every clue the user looked up by
 * its user id in the activity's userDao. It then fills the adapter, redraws it and returns the
 * server's total to BaseListCallback. First load and refresh replace the adapter's items, while
 * load more appends to them.
 */
package com.fenravo.oa.ui.crm.clues;

import com.fenravo.oa.bean.dao.ClueBean;
import com.fenravo.oa.bean.dao.ClueBeanListReceiver;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

import java.util.List;

class ClueListCallback extends BaseListCallback
{

    final ClueListActivity activity;

    ClueListCallback( ClueListActivity clueListActivity, Class responseClass )
    {
        super( clueListActivity, responseClass );
        activity = clueListActivity;
    }

    @Override
    protected int onFirstLoad( SDResponseInfo responseInfo )
    {
        ClueBeanListReceiver receiver = (ClueBeanListReceiver)responseInfo.getResult();
        List<ClueBean> list = receiver.getData();
        // An empty data list adds nothing, while a null list would throw NullPointerException in
        // the for-each.
        for ( ClueBean bean : list )
            bean.setUserEntity( activity.userDao.getUserById( bean.getUserId() ) );
        // Clearing before adding keeps rows from an earlier page or load out of the list.
        activity.adapter.clear();
        activity.adapter.addData( list );
        activity.adapter.notifyDataSetChanged();
        // Returns the total reported by the server, not the size of this page.
        return receiver.getTotal();
    }

    @Override
    protected int onLoadMore( SDResponseInfo responseInfo )
    {
        ClueBeanListReceiver receiver = (ClueBeanListReceiver)responseInfo.getResult();
        List<ClueBean> list = receiver.getData();
        for ( ClueBean bean : list )
            bean.setUserEntity( activity.userDao.getUserById( bean.getUserId() ) );
        activity.adapter.addData( list );
        activity.adapter.notifyDataSetChanged();
        return receiver.getTotal();
    }

    @Override
    protected int onRefresh( SDResponseInfo responseInfo )
    {
        ClueBeanListReceiver receiver = (ClueBeanListReceiver)responseInfo.getResult();
        List<ClueBean> list = receiver.getData();
        for ( ClueBean bean : list )
            bean.setUserEntity( activity.userDao.getUserById( bean.getUserId() ) );
        activity.adapter.clear();
        activity.adapter.addData( list );
        activity.adapter.notifyDataSetChanged();
        return receiver.getTotal();
    }

}
