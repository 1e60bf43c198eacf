/*
 * Routes a click in the app center list. Rows 1 to 4, counted after header views, open the public
 * purchase screen titled with the app's name. Any other row starts the activity whose fully
 * qualified class name is stored in the app's header field.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDApp;
import com.fenravo.oa.ui.msg.salecrm.SDPublicPurchaseActivity;

/**
 * 应用中心的item的点击事件
 * */
class AppItemClickListener implements AdapterView.OnItemClickListener {
    final SDAppListActivity activity;

    AppItemClickListener(SDAppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SDApp app = (SDApp) parent.getItemAtPosition(position);
        // The item is fetched with the raw position before headers are subtracted, so only the
        // range check uses the adjusted index. For example, with one header view a raw 2 becomes 1
        // and opens the purchase screen.
        position -= activity.listView.getHeaderViewsCount();
        if (position >= 1 && position < 5) {
            Intent intent = new Intent(activity, SDPublicPurchaseActivity.class);
            intent.putExtra("pos", 5);
            intent.putExtra("title", app.getName());
            activity.startActivity(intent);
        } else {
            try {
                Class mClass = Class.forName(app.getHeader());
                Intent intent = new Intent(activity, mClass);
                activity.startActivity(intent);
            } catch (ClassNotFoundException e) {
                // An unknown class name only prints the stack trace, so the click then does
                // nothing.
                e.printStackTrace();
            }
        }
    }
}
