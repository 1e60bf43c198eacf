package com.fenravo.oa.ui.msg.salecrm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The module hub of the CRM app list (extra pos 0-3: market, customers, data centre, sales) and of
 * the app centre (pos 5, extra title: the linked app). Each tile opens a module's list screen,
 * named by class, with an optional "type" extra.
 */
public class SDPublicPurchaseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String CRM = "com.fenravo.oa.ui.crm.";
    private static final String[] TITLES = {"市场管理", "客户管理", "数据中心", "销售管理"};
    private static final Object[][][] TILES = {
            {{"市场活动", CRM + "market.MarketActivityListActivity", 0},
                    {"市场调研", CRM + "market.SDCrmMarketResearchListActivity", 0},
                    {"竞争对手", CRM + "competior.SDCrmCompetitionActivity", 0},
                    {"销售线索", CRM + "clues.ClueListActivity", 0},
                    {"市场申请", CRM + "market.SDCrmMarketApplayListActivity", 0}},
            {{"渠道客户", CRM + "customer.SDCustomerListActivity", 1},
                    {"直销客户", CRM + "customer.SDCustomerListActivity", 2},
                    {"公关客户", CRM + "customer.SDCustomerListActivity", 3},
                    {"供应商", CRM + "customer.SDCustomerListActivity", 4},
                    {"客户联系人", CRM + "customer.SDCustomerActivity", 0},
                    {"销售合同", CRM + "contract.ContractListActivity", 0},
                    {"销售机会", CRM + "chance.ChanceListActivity", 0}},
            {{"业绩总览", CRM + "sale.SDPerformanceOverviewActivity", 0},
                    {"业绩目标", CRM + "sale.SDPerformanceNumActivity", 0},
                    {"库存查询", CRM + "storehouse.SDCrmStorehouseQueryListActivity", 0},
                    {"库存报表", CRM + "storehouse.SDCrmStorehouseReportListActivity", 0},
                    {"销售分析", CRM + "sale.SDSalesAnalysisActivity", 0}},
            {{"销售订单", CRM + "order.OrderActivity", 0},
                    {"采购", CRM + "SDPurchaseActivity", 0},
                    {"出入库申请", CRM + "storehouse.SDCrmStorehouseInAndOutApplayListActiviity", 0},
                    {"销售申请", CRM + "sale.SDSaleApplyListActivity", 0}},
    };
    private static final Object[][] WAREHOUSE = {
            {"出入库申请", CRM + "storehouse.SDCrmStorehouseInAndOutApplayListActiviity", 0},
            {"库存查询", CRM + "storehouse.SDCrmStorehouseQueryListActivity", 0},
            {"库存报表", CRM + "storehouse.SDCrmStorehouseReportListActivity", 0}};
    private static final Object[][] STOCK = {
            {"销售订单", CRM + "order.OrderActivity", 0},
            {"采购", CRM + "SDPurchaseActivity", 0},
            {"出入库申请", CRM + "storehouse.SDCrmStorehouseInAndOutApplayListActiviity", 0}};

    private Object[][] tiles = new Object[0][];

    @Override
    protected int getLayoutId() {
        return R.layout.sd_public_purchase_activity;
    }

    @Override
    protected void initViews() {
        int pos = getIntent().getIntExtra("pos", 0);
        String title = getIntent().getStringExtra("title");
        if (pos >= 0 && pos < TILES.length) {
            tiles = TILES[pos];
            title = TITLES[pos];
        } else if ("仓库管理".equals(title)) {
            tiles = WAREHOUSE;
        } else if (title != null && title.startsWith("进销存")) {
            tiles = STOCK;
        }
        setTitleText(title == null ? "" : title);
        setLeftIcon(R.drawable.folder_back);
        List<String> names = new ArrayList<String>();
        for (Object[] tile : tiles) {
            names.add((String) tile[0]);
        }
        ListView list = (ListView) findViewById(R.id.hub_list);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.sd_public_purchase_item, R.id.tv_name, names));
        list.setOnItemClickListener(this);
        findViewById(R.id.base_empty_view).setVisibility(tiles.length == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object[] tile = tiles[position];
        try {
            Intent intent = new Intent(this, Class.forName((String) tile[1]));
            if ((Integer) tile[2] > 0) {
                intent.putExtra("type", (Integer) tile[2]);
            }
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            Toast.makeText(this, (String) tile[0], Toast.LENGTH_SHORT).show();
        }
    }
}
