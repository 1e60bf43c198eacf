/*
 * Shows the "+" popup and turns a tap into either a contact pick for a chat or one of five
 * composer screens. getInstance keeps one helper per Activity and replaces it when called from a
 * different one. show builds the PopupMenu on its first call and reuses it after that. onItemClick
 * maps a position onto ENTRIES and SCREENS, shifted by one because position 0 is the chat entry.
 */
package com.fenravo.oa.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.dao.SDUserDao.SearchType;
import com.fenravo.oa.ui.crm.contract.ContractActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerAdd2Activity;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.ui.workcircle.SendDailyActivity;
import com.fenravo.oa.ui.workcircle.SendOrderActivity;
import com.fenravo.oa.ui.workcircle.SendShareActivity;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "+" menu of the main tabs: "发起聊天" picks a colleague (request 1574, which the main screen
 * answers by opening the chat), then quick entries to write a share, a daily report, an instruction,
 * a customer or a contract. Each entry gets daily_type 1, which only the report composer reads (写日报:
 * a day report).
 */
public class PopupHelper implements ItemClickListener {

    /**
     * ENTRIES and SCREENS are parallel arrays: index i of one belongs to index i of the other.
     * Adding to only one makes onItemClick open the wrong screen or throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] ENTRIES = {"发分享", "写日报", "发指令", "新建客户", "新建合同"};

    private static final Class<?>[] SCREENS = {SendShareActivity.class, SendDailyActivity.class,
            SendOrderActivity.class, SDCustomerAdd2Activity.class, ContractActivity.class};

    private static PopupHelper instance;
    private final Activity activity;
    private PopupMenu menu;

    private PopupHelper(Activity activity) {
        this.activity = activity;
    }

    public static PopupHelper getInstance(Context context) {
        // This compares the Activity by identity, so calling from another screen replaces the
        // helper and its menu. The cast below throws ClassCastException when the context is not an
        // Activity.
        if (instance == null || instance.activity != context) {
            instance = new PopupHelper((Activity) context);
        }
        return instance;
    }

    public void show(View anchor) {
        // The items never change, so one menu per helper is enough.
        if (menu == null) {
            List<MyMenuItem> items = new ArrayList<MyMenuItem>();
            items.add(new MyMenuItem("发起聊天"));
            for (String entry : ENTRIES) {
                items.add(new MyMenuItem(entry));
            }
            menu = new PopupMenu(activity, items);
            menu.setOnItemClickListener(this);
        }
        menu.show(anchor);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the chat entry, so the others shift by one; for example, position 2 opens
        // SCREENS[1], SendDailyActivity.
        if (position == 0) {
            startChat();
            return;
        }
        activity.startActivity(new Intent(activity, SCREENS[position - 1]).putExtra("daily_type", 1));
    }

    private void startChat() {
        // user_type defaults to 0. Only 1 searches INSIDE_REL_OUTSIDE; 0, 2 or any other value
        // searches OUTSIDE_REL_INSIDE.
        int userType = (Integer) PrefsUtil.get(activity, "user_type", Integer.valueOf(0));
        List<SearchType> types = new ArrayList<SearchType>();
        types.add(userType == 1 ? SearchType.INSIDE_REL_OUTSIDE : SearchType.OUTSIDE_REL_INSIDE);
        Intent intent = new Intent(activity, SDSelectContactActivity.class);
        // ArrayList is Serializable, so the cast holds. The other extras ask for a single pick, no
        // department view and hidden tabs.
        intent.putExtra("extre_search_type", (Serializable) types);
        intent.putExtra("is_show_dp", false);
        intent.putExtra("hide_tab", true);
        intent.putExtra("selected_one", true);
        activity.startActivityForResult(intent, SDMainActivity.REQUEST_START_CHAT);
    }
}
