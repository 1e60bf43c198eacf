/*
 * Exercises the sales screens under Robolectric against the stub backend: sale applications,
 * performance reports, the performance overview and the sales analysis pages. Form tests count
 * rows in a backend table before and after two submissions, then read back the last stored row.
 * List tests reach their screens either directly or through the hub. The overview and analysis
 * tests compute their expected figures from the same store the screens read, and page() returns
 * the HTML last handed to a web view so both can poll it.
 */
package com.fenravo.oa.ui.crm.sale;

import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.oa.ui.crm.CrmForms.count;
import static com.fenravo.oa.ui.crm.CrmForms.last;
import static com.fenravo.oa.ui.crm.CrmForms.pickApprover;
import static com.fenravo.oa.ui.crm.CrmScreens.pickCompany;
import static com.fenravo.oa.ui.crm.CrmScreens.start;
import static com.fenravo.oa.ui.crm.CrmScreens.tapTitleButton;
import static com.fenravo.oa.ui.crm.CrmScreens.toast;
import static com.fenravo.oa.ui.crm.CrmScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.crm.CrmDetails;
import com.fenravo.oa.ui.crm.CrmLists;
import com.fenravo.oa.ui.crm.CrmScreens;
import com.fenravo.stub.backend.Store;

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
        int before = count("saleApply");
        // Two rounds each hit the empty-approver toast before a valid submit, so the check holds
        // for a second form as well as the first.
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
        // last() returns the second application: the content field is stored under "remark", and
        // the picked approver 2 comes back as a string.
        assertEquals(before + 2, count("saleApply"));
        Map<String, Object> apply = last("saleApply");
        assertEquals("销售申请2", apply.get("title"));
        assertEquals("年底促销折扣", apply.get("remark"));
        assertEquals("2", apply.get("approvalUserId"));

        // The approver finds both in the list and opens one: its rows and the approve button.
        CrmDetails.signInAs("lisi");
        SDSaleApplyListActivity list = CrmLists.fromHub(3, 3, SDSaleApplyListActivity.class);
        // The list loads asynchronously; waiting for the first title shows that the rows have
        // arrived before the search runs.
        waitFor(() -> CrmScreens.rowTexts(list.listView).contains("销售申请1"));
        // "+" → 查找 finds it by its title, with its applicant
        com.fenravo.oa.ui.crm.BaseSearchActivity search = CrmDetails.search(list, "销售申请2");
        assertTrue(CrmDetails.row(search.listView, "销售申请2").contains("张三"));
        // The row is tapped in the original list rather than in the search results, and its intent
        // then starts the detail screen.
        Intent open = CrmDetails.tapRow(list, list.listView, "销售申请2");
        SDSaleApplyDetailActivity detail = CrmDetails.open(SDSaleApplyDetailActivity.class, open, "20000元");
        assertTrue(CrmDetails.text(detail).contains("年底促销折扣"));
        assertTrue(CrmDetails.text(detail).contains("张三"));
        assertEquals(detail.getString(R.string.approved_reply),
                ((TextView) detail.findViewById(R.id.tv_reply)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layBottom).getVisibility());
    }

    /** A performance report takes its customer from the picker and its date from the date popup. */
    @Test
    public void performanceIsReported() throws Exception {
        int before = count("performance");
        // The customer is registered once before the loop so that both forms can pick it by name.
        CrmScreens.customer("东方贸易");
        for (int i = 1; i <= 2; i++) {
            SDPerformanceNumAddActivity form = start(SDPerformanceNumAddActivity.class, new Intent());
            pickCompany(form, R.id.perf_detail_cusCompany, "东方贸易");
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            assertEquals("销售日期不能为空", toast());
            form.findViewById(R.id.perf_detail_time).performClick();
            // The time field opens a popup window. Confirming the newest popup unchanged accepts
            // its preset date, which is why pfeTime is later checked only against the yyyy-MM-dd
            // pattern.
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow().getContentView().findViewById(R.id.bt_confirm).performClick();
            type(form, R.id.perf_detail_desc, "软件销售" + i);
            type(form, R.id.perf_detail_pfeFinish, "5000");
            type(form, R.id.perf_detail_money, "8000");
            tapTitleButton(form, form.getString(R.string.crm_chance_submit));
            waitFor(form::isFinishing);
        }
        assertEquals(before + 2, count("performance"));
        Map<String, Object> report = last("performance");
        assertEquals("东方贸易", report.get("cusName"));
        assertEquals("软件销售2", report.get("content"));
        assertEquals(true, String.valueOf(report.get("pfeTime")).matches("\\d{4}-\\d{2}-\\d{2}"));

        // Both are listed; one opens with its amounts.
        SDPerformanceNumActivity list = start(SDPerformanceNumActivity.class, new Intent());
        waitFor(() -> CrmScreens.rowTexts(list.listView).contains("软件销售1"));
        CrmDetails.search(list, "软件销售2");
        Intent open = CrmDetails.tapRow(list, list.listView, "软件销售2");
        SDPerformanceDetailActivity detail = CrmDetails.open(SDPerformanceDetailActivity.class, open, "8000元");
        assertTrue(CrmDetails.text(detail).contains("东方贸易"));
    }

    /** The overview sums this month's reports of the signed-in user; its chart is the server's page as it came. */
    @Test
    public void overviewSumsTheMonthsReports() throws Exception {
        // The "yyyy-MM" prefix serves both as the date given to the seeded rows and as the filter
        // in the sum below.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        for (String cash : new String[] {"1200", "800"}) {
            AppSession.backend.store.insert("performance", Store.row("pfeId", AppSession.backend.store.nextId(
                    "performance", "pfeId"), "userId", "1", "pfeTime", month + "-01", "pfeFinish", cash,
                    "money", "3000", "_companyId", 1));
        }
        // The expected sum is recomputed over every report of user 1 in this month, including any
        // the store already held, so it stays right whatever earlier tests added. With none, 1200
        // + 800 gives 2000.0.
        double cash = 0;
        for (Map<String, Object> report : AppSession.backend.store.findAll("performance", "userId", "1")) {
            cash += String.valueOf(report.get("pfeTime")).startsWith(month) ? Double.parseDouble(report.get("pfeFinish") + "") : 0;
        }
        // String.valueOf on a double keeps the ".0", so the screen total must match that form,
        // e.g. "2000.0".
        String sum = String.valueOf(cash);
        SDPerformanceOverviewActivity overview = CrmLists.fromHub(2, 0, SDPerformanceOverviewActivity.class);
        TextView total = (TextView) overview.findViewById(R.id.money);
        waitFor(() -> total.getText().toString().equals(sum));
        WebView chart = (WebView) overview.findViewById(R.id.webView);
        // The chart's HTML must carry the same sum as the total above; it is polled because the
        // page loads after the text view is set.
        waitFor(() -> page(chart).contains(sum));
        assertTrue(page(chart).startsWith("<html>"));
    }

    /** The analysis pages: the chances by sale stage, then (menu) the sales situation. */
    @Test
    public void analysisShowsChancesBySaleStage() throws Exception {
        Store store = AppSession.backend.store;
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        for (String level : new String[] {"2", "2", "3"}) {
            store.insert("chance", Store.row("chanceId", store.nextId("chance", "chanceId"), "userId", "1",
                    "level", level, "createTime", now, "_companyId", 1));
        }
        // Counts this month's chances of user 1 per stage. Levels "1" to "3" map to indexes 0 to
        // 2, so the seeded "2", "2", "3" add 2 to atStage[1] and 1 to atStage[2] on top of any
        // earlier rows.
        int[] atStage = new int[3];
        for (Map<String, Object> chance : store.findAll("chance", "userId", "1")) {
            String level = String.valueOf(chance.get("level"));
            // The month filter takes the first seven characters of now ("yyyy-MM"); the regex
            // drops any level outside 1 to 3.
            if (level.matches("[1-3]") && String.valueOf(chance.get("createTime")).startsWith(now.substring(0, 7))) {
                atStage[Integer.parseInt(level) - 1]++;
            }
        }
        SDSalesAnalysisActivity analysis = CrmLists.fromHub(2, 4, SDSalesAnalysisActivity.class);
        waitFor(() -> page(analysis.webView).contains("需求确认</td><td>" + atStage[1]));
        assertTrue(page(analysis.webView).contains("方案报价</td><td>" + atStage[2]));
        analysis.menuTitle.performClick();
        // The menu choice reloads the web view, so the wait polls for new HTML rather than
        // checking at once.
        CrmScreens.tapPopupItem(1);
        waitFor(() -> page(analysis.webView).contains("销售情况"));
        assertTrue(page(analysis.webView).startsWith("<html>"));
        assertEquals(View.VISIBLE, analysis.tabsLayout.getVisibility());
    }

    /** The HTML the web view was given last. */
    private static String page(WebView web) {
        // The shadow returns only the latest loadDataWithBaseURL call and null before any load.
        // Null is turned into "" so that callers polling with contains() don't throw while the
        // page is pending.
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL last = shadowOf(web).getLastLoadDataWithBaseURL();
        return last == null ? "" : last.data;
    }
}
