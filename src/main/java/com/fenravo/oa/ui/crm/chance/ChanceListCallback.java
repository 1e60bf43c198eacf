/*
 * Turns paged chance-list responses into adapter content. Each of the three hooks casts the result
 * to a chance list receiver and attaches to every bean the user entity found by its user id. It
 * then pushes the beans into the activity's adapter and returns the server's total. First loads
 * and refreshes clear the adapter first, so the list is replaced; load-more appends to the rows
 * already shown. The adapter and user lookup live on the activity, so both must exist before a
 * response arrives.
 */
package com.fenravo.oa.ui.crm.chance;

import com.fenravo.oa.bean.dao.ChanceBean;
import com.fenravo.oa.bean.dao.ChanceBeanListReceiver;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

import java.util.Iterator;

class ChanceListCallback extends BaseListCallback {
  final ChanceListActivity activity;

  ChanceListCallback(ChanceListActivity chanceListActivity, Class receiverClass) {
    super(chanceListActivity, receiverClass);
    activity = chanceListActivity;
  }

  @Override
  protected int onFirstLoad(SDResponseInfo info) {
    ChanceBeanListReceiver receiver = (ChanceBeanListReceiver) info.getResult();
    Iterator iterator = receiver.getData().iterator();
    while (iterator.hasNext()) {
      ChanceBean chanceBean = (ChanceBean) iterator.next();
      // Each owner is resolved before the adapter sees the beans, so row rendering finds the user
      // entity already attached.
      chanceBean.setUserEntity(activity.userDao.getUserById(chanceBean.getUserId()));
    }
    activity.adapter.clear();
    activity.adapter.addData(receiver.getData());
    activity.adapter.notifyDataSetChanged();
    // Returns the total reported by the server, not the size of this page.
    return receiver.getTotal();
  }

  @Override
  protected int onLoadMore(SDResponseInfo info) {
    ChanceBeanListReceiver receiver = (ChanceBeanListReceiver) info.getResult();
    Iterator iterator = receiver.getData().iterator();
    while (iterator.hasNext()) {
      ChanceBean chanceBean = (ChanceBean) iterator.next();
      chanceBean.setUserEntity(activity.userDao.getUserById(chanceBean.getUserId()));
    }
    // No clear here: the new page goes after the rows already in the adapter.
    activity.adapter.addData(receiver.getData());
    activity.adapter.notifyDataSetChanged();
    return receiver.getTotal();
  }

  @Override
  protected int onRefresh(SDResponseInfo info) {
    ChanceBeanListReceiver receiver = (ChanceBeanListReceiver) info.getResult();
    Iterator iterator = receiver.getData().iterator();
    while (iterator.hasNext()) {
      ChanceBean chanceBean = (ChanceBean) iterator.next();
      chanceBean.setUserEntity(activity.userDao.getUserById(chanceBean.getUserId()));
    }
    activity.adapter.clear();
    activity.adapter.addData(receiver.getData());
    activity.adapter.notifyDataSetChanged();
    return receiver.getTotal();
  }
}
