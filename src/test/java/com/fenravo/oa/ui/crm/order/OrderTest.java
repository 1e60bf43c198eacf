/*
 * Drives the order creation form and its product editor under Robolectric. The first test fills
 * the form twice. It picks the customer through CrmScreens, answers the contact picker with a
 * contact built from JSON, and checks that an approver is required. It then verifies the stored
 * trade row and, as the approver, the list, search and detail screens. The second test checks that
 * changing the customer clears the picked contact. The third walks the product editor from picking
 * a product to the count shown back on the form.
 */
package com.fenravo.oa.ui.crm.order;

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
import android.widget.EditText;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.ProductEntity;
import com.fenravo.oa.ui.crm.market.CrmProductAddActivity;
import com.fenravo.oa.ui.crm.BaseSearchActivity;
import com.fenravo.oa.ui.crm.CrmDetails;
import com.fenravo.oa.ui.crm.CrmScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class OrderTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    /** An order names its customer and the customer's contact, and needs an approver. */
    @Test
    public void orderIsStoredForItsApprover() throws Exception {
        // The customer's id is kept to check the contact picker's cusComId extra and, later, the
        // stored customId.
        int customer = CrmScreens.customer("北方机械");
        int before = count("trade");
        for (int i = 1; i <= 2; i++) {
            OrderCreateActivity form = start(OrderCreateActivity.class, new Intent().putExtra("share_type", 0));
            type(form, R.id.tad_oreder_name, "订单" + i);
            pickCompany(form, R.id.tad_oreder_customer, "北方机械");
            form.findViewById(R.id.tad_oreder_contact).performClick();
            Intent picker = org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
            // Both sides are turned into strings, so the check holds whatever numeric type the
            // extra has.
            assertEquals(String.valueOf(customer), String.valueOf(picker.getExtras().get("cusComId")));
            // Gson builds a contact entity with only linkerId and realName, and it is returned as
            // the picker's result; no contact screen is started.
            com.fenravo.oa.bean.dao.SDCustomerContactsEntity contact = new com.google.gson.Gson().fromJson(
                    "{\"linkerId\":7,\"realName\":\"钱经理\"}", com.fenravo.oa.bean.dao.SDCustomerContactsEntity.class);
            org.robolectric.Shadows.shadowOf(form).receiveResult(picker, android.app.Activity.RESULT_OK,
                    new Intent().putExtra("contact_detail", contact));
            // The phone ends with the loop index, so each pass types a different number.
            type(form, R.id.tad_oreder_phone, "010-8888000" + i);
            type(form, R.id.tad_oreder_content, "机床十台");
            type(form, R.id.tad_oreder_money, "300000");
            tapTitleButton(form, form.getString(R.string.sumbit));
            assertEquals("审阅人不能为空", toast());
            pickApprover(form, 2);
            tapTitleButton(form, form.getString(R.string.sumbit));
            waitFor(form::isFinishing);
        }
        assertEquals(before + 2, count("trade"));
        Map<String, Object> order = last("trade");
        assertEquals("订单2", order.get("title"));
        assertEquals("北方机械", order.get("customName"));
        assertEquals("钱经理", order.get("customHeadName"));
        // The linkerId 7 from the JSON is stored as the string 7.
        assertEquals("7", order.get("customHeadId"));
        assertEquals(String.valueOf(customer), order.get("customId"));
        assertEquals("2", order.get("approvalUserId"));

        // The approver finds both in the order list and opens one: its customer, amount and the approve button.
        CrmDetails.signInAs("lisi");
        OrderActivity list = start(OrderActivity.class, new Intent());
        waitFor(() -> CrmScreens.rowTexts(list.listView).contains("订单1"));
        // "+" → 查找 finds it by its title, with its applicant
        BaseSearchActivity search = CrmDetails.search(list, "订单2");
        assertTrue(CrmDetails.row(search.listView, "订单2").contains("张三"));
        Intent open = CrmDetails.tapRow(list, list.listView, "订单2");
        // The detail counts as open once it shows the amount 300000 followed by its unit.
        OrderDetailActivity detail = CrmDetails.open(OrderDetailActivity.class, open, "300000元");
        assertTrue(CrmDetails.text(detail).contains("钱经理"));
        assertTrue(CrmDetails.text(detail).contains("机床十台"));
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.layBottom).getVisibility());
    }

    /** Switching the order's customer drops the contact picked for the customer before. */
    @Test
    public void anotherCustomerDropsTheContactOfTheFormerOne() throws Exception {
        CrmScreens.customer("东方重工");
        CrmScreens.customer("西部钢材");
        OrderCreateActivity form = start(OrderCreateActivity.class, new Intent().putExtra("share_type", 0));
        type(form, R.id.tad_oreder_name, "钢材订单");
        pickCompany(form, R.id.tad_oreder_customer, "东方重工");
        form.findViewById(R.id.tad_oreder_contact).performClick();
        com.fenravo.oa.bean.dao.SDCustomerContactsEntity contact = new com.google.gson.Gson().fromJson(
                "{\"linkerId\":8,\"realName\":\"孙经理\"}", com.fenravo.oa.bean.dao.SDCustomerContactsEntity.class);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new Intent().putExtra("contact_detail", contact));
        // Picking another company after a contact was set must clear the contact. The refusal
        // names the missing contact even though no approver was picked either.
        pickCompany(form, R.id.tad_oreder_customer, "西部钢材");
        tapTitleButton(form, form.getString(R.string.sumbit));
        assertEquals("客户联系人不能为空", toast());
    }

    /** The order's products: picked from the company's products, each row with a quantity and a discount. */
    @Test
    public void productsArePickedForAnOrder() throws Exception {
        OrderCreateActivity form = start(OrderCreateActivity.class, new Intent().putExtra("share_type", 0));
        form.findViewById(R.id.tad_oreder_product).performClick();
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        CrmProductAddActivity editor = start(CrmProductAddActivity.class, open);
        ListView rows = (ListView) editor.findViewById(R.id.product_listview);
        // Clicking row 0's product name starts the product picker for result.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.product_name).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        ProductListActivity picker = start(ProductListActivity.class, pick);
        // tapRow clicks the product's row. The picker's result code and intent are then passed
        // back to the editor.
        CrmDetails.tapRow(picker, picker.listView, "办公软件企业版");
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Row 0 is built again after the pick so quantity and discount are typed into the row
        // holding the product.
        View row = rows.getAdapter().getView(0, null, rows);
        ((EditText) row.findViewById(R.id.num)).setText("3");
        ((EditText) row.findViewById(R.id.discount)).setText("8.5");
        // The first click adds a second row. The second is refused because that new row has no
        // product yet.
        editor.findViewById(R.id.add_product_btn).performClick();
        editor.findViewById(R.id.add_product_btn).performClick();
        assertEquals("请选择产品名称", toast());
        // Deleting row 1 leaves only the filled row, so one product is returned.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.del_btn).performClick();
        tapTitleButton(editor, editor.getString(R.string.sumbit));
        // The editor's result goes back to the order form, which shows the product count.
        shadowOf(form).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("1个", ((com.fenravo.oa.view.TextAndEditView) form.findViewById(R.id.tad_oreder_product)).getContent());
        java.util.List<?> products = (java.util.List<?>) shadowOf(editor).getResultIntent().getSerializableExtra("product_data");
        ProductEntity product = (ProductEntity) products.get(0);
        assertEquals("办公软件企业版", product.getName());
        assertEquals("3", product.getNum());
        // The discount typed above is read back through getCount.
        assertEquals("8.5", product.getCount());
    }
}

