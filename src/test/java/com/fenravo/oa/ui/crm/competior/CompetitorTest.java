package com.fenravo.oa.ui.crm.competior;

import static com.fenravo.oa.ui.crm.CrmForms.count;
import static com.fenravo.oa.ui.crm.CrmForms.last;
import static com.fenravo.oa.ui.crm.CrmForms.pickApprover;
import static com.fenravo.oa.ui.crm.CrmScreens.start;
import static com.fenravo.oa.ui.crm.CrmScreens.tapTitleButton;
import static com.fenravo.oa.ui.crm.CrmScreens.toast;
import static com.fenravo.oa.ui.crm.CrmScreens.type;
import static com.fenravo.oa.ui.crm.CrmScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.crm.CrmScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class CompetitorTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    /** Taps a row of the form and types the value in the text editor it opens. */
    private void enter(SDCrmCompetiorAddActivity form, int row, String value) {
        form.findViewById(row).performClick();
        Intent editor = org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(form).receiveResult(editor, android.app.Activity.RESULT_OK,
                new Intent().putExtra("value", value));
    }

    /** A competitor is added with its description; name, manager and phone are required. */
    @Test
    public void competitorIsAddedWithItsDescription() throws Exception {
        for (int i = 1; i <= 2; i++) {
            SDCrmCompetiorAddActivity form = start(SDCrmCompetiorAddActivity.class, new Intent());
            enter(form, R.id.layName, "对手公司" + i);
            tapTitleButton(form, form.getString(R.string.crm_createclue));
            assertEquals(form.getString(R.string.activity_manager) + form.getString(R.string.notnull), toast());
            enter(form, R.id.layManager, "赵经理");
            enter(form, R.id.layPhone, "1380000100" + i);
            enter(form, R.id.layDescription, "华东区主要对手");
            tapTitleButton(form, form.getString(R.string.crm_createclue));
            waitFor(form::isFinishing);
            assertEquals(form.getString(R.string.add_success), toast());
        }
        assertEquals(2, count("competition"));
        Map<String, Object> competitor = last("competition");
        assertEquals("对手公司2", competitor.get("name"));
        assertEquals("13800001002", competitor.get("mobile"));
        assertEquals("华东区主要对手", competitor.get("remark"));
    }
}
