package com.fenravo.oa.ui.crm.purchase;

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
public class PurchasePlanTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    private PurchasePlanCreateActivity fill(String title, String number, String price) {
        PurchasePlanCreateActivity form = start(PurchasePlanCreateActivity.class, new Intent());
        type(form, R.id.tad_purchase_title, title);
        type(form, R.id.tad_purchase_content, "办公椅");
        type(form, R.id.tad_purchase_way, "新员工入职");
        type(form, R.id.tad_purchase_number, number);
        type(form, R.id.tad_purchase_last_price, "100");
        type(form, R.id.tad_purchase_this_price, price);
        return form;
    }

    /** The total follows quantity times price (a decimal price too); the plan needs an approver. */
    @Test
    public void planIsStoredForItsApprover() throws Exception {
        PurchasePlanCreateActivity form = fill("采购计划一", "5", "120");
        assertEquals("600.0", form.totalPriceView.getContent());
        tapTitleButton(form, form.getString(R.string.sumbit));
        assertEquals("审阅人不能为空", toast());
        assertEquals(0, count("procurement"));
        pickApprover(form, 2);
        tapTitleButton(form, form.getString(R.string.sumbit));
        waitFor(form::isFinishing);

        form = fill("采购计划二", "4", "12.5");
        assertEquals("50.0", form.totalPriceView.getContent());
        pickApprover(form, 2);
        tapTitleButton(form, form.getString(R.string.sumbit));
        waitFor(form::isFinishing);

        assertEquals(2, count("procurement"));
        Map<String, Object> plan = last("procurement");
        assertEquals("采购计划二", plan.get("title"));
        assertEquals("新员工入职", plan.get("remark"));
        assertEquals("50.0", plan.get("money"));
        assertEquals("2", plan.get("approvalUserId"));
    }
}
