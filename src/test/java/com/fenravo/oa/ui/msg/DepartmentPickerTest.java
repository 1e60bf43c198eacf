/*
 * Starts SDSelectDpActivity with "selected_one" set to false, checks one department's box and
 * confirms. That starts SDSelectedChatActivity for a result with the department's colleagues
 * already selected. The test confirms there too and hands the result back, after which the
 * department picker finishes with RESULT_OK and the same list. A second run opens department "3"
 * and confirms one tapped colleague in SDSelectDpDetailActivity. Each level returns its users
 * under "SelectedData".
 */
package com.fenravo.oa.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.adapter.ContactAdapter;
import com.fenravo.oa.bean.dao.SDUserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Colleagues picked by department (a whole department through the checkable list, or one
 * colleague of a department); the pick goes back up every level. Nothing in the app starts the
 * department picker; the test starts it as its Intent is built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class DepartmentPickerTest {

    @Test
    public void aDepartmentOrOneOfItsColleaguesIsPicked() throws Exception {
        AppSession.loginAs("zhangsan");
        // The same start Intent is reused for the second run below.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SDSelectDpActivity.class).putExtra("selected_one", false);
        SDSelectDpActivity departments = Robolectric.buildActivity(SDSelectDpActivity.class, start).setup().get();
        ListView list = (ListView) departments.findViewById(R.id.list);
        // Adapter position 1 is 销售部, the department checked next.
        assertEquals("销售部", departments.adapter.getItem(1).getDepartmentName());
        // OK with no department checked opens nothing
        AppSession.click(departments.rightView.getChildAt(0));
        // rightView child 0 is the confirm button; with nothing checked it starts no activity.
        assertNull(shadowOf(departments).getNextStartedActivity());

        ((CheckBox) departments.adapter.getView(1, null, list).findViewById(R.id.cbAddress)).setChecked(true);
        // The confirm picks up the box checked on a view made by adapter.getView rather than on a
        // laid-out row.
        AppSession.click(departments.rightView.getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(departments).getNextStartedActivityForResult();
        SDSelectedChatActivity chosen = Robolectric.buildActivity(SDSelectedChatActivity.class, pick.intent).setup().get();
        // 销售部 yields two colleagues, and both arrive selected.
        assertEquals(2, chosen.adapter.getCount());
        assertEquals(2, chosen.adapter.getSelectedUsers().size());
        AppSession.click(chosen.rightView.getChildAt(0));
        // The result Intent set on confirm is read from the shadow and passed back unchanged
        // below.
        Intent back = shadowOf(chosen).getResultIntent();
        List<SDUserEntity> users = (List<SDUserEntity>) back.getSerializableExtra("SelectedData");
        // The order of the two users is not fixed, so 李四 is accepted at either index.
        assertTrue(users.get(0).getRealName().equals("李四") || users.get(1).getRealName().equals("李四"));

        // receiveResult delivers the chosen screen's result to the department picker, which passes
        // the two users up as its own result and finishes.
        shadowOf(departments).receiveResult(pick.intent, Activity.RESULT_OK, back);
        assertEquals(Activity.RESULT_OK, shadowOf(departments).getResultCode());
        assertEquals(2, ((List<?>) shadowOf(departments).getResultIntent().getSerializableExtra("SelectedData")).size());
        assertTrue(departments.isFinishing());

        // A fresh activity is built from the same start Intent, so the checkbox from the first run
        // does not carry over.
        SDSelectDpActivity again = Robolectric.buildActivity(SDSelectDpActivity.class, start).setup().get();
        ListView rows = (ListView) again.findViewById(R.id.list);
        // Tapping row 2, rather than checking it, opens that department's members for a result
        // with its id as the String "dpId" "3".
        rows.performItemClick(null, 2, 2);
        Intent open = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals("3", open.getStringExtra("dpId"));
        SDSelectDpDetailActivity members = Robolectric.buildActivity(SDSelectDpDetailActivity.class, open).setup().get();
        ListView memberList = (ListView) members.findViewById(R.id.list);
        ContactAdapter adapter = (ContactAdapter) memberList.getAdapter();
        // Unlike the department list, this click is given a real row view built by the
        // ContactAdapter.
        memberList.performItemClick(adapter.getView(0, null, memberList), 0, 0);
        AppSession.click(members.rightView.getChildAt(0));
        List<SDUserEntity> one = (List<SDUserEntity>) shadowOf(members).getResultIntent().getSerializableExtra("SelectedData");
        // Only the tapped colleague, 王五, comes back.
        assertEquals("王五", one.get(0).getRealName());
    }
}
