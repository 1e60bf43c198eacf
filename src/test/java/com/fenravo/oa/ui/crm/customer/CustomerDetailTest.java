/*
 * Drives the customer detail screen under Robolectric, starting from the direct customers' list. A
 * customer and a contact are stored through CustomerTest's form helpers. The matching list row is
 * tapped, and the recorded intent is handed to the detail activity. The test then checks the
 * header fields and finds the contacts and details fragments in the fragment manager. Last, it
 * checks that the first popup menu entry starts the customer form for the same company id.
 */
package com.fenravo.oa.ui.crm.customer;

import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.oa.ui.crm.CrmScreens.rowTexts;
import static com.fenravo.oa.ui.crm.CrmScreens.start;
import static com.fenravo.oa.ui.crm.customer.CustomerTest.addContact;
import static com.fenravo.oa.ui.crm.customer.CustomerTest.addCustomer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.ui.crm.CrmScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tabbed customer detail (SDCustomerDetail2Activity), opened from the customer list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class CustomerDetailTest {

    @Before
    public void signIn() throws Exception {
        CrmScreens.signIn("zhangsan");
    }

    @Test
    public void aListedCustomerOpensWithItsContactsAndDetails() throws Exception {
        addCustomer("江南纺织", "0571-8888777");
        addContact("江南纺织", "陈科长", "13655556666");
        // Type 2 is the type addCustomer creates with, so the new customer is expected in this
        // list.
        SDCustomerListActivity list = start(SDCustomerListActivity.class, new Intent().putExtra("type", 2));
        waitFor(() -> rowTexts(list.listView).contains("江南纺织"));
        // The adapter is scanned only after the row text appears. Items that are not customer
        // entities, or carry another name, are skipped, and the loop stops at the first match.
        for (int i = 0; i < list.listView.getAdapter().getCount(); i++) {
            Object item = list.listView.getAdapter().getItem(i);
            if (item instanceof SDCustomerCompanyEntity && "江南纺织".equals(((SDCustomerCompanyEntity) item).getcompName())) {
                list.listView.performItemClick(null, i, 0);
                break;
            }
        }
        // Robolectric only records the started activity, so the recorded intent is passed to start
        // to give the detail the extras the list put in it.
        SDCustomerDetail2Activity detail = start(SDCustomerDetail2Activity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> detail.company != null);
        assertEquals("江南纺织", detail.nameView.getText().toString());
        assertEquals("0571-8888777", detail.telView.getText().toString());

        // the contacts tab, then the details tab
        CustomerContactsFragment contacts = null;
        CustomerDetailFragment details = null;
        // Both fragments are found in one pass: each ternary keeps the earlier match when a later
        // fragment is of another type.
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            contacts = f instanceof CustomerContactsFragment ? (CustomerContactsFragment) f : contacts;
            details = f instanceof CustomerDetailFragment ? (CustomerDetailFragment) f : details;
        }
        // Copied into an effectively final local so the lambda below can capture it.
        CustomerContactsFragment tab = contacts;
        waitFor(() -> rowTexts(tab.listView).contains("陈科长"));
        View detailsView = details.getView();
        // The details tab is checked through its rendered texts: first for the expected name, then
        // for the phone given to addCustomer.
        waitFor(() -> CrmScreens.texts(detailsView).contains("张三"));
        assertTrue(CrmScreens.texts(detailsView).contains("0571-8888777"));

        // menu 详细资料 opens the customer's form
        detail.rightView.getChildAt(0).performClick();
        // The first child of the title bar's right view opens the popup, and entry 0 is tapped.
        // The form intent must carry the detail's companyId as cusComId.
        CrmScreens.tapPopupItem(0);
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(SDCustomerAdd2Activity.class.getName(), form.getComponent().getClassName());
        assertEquals(detail.companyId, form.getIntExtra("cusComId", 0));
    }
}
