/*
 * Shows one contract's details: a list header holding the contract title, its status and three
 * tabs, over a list that shows contract records, back plans or back records. The header's views
 * are wired in initViews, the contract is fetched once by id, and loadData sends the request for
 * whichever tab currentTab names. Tab clicks swap the adapter, recolour the tabs and reload.
 * Picking a new status in the selector screen updates the header text and posts the chosen index
 * to the contract save endpoint. The three backing lists stay with the activity, so each new
 * adapter wraps the same data.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDBackPlan;
import com.fenravo.oa.bean.dao.SDBackRecord;
import com.fenravo.oa.bean.dao.SDContractAddEntity;
import com.fenravo.oa.bean.dao.SDContractRecordEntity;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDBackInfo;
import com.fenravo.oa.bean.receiver.SDBackRecordInfo;
import com.fenravo.oa.bean.receiver.SDContractInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.ui.SDCommSelectedActivity;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SDContractDetails2Activity extends com.fenravo.oa.ui.base.BaseLoadMoreDataActivity
{

    @Override
    public int getListViewId() {
        return R.id.contract_listview;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_contract_detail2;
    }

    protected TextView statusText;//状态值
    protected TextView detailNameText;//合同的标题（名称）
    private View headerView;
    private TextView recordTab, backPlanTab, backTab;
    TextView detailButton;//打开编辑页的按钮
    LinearLayout statusLayout;//状态的选择按钮
    /**
     * Read from the intent with a default of 0, and 0 is treated as "no contract": nothing is
     * loaded and status changes are not saved.
     */
    int contractId;
    SDContractAddEntity contractEntity;
    ArrayList<String> statusList = new ArrayList<>();
    /**
     * Index into statusList, starting at 0. The selector result replaces it, and it is also the
     * status value sent to the server.
     */
    int selectedStatus;

    private DictionaryDao dictionaryDao;
    //操作类型的集合，+号的那个操作类型的那些选项
    PopupMenu popupMenu;
    /**
     * Only passed on to the edit screen. Nothing in this class reads it otherwise.
     */
    int headId;

    protected void initViews()
    {
        headId = getIntent().getIntExtra("headId", 0);
        dictionaryDao = new DictionaryDao(this);
        contractId = getIntent().getIntExtra("contractId", 0);

        setTitleText(getString(R.string.contract_details));
        // Options keep the resource array's order, because an option's position is the status code
        // that gets posted.
        for (String s : getResources().getStringArray(R.array.contract_status_array))
            statusList.add(s);
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new ContractDetailsClickListener(this));

        // Entries follow the tab order: contract record, back plan, back record.
        List<MyMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MyMenuItem(getString(R.string.contractrecord)));
        menuItems.add(new MyMenuItem(getString(R.string.backplan)));
        menuItems.add(new MyMenuItem(getString(R.string.backrecord)));
        popupMenu = new PopupMenu(this, menuItems);
        popupMenu.setOnItemClickListener(new DetailsAddMenuListener(this));
        //隐藏ListView
        headerView = View.inflate(this, R.layout.activity_contract_detail_header, null);
        // The header is added before any setAdapter call, which ListView needs on older platforms.
        // Passing false makes the header not selectable, but it still takes position 0 in item
        // click positions.
        listView.addHeaderView(headerView, null, false);
        listView.setVisibility(View.INVISIBLE);

        //find views in headerView
        recordTab = (TextView) headerView.findViewById(R.id.tv_record);
        backPlanTab = (TextView) headerView.findViewById(R.id.tv_backPlan);
        backTab = (TextView) headerView.findViewById(R.id.tv_back);
        backTab.setOnClickListener(this);
        backPlanTab.setOnClickListener(this);
        recordTab.setOnClickListener(this);

        detailNameText = (TextView) headerView.findViewById(R.id.tvDetailName);
        statusText = (TextView) headerView.findViewById(R.id.tvStatue);

        detailButton = (TextView) headerView.findViewById(R.id.ivDetail);
        detailButton.setOnClickListener(this);

        statusLayout = (LinearLayout) findViewById(R.id.layStatue);// 状态布局
        statusLayout.setOnClickListener(this);

        // Building all three adapters up front means none of the adapter fields is null. The last
        // call leaves the back record adapter installed until updateTabColors(currentTab) puts tab
        // 0's adapter back.
        setupAdapter(0);
        setupAdapter(1);
        setupAdapter(2);

        loadContract();//根据传过来的contractId加载Contract信息
        updateTabColors(currentTab);
        listView.setOnItemClickListener(new DetailsItemClickListener(this));
    }

    private void loadContract()
    {
        // Without an id there is nothing to show, so no request is sent and the header keeps its
        // layout defaults.
        if (contractId == 0)
            return;
        // The path segments are "contract", "show" and the id as text, for example "42".
        String url = UrlBuilder.create()
                               .append("contract")
                               .append("show")
                               .append(String.valueOf(contractId))
                               .toString();
        httpHelper.postWithToken(url, null, false, new ContractDetailsCallback(this, SDContractInfo.class));
    }

    protected void initData()
    {
        initViews();
    }

    /**
     * Any value other than 0 or 1 falls through to back records in loadData and updateTabColors.
     */
    int currentTab = 0;//0: 合同记录，1: 回款计划，其他: 回款记录

    @Override
    protected void loadData()
    {
        // The branch must match the adapter that is installed, which is why updateTabColors sets
        // currentTab before a reload.
        if (currentTab == 0) loadRecords();
        else if (currentTab == 1) loadBackPlans();
        else loadBackRecords();
    }

    private void loadRecords()
    {
        String url = UrlBuilder.create()
                               .append("contract")
                               .append("backrecord")
                               .append("list").toString();
        // Only the contract id is sent for records. The other two tabs also send the current page
        // number.
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("contractId", String.valueOf(contractId)));
        RequestParams params = new RequestParams();
        params.b(nvps);

        httpHelper.postWithToken(url, params, false, new ContractRecordListCallback(this, com.fenravo.oa.bean.receiver.SDContractRecordInfo.class));
    }

    private void loadBackPlans()
    {
        String url = UrlBuilder.create()
                               .append("contract")
                               .append("backplan")
                               .append("list")
                               .toString();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // The id is read from the intent again here. It is the same value initViews stored in
        // contractId.
        nvps.add(new BasicNameValuePair("contractId", String.valueOf(getIntent().getIntExtra("contractId", 0))));
        RequestParams params = new RequestParams();
        params.b(nvps);
        // The page number comes from the load-more base class, so this tab is fetched page by
        // page.
        params.c("pageNumber", String.valueOf(getPageNumber()));
        httpHelper.postWithToken(url, params, false, new BackPlanLoader(this,SDBackInfo.class));
    }

    private void loadBackRecords()
    {
       String url = UrlBuilder.create()
                               .append("contract")
                               .append("back")
                               .append("list")
                               .toString();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("contractId", String.valueOf(getIntent().getIntExtra("contractId", 0))));
        RequestParams params = new RequestParams();
        params.b(nvps);
        params.c("pageNumber", String.valueOf(getPageNumber()));
        httpHelper.postWithToken(url, params, false, new BackRecordLoader(this,SDBackRecordInfo.class));
    }

    ////////////////////////自定义的方法///////////////////////////////////

    List<SDContractRecordEntity> fillSenderNames(List<SDContractRecordEntity> list)
    {
        //overwrite sender's real name and icon with the matching ones from db
        for (int i = 0; i < list.size(); i++)
        {
            // Users are matched by senderId turned into a string. An entry with no matching user
            // keeps its own name and icon.
            SDUserEntity sender = userDao.getUserById(String.valueOf(list.get(i).getSenderId()));
            if (sender != null)
            {
                list.get(i).setRealName(sender.getRealName());
                list.get(i).setIcon(sender.getIcon());
            }
        }

        // The entries are changed in place, and the list that came in is the one returned.
        return list;
    }

    /**
     * Each call builds a new adapter over the shared list for that tab, so rows already loaded
     * stay when the user switches back. Only the adapter object is replaced.
     */
    private void setupAdapter(int tab)
    {
        if (tab==0)
        {
            //合同记录的ListView
            recordAdapter = new ContractRecordAdapter(this, this, records, R.layout.sd_crm_contract_details2_record_list_item);//records是个ArrayList<>();
            listView.setAdapter(recordAdapter);
        }
        else if (tab==1) {
            //回款计划的ListView
            backPlanAdapter = new BackPlanAdapter(this, this, backPlans, R.layout.activity_backplan_item);
            listView.setAdapter(backPlanAdapter);
        }
        else {
            //回款记录的ListView
            backRecordAdapter = new BackRecordAdapter(this, this, backRecords, R.layout.activity_back_item);
            listView.setAdapter(backRecordAdapter);
        }
    }

    void updateTabColors(int tab)
    {
        // Set first so that a following loadData picks the endpoint for this tab.
        currentTab = tab;
        setupAdapter(tab);
        // The chosen tab turns yellow and the other two turn black.
        if(tab==0){
            recordTab.setTextColor(getResources().getColor(R.color.common_botton_bar_yellow));
            backPlanTab.setTextColor(getResources().getColor(R.color.black));
            backTab.setTextColor(getResources().getColor(R.color.black));
        }else if(tab==1){
            backPlanTab.setTextColor(getResources().getColor(R.color.common_botton_bar_yellow));
            recordTab.setTextColor(getResources().getColor(R.color.black));
            backTab.setTextColor(getResources().getColor(R.color.black));
        }else{
            backTab.setTextColor(getResources().getColor(R.color.common_botton_bar_yellow));
            backPlanTab.setTextColor(getResources().getColor(R.color.black));
            recordTab.setTextColor(getResources().getColor(R.color.black));
        }
    }


    /**
     * These lists outlive every adapter instance built in setupAdapter.
     */
    List<SDContractRecordEntity> records = new ArrayList<>();
    List<SDBackPlan> backPlans = new ArrayList<>();
    List<SDBackRecord> backRecords = new ArrayList<SDBackRecord>();
    BaseListAdapter2<SDContractRecordEntity> recordAdapter;
    BaseListAdapter2<SDBackPlan> backPlanAdapter;
    BaseListAdapter2<SDBackRecord> backRecordAdapter;

    /**
     * Fills in the display name for each payment method from the local dictionary in the
     * "crm_payment_method" category. The list is changed in place and then returned.
     */
    final List<SDBackRecord> fillPayWayNames(List<SDBackRecord> list)
    {
        //fill the pay way name from the dictionary in db
        for (int i = 0; i < list.size(); i++)
        {
            // The numeric payWay is matched as text against a dictionary value. For example,
            // payWay 3 is looked up as "3".
            SDDictionaryEntity payWay = dictionaryDao.findDictionaryByValue(String.valueOf(list.get(i).getPayWay()), "crm_payment_method");
            // With no dictionary match, paywayName keeps whatever value it already had.
            if (payWay != null)
            {
                list.get(i).setPaywayName(payWay.getdictName());
            }
        }

        return list;
    }

    //////选择状态////////////

    public void openStatusSelector()
    {
        Intent intent = new Intent();
        intent.putExtra("title", getString(R.string.contract_status));
        intent.putStringArrayListExtra("init_data", statusList);
        // The current option's text goes under the "selected_date" key. statusList must not be
        // empty, or get(0) throws.
        intent.putExtra("selected_date", statusList.get(selectedStatus));
        intent.setClass(this, SDCommSelectedActivity.class);
        // Request code 1 is the status case handled in onActivityResult.
        startActivityForResult(intent, 1);
    }

    public void openEditor()
    {
        Intent intent = new Intent(this, SDContractEditActivity.class);
        // The editor gets the same contractId and headId this screen was opened with.
        intent.putExtra("contractId", contractId);
        intent.putExtra("headId",headId);
        startActivity(intent);

    }
    /////////////////////事件监听器/////////////////////////////


    @Override
    public void onClick(View v)
    {
        // The base class sees the click first. Ids not listed below do nothing more here.
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.ivDetail:
                openEditor();
                break;
            case R.id.layStatue:
                openStatusSelector();
                break;
            case R.id.tv_record:
                // Each tab click installs the adapter, recolours the tabs, then fetches that tab's
                // data in that order.
                setupAdapter(0);
                updateTabColors(0);
                loadData();
                break;
            case R.id.tv_backPlan:
                setupAdapter(1);
                updateTabColors(1);
                loadData();
                break;
            case R.id.tv_back:
                setupAdapter(2);
                updateTabColors(2);
                loadData();
                break;
            default:
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are cancelled or failed are ignored for every request code.
        if (resultCode != RESULT_OK) return;

        switch (requestCode)
        {
            case 1:
                // No contract to save the status for when the activity was opened without an id.
                if (contractId == 0) break;
                // If "result_data" is missing, the index falls back to 0, the first status.
                selectedStatus = data.getIntExtra("result_data", 0);

                // The header shows the new status before the save request finishes.
                statusText.setText(statusList.get(selectedStatus));

                String url = UrlBuilder.create()
                        .append("contract")
                        .append("saveOrEdit").toString();

                List<NameValuePair> nvps = new ArrayList<>();
                nvps.add(new BasicNameValuePair("contractId", String.valueOf(contractId)));
                // The status is sent as its index. For example, choosing the third option sends
                // "2".
                nvps.add(new BasicNameValuePair("status", String.valueOf(selectedStatus)));

                RequestParams params = new RequestParams();
                params.b(nvps);

                httpHelper.postWithToken(url, params, false, new ContractSuccessCallback(this));
                break;
            // Codes 2 to 5 all reload whichever tab is currently selected.
            case 2:
                loadData();
                break;
            case 3:
                loadData();
                break;
            case 4:
                loadData();
                break;
            case 5:
                loadData();
                break;
            default:
                break;
        }
    }

}
