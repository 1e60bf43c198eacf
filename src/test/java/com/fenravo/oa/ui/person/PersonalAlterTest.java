/*
 * One test edits the seeded user's name, phone and department, picking the department through the
 * real department picker and feeding its result intent back. Saving must finish the screen with
 * RESULT_OK and a success toast. Afterwards both the stub backend and the local user DAO must hold
 * the new values. The After hook puts the seeded name, phone and department back.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.dao.SDUserDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class PersonalAlterTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The seeded user is shared by the tests of this JVM: put back what the edit changed. */
    @After
    public void restoreSeededUser() {
        Map<String, Object> user = AppSession.backend.store.find("user", "account", "zhangsan");
        user.put("realName", "张三");
        user.put("telephone", "13800000001");
        // The department lives in the userDept table, keyed by userId, so it is reset there rather
        // than on the user row.
        AppSession.backend.store.find("userDept", "userId", user.get("userId")).put("dpid", 1);
    }

    /** The personal tab's ll_detail opens it for me. */
    @Test
    public void editMyProfileAndDepartment() throws Exception {
        AppSession.loginAs("zhangsan");
        SDPersonalAlterActivity alter = Robolectric.buildActivity(SDPersonalAlterActivity.class,
                new Intent(app, SDPersonalAlterActivity.class)).setup().get();
        EditText name = (EditText) alter.findViewById(R.id.et_alter_name);
        assertEquals("张三", name.getText().toString());
        // The initial department text comes from the seeded dpid 1.
        assertEquals("总经办", ((TextView) alter.findViewById(R.id.tv_alter_dept)).getText().toString());
        name.setText("张三丰");
        ((EditText) alter.findViewById(R.id.et_alter_phone)).setText("13900000009");

        alter.findViewById(R.id.ll_alter_dept).performClick();
        Intent pick = shadowOf(alter).getNextStartedActivityForResult().intent;
        // The picker is built from the very intent the screen started, so it gets the same extras.
        SDDeptSelectedActivity depts = Robolectric.buildActivity(SDDeptSelectedActivity.class, pick).setup().get();
        android.widget.ListView list = (android.widget.ListView) depts.findViewById(R.id.lv);
        // Picks position 2, and its result intent is handed back to the edit screen as RESULT_OK.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        shadowOf(alter).receiveResult(pick, Activity.RESULT_OK, shadowOf(depts).getResultIntent());
        assertEquals("研发部", ((TextView) alter.findViewById(R.id.tv_alter_dept)).getText().toString());

        // The first right-bar child saves; the screen finishes only after the save succeeds.
        alter.rightView.getChildAt(0).performClick();
        waitFor(alter::isFinishing);
        assertEquals(app.getString(R.string.person_info_altersuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(alter).getResultCode());
        Map<String, Object> stored = AppSession.backend.store.find("user", "account", "zhangsan");
        assertEquals("张三丰", stored.get("realName"));
        assertEquals("13900000009", stored.get("telephone"));
        // The pick at position 2 must end as dpid 3 in userDept.
        assertEquals(3, AppSession.backend.store.find("userDept", "userId", stored.get("userId")).get("dpid"));
        // The local user DAO must also hold the new name, so screens reading it see the change.
        assertEquals("张三丰", new SDUserDao(app).getUserById(AppSession.login.get("userId")).getRealName());
    }
}
