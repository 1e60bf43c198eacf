/*
 * Hands two attachments to StorageUtil.showFileList from a plain activity, then builds
 * FilePickerDialog from the Intent it started. The test checks that each attachment is listed by
 * name and that a tap starts a chooser wrapping a view Intent for that file's path.
 */
package com.fenravo.oa.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.util.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FilePickerDialogTest {

    @Test
    public void attachmentsAreListedAndATapOpensTheFileFromTheServer() {
        SDFileListEntity plan = new SDFileListEntity();
        plan.setSrcName("plan.pdf");
        plan.setPath("/upload/plan.pdf");
        SDFileListEntity sheet = new SDFileListEntity();
        sheet.setSrcName("sheet.xls");
        sheet.setPath("/upload/sheet.xls");
        // A bare Activity is enough for showFileList to start the dialog from.
        Activity detail = Robolectric.setupActivity(Activity.class);
        StorageUtil.showFileList(detail, Arrays.asList(plan, sheet));
        Intent shown = shadowOf(detail).getNextStartedActivity();

        FilePickerDialog dialog = Robolectric.buildActivity(FilePickerDialog.class, shown).setup().get();
        ListView list = (ListView) dialog.findViewById(R.id.lv_file);
        assertEquals(2, list.getAdapter().getCount());
        TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txt);
        assertEquals("sheet.xls", name.getText().toString());

        // Tapping row 0 picks the first attachment.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chooser = shadowOf(dialog).getNextStartedActivity();
        // The chooser wraps the real ACTION_VIEW Intent in EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the end of the URL is checked, so whatever the client puts in front of the relative
        // path is allowed.
        assertTrue(view.getData().toString().endsWith("/upload/plan.pdf"));
    }
}
