package com.fenravo.oa.ui.crm.clues;

import static com.fenravo.oa.ui.crm.CrmForms.count;
import static com.fenravo.oa.ui.crm.CrmForms.last;
import static com.fenravo.oa.ui.crm.CrmForms.pickApprover;
import static com.fenravo.oa.ui.crm.CrmForms.pickUsers;
import static com.fenravo.oa.ui.crm.CrmScreens.pickCompany;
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
public class ClueTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    /** A clue names its customer and follower; without a contact it is not sent. */
    @Test
    public void clueIsStoredForItsFollower() throws Exception {
        CrmScreens.customer("星河科技");
        for (int i = 1; i <= 2; i++) {
            ClueActivity form = start(ClueActivity.class, new Intent());
            type(form, R.id.tad_clue_name, "线索" + i);
            pickCompany(form, R.id.tad_customer_name, "星河科技");
            pickUsers(form, R.id.tad_follow_people, 3);
            tapTitleButton(form, form.getString(R.string.crm_clue_submit));
            assertEquals("联系方式不能为空", toast());
            type(form, R.id.tad_contact, "021-5555000" + i);
            type(form, R.id.tad_instructions, "展会上认识");
            pickApprover(form, 2);
            tapTitleButton(form, form.getString(R.string.crm_clue_submit));
            waitFor(form::isFinishing);
        }
        assertEquals(2, count("clue"));
        Map<String, Object> clue = last("clue");
        assertEquals("线索2", clue.get("name"));
        assertEquals("星河科技", clue.get("cusName"));
        assertEquals("3", clue.get("headId"));
        assertEquals("2", clue.get("approveUserId"));
    }
}
