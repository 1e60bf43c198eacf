/*
 * Drives the list test screen through one load-more and then one pull-down refresh, reading the
 * screen's adapter and list view fields directly. The first page holds ten rows, and each delayed
 * load is released by advancing the paused main looper 600 ms.
 */
package com.fenravo.oa.test;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestXListViewCommonAdapterActivityTest {

    @Test
    public void footerAppendsAPageAndPullDownReplacesTheRows() {
        TestXListViewCommonAdapterActivity activity = Robolectric.setupActivity(TestXListViewCommonAdapterActivity.class);
        assertEquals(10, activity.adapter.getCount());

        // The footer ("查看更多") is the list's last view: a tap loads the next page half a second later.
        ListAdapter wrapped = activity.listView.getAdapter();
        // The wrapped adapter counts the header and footer views too, so getCount() - 1 picks the
        // footer rather than a data row.
        TextView footer = (TextView) wrapped.getView(wrapped.getCount() - 1, null, activity.listView);
        footer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(20, activity.adapter.getCount());
        // Index 19 is the twentieth row, so the second page carries on the numbering of refresh 0
        // instead of restarting it.
        assertEquals("refresh 0 item 20", activity.adapter.getItem(19));

        activity.listView.startRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(10, activity.adapter.getCount());
        assertEquals("refresh 1 item 1", activity.adapter.getItem(0));
    }
}
