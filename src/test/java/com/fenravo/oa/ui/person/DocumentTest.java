package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.rows;
import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class DocumentTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static String rowText(ListView list, int row) {
        android.view.View v = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((TextView) v.findViewById(R.id.txt)).getText().toString();
    }

    @Test
    public void foldersThenAModulesDocumentsThenOneOpened() throws Exception {
        AppSession.loginAs("zhangsan");
        // The personal tab's btnFile row.
        MyDocumentActivity folders = Robolectric.buildActivity(MyDocumentActivity.class,
                new Intent(app, MyDocumentActivity.class)).setup().get();
        ListView list = folders.listView;
        waitFor(() -> rows(list) == 2);
        assertEquals("工作汇报 (1)", rowText(list, 0));
        assertEquals("分享 (2)", rowText(list, 1));

        // The shares folder lists its two files; a tap opens one.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent module = shadowOf(folders).getNextStartedActivity();
        assertEquals(15, module.getIntExtra("module", 0));
        Document2Activity docs = Robolectric.buildActivity(Document2Activity.class, module).setup().get();
        ListView files = docs.listView;
        waitFor(() -> rows(files) == 2);
        assertEquals("方案.docx", rowText(files, 0));
        files.performItemClick(null, files.getHeaderViewsCount() + 1, 0);
        Intent chooser = shadowOf(docs).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        try (InputStream file = new URL(view.getDataString()).openStream()) {
            assertEquals("文档报价单.xlsx", new String(file.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
