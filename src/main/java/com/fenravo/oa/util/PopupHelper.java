package com.fenravo.oa.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The "+" menu of the main tabs: quick entries to write a share, a daily report, an instruction,
 * a customer or a contract. Each entry names its screen by class name.
 */
public class PopupHelper implements ItemClickListener {

    private static final String[][] ENTRIES = {
            {"发分享", "com.fenravo.oa.ui.workcircle.SendShareActivity"},
            {"写日报", "com.fenravo.oa.ui.workcircle.SendDailyActivity"},
            {"发指令", "com.fenravo.oa.ui.workcircle.SendOrderActivity"},
            {"新建客户", "com.fenravo.oa.ui.crm.customer.SDCustomerAdd2Activity"},
            {"新建合同", "com.fenravo.oa.ui.crm.contract.ContractActivity"},
    };

    private static PopupHelper instance;
    private final Activity activity;
    private PopupMenu menu;

    private PopupHelper(Activity activity) {
        this.activity = activity;
    }

    public static PopupHelper getInstance(Context context) {
        if (instance == null || instance.activity != context) {
            instance = new PopupHelper((Activity) context);
        }
        return instance;
    }

    public void show(View anchor) {
        if (menu == null) {
            List<MyMenuItem> items = new ArrayList<MyMenuItem>();
            for (String[] entry : ENTRIES) {
                items.add(new MyMenuItem(entry[0]));
            }
            menu = new PopupMenu(activity, items);
            menu.setOnItemClickListener(this);
        }
        menu.show(anchor);
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            activity.startActivity(new Intent(activity, Class.forName(ENTRIES[position][1])));
        } catch (ClassNotFoundException e) {
            Toast.makeText(activity, ENTRIES[position][0], Toast.LENGTH_SHORT).show();
        }
    }
}
