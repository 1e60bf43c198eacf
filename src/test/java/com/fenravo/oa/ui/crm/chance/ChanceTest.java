package com.fenravo.oa.ui.crm.chance;

import static com.fenravo.oa.ui.crm.CrmForms.count;
import static com.fenravo.oa.ui.crm.CrmForms.last;
import static com.fenravo.oa.ui.crm.CrmForms.pickApprover;
import static com.fenravo.oa.ui.crm.CrmForms.pickDictionary;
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
public class ChanceTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    /** A chance goes out with its sale stage (level = 1 + the stage's value), followed by the author. */
    @Test
    public void chanceIsStoredWithItsStage() throws Exception {
        CrmScreens.customer("远航物流");
        for (int i = 1; i <= 2; i++) {
            ChanceActivity form = start(ChanceActivity.class, new Intent());
            type(form, R.id.tad_chance_title, "机会" + i);
            pickCompany(form, R.id.tad_customer_name, "远航物流");
            type(form, R.id.tad_contact, "1390000000" + i);
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            assertEquals("销售阶段不能为空", toast());
            pickDictionary(form, R.id.tad_sale_phase, i);
            type(form, R.id.tad_instructions, "需要报价");
            pickApprover(form, 2);
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            waitFor(form::isFinishing);
        }
        assertEquals(2, count("chance"));
        Map<String, Object> chance = last("chance");
        assertEquals("机会2", chance.get("name"));
        assertEquals("远航物流", chance.get("cusName"));
        assertEquals("3", chance.get("level"));
        assertEquals("1", chance.get("headId"));
        assertEquals("2", chance.get("approveUserId"));
    }
}
