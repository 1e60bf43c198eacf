/*
 * Order list screen with the same shape as the report list. loadData requests order/list with the
 * company id, user id and page number, and replaceOrders or appendOrders fill orderList in place.
 * Each entry gets the creator's user record and name and the actor's name before it is saved. The
 * menu opens the order compose screen or a search over the same endpoint. A reply receiver bound
 * to the adapter listens for "action_order_success" from initViews until onDestroy, and any
 * successful result refreshes the list.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.SDOrderAdapter;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDOrderInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.receiver.ReplySuccessReceiver;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.d;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Description :进销存列表
 */
public class OrderActivity extends BaseLoadMoreDataActivity implements AdapterView.OnItemClickListener, ItemClickListener {

    /**
     * Backing list handed to the adapter and changed in place.
     */
    List<SDOrderEntity> orderList = new ArrayList<SDOrderEntity>();
    SDOrderAdapter adapter;

    PopupMenu loadingView;
    private ReplySuccessReceiver replyReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlistview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK refreshes; SendOrderActivity is started with request code 1.
        if (resultCode == RESULT_OK) {
            refreshData(2);//刷新
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterSafely(replyReceiver);
    }

    @Override
    public int getListViewId() {
        return R.id.lv_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted so the position indexes orderList. With one header, position
        // 1 reads orderList.get(0).
        position -= listView.getHeaderViewsCount();//去掉头部
        SDOrderEntity entity = orderList.get(position);
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", entity.getId());
        // The same id goes under "order_id", which OrderDetailActivity reads, and "bid", the key
        // BusinessBaseActivity reads.
        intent.putExtra("bid", entity.getId());//存入系统的bid
        intent.putExtra("daily_position", position);//位置
        intent.putExtra("order_state", entity.getState());//单据状态
        intent.putExtra("order_status", entity.getStatus());
        // getActid must hold a decimal integer string. Otherwise parseInt throws
        // NumberFormatException and the detail screen is not opened.
        intent.putExtra("act_id", Integer.parseInt(entity.getActid()));//流程执行人
        intent.putExtra("order_overtime", entity.getOvertime());
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        titleText.setText(ResourceUtil.getString(this, R.string.order_title));
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new OrderMenuClickListener(this));
        listView.setOnItemClickListener(this);
        adapter = new SDOrderAdapter(this, orderList, false);
        listView.setAdapter(adapter);
        registerReplyReceiver();
    }

    private void registerReplyReceiver() {
        // Needs the adapter created in initViews. The 3 passed here is the same value
        // OrderDetailActivity returns from getDetailType.
        replyReceiver = new ReplySuccessReceiver(adapter, 3);
        IntentFilter filter = new IntentFilter("action_order_success");
        registerReceiver(replyReceiver, filter);
    }

    /**
     * 搜索模块
     */
    SearchUtils searchUtils = new SearchUtils();

    @Override
    public void onItemClick(View v, int which) {
        Intent intent = null;
        switch (which) {
            // Position 0 opens compose and position 1 searches and returns early. Any other
            // position leaves intent null and does nothing.
            case 0://做单
                intent = new Intent(this, SendOrderActivity.class);
                break;

            case 1://搜索
                // Search hits the same order/list endpoint with the same parameters, matching on
                // "title" with "uid" as the user parameter.
                searchUtils.setUrl(UrlBuilder.create().append("order").append("list").toString())
                        .setAdapter(SDOrderAdapter.class).setCondition(new String[]{"title"})
                        .setListType(new OrderListTypeToken(this).getType()).setUserParams("uid")
                        .setParams(buildParams())
                        .startSearchView(this);
                return;
        }
        if (null != intent) {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void loadData() {
        // trim strips leading and trailing whitespace from the built URL.
        String url = UrlBuilder.create().append("order").append("list").toString().trim();
        httpHelper.get(url, buildParams(), false, new OrderLoadCallback(this, SDOrderInfo.class));
    }

    private d buildParams() {
        d params = new d();
        // String.valueOf accepts any stored type, so a non-String preference becomes its text form
        // instead of throwing.
        params.a(new BasicNameValuePair("companyid", String.valueOf(PrefsUtil.get(this, "company_id", ""))));
        params.a(new BasicNameValuePair("uid", String.valueOf(PrefsUtil.get(this, "user_id", ""))));
        params.a(new BasicNameValuePair("pageNumber", getPageNumber() + ""));
        return params;
    }

    void replaceOrders(SDOrderInfo orderInfo) {
        // First-page path. appendOrders repeats the loop without clearing.
        orderList.clear();
        for (SDOrderEntity entity : orderInfo.getData()) {
            try {
                // uid is converted with Integer.valueOf before the lookup. A null result leaves
                // the user record unset and the user name as "".
                SDUserEntity user = dbUtils.b(SDUserEntity.class, Integer.valueOf(entity.getUid()));
                String username = "";
                if (user != null) {
                    username = user.getRealName();
                    entity.setUserEntity(user);
                }
                SDUserEntity exeUser = dbUtils.b(SDUserEntity.class, entity.getActid());
                String actName = "";
                if (exeUser != null)
                    actName = exeUser.getRealName();
                entity.setUsername(username);
                entity.setActName(actName);
                // Saving and adding happen only when no DbException was raised, so a failing entry
                // is skipped and the rest still load.
                saveEntity(entity);//存入数据库
                orderList.add(entity);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    void appendOrders(SDOrderInfo orderInfo) {
        // Same enrichment as replaceOrders, appended after existing entries. Both lookups run
        // before either result is checked, which gives the same outcome.
        for (SDOrderEntity entity : orderInfo.getData()) {
            try {
                SDUserEntity user = dbUtils.b(SDUserEntity.class, Integer.valueOf(entity.getUid()));
                SDUserEntity exeUser = dbUtils.b(SDUserEntity.class, entity.getActid());
                String username = "";
                if (user != null) {
                    username = user.getRealName();
                    entity.setUserEntity(user);
                }
                String actName = "";
                if (exeUser != null)
                    actName = exeUser.getRealName();
                entity.setUsername(username);
                entity.setActName(actName);
                saveEntity(entity);//存入数据库
                orderList.add(entity);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
