/*
 * Lists the module tiles for one screen and opens the chosen module. initViews picks a tile set
 * from the "pos" extra, or else from the "title" extra, and shows the tile labels in a list.
 * onItemClick reads the same tile array by list position, so the list rows and the tiles always
 * share one order. Each tile is {label, target activity class, type}, and the type is sent only
 * when it is above zero.
 */
package com.fenravo.oa.ui.msg.salecrm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.crm.SDPurchaseActivity;
import com.fenravo.oa.ui.crm.chance.ChanceListActivity;
import com.fenravo.oa.ui.crm.clues.ClueListActivity;
import com.fenravo.oa.ui.crm.competior.SDCrmCompetitionActivity;
import com.fenravo.oa.ui.crm.contract.ContractListActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerListActivity;
import com.fenravo.oa.ui.crm.market.MarketActivityListActivity;
import com.fenravo.oa.ui.crm.market.SDCrmMarketApplayListActivity;
import com.fenravo.oa.ui.crm.market.SDCrmMarketResearchListActivity;
import com.fenravo.oa.ui.crm.order.OrderActivity;
import com.fenravo.oa.ui.crm.sale.SDPerformanceNumActivity;
import com.fenravo.oa.ui.crm.sale.SDPerformanceOverviewActivity;
import com.fenravo.oa.ui.crm.sale.SDSaleApplyListActivity;
import com.fenravo.oa.ui.crm.sale.SDSalesAnalysisActivity;
import com.fenravo.oa.ui.crm.storehouse.SDCrmStorehouseInAndOutApplayListActiviity;
import com.fenravo.oa.ui.crm.storehouse.SDCrmStorehouseQueryListActivity;
import com.fenravo.oa.ui.crm.storehouse.SDCrmStorehouseReportListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The module hub of the CRM app list (extra pos 0-3: market, customers, data centre, sales) and of
 * the app centre (pos 5, extra title: the linked app). Each tile opens a module's list screen,
 * with an optional "type" extra.
 */
public class SDPublicPurchaseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The index of each title matches the index of its group in TILES, so both are read with the
     * same pos.
     */
    private static final String[] TITLES = {"市场管理", "客户管理", "数据中心", "销售管理"};
    /**
     * Each group is one pos (0 to 3). Customer tiles share one list screen and differ only by type
     * 1 to 4. For example, pos 1, row 2 opens SDCustomerListActivity with type 3.
     */
    private static final Object[][][] TILES = {
            {{"市场活动", MarketActivityListActivity.class, 0},
                    {"市场调研", SDCrmMarketResearchListActivity.class, 0},
                    {"竞争对手", SDCrmCompetitionActivity.class, 0},
                    {"销售线索", ClueListActivity.class, 0},
                    {"市场申请", SDCrmMarketApplayListActivity.class, 0}},
            {{"渠道客户", SDCustomerListActivity.class, 1},
                    {"直销客户", SDCustomerListActivity.class, 2},
                    {"公关客户", SDCustomerListActivity.class, 3},
                    {"供应商", SDCustomerListActivity.class, 4},
                    {"客户联系人", SDCustomerActivity.class, 0},
                    {"销售合同", ContractListActivity.class, 0},
                    {"销售机会", ChanceListActivity.class, 0}},
            {{"业绩总览", SDPerformanceOverviewActivity.class, 0},
                    {"业绩目标", SDPerformanceNumActivity.class, 0},
                    {"库存查询", SDCrmStorehouseQueryListActivity.class, 0},
                    {"库存报表", SDCrmStorehouseReportListActivity.class, 0},
                    {"销售分析", SDSalesAnalysisActivity.class, 0}},
            {{"销售订单", OrderActivity.class, 0},
                    {"采购", SDPurchaseActivity.class, 0},
                    {"出入库申请", SDCrmStorehouseInAndOutApplayListActiviity.class, 0},
                    {"销售申请", SDSaleApplyListActivity.class, 0}},
    };
    /**
     * Used only when pos is out of range and the title equals this set's screen title exactly.
     */
    private static final Object[][] WAREHOUSE = {
            {"出入库申请", SDCrmStorehouseInAndOutApplayListActiviity.class, 0},
            {"库存查询", SDCrmStorehouseQueryListActivity.class, 0},
            {"库存报表", SDCrmStorehouseReportListActivity.class, 0}};
    /**
     * Used only when pos is out of range and the title starts with the given prefix.
     */
    private static final Object[][] STOCK = {
            {"销售订单", OrderActivity.class, 0},
            {"采购", SDPurchaseActivity.class, 0},
            {"出入库申请", SDCrmStorehouseInAndOutApplayListActiviity.class, 0}};

    /**
     * Starts empty, so the label loop and the empty-view check still work when neither pos nor
     * title matches.
     */
    private Object[][] tiles = new Object[0][];

    @Override
    protected int getLayoutId() {
        return R.layout.sd_public_purchase_activity;
    }

    @Override
    protected void initViews() {
        // A missing extra reads as 0, so a screen opened without "pos" shows the first group, not
        // the title-based sets.
        int pos = getIntent().getIntExtra("pos", 0);
        String title = getIntent().getStringExtra("title");
        // An in-range pos wins over any title extra, and the title is replaced by the group's own.
        // For example, pos 5 fails this check and falls through to the title tests.
        if (pos >= 0 && pos < TILES.length) {
            tiles = TILES[pos];
            title = TITLES[pos];
        } else if ("仓库管理".equals(title)) {
            tiles = WAREHOUSE;
        } else if (title != null && title.startsWith("进销存")) {
            tiles = STOCK;
        }
        // A null title shows as empty text rather than failing.
        setTitleText(title == null ? "" : title);
        setLeftIcon(R.drawable.folder_back);
        List<String> names = new ArrayList<String>();
        // The labels are copied in tile order, so the adapter position equals the index into
        // tiles.
        for (Object[] tile : tiles) {
            names.add((String) tile[0]);
        }
        ListView list = (ListView) findViewById(R.id.hub_list);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.sd_public_purchase_item, R.id.tv_name, names));
        list.setOnItemClickListener(this);
        // The empty view shows only when no tile set matched.
        findViewById(R.id.base_empty_view).setVisibility(tiles.length == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same array whose labels fill the list.
        Object[] tile = tiles[position];
        Intent intent = new Intent(this, (Class<?>) tile[1]);
        // A type of 0 means no "type" extra, so the target screen sees the extra as absent.
        if ((Integer) tile[2] > 0) {
            intent.putExtra("type", (Integer) tile[2]);
        }
        startActivity(intent);
    }
}
