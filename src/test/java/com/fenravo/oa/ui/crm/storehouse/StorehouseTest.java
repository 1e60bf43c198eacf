package com.fenravo.oa.ui.crm.storehouse;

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
public class StorehouseTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    /** A warehouse business report goes to the chosen approver with its own remark. */
    @Test
    public void reportIsStoredWithItsRemark() throws Exception {
        for (int i = 1; i <= 2; i++) {
            SDCrmStorehouseReportAddActivity form = start(SDCrmStorehouseReportAddActivity.class, new Intent());
            type(form, R.id.report_title, "入库 " + i);
            type(form, R.id.report_content, "办公桌入库");
            type(form, R.id.report_num, "10");
            type(form, R.id.report_price, "3000");
            type(form, R.id.report_remark, "月底前完成");
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            if (i == 1) {
                assertEquals("审阅人不能为空", toast());
                pickApprover(form, 2);
                tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            } else {
                pickApprover(form, 2);
                tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            }
            waitFor(form::isFinishing);
        }
        assertEquals(2, count("storeReport"));
        Map<String, Object> report = last("storeReport");
        assertEquals("入库 2", report.get("name"));
        assertEquals("办公桌入库", report.get("content"));
        assertEquals("月底前完成", report.get("remark"));
        assertEquals("2", report.get("approvalUserId"));
    }

    /** A stock query needs its title, content and remark. */
    @Test
    public void queryIsStored() throws Exception {
        SDCrmStorehouseQueryAddActivity form = start(SDCrmStorehouseQueryAddActivity.class, new Intent());
        type(form, R.id.query_title, "打印纸库存");
        type(form, R.id.query_content, "A4 打印纸还有多少");
        tapTitleButton(form, form.getString(R.string.crm_chance_submit));
        assertEquals(0, count("storeInquiry"));
        type(form, R.id.query_remark, "本周采购用");
        pickApprover(form, 3);
        tapTitleButton(form, form.getString(R.string.crm_chance_submit));
        waitFor(form::isFinishing);
        Map<String, Object> query = last("storeInquiry");
        assertEquals("打印纸库存", query.get("title"));
        assertEquals("本周采购用", query.get("remark"));
        assertEquals("3", query.get("approveUserId"));
    }
}
