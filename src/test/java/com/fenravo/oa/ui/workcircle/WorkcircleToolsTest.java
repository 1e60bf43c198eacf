/*
 * Launches the composer's small helper screens alone, passing their inputs as Intent extras, then
 * types into their fields and taps their buttons. Most tests need no login and check what comes
 * back in the result Intent or which activity was started next. The send range and likers tests
 * first log in, because they read shares and users from the backend.
 */
package com.fenravo.oa.ui.workcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCityEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDShareDetailInfo.PraiseInfo;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.ui.home.SDMainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.fenravo.oa.SDApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The composers' stand-alone helper screens: single value input, city picker, file list, search history, send range, likers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class WorkcircleToolsTest {

    /** A number typed into the single value screen comes back with one trailing point dropped, capped to 7.2. */
    @Test
    public void singleValueInputReturnsTheNumber() {
        // Number mode, with the title and the starting content given as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendInputActivity.class)
                .putExtra("type", "number").putExtra("title", "金额").putExtra("content", "12");
        SendInputActivity activity = Robolectric.buildActivity(SendInputActivity.class, intent).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.et_content);
        // The field keeps at most 7 digits before the point and 2 after it: 123456789.123 becomes
        // 1234567.12.
        edit.setText("123456789.123");
        assertEquals("1234567.12", edit.getText().toString());
        // 88. comes back as 88 when the right title button is tapped, and the screen closes with
        // RESULT_OK.
        edit.setText("88.");
        activity.rightView.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("88", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    /** The city picker filters by name and returns the tapped city with its letter. */
    @Test
    public void cityPickerFiltersAndReturnsTheCity() {
        SelectedCityActivity activity = Robolectric.buildActivity(SelectedCityActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        assertTrue(list.getAdapter().getCount() >= 2);
        ((EditText) activity.findViewById(R.id.query)).setText("州");
        // Filtering on one character leaves 3 matching cities; a name that matches nothing leaves
        // an empty list.
        assertEquals(3, list.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.query)).setText("不存在的城市");
        assertEquals(0, list.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.query)).setText("南");
        // Taps position 1 of the list filtered on 南; the result carries both the city and its
        // index letter.
        list.performItemClick(null, 1, 1);
        SDCityEntity city = (SDCityEntity) shadowOf(activity).getResultIntent().getSerializableExtra("selected_city_data");
        assertEquals("南昌", city.getName());
        assertEquals("N", city.getHeader());
    }

    /** The picked-file list shows the files given, removes a row, and closes handing back what is left. */
    @Test
    public void fileListRemovesARowAndReturnsTheRest() {
        // Two files go in through the list extra; the left button of row 0 removes the first one.
        ArrayList<File> files = new ArrayList<>(Arrays.asList(new File("/sdcard/a.doc"), new File("/sdcard/b.pdf")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSelectorActivity.class).putExtra("list", files);
        FileSelectorActivity activity = Robolectric.buildActivity(FileSelectorActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.ll_file);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.left).performClick();
        assertEquals(1, list.getAdapter().getCount());
        // The add button starts the external file selection activity.
        activity.findViewById(R.id.btn_file).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(paul.arian.fileselector.FileSelectionActivity.class.getName(), picker.getComponent().getClassName());
        // Confirming returns only the file that is left and closes the screen.
        activity.findViewById(R.id.btn_sure).performClick();
        List<?> result = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("list");
        assertEquals(Arrays.asList(new File("/sdcard/b.pdf")), result);
        assertTrue(activity.isFinishing());
    }

    /** An empty query is refused; a query is kept in the history and offered again while typing. */
    @Test
    public void searchHistoryKeepsQueries() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Searching with an empty field shows a toast and saves nothing.
        activity.findViewById(R.id.search_btn).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        EditText query = (EditText) activity.findViewById(R.id.query);
        query.setText("周报");
        activity.findViewById(R.id.search_btn).performClick();
        query.setText("日报");
        activity.findViewById(R.id.search_btn).performClick();
        ListView history = (ListView) activity.findViewById(R.id.search_history_list);
        // Both queries are kept, one history row for each.
        assertEquals(2, history.getAdapter().getCount());
        // Typing filters the history to entries that contain the text, leaving only the first
        // query.
        query.setText("周");
        assertEquals(1, history.getAdapter().getCount());
        android.view.View row = history.getAdapter().getView(0, null, history);
        assertEquals("周报", ((TextView) row.findViewById(R.id.tv)).getText().toString());
    }

    /** The circles a share went to are listed by name. */
    @Test
    public void sendRangeListsTheCircles() throws Exception {
        // Login is needed because the feed and the detail load from the backend.
        AppSession.loginAs("zhangsan");
        ShareActivity feed = WorkcircleShareTest.feed("全公司");
        AppSession.waitFor(() -> AppSession.rows(feed.listView) >= 2);
        // rowOf finds the share by its content text.
        feed.listView.performItemClick(null, SDMainActivityTest.rowOf(feed.listView, "本周拜访了三家客户"), 0);
        ShareDetailActivity detail = SDMainActivityTest.next(feed);
        AppSession.waitFor(() -> detail.shareInfo != null);
        detail.findViewById(R.id.ll_send_range).performClick();
        ShowSelectedWCActivity activity = SDMainActivityTest.next(detail);
        assertEquals("发送范围", activity.titleText.getText().toString());
        ListView list = activity.listView;
        // Only data rows are counted, so the share went to 2 circles.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** The users who liked a share, looked up in the address book; a tap opens the profile. */
    @Test
    public void likersAreShownFromTheAddressBook() throws Exception {
        AppSession.loginAs("zhangsan");
        ArrayList<PraiseInfo> likes = new ArrayList<>();
        // The like entries carry only user ids, and names come from the address book.
        for (String uid : new String[] {"2", "3"}) {
            likes.add(new PraiseInfo(uid, ""));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PraiseListActivity.class).putExtra("praise_data", likes);
        PraiseListActivity activity = Robolectric.buildActivity(PraiseListActivity.class, intent).setup().get();
        android.widget.GridView grid = (android.widget.GridView) activity.findViewById(R.id.gv);
        assertEquals(2, grid.getAdapter().getCount());
        // User 2 is resolved to a full user entity, in the order the likes were given.
        assertEquals("李四", ((SDUserEntity) grid.getAdapter().getItem(0)).getRealName());
        // Tapping a liker starts another activity, the profile.
        grid.performItemClick(null, 1, 1);
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }
}
