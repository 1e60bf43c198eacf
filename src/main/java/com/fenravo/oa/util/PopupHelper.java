package com.fenravo.oa.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.dao.SDUserDao.SearchType;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "+" menu of the main screen's tabs: "发起聊天" picks a colleague (request 1574, which the
 * main screen answers by opening the chat). One helper per activity.
 */
public class PopupHelper implements ItemClickListener {

    private static PopupHelper instance;

    private final Activity activity;
    private final PopupMenu menu;

    private PopupHelper(Activity activity) {
        this.activity = activity;
        List<MyMenuItem> items = new ArrayList<MyMenuItem>();
        items.add(new MyMenuItem("发起聊天"));
        menu = new PopupMenu(activity, items);
        menu.setOnItemClickListener(this);
    }

    public static synchronized PopupHelper getInstance(Context context) {
        if (instance == null || instance.activity != context) {
            instance = new PopupHelper((Activity) context);
        }
        return instance;
    }

    public void show(View anchor) {
        menu.show(anchor);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            int userType = (Integer) PrefsUtil.get(activity, "user_type", Integer.valueOf(0));
            List<SearchType> types = new ArrayList<SearchType>();
            types.add(userType == 1 ? SearchType.INSIDE_REL_OUTSIDE : SearchType.OUTSIDE_REL_INSIDE);
            Intent intent = new Intent(activity, SDSelectContactActivity.class);
            intent.putExtra("extre_search_type", (Serializable) types);
            intent.putExtra("is_show_dp", false);
            intent.putExtra("hide_tab", true);
            intent.putExtra("selected_one", true);
            activity.startActivityForResult(intent, SDMainActivity.REQUEST_START_CHAT);
        }
    }
}
