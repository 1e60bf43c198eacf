/*
 * Drives the home screen's contacts tab under Robolectric against the stub backend in one long
 * test. The contact count label is read after the first load, after a failing refresh and after a
 * successful one, and then search is opened. The inserted user and relation rows are kept in
 * fields so the cleanup can remove them from the shared store.
 */
package com.fenravo.oa.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.fenravo.stub.backend.Store.row;

/**
 * The address book tab: the colleagues saved at login, a pull refreshes them from the server (a
 * colleague added there appears), a failed refresh says so, and search gets the whole book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class AddressListFragmentTest {

    private java.util.Map<String, Object> addedUser;
    private java.util.Map<String, Object> addedRel;

    /** The backend, the local database and the chat client outlive a test: forget the colleague added here. */
    @After
    public void forgetTheNewColleague() {
        // Removing the exact maps that insert returned takes out only the rows this test added.
        com.fenravo.stub.backend.Store store = AppSession.backend.store;
        store.table("user").remove(addedUser);
        store.table("userDept").remove(addedRel);
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        com.fenravo.oa.core.DbHolder.getDatabase(app).a(com.fenravo.oa.bean.dao.SDUserEntity.class, 5);
        com.easemob.chat.g.b().a(String.valueOf(PrefsUtil.get(app, "pre_kefu", "")), false, true);
    }

    @Test
    public void addressBookShowsAndRefreshes() throws Exception {
        AppSession.loginAs("zhangsan");
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        AddressListFragment fragment = (AddressListFragment) SDMainActivityTest.openTab(main, 1);
        TextView count = fragment.getView().findViewById(R.id.tv_contact_number);
        assertEquals("3位联系人", count.getText().toString());

        // a harmless mistake: an unknown company account; the refresh fails and says so
        PrefsUtil.put(main, "company_account", "nosuch");
        // loadContacts is called directly with the refresh flag already set, and the wait polls
        // for the flag to drop. Without setting it first, the wait could end before any load ran.
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.loadContacts();
        AppSession.waitFor(() -> !fragment.swipeRefreshLayout.isRefreshing());
        // A failed refresh must keep the previous list: the label stays at three and the generic
        // fetch-failure toast shows.
        assertEquals("3位联系人", count.getText().toString());
        assertEquals(main.getString(R.string.get_data_fail), ShadowToast.getTextOfLatestToast());

        // The working company account is restored before the insert; otherwise the next refresh
        // would fail again.
        PrefsUtil.put(main, "company_account", "fenravo");
        addedUser = AppSession.backend.store.insert("user", row("userId", 5, "account", "zhaoliu", "realName", "赵六",
                "nickName", "赵六", "telephone", "13800000005", "email", "", "job", "", "sex", "1",
                "hxAccount", "fenravo_zhaoliu", "createTime", "2016-01-01 09:00:00", "header", "", "icon", "",
                "managerId", "", "updateTime", "", "status", 1, "userType", 1, "_companyId", 1));
        // The colleague gets a department link as well as a user row, and after the refresh the
        // label reads four.
        addedRel = AppSession.backend.store.insert("userDept", row("userId", 5, "dpid", 2));
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.loadContacts();
        AppSession.waitFor(() -> !fragment.swipeRefreshLayout.isRefreshing());
        assertEquals("4位联系人", count.getText().toString());

        ((android.view.ViewGroup) fragment.getView().findViewById(R.id.base_title_right)).getChildAt(1).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchContactActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(4, ((List<?>) search.getSerializableExtra("search_data")).size());
    }
}
