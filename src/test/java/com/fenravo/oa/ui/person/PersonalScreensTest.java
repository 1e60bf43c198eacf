/*
 * Robolectric tests for screens reached from the personal area. They cover the two praise lists
 * and the menu that switches between them, and the refresh of an empty praise list after a row is
 * written into the test backend's store. They also cover the grouped app links list, the about
 * screen with its agreement page and download image, and the two to-do lists. Each test logs in
 * first, builds the screen, and reads rows through the list's adapter rather than its laid-out
 * children.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.rows;
import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.stub.backend.Store.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.view.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class PersonalScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds a row view straight from the adapter, so rows off screen can be read too. The row
     * argument is counted after any header views: with one header, row 0 asks the adapter for
     * position 1.
     */
    private static String text(ListView list, int row, int id) {
        View v = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Who praised me, then (through the "+" menu) whom I praised. */
    @Test
    public void praise() throws Exception {
        AppSession.loginAs("zhangsan");
        PraiseActivity praise = Robolectric.buildActivity(PraiseActivity.class, new Intent(app, PraiseActivity.class))
                .setup().get();
        ViewPager pager = (ViewPager) praise.findViewById(R.id.appViewPager);
        List<ListView> lists = AppSession.find(pager, ListView.class);
        assertEquals(2, lists.size());
        // Both lists fill later than setup. Waiting for two rows in each keeps the checks below
        // from reading a list that is still empty.
        waitFor(() -> rows(lists.get(0)) == 2 && rows(lists.get(1)) == 2);
        assertEquals("李四", text(lists.get(0), 0, R.id.name));
        // Only the ending is compared, so the time text in front of it does not affect the check.
        assertTrue(text(lists.get(0), 1, R.id.time).endsWith("来自iPhone"));
        assertEquals("王五", text(lists.get(1), 1, R.id.name));

        // The first child of the title bar's right view is the "+" button. The menu it shows is
        // picked up as the application's latest popup window.
        praise.rightView.getChildAt(0).performClick();
        PopupWindow popup = shadowOf((android.app.Application) app).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 1, 1);
        // Picking menu position 1 must move the pager to its second page and set the title to
        // match that page.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("我赞", praise.titleText.getText().toString());
    }

    /** A praise list that opened empty shows a praise given since on pull to refresh. */
    @Test
    public void emptyPraiseListShowsNewPraiseOnRefresh() throws Exception {
        AppSession.loginAs("tiyan");
        PraiseActivity praise = Robolectric.buildActivity(PraiseActivity.class, new Intent(app, PraiseActivity.class))
                .setup().get();
        ListView praisedMe = AppSession.find(praise.findViewById(R.id.appViewPager), ListView.class).get(0);
        // The empty view is looked up two parents above this list, so it is the one on this list's
        // page and not the other page's.
        View empty = ((View) praisedMe.getParent().getParent()).findViewById(R.id.base_empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The row goes into the backend store after the list has already shown empty. Only a new
        // request can bring it in, and the pull to refresh below sends that request.
        AppSession.backend.store.insert("like", row("liker", 1, "owner", 4, "createTime", "2026-12-05 08:00:00", "lz", "Android"));
        ((XListView) praisedMe).startRefresh();
        waitFor(() -> rows(praisedMe) == 1);
        assertEquals("张三", text(praisedMe, 0, R.id.name));
    }

    /** The six app links, grouped by letter. */
    @Test
    public void appLinks() throws Exception {
        AppSession.loginAs("zhangsan");
        SDMyLinkActivity links = Robolectric.buildActivity(SDMyLinkActivity.class,
                new Intent(app, SDMyLinkActivity.class)).setup().get();
        ListView list = (ListView) links.findViewById(R.id.list);
        // No wait comes before this count, so all six links must be present as soon as the screen
        // is built.
        assertEquals(6, rows(list));
        assertEquals("差旅计划", text(list, 0, R.id.tv_name));
        // Position 1 is passed as is, with no header offset. Its letter header must be hidden,
        // since it shares a letter group with the row before it.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, second.findViewById(R.id.tv_header).getVisibility());
    }

    /** About (version, user agreement page) and the download QR code. */
    @Test
    public void aboutAgreementAndDownloadCode() throws Exception {
        AppSession.loginAs("zhangsan");
        // The settings screen is reached the way a user gets there: main tab 4, then its settings
        // button, through helpers in SDMainActivityTest.
        SettingsActivitiy settings = SDMainActivityTest.fromTab(4, R.id.btnSettings);
        settings.findViewById(R.id.tv_settings_about).performClick();
        SDAboutActivity about = SDMainActivityTest.next(settings);
        assertEquals("当前客户端版本：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // userProtocol is called directly with a null view. The intent it starts is then used to
        // build the agreement page.
        about.userProtocol(null);
        Intent agreement = shadowOf(about).getNextStartedActivity();
        UserProtocolActivity page = Robolectric.buildActivity(UserProtocolActivity.class, agreement).setup().get();
        // The expected URL is the server base from ServerConfig joined with the agreement page
        // path.
        assertEquals(ServerConfig.omUrl + "/useragreement.html",
                shadowOf((WebView) page.findViewById(R.id.wb_protocol)).getLastLoadedUrl());

        settings.findViewById(R.id.tv_settings_download).performClick();
        SDPersonLoadingAddressActivity code = SDMainActivityTest.next(settings);
        // getCreatedFromResId tells which drawable resource the image view's picture came from.
        assertEquals(R.drawable.logo_download, shadowOf(((android.widget.ImageView)
                code.findViewById(R.id.iv_loadingaddress)).getDrawable()).getCreatedFromResId());
    }

    /** The to-do tabs with their ten sample rows each. */
    @Test
    public void interactionTodos() throws Exception {
        AppSession.loginAs("zhangsan");
        InteractionActivity todos = Robolectric.buildActivity(InteractionActivity.class,
                new Intent(app, InteractionActivity.class)).setup().get();
        List<ListView> lists = AppSession.find(todos.findViewById(R.id.pager), ListView.class);
        assertEquals(2, lists.size());
        // Both tabs are counted with no wait, so their ten rows each must exist right after setup.
        assertEquals(10, rows(lists.get(0)));
        assertEquals(10, rows(lists.get(1)));
    }
}
