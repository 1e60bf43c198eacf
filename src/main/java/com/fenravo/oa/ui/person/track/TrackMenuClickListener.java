/*
 * Builds and shows a two-item popup, 外出 and 返回, on each click of the title bar add icon, choosing
 * the icons from the stored user_type preference. TrackMenuItemListener writes user_type back, so
 * the next popup reflects the last choice.
 */
package com.fenravo.oa.ui.person.track;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

class TrackMenuClickListener implements View.OnClickListener
{
    final TrackActivity activity;

    TrackMenuClickListener(TrackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Falls back to 0 when nothing is stored under user_type.
        int user_type = ( int ) PrefsUtil.get(activity, "user_type", 0);
        List<MyMenuItem> mItems = new ArrayList<MyMenuItem>();
        // In state 0, 外出 gets the location_select icon; in state 1, 返回 gets it. Any other stored
        // value leaves the item list empty, and that empty list is still shown.
        if ( user_type == 0 )
        {
            mItems.add(new MyMenuItem("外出", R.drawable.location_select, "（启动）"));
            mItems.add(new MyMenuItem("返回", R.drawable.location_normal, "（关闭）"));
        }
        else
            if ( user_type == 1 )
            {
                mItems.add(new MyMenuItem("外出", R.drawable.location_normal, "（启动）"));
                mItems.add(new MyMenuItem("返回", R.drawable.location_select, "（关闭）"));
            }

        PopupMenu mPopupMenu = new PopupMenu(activity, mItems);
        mPopupMenu.show(v);
        // The item listener is attached after show, on a new menu built for every click.
        mPopupMenu.setOnItemClickListener(new TrackMenuItemListener(this));
    }
}
