/*
 * Routes a tap in the person detail list to the current tab's detail view. The tap position is
 * first shifted past the list headers, then currentTab picks the path. Tabs 0 and 4 let their
 * adapters open the item. Tabs 1 to 3 start the share, daily and order detail activities with the
 * item's id. Tab 5 does nothing.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.ui.workcircle.DailyDetailActivity;
import com.fenravo.oa.ui.workcircle.OrderDetailActivity;
import com.fenravo.oa.ui.workcircle.ShareDetailActivity;

import java.io.Serializable;

class InfoItemClickListener implements AdapterView.OnItemClickListener {

    final SDPersonInfoDetailActivity activity;

    InfoItemClickListener(SDPersonInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Header views count in the AdapterView position, so they are subtracted. For example,
        // with one header a tap at 1 becomes data index 0, and a tap on the header gives -1, which
        // the check below ignores.
        position = position - activity.listView.getHeaderViewsCount();
        if (position > -1) {

            if (activity.currentTab == 0) {
                activity.mySendWorkAdapter.openItem(position);
            } else if (activity.currentTab == 1) {
                Intent intent = new Intent(activity, ShareDetailActivity.class);
                long id1 = activity.shareData.get(position).getShareId();
                intent.putExtra("share_id", id1);
                intent.putExtra("bid", id1);
                activity.startActivity(intent);

            } else if (activity.currentTab == 2) {
                Intent intent = new Intent(activity, DailyDetailActivity.class);
                SDDailyEntity itemSendWorkBean = activity.dailyData.get(position);
                intent.putExtra("daily_id", itemSendWorkBean.getId());
                intent.putExtra("bid", itemSendWorkBean.getId());
                // The daily entity is also passed whole as a Serializable, along with its list
                // position.
                intent.putExtra("daily_position", position);
                intent.putExtra("daily_data", (Serializable) activity.dailyData.get(position));
                activity.startActivity(intent);
            } else if (activity.currentTab == 3) {
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("order_id", activity.orderData.get(position).getId());
                intent.putExtra("bid", activity.orderData.get(position).getId());
                activity.startActivity(intent);

            } else if (activity.currentTab == 4) {
                activity.approveAdapter.openItem(position);

            } else if (activity.currentTab == 5) {

            }

        }

    }
}
