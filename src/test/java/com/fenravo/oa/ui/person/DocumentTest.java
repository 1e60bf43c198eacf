/*
 * Tests the document browser. From the main screen's tab at index 4, the file button opens a
 * folder list, and a folder row opens one module's documents. A document row then starts an intent
 * that wraps a view intent for the file. The helpers chain these steps, each building the next
 * activity from the intent the previous one started, as recorded by the Robolectric shadow. The
 * second test first submits a leave request with an attachment, so the folder count rises from two
 * to three.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.rows;
import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.oa.ui.workcircle.ApprovalFlowTest;
import com.fenravo.oa.ui.workcircle.SendLeaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class DocumentTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static String rowText(ListView list, int row) {
        // Adapter positions include list headers, so the visible row index is shifted by the
        // header count before the view is built.
        android.view.View v = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((TextView) v.findViewById(R.id.txt)).getText().toString();
    }

    /** 我 → 文档: the folders of my documents. */
    private static MyDocumentActivity folders() throws Exception {
        // Builds the main activity, then opens the tab at index 4 and taps its file button.
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        SDMainActivityTest.openTab(main, 4).getView().findViewById(R.id.btnFile).performClick();
        // Returns the folder activity that the main screen started.
        return SDMainActivityTest.next(main);
    }

    /** Taps the folder row and opens its documents. */
    private static Document2Activity documents(MyDocumentActivity folders, int row, int module) {
        ListView list = folders.listView;
        // Clicks with a null view at the header-adjusted position; the folder row starts
        // Document2Activity, whose module extra is checked before it is built.
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
        Intent opened = shadowOf(folders).getNextStartedActivity();
        assertEquals(module, opened.getIntExtra("module", 0));
        return Robolectric.buildActivity(Document2Activity.class, opened).setup().get();
    }

    /** The file a tapped document row hands to the viewer. */
    private static String opened(Document2Activity docs, int row) throws Exception {
        docs.listView.performItemClick(null, docs.listView.getHeaderViewsCount() + row, 0);
        // The started intent carries the real ACTION_VIEW intent in EXTRA_INTENT, so it is
        // unwrapped first.
        Intent view = shadowOf(docs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Opens the view intent's data as a URL stream and decodes it as UTF-8, so the caller can
        // compare the served body with expected text.
        try (InputStream file = new URL(view.getDataString()).openStream()) {
            return new String(file.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void foldersThenAModulesDocumentsThenOneOpened() throws Exception {
        AppSession.loginAs("zhangsan");
        MyDocumentActivity folders = folders();
        ListView list = folders.listView;
        // Folders load asynchronously, so the row count is polled.
        waitFor(() -> rows(list) == 2);
        assertEquals("日报 (1)", rowText(list, 0));
        assertEquals("分享 (2)", rowText(list, 1));

        // The shares folder lists its two files; a tap opens one.
        Document2Activity docs = documents(folders, 1, 15);
        ListView files = docs.listView;
        waitFor(() -> rows(files) == 2);
        assertEquals("方案.docx", rowText(files, 0));
        assertEquals("文档报价单.xlsx", opened(docs, 1));
    }

    /** A file attached to my leave application is listed in a leave folder of my documents and opens. */
    @Test
    public void filesOfMyOwnPostsAreListed() throws Exception {
        AppSession.loginAs("zhangsan");
        // Starts from a leave form that ApprovalFlowTest already filled; the attach button starts
        // a picker for a result.
        SendLeaveActivity send = ApprovalFlowTest.filledLeave();
        send.findViewById(R.id.ll_function_attach).performClick();
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        // A real file is written to the cache dir so the upload has bytes to send, and the same
        // text must come back when the document is opened.
        File note = new File(app.getCacheDir(), "假条.txt");
        Files.write(note.toPath(), "请假说明".getBytes(StandardCharsets.UTF_8));
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("upload", new ArrayList<>(Arrays.asList(note))));
        // Submitting runs asynchronously, so the test waits for the leave row titled 年假 to reach
        // the store.
        send.rightView.getChildAt(0).performClick();
        waitFor(() -> AppSession.backend.store.find("leave", "title", "年假") != null);

        MyDocumentActivity folders = folders();
        // The leave folder adds a third row.
        waitFor(() -> rows(folders.listView) == 3);
        assertEquals(folders.getString(R.string.leave) + " (1)", rowText(folders.listView, 0)); // the newest folder first
        // Folder row 0 must open documents with module 17, holding the one attached file.
        Document2Activity docs = documents(folders, 0, 17);
        waitFor(() -> rows(docs.listView) == 1);
        assertEquals("假条.txt", rowText(docs.listView, 0));
        assertEquals("请假说明", opened(docs, 0));
    }
}
