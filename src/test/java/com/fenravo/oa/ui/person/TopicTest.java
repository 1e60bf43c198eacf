/*
 * Robolectric tests for the topic list screen. Opened with extra "all" set to 1, it lets the user
 * browse, filter by typed text and open a topic's feed. Opened without that extra, as a composer's
 * picker, a tap returns the chosen topic as the activity result. The second test also adds a topic
 * through the "+" menu and the text editor screen, then checks it in the backend's topic table.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.rows;
import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.ui.crm.SDCrmEditTextActivity;
import com.fenravo.oa.ui.workcircle.ShareDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Topics: the list from the personal tab with its search, a topic's feed, picking one, adding one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class TopicTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds the list screen from the given intent and waits for at least two topics. Callers can
     * then tap rows straight away.
     */
    private SDTopicListActivity topics(Intent intent) throws Exception {
        SDTopicListActivity screen = Robolectric.buildActivity(SDTopicListActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lvXList);
        waitFor(() -> rows(list) >= 2);
        return screen;
    }

    @Test
    public void browseSearchAndFeed() throws Exception {
        AppSession.loginAs("zhangsan");
        SDTopicListActivity screen = topics(new Intent(app, SDTopicListActivity.class).putExtra("all", 1));
        ListView list = (ListView) screen.findViewById(R.id.lvXList);
        EditText query = (EditText) screen.findViewById(R.id.query);
        // Filtering follows the text as it changes, so the count is read with no wait. Only one
        // topic matches this text.
        query.setText("#客");
        assertEquals(1, rows(list));
        query.setText("#"); // a shorter text finds both again
        assertEquals(2, rows(list));
        // The filtered adapter is kept so the wait below can tell when clearing the box has
        // swapped in a new one.
        ListAdapter filtered = list.getAdapter();
        query.setText(""); // a cleared box reloads the list: each topic once
        // Counting straight after clearing could still see the filtered adapter. Waiting for a
        // different adapter makes the count of 2 come from the reload, where duplicated topics
        // would show as more than 2.
        waitFor(() -> list.getAdapter() != filtered);
        assertEquals(2, rows(list));

        // Positions given to performItemClick include header views, so the header count is added
        // to reach topic row 0.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("topicid", 0));
        assertEquals("#客户拜访#", open.getStringExtra("topicname"));
        SDTopicDetailActivity feed = Robolectric.buildActivity(SDTopicDetailActivity.class, open).setup().get();
        ListView posts = (ListView) feed.findViewById(R.id.lvXList);
        waitFor(() -> rows(posts) == 2);
        posts.performItemClick(null, posts.getHeaderViewsCount(), 0);
        Intent share = shadowOf(feed).getNextStartedActivity();
        assertEquals(ShareDetailActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(2, share.getLongExtra("share_id", 0)); // newest first
    }

    @Test
    public void pickForAPostAndAddOne() throws Exception {
        AppSession.loginAs("zhangsan");
        // A composer's topic button opens the list without "all": a tap returns the topic.
        SDTopicListActivity picker = topics(new Intent(app, SDTopicListActivity.class));
        ListView list = (ListView) picker.findViewById(R.id.lvXList);
        // Header count plus 1 is the second topic. In picker mode its tap sets RESULT_OK with the
        // topic in the result intent.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The pick comes back as a serializable list under "selecttopic", with the chosen topic at
        // index 0.
        List<?> picked = (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("selecttopic");
        assertEquals("#新品发布#", ((SDTopicEntity) picked.get(0)).getTitle());

        SDTopicListActivity browse = topics(new Intent(app, SDTopicListActivity.class).putExtra("all", 1));
        // From the "+" menu, item 0 opens the text editor for a new topic.
        browse.rightView.getChildAt(0).performClick();
        PopupWindow popup = shadowOf((android.app.Application) app).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        Intent add = shadowOf(browse).getNextStartedActivity();
        assertEquals(SDCrmEditTextActivity.class.getName(), add.getComponent().getClassName());
        SDCrmEditTextActivity editor = Robolectric.buildActivity(SDCrmEditTextActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.edValue)).setText("季度总结");
        // The editor's first title bar button saves. Waiting for the editor to finish gives the
        // save time to reach the backend.
        editor.rightView.getChildAt(0).performClick();
        waitFor(editor::isFinishing);
        // The new topic is row index 2 of the topic table, after the two listed above, and its
        // title is the typed text wrapped in # signs.
        assertEquals("#季度总结#", AppSession.backend.store.table("topic").get(2).get("title"));
    }
}
