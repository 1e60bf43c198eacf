/*
 * One test opens the department picker with a title and selected_date of 2. It checks that three
 * departments are listed, then taps the third. The picker must then finish itself with RESULT_OK
 * and the chosen name under result_data_name.
 */
package com.fenravo.oa.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class DeptSelectTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void pickADepartment() throws Exception {
        AppSession.loginAs("zhangsan");
        Intent intent = new Intent(app, SDDeptSelectedActivity.class).putExtra("title", "选择部门")
                .putExtra("selected_date", 2);
        SDDeptSelectedActivity pick = Robolectric.buildActivity(SDDeptSelectedActivity.class, intent).setup().get();
        ListView list = (ListView) pick.findViewById(R.id.lv);
        // Three rows come from the seeded departments.
        assertEquals(3, list.getAdapter().getCount());
        // Clicks position 2 with id 2, passing a freshly built row view as the clicked view.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // The result is read from the shadow, since no calling activity exists to receive it.
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("研发部", shadowOf(pick).getResultIntent().getStringExtra("result_data_name"));
    }
}
