/*
 * Exercises the customer screens under Robolectric, checking both what they show and the rows kept
 * by the stub backend store. The addCustomer and addContact helpers fill and submit the forms as a
 * user would. They answer each picker by feeding a result back to the form, then return the newest
 * stored row, and CustomerDetailTest reuses them. The store outlives a single test, so last takes
 * the newest matching row and each test relies on names of its own. Screens are chained by handing
 * recorded intents to start.
 */
package com.fenravo.oa.ui.crm.customer;

import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.oa.ui.crm.CrmScreens.rowTexts;
import static com.fenravo.oa.ui.crm.CrmScreens.start;
import static com.fenravo.oa.ui.crm.CrmScreens.tapTitleButton;
import static com.fenravo.oa.ui.crm.CrmScreens.toast;
import static com.fenravo.oa.ui.crm.CrmScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.ui.crm.BaseSearchActivity;
import com.fenravo.oa.ui.crm.CrmDetails;
import com.fenravo.oa.ui.crm.CrmLists;
import com.fenravo.oa.ui.crm.CrmScreens;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.ui.workcircle.ShareActivity;
import com.fenravo.oa.ui.workcircle.ShareDetailActivity;
import com.fenravo.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.fenravo.oa.SDApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class CustomerTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    /** The "add" entry of a customer list's menu: a new customer of the list's type. */
    static SDCustomerAdd2Activity openNewCustomer(int type) {
        // Every caller here passes type 2, the direct customers' type checked by the list title
        // below.
        return start(SDCustomerAdd2Activity.class, new Intent().putExtra("type", type).putExtra("hideMenu", true));
    }

    /** Picks the first entry of a dictionary row (state or rank) as the picker returns it. */
    static void pickFirst(SDCustomerAdd2Activity form, int row) {
        form.findViewById(row).performClick();
        // Robolectric records the startActivityForResult call instead of running the picker, so
        // the picker intent is read and checked directly.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SDDictionaryActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's choices travel in the intent's dictionary extra. The first entry's name and
        // numeric value are sent back with RESULT_OK as if picked, and Integer.parseInt throws if
        // that value is not numeric.
        List list = (List) picker.getExtras().getSerializable("dictionary");
        com.fenravo.oa.bean.dao.SDDictionaryEntity first = (com.fenravo.oa.bean.dao.SDDictionaryEntity) list.get(0);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("value", first.getdictName()).putExtra("id", Integer.parseInt(first.getdictValue())));
    }

    static Map<String, Object> addCustomer(String name, String tel) throws Exception {
        // State and rank are picked before submitting. The wait for the form to finish comes
        // before last, so the store is read only after submission has finished the form.
        SDCustomerAdd2Activity form = openNewCustomer(2);
        type(form, R.id.comp_name, name);
        type(form, R.id.comp_phone, tel);
        pickFirst(form, R.id.comp_state);
        pickFirst(form, R.id.comp_rank);
        tapTitleButton(form, "提交");
        waitFor(form::isFinishing);
        // Gives null when no customer row carries that name.
        return last("customer", "compName", name);
    }

    static Map<String, Object> addContact(String customer, String name, String cel) throws Exception {
        SDCustomerContactsAddActivity form = start(SDCustomerContactsAddActivity.class,
                new Intent().putExtra("contact_add", true));
        type(form, R.id.contact_name, name);
        type(form, R.id.contact_dept, "采购部");
        type(form, R.id.contact_position, "经理");
        type(form, R.id.contact_cel, cel);
        form.findViewById(R.id.contact_comp).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SDCustomerListAllActivity.class.getName(), picker.getComponent().getClassName());
        // The company picker must be opened with fromWhereKey 3.
        assertEquals(3, picker.getIntExtra(SDCustomerListAllActivity.fromWhereKey, 0));
        // the picker lists the company's customers; a tap on one returns it
        SDCustomerListAllActivity list = start(SDCustomerListAllActivity.class, picker);
        waitFor(() -> rowTexts(list.listView).contains(customer));
        // There is no break here, so every row with the name is clicked. The assertion below then
        // requires the picker to have finished.
        for (int i = 0; i < list.listView.getAdapter().getCount(); i++) {
            Object item = list.listView.getAdapter().getItem(i);
            if (item instanceof SDCustomerCompanyEntity && customer.equals(((SDCustomerCompanyEntity) item).getcompName())) {
                list.listView.performItemClick(null, i, 0);
            }
        }
        assertTrue(list.isFinishing());
        // The picker's own result code and intent go back to the contact form, so the company it
        // returned becomes the contact's company.
        shadowOf(form).receiveResult(picker, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        tapTitleButton(form, "提交");
        // Only an 11-character mobile is waited on. For any other length the form is expected to
        // refuse, and null is returned without waiting. Example: 13912345678 has 11 characters and
        // proceeds, while 12345 has 5 and returns null, as does an empty string.
        if (cel.length() != 11) {
            return null;
        }
        waitFor(form::isFinishing);
        return last("linker", "realName", name);
    }

    /** The newest stored row with the value (the backend lives as long as the test JVM). */
    static Map<String, Object> last(String table, String field, Object value) {
        // Rows are taken in the order findAll returns them, and the last one counts as the newest.
        // An empty result gives null rather than an exception.
        List<Map<String, Object>> rows = AppSession.backend.store.findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    @Test
    public void createsCustomersWithContactsAndListsThem() throws Exception {
        Map<String, Object> first = addCustomer("华东贸易有限公司", "021-5555666");
        Map<String, Object> second = addCustomer("北方机械厂", "010-8888999");
        // Numbers come back from the store as Long, hence the 2L and 1L literals; assertEquals
        // would fail against an Integer.
        assertEquals(2L, first.get("type"));
        assertEquals(1L, first.get("headId"));
        assertEquals("021-5555666", first.get("tel"));
        assertTrue(second != null);

        Map<String, Object> contact = addContact("华东贸易有限公司", "赵经理", "13912345678");
        // The contact is tied to its company by cusCompId. Both sides are compared as strings, so
        // a Long and an Integer with the same value still match.
        assertEquals(String.valueOf(first.get("cusCompId")), String.valueOf(contact.get("cusCompId")));
        assertTrue(addContact("北方机械厂", "钱主任", "13700001111") != null);

        // the direct customers' list shows both
        SDCustomerListActivity list = start(SDCustomerListActivity.class, new Intent().putExtra("type", 2));
        waitFor(() -> rowTexts(list.listView).contains("北方机械厂"));
        assertTrue(rowTexts(list.listView).contains("华东贸易有限公司"));
        assertEquals("直销客户", list.titleText.getText().toString());

        // the contacts of direct customers, from the hub's 客户联系人 screen
        SDCustomerActivity circles = start(SDCustomerActivity.class, new Intent());
        circles.findViewById(R.id.ll_customer_circle).performClick();
        SDCustomerContactsList2Activity contacts = start(SDCustomerContactsList2Activity.class,
                shadowOf(circles).getNextStartedActivity());
        waitFor(() -> rowTexts(contacts.listView).contains("钱主任"));
        // A contact row's text joins name, position, mobile and company, separated by spaces.
        assertTrue(rowTexts(contacts.listView).contains("赵经理 经理 13912345678 华东贸易有限公司"));
    }

    /** The direct customers' list from the hub: loading more lists the next page. */
    @Test
    public void theCustomerListLoadsItsNextPage() throws Exception {
        // 21 customers are stored. The test expects entry 20 on the first load and entry 21 only
        // after onLoadMore. %02d pads the numbers, so entry 2 cannot be matched by a row such as
        // 20.
        for (int i = 1; i <= 21; i++) {
            CrmScreens.customer(String.format("分页客户%02d", i));
        }
        SDCustomerListActivity list = CrmLists.fromHub(1, 1, SDCustomerListActivity.class);
        waitFor(() -> rowTexts(list.listView).contains("分页客户20"));
        list.onLoadMore();
        waitFor(() -> rowTexts(list.listView).contains("分页客户21"));
    }

    @Test
    public void emptyCompanyNameAndBadMobileAreRefused() throws Exception {
        SDCustomerAdd2Activity form = openNewCustomer(2);
        // Submitting the empty form must be refused with a toast, and the form must stay open.
        tapTitleButton(form, "提交");
        assertEquals("客户公司不能为空", toast());
        assertTrue(!form.isFinishing());

        // An empty phone is accepted for a customer. The 5-digit mobile then makes addContact
        // return null, and no linker row may be stored for that name.
        addCustomer("华东贸易有限公司", "");
        assertTrue(addContact("华东贸易有限公司", "孙工", "12345") == null);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(AppSession.backend.store.find("linker", "realName", "孙工") == null);
    }

    @Test
    public void findsACustomerThroughSearchAndEditsIt() throws Exception {
        addCustomer("华东贸易有限公司", "");
        addCustomer("北方机械厂", "");
        SDCustomerListActivity list = start(SDCustomerListActivity.class, new Intent().putExtra("type", 2));
        waitFor(() -> rowTexts(list.listView).contains("北方机械厂"));

        // menu "查找"
        list.popupMenu.show(list.rightView);
        // Index 2 of the list's menu listener is the entry this test uses to start the search
        // screen.
        new CustomerMenuItemClickListener(list).onItemClick(null, 2);
        Intent searchIntent = shadowOf(list).getNextStartedActivity();
        BaseSearchActivity search = start(BaseSearchActivity.class, searchIntent);
        EditText query = (EditText) search.findViewById(R.id.query);
        query.setText("机械");
        // The IME search action submits the query typed just above.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The adapter can still be null when the first check runs, so it is tested before rows are
        // read. The other customer must then be absent from the results.
        waitFor(() -> search.listView.getAdapter() != null && rowTexts(search.listView).contains("北方机械厂"));
        assertTrue(!rowTexts(search.listView).contains("华东贸易有限公司"));

        // a tap opens the customer's detail
        for (int i = 0; i < search.listView.getAdapter().getCount(); i++) {
            // The first result that is a customer entity is tapped, and other rows are skipped.
            if (search.listView.getAdapter().getItem(i) instanceof SDCustomerCompanyEntity) {
                search.listView.performItemClick(null, i, 0);
                break;
            }
        }
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals("com.fenravo.oa.ui.crm.customer.SDCustomerDetail2Activity", detail.getComponent().getClassName());
        int id = detail.getIntExtra("cusComId", 0);

        // its details (the detail screen's "详细资料"): edit the name
        SDCustomerAdd2Activity edit = start(SDCustomerAdd2Activity.class, new Intent()
                .putExtra("cusComId", id).putExtra("headId", detail.getIntExtra("headId", 0)).putExtra("type", 2));
        // Typing waits until the stored name has loaded into the field, so the new name replaces
        // loaded data.
        waitFor(() -> "北方机械厂".equals(((com.fenravo.oa.view.TextAndEditView) edit.findViewById(R.id.comp_name)).getContent()));
        type(edit, R.id.comp_name, "北方重型机械厂");
        tapTitleButton(edit, "提交");
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        // The store row is looked up by the same cusCompId to confirm the rename reached it.
        assertEquals("北方重型机械厂", AppSession.backend.store.find("customer", "cusCompId", id).get("compName"));
    }

    /** A customer linked to a work-circle share opens from the share with the rank of its own type. */
    @Test
    public void aCustomerLinkedToAShareShowsTheRankOfItsType() throws Exception {
        Map<String, Object> customer = addCustomer("湖畔茶业", "");
        Store store = AppSession.backend.store;
        // The share row is written straight into the store. It links the customer under customs by
        // its cusCompId and lists workspace 1, the circle_id the feed is opened with.
        store.insert("share", Store.row("shareId", store.nextId("share", "shareId"), "uid", "2", "userName", "李四",
                "content", "拜访湖畔茶业", "createTime", "2026-03-02 10:00:00", "fromWhere", "Android", "shareType", 0,
                "bid", "-1", "positions", "", "annex", new ArrayList<>(), "_workspaces", new ArrayList<>(Arrays.asList(1)),
                "_companyId", 1, "_atuids", new ArrayList<>(), "customs",
                Arrays.asList(Store.row("cusCompId", customer.get("cusCompId"), "compName", "湖畔茶业"))));
        ShareActivity feed = start(ShareActivity.class, new Intent().putExtra("circle_id", 1));
        ShareDetailActivity share = start(ShareDetailActivity.class, CrmDetails.tapRow(feed, feed.listView, "拜访湖畔茶业"));
        ListView linked = (ListView) share.headerView.findViewById(R.id.lv_reL_customs_list);
        waitFor(() -> linked.getAdapter() != null);
        // The first linked row is built through getView, and its name is clicked to start the
        // customer form.
        linked.getAdapter().getView(0, null, linked).findViewById(R.id.tv_name).performClick();
        SDCustomerAdd2Activity form = start(SDCustomerAdd2Activity.class, shadowOf(share).getNextStartedActivity());
        waitFor(() -> "湖畔茶业".equals(((com.fenravo.oa.view.TextAndEditView) form.findViewById(R.id.comp_name)).getContent()));
        // The rank expected is the first dictionary entry addCustomer picked, shown by name.
        assertEquals("重点客户", ((com.fenravo.oa.view.TextAndEditView) form.findViewById(R.id.comp_rank)).getContent());
    }

    @Test
    public void picksCustomerContacts() throws Exception {
        addCustomer("西部能源", "");
        addContact("西部能源", "郑工", "13811112222");
        addContact("西部能源", "冯工", "13811113333");
        // the work-circle composer's contact picker
        SDCustomerContactsListActivity picker = start(SDCustomerContactsListActivity.class, new Intent());
        waitFor(() -> rowTexts(picker.listView).contains("冯工"));
        // Only the matching contact is clicked, so one entry should come back selected.
        for (int i = 0; i < picker.listView.getAdapter().getCount(); i++) {
            Object item = picker.listView.getAdapter().getItem(i);
            if (item instanceof com.fenravo.oa.bean.dao.SDCustomerContactsEntity
                    && "郑工".equals(((com.fenravo.oa.bean.dao.SDCustomerContactsEntity) item).getrealName())) {
                picker.listView.performItemClick(null, i, 0);
            }
        }
        tapTitleButton(picker, picker.getString(R.string.ok));
        // The selection comes back as a serializable list under SelectedData in the picker's
        // result intent.
        List picked = (List) shadowOf(picker).getResultIntent().getSerializableExtra("SelectedData");
        assertEquals(1, picked.size());
        assertEquals("郑工", ((com.fenravo.oa.bean.dao.SDCustomerContactsEntity) picked.get(0)).getrealName());
    }

    /** Types a value into a row of the v1 form through the text editor it opens. */
    private static void edit(Activity form, int row, String value) {
        form.findViewById(row).performClick();
        // Whatever activity the row started for result receives the value, with RESULT_OK; its
        // class is not checked.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("value", value));
    }

    @Test
    public void theShortCustomerFormAddsAndEditsACustomer() throws Exception {
        SDCustomerAddActivity form = start(SDCustomerAddActivity.class, new Intent().putExtra("type", 2));
        // The first submit, with no field filled, must be refused for the missing short name.
        tapTitleButton(form, form.getString(R.string.crm_createclue));
        assertEquals(form.getString(R.string.customer_shrotnamecannotempty), toast());
        edit(form, R.id.layShrotName, "东海船务");
        edit(form, R.id.layCompanyName, "东海船务有限公司");
        edit(form, R.id.layRemark, "老客户");
        tapTitleButton(form, form.getString(R.string.crm_createclue));
        waitFor(form::isFinishing);
        Map<String, Object> stored = last("customer", "compName", "东海船务有限公司");
        assertEquals("东海船务", stored.get("compShrotName"));
        assertEquals(1L, stored.get("headId"));

        // Opening with cusComId makes the form load the stored row for editing. The save button
        // replaces the create button.
        SDCustomerAddActivity edit = start(SDCustomerAddActivity.class, new Intent().putExtra("type", 2)
                .putExtra("cusComId", ((Number) stored.get("cusCompId")).intValue()));
        waitFor(() -> "东海船务".equals(((android.widget.TextView) edit.findViewById(R.id.inShrotName)
                .findViewById(R.id.tvValue)).getText().toString()));
        edit(edit, R.id.layAddress, "宁波港区");
        tapTitleButton(edit, edit.getString(R.string.save));
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The address is read from the map fetched before the edit; it is not fetched again.
        assertEquals("宁波港区", stored.get("address"));
    }

    @Test
    public void theContactDetailOpensTheContactForEditing() throws Exception {
        addCustomer("华北钢铁", "");
        Map<String, Object> contact = addContact("华北钢铁", "林工", "13522223333");
        // The store returns a Number, so it is narrowed to the int extra used to open the detail.
        int linkerId = ((Number) contact.get("linkerId")).intValue();
        SDCustomerContactsDetailActivity detail = start(SDCustomerContactsDetailActivity.class,
                new Intent().putExtra("linkerId", linkerId).putExtra("userID", 1));
        // The detail's ivDetail button starts the contact form, which is opened from the recorded
        // intent.
        detail.findViewById(R.id.ivDetail).performClick();
        SDCustomerContactsAddActivity form = start(SDCustomerContactsAddActivity.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> "林工".equals(((com.fenravo.oa.view.TextAndEditView) form.findViewById(R.id.contact_name)).getContent()));
        // The company field only has to contain the name, not equal it.
        waitFor(() -> ((com.fenravo.oa.view.TextAndEditView) form.findViewById(R.id.contact_comp)).getContent().contains("华北钢铁"));
        type(form, R.id.contact_position, "总工程师");
        // This form's submit button is clicked through CrmScreens.button rather than
        // tapTitleButton.
        CrmScreens.button(form, "提交").performClick();
        waitFor(form::isFinishing);
        assertEquals("总工程师", AppSession.backend.store.find("linker", "linkerId", linkerId).get("position"));
    }

    @Test
    public void linkedCustomersShowTheirNameAndPhone() throws Exception {
        // No store or picker is involved: a company entity is built by hand and passed under
        // datalist.
        SDCustomerCompanyEntity company = new SDCustomerCompanyEntity();
        company.setcompName("华北钢铁");
        company.setTel("010-66668888");
        ArrayList<SDCustomerCompanyEntity> linked = new ArrayList<>();
        linked.add(company);
        SDSelectedCustomerListActivity list = start(SDSelectedCustomerListActivity.class, new Intent().putExtra("datalist", linked));
        // A linked row's text joins name and phone with a space.
        assertTrue(rowTexts((ListView) list.findViewById(R.id.lvXList)).contains("华北钢铁 010-66668888"));
    }
}
