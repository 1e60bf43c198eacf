/*
 * Checks the CRM hub screen, reached both from the CRM app list and by a direct start carrying pos
 * and title extras. The first test finds the customer-management row, checks that the hub intent
 * carries pos 1, then opens two hub tiles and checks which activity and type extra each one
 * starts. The second test starts the hub with pos 5 and a title and checks for the warehouse
 * tiles. Both tests sign in through CrmScreens before any screen starts.
 */
package com.fenravo.oa.ui.msg.salecrm;

import static com.fenravo.oa.ui.crm.CrmScreens.rowTexts;
import static com.fenravo.oa.ui.crm.CrmScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.crm.CrmScreens;
import com.fenravo.oa.ui.crm.SDCrmListActivity;
import com.fenravo.oa.ui.crm.contract.ContractListActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class SDPublicPurchaseActivityTest {

    @Test
    public void theCrmAppListOpensTheCustomerHubAndItsModules() throws Exception {
        CrmScreens.signIn("zhangsan");
        SDCrmListActivity apps = start(SDCrmListActivity.class, new Intent());
        assertTrue(rowTexts(apps.listView).contains("客户管理"));
        // row 2 under the list's header: 客户管理
        apps.listView.performItemClick(null, 2, 0);
        Intent hubIntent = shadowOf(apps).getNextStartedActivity();
        // List position 2 is expected to arrive at the hub as pos 1.
        assertEquals(1, hubIntent.getIntExtra("pos", -1));

        SDPublicPurchaseActivity hub = start(SDPublicPurchaseActivity.class, hubIntent);
        // The hub's title must match the app row that opened it.
        assertEquals("客户管理", hub.titleText.getText().toString());
        ListView tiles = (ListView) hub.findViewById(R.id.hub_list);
        String names = rowTexts(tiles);
        assertTrue(names.contains("直销客户") && names.contains("销售合同") && names.contains("客户联系人"));

        // Tile position 1 must open the customer list with type 2, and position 5 the contract
        // list.
        tiles.performItemClick(null, 1, 0);
        Intent customers = shadowOf(hub).getNextStartedActivity();
        assertEquals(SDCustomerListActivity.class.getName(), customers.getComponent().getClassName());
        assertEquals(2, customers.getIntExtra("type", 0));
        tiles.performItemClick(null, 5, 0);
        assertEquals(ContractListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAppCentreOpensTheWarehouseHub() throws Exception {
        CrmScreens.signIn("zhangsan");
        SDPublicPurchaseActivity hub = start(SDPublicPurchaseActivity.class,
                new Intent().putExtra("pos", 5).putExtra("title", "仓库管理"));
        assertEquals("仓库管理", hub.titleText.getText().toString());
        assertTrue(rowTexts((ListView) hub.findViewById(R.id.hub_list)).contains("库存查询"));
    }
}
