package com.fenravo.oa.ui.home;

import android.app.AlertDialog;
import android.os.Bundle;

import com.fenravo.oa.R;
import com.fenravo.oa.dao.SDUserDao;

/**
 * The main screen of outside users (user_type 2): the chat and address-book tabs in their plain
 * mode, without the inside users' menus. A conflicting login or a removed account asks to log in
 * again.
 */
public class OutMainAcitity extends SDMainActivity {

    static final Class<?>[] OUT_TABS = {ConversationFragment.class, AddressListFragment.class};
    static final int[] OUT_TAB_TITLES = {R.string.start_tab_chat, R.string.start_tab_address};

    AlertDialog logoutDialog;
    AlertDialog dialog;
    SDUserDao contactStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactStore = userDao;
        if (isConflicted()) {
            logoutDialog = new AlertDialog.Builder(this).setMessage(R.string.start_conflict)
                    .setCancelable(false).setPositiveButton(R.string.start_confirm, new LogoutClickListener(this)).show();
        } else if (isAccountRemoved()) {
            dialog = new AlertDialog.Builder(this).setMessage(R.string.start_account_removed)
                    .setCancelable(false).setPositiveButton(R.string.start_confirm, new LogoutClickListener2(this)).show();
        }
    }

    @Override
    protected Class<?>[] tabClasses() {
        return OUT_TABS;
    }

    @Override
    protected int[] tabTitles() {
        return OUT_TAB_TITLES;
    }

    @Override
    void loadDefaultApprovers() {
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }
}
