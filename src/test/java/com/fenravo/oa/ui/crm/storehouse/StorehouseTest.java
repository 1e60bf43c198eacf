/*
 * Covers the warehouse screens under Robolectric with the stub backend. Business reports and stock
 * queries are submitted through their forms and read back from the store, and seeded rows drive
 * the list, search and detail checks. Seeded rows go straight into the store with the next free
 * id; the query test keeps the last one inserted so it can attach a reply to it and later read its
 * status. The remaining tests check navigation from the in/out list to its form, and where a
 * report detail places an announcement's attachments.
 */
package com.fenravo.oa.ui.crm.storehouse;

import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.oa.ui.crm.CrmForms.count;
import static com.fenravo.oa.ui.crm.CrmForms.last;
import static com.fenravo.oa.ui.crm.CrmForms.pickApprover;
import static com.fenravo.oa.ui.crm.CrmScreens.rowTexts;
import static com.fenravo.oa.ui.crm.CrmScreens.start;
import static com.fenravo.oa.ui.crm.CrmScreens.tapTitleButton;
import static com.fenravo.oa.ui.crm.CrmScreens.toast;
import static com.fenravo.oa.ui.crm.CrmScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.ui.crm.BaseSearchActivity;
import com.fenravo.oa.ui.crm.CrmDetails;
import com.fenravo.oa.ui.crm.CrmLists;
import com.fenravo.oa.ui.crm.CrmScreens;
import com.fenravo.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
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
        int before = count("storeReport");
        // Both rounds first submit without an approver, but only the first asserts the toast.
        // After that, each picks approver 2 and submits again.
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
        assertEquals(before + 2, count("storeReport"));
        Map<String, Object> report = last("storeReport");
        // This form's title comes back under "name" rather than "title".
        assertEquals("入库 2", report.get("name"));
        assertEquals("办公桌入库", report.get("content"));
        assertEquals("月底前完成", report.get("remark"));
        assertEquals("2", report.get("approvalUserId"));
    }

    /** A stock query needs its title, content and remark. */
    @Test
    public void queryIsStored() throws Exception {
        int before = count("storeInquiry");
        SDCrmStorehouseQueryAddActivity form = start(SDCrmStorehouseQueryAddActivity.class, new Intent());
        type(form, R.id.query_title, "打印纸库存");
        type(form, R.id.query_content, "A4 打印纸还有多少");
        // With no remark and no approver, the submit must leave the table unchanged; no toast is
        // checked here.
        tapTitleButton(form, form.getString(R.string.crm_chance_submit));
        assertEquals(before, count("storeInquiry"));
        type(form, R.id.query_remark, "本周采购用");
        pickApprover(form, 3);
        tapTitleButton(form, form.getString(R.string.crm_chance_submit));
        waitFor(form::isFinishing);
        Map<String, Object> query = last("storeInquiry");
        assertEquals("打印纸库存", query.get("title"));
        assertEquals("本周采购用", query.get("remark"));
        // This form stores its approver under "approveUserId", and the picked 3 comes back as a
        // string.
        assertEquals("3", query.get("approveUserId"));
    }

    /** Stock queries: listed with their askers, found by title (the hit names its asker), read by the reviewer. */
    @Test
    public void queriesAreListedFoundAndRead() throws Exception {
        Store store = AppSession.backend.store;
        // Starts null and ends as the last row inserted, the 文件柜库存 query, which the reply and the
        // status check below refer to.
        Map<String, Object> query = null;
        for (String title : new String[] {"硒鼓库存", "文件柜库存"}) {
            // Each query is seeded with asker userId "2", approveUserId "1" and status 0.
            query = store.insert("storeInquiry", Store.row("queryId", store.nextId("storeInquiry", "queryId"),
                    "title", title, "content", title + "还有多少", "remark", "下周要用", "userId", "2", "approveUserId", "1",
                    "cc", new ArrayList<String>(), "status", 0, "departmentId", "2", "createTime", "2026-03-02 10:00:00",
                    "_companyId", 1));
        }
        SDCrmStorehouseQueryListActivity list = CrmLists.fromHub(2, 2, SDCrmStorehouseQueryListActivity.class);
        waitFor(() -> rowTexts(list.listView).contains("硒鼓库存") && rowTexts(list.listView).contains("文件柜库存"));

        // Searching for part of the title must leave only the matching query, shown with its
        // asker.
        BaseSearchActivity search = CrmLists.search(list, 1, "硒鼓", "硒鼓库存");
        assertTrue(rowTexts(search.listView).contains("李四"));
        assertFalse(rowTexts(search.listView).contains("文件柜库存"));

        // The reply's bid is the last query's id. It is inserted before the detail opens so that
        // the screen's load can include it.
        store.insert("reply", Store.row("rid", store.nextId("reply", "rid"), "bid", String.valueOf(query.get("queryId")),
                "type", 39, "uid", "2", "realName", "李四", "content", "还剩三个", "replyTime", "2026-03-03 09:00:00",
                "annex", new ArrayList<>()));
        SDCrmStorehouseQueryDetailActivity detail = CrmDetails.open(SDCrmStorehouseQueryDetailActivity.class,
                CrmDetails.tapRow(list, list.listView, "文件柜库存"), "文件柜库存");
        assertTrue(CrmDetails.text(detail).contains("下周要用"));
        // Opening the detail must move the query's status from 0 to 1; the check reads the row map
        // that insert returned.
        assertEquals(1, query.get("status"));
        // Replies load separately, so the test polls the detail's own list for the reply text.
        waitFor(() -> rowTexts(detail.listView).contains("还剩三个"));
    }

    /** Warehouse business reports: listed, found by name, opened with their amount. */
    @Test
    public void reportsAreListedFoundAndOpened() throws Exception {
        Store store = AppSession.backend.store;
        for (String name : new String[] {"电脑入库", "纸张出库"}) {
            // Reports are seeded for userId "3" with fund "1500"; the detail must show the fund
            // with its 元 suffix and the asker's name.
            store.insert("storeReport", Store.row("taskId", store.nextId("storeReport", "taskId"), "name", name,
                    "content", name + "五十件", "num", "50", "fund", "1500", "remark", "月底前完成", "userId", "3",
                    "approvalUserId", "1", "approvalStatus", 0, "cc", new ArrayList<String>(), "departmentId", "3",
                    "createTime", "2026-03-02 10:00:00", "_companyId", 1));
        }
        SDCrmStorehouseReportListActivity list = CrmLists.fromHub(2, 3, SDCrmStorehouseReportListActivity.class);
        waitFor(() -> rowTexts(list.listView).contains("电脑入库") && rowTexts(list.listView).contains("纸张出库"));

        BaseSearchActivity search = CrmLists.search(list, 1, "纸张", "纸张出库");
        assertTrue(rowTexts(search.listView).contains("王五"));
        Intent open = CrmDetails.tapRow(search, search.listView, "纸张出库");

        SDCrmStorehouseReportListDetailActivity detail = CrmDetails.open(SDCrmStorehouseReportListDetailActivity.class,
                open, "纸张出库");
        String shown = CrmDetails.text(detail);
        assertTrue(shown.contains("王五") && shown.contains("1500元") && shown.contains("月底前完成"));
    }

    /** In/out applications: the list (it asks the survey address, as written) and its "+" opens the form. */
    @Test
    public void inAndOutApplicationsOpenTheirForm() throws Exception {
        SDCrmStorehouseInAndOutApplayListActiviity list = CrmLists.fromHub(3, 2, SDCrmStorehouseInAndOutApplayListActiviity.class);
        assertEquals("进出仓申请", list.titleText.getText().toString());
        // The first child of the title's right view is the "+" button. Its click is read back as
        // the next started intent rather than as a running screen.
        list.rightView.getChildAt(0).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals("新建仓库报告", add.getStringExtra("title"));
        // The intent carries one title while the form shows its own, so the two are checked
        // separately.
        SDCrmStorehouseApplayAddActivity form = start(SDCrmStorehouseApplayAddActivity.class, add);
        assertEquals("新建申请", form.titleText.getText().toString());
    }

    /** The report detail shows its fixed text, the three fixed replies and the announcement's files. */
    @Test
    public void reportDetailShowsItsTextRepliesAndFiles() throws Exception {
        // The detail reads announcement 2, the same id passed as "bid" below. Its attachments are
        // replaced with three rows of different types and showType values to see where each one
        // lands.
        Map<String, Object> announcement = AppSession.backend.store.find("announcement", "annId", "2");
        announcement.put("_annex", new ArrayList<Object>(Arrays.asList(
                Store.row("id", 1, "srcName", "入库清单.xlsx", "path", "/upload/list.xlsx", "type", "xlsx", "showType", 1, "annexWay", 2),
                Store.row("id", 2, "srcName", "入库照片.jpg", "path", "/upload/pic.jpg", "type", "jpg", "showType", 0, "annexWay", 2),
                Store.row("id", 3, "srcName", "入库说明.spx", "path", "/upload/note.spx", "type", "spx", "showType", 0, "annexWay", 2))));
        SDCrmStorehouseReportDetailActivity detail = start(SDCrmStorehouseReportDetailActivity.class,
                new Intent().putExtra("bid", 2));
        TextView title = (TextView) detail.headerView.findViewById(R.id.tv_title);
        waitFor(() -> "关于电脑入库的报告".equals(title.getText().toString()));
        // The xlsx entry, the only one with showType 1, is expected as the file-name line.
        assertEquals("入库清单.xlsx", detail.fileNameText.getText().toString());
        // Of the three entries only the jpg is expected in the image grid, so the grid holds one
        // item.
        assertEquals(1, detail.imageGrid.getAdapter().getCount());
        detail.voiceLayout.performClick();
        Intent voice = shadowOf(detail).getNextStartedActivity();
        // Tapping the voice area starts another screen, with the spx entry passed as a serialized
        // file entity under "voice_data".
        assertEquals("入库说明.spx", ((SDFileListEntity) voice.getSerializableExtra("voice_data")).getSrcName());
        assertTrue(rowTexts(detail.listView).contains("OK，没问题"));
    }
}
