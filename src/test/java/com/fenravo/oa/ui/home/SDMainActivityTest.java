/*
 * Checks the screens opened after login and supplies helpers that the other tests in this package
 * call. openTab clicks a tab and returns the visible fragment, next starts whichever Activity an
 * earlier click asked for, and fromTab combines the two. rowOf finds a list row by its text, and
 * dialFromLongPress long-presses a row and returns the dialer Intent. Each test logs in through
 * AppSession, whose backend store and push server hold the users, approvals and pushes the screens
 * load. The user ids and phone numbers asserted are those that come back for lisi and wangwu.
 */
package com.fenravo.oa.ui.home;

import static com.fenravo.stub.backend.Store.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.a_2;
import com.fenravo.im.connection.IMServiceProxy;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.ui.SDLoginActivity;
import com.fenravo.oa.ui.crm.CrmFragment;
import com.fenravo.oa.ui.msg.SDContactList;
import com.fenravo.oa.ui.person.PersonalFragment;
import com.fenravo.oa.ui.person.PersonalInfoActivity;
import com.fenravo.oa.ui.person.SDPersonalAlterActivity;
import com.fenravo.oa.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The main screens after login: five tabs (inside users), the address book's departments and
 * colleague cards, the outside users' screen, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SDMainActivityTest {

    static String tabText(Activity main, int i) {
        // Each tab-bar child is expected to be a TextView whose text is the tab title.
        return ((TextView) ((LinearLayout) main.findViewById(R.id.main_tab_bar)).getChildAt(i)).getText().toString();
    }

    /** Clicks tab i in the tab bar and gives the fragment shown then. */
    public static Fragment openTab(SDMainActivity main, int i) {
        // After the click, the first visible fragment is returned. If none is visible the helper
        // throws AssertionError, so callers always get a fragment.
        AppSession.click(((LinearLayout) main.findViewById(R.id.main_tab_bar)).getChildAt(i));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                return tab;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Opens a main screen, clicks the view of tab i and starts the screen it opens. */
    public static <T extends Activity> T fromTab(int i, int view) throws Exception {
        // Builds a new main screen on every call, so earlier tabs' state does not carry over.
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        AppSession.click(openTab(main, i).getView().findViewById(view));
        return next(main);
    }

    /** Starts the screen the activity opened last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Takes the Intent started last and loads its class by name. asSubclass throws
        // ClassCastException if it is not an Activity, and setup() runs the lifecycle before the
        // instance is returned.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The unchecked cast to T is only tested where the caller assigns the result, so a wrong T
        // fails there.
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void mainScreenShowsFiveTabsAndLoadsDefaultApprovers() throws Exception {
        Map<String, String> session = AppSession.loginAs("zhangsan");
        // The logged-in user's default approvers: reports "2", approvals "2,3", orders "3". The
        // screen is expected to copy them into preferences.
        AppSession.backend.store.insert("defaultApproval", row("userId", session.get("userId"),
                "reportApprovals", "2", "approvalApprovals", "2,3", "orderApprovals", "3"));
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        LinearLayout bar = (LinearLayout) main.findViewById(R.id.main_tab_bar);
        assertEquals(5, bar.getChildCount());
        String[] titles = {"消息", "通讯录", "工作圈", "CRM", "我"};
        Class<?>[] fragments = {ConversationFragment.class, AddressListFragment.class, WorkcircleFragment.class,
                CrmFragment.class, PersonalFragment.class};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabText(main, i));
            // titles[i] is the assertion message, so a failure names the tab whose fragment class
            // is wrong.
            assertEquals(titles[i], fragments[i], openTab(main, i).getClass());
        }
        openTab(main, 0);
        assertTrue(bar.getChildAt(0).isSelected());
        openTab(main, 4);
        assertTrue(bar.getChildAt(4).isSelected() && !bar.getChildAt(0).isSelected());
        // An inside user's main screen allows back, while the outside screen in a later test does
        // not.
        assertTrue(main.isBackEnabled());
        // The approvers load after setup, so the first key is waited for. Once it is present,
        // reportApprovals is read directly.
        AppSession.waitFor(() -> "2,3".equals(PrefsUtil.get(main, "approvalApprovals", "")));
        assertEquals("2", PrefsUtil.get(main, "reportApprovals", ""));
    }

    @Test
    public void addressBookOpensDepartmentsAndColleaguesCards() throws Exception {
        AppSession.loginAs("zhangsan");
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        ListView book = openTab(main, 1).getView().findViewById(R.id.list);
        // Position 0 is the company header row, built through getView since it may be no adapter
        // item of its own type.
        assertEquals("芬拉沃科技", ((TextView) book.getAdapter().getView(0, null, book)).getText().toString());
        // the entry rows 1-4, then the colleagues: a colleague's row opens the card
        int wangwu = rowOf(book, "王五");
        shadowOf(book).performItemClick(wangwu);
        // wangwu's card opens with user id 3.
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra(SDPersonalAlterActivity.EXTRA_USER_ID, -1));
        // a long press offers chat, call, SMS and mail for the colleague
        assertEquals("tel:13800000003", dialFromLongPress(book, wangwu, main).getDataString());

        shadowOf(book).performItemClick(rowOf(book, "部门"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // type 2 is the department listing started from the address book's departments row.
        assertEquals(2, intent.getIntExtra("type", 0));
        SDContactList departments = Robolectric.buildActivity(SDContactList.class, intent).setup().get();
        ListView list = departments.findViewById(R.id.list);
        // Three departments are listed.
        assertEquals(3, list.getAdapter().getCount());
        // the own department lists nobody else; the sales one lists its two colleagues
        shadowOf(list).performItemClick(rowOf(list, "总经办  (0)"));
        // The own department's "list" extra is empty: 0 colleagues besides the user.
        assertEquals(0, ((List<?>) shadowOf(departments).getNextStartedActivity().getSerializableExtra("list")).size());
        shadowOf(list).performItemClick(rowOf(list, "销售部  (2)"));
        SDContactList sales = Robolectric.buildActivity(SDContactList.class,
                shadowOf(departments).getNextStartedActivity()).setup().get();
        list = sales.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // lisi's long-press dial gives his number, just as wangwu's did from the address book.
        assertEquals("tel:13800000002", dialFromLongPress(list, rowOf(list, "李四"), sales).getDataString());
        shadowOf(list).performItemClick(rowOf(list, "李四"));
        Intent card = shadowOf(sales).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), card.getComponent().getClassName());
        // lisi's card opens PersonalInfoActivity with user id 2.
        assertEquals(2, card.getIntExtra(SDPersonalAlterActivity.EXTRA_USER_ID, -1));
    }

    /** Long-presses the row and picks 通话 in the colleague dialog: the dialer's Intent. */
    public static Intent dialFromLongPress(ListView list, int row, Activity host) {
        // The listener is called directly with a null view, and the row is passed as both position
        // and id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_content)).getChildAt(1).performClick();
        // The dialer Intent is the next one started by the host after the option is clicked.
        return shadowOf(host).getNextStartedActivity();
    }

    /** The position of the list row showing the text. */
    public static int rowOf(ListView list, String text) {
        // Builds each row's view anew and looks for text with findViewsWithText. That call matches
        // substrings ignoring case, so the first row containing the text wins. Throws
        // AssertionError if no row contains it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ArrayList<View> found = new ArrayList<View>();
            list.getAdapter().getView(i, null, list).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void outsideUsersScreenAsksToLogInAgainAfterAConflict() throws Exception {
        // an outside user (user type 2) is sent to the outside users' screen
        Map<String, Object> wangwu = AppSession.backend().store.find("user", "account", "wangwu");
        // The store's user record is changed in place, and the finally block restores userType 1
        // even if login throws, so later tests see wangwu as an inside user.
        wangwu.put("userType", 2);
        try {
            AppSession.loginAs("wangwu");
        } finally {
            wangwu.put("userType", 1);
        }
        // AppSession.mainScreen records which screen the login chose to open.
        assertEquals(OutMainAcitity.class.getName(), AppSession.mainScreen);
        assertEquals(2, PrefsUtil.get(SDApplication.getInstance(), "user_type", 0));
        // The conflict extra makes the outside screen show its logout dialog on start.
        OutMainAcitity out = Robolectric.buildActivity(OutMainAcitity.class,
                new Intent().putExtra("conflict", true)).setup().get();
        assertFalse(out.isBackEnabled());
        assertEquals(2, ((LinearLayout) out.findViewById(R.id.main_tab_bar)).getChildCount());
        assertEquals("消息", tabText(out, 0));
        // an announcement pushed to them is counted (their chat tab has no entry row for it)
        AppSession.waitFor(() -> AppSession.push.isOnline("fenravo_wangwu"));
        IMServiceProxy.getInstance().sendMessage("fenravo_wangwu", "announcement");
        // The count under 6 goes to 1 even though this screen has no row to display it.
        AppSession.waitFor(() -> new UnreadDao(out).getUnreadCount(6) == 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert dialog is the screen's own logoutDialog. Its positive button finishes
        // the screen and starts the login screen.
        assertEquals(out.logoutDialog, dialog);
        AppSession.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(out.isFinishing());
        assertEquals(SDLoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutDisconnectsFromThePushServer() throws Exception {
        AppSession.loginAs("lisi");
        AppSession.waitFor(() -> AppSession.push.isOnline("fenravo_lisi"));
        final SDApplication app = SDApplication.getInstance();
        // as the personal tab logs out: the chat sign-out, then the app's own logout
        app.logout(new a_2() {
            // Only a() calls app.logout(); the other two methods are empty, so the app's own
            // logout runs after that call succeeds.
            public void a() {
                app.logout();
            }

            public void a(int code, String message) {
            }

            public void b(int progress, String status) {
            }
        });
        // Logging out takes the user off the push server.
        AppSession.waitFor(() -> !AppSession.push.isOnline("fenravo_lisi"));
        // The default is true, so only a stored false passes this check.
        assertEquals(false, PrefsUtil.get(app, "login", true));
        assertEquals("", PrefsUtil.get(app, "access_token", ""));
    }
}
