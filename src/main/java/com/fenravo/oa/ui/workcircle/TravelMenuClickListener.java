/*
 * Shows the travel screen's top popup menu. The menu is built on the first click and reused after
 * that.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

class TravelMenuClickListener implements View.OnClickListener{

    final ApprovalTravelActivity activity;
    TravelMenuClickListener(ApprovalTravelActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view){
        // The menu is cached in activity.menuPopup, so its two items, add then search, are built
        // once, and item clicks go to the activity.
        if(activity.menuPopup == null){
            List<MyMenuItem> itemText = new ArrayList<MyMenuItem>();
            itemText.add((new MyMenuItem("添加", R.drawable.approval_add_icon)));
            itemText.add(new MyMenuItem("查找", R.drawable.topmenu_search));
            activity.menuPopup=new PopupMenu(activity, itemText, 3);
            activity.menuPopup.setOnItemClickListener(activity);
        }
        activity.menuPopup.show(view);
    }
    
}
