package com.fenravo.oa.ui.crm.sale;

import static com.fenravo.oa.ui.crm.CrmForms.count;
import static com.fenravo.oa.ui.crm.CrmForms.last;
import static com.fenravo.oa.ui.crm.CrmForms.pickApprover;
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
public class SaleTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    /** A sale application needs an approver and goes to that approver. */
    @Test
    public void saleApplicationIsStoredForItsApprover() throws Exception {
        for (int i = 1; i <= 2; i++) {
            SDSaleApplyAddActivity form = start(SDSaleApplyAddActivity.class, new Intent());
            type(form, R.id.sale_title, "销售申请" + i);
            type(form, R.id.sale_content, "年底促销折扣");
            type(form, R.id.sale_price, "20000");
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            assertEquals("审阅人不能为空", toast());
            pickApprover(form, 2);
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            waitFor(form::isFinishing);
        }
        assertEquals(2, count("saleApply"));
        Map<String, Object> apply = last("saleApply");
        assertEquals("销售申请2", apply.get("title"));
        assertEquals("年底促销折扣", apply.get("remark"));
        assertEquals("2", apply.get("approvalUserId"));
    }

    /** A performance report takes its customer from the picker and its date from the date popup. */
    @Test
    public void performanceIsReported() throws Exception {
        CrmScreens.customer("东方贸易");
        for (int i = 1; i <= 2; i++) {
            SDPerformanceNumAddActivity form = start(SDPerformanceNumAddActivity.class, new Intent());
            pickCompany(form, R.id.perf_detail_cusCompany, "东方贸易");
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            assertEquals("销售日期不能为空", toast());
            form.findViewById(R.id.perf_detail_time).performClick();
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow().getContentView().findViewById(R.id.bt_confirm).performClick();
            type(form, R.id.perf_detail_desc, "软件销售" + i);
            type(form, R.id.perf_detail_pfeFinish, "5000");
            type(form, R.id.perf_detail_money, "8000");
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            waitFor(form::isFinishing);
        }
        assertEquals(2, count("performance"));
        Map<String, Object> report = last("performance");
        assertEquals("东方贸易", report.get("cusName"));
        assertEquals("软件销售2", report.get("content"));
        assertEquals(true, String.valueOf(report.get("pfeTime")).matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}
