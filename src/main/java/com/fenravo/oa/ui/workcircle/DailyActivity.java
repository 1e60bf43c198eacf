/*
 * Work-report list screen. loadData requests the report list with the company id, user id and
 * current page, and replaceDailyList or appendDailyList fill the dailyList that the adapter
 * displays. Each entry gets its cached user record and names attached and is saved. The top-right
 * menu either opens the compose screen for a daily, weekly or monthly report or starts a search
 * over the same endpoint with the same parameters. A reply receiver bound to the adapter is
 * registered in initViews and released in onDestroy, and any successful result from a started
 * screen triggers a refresh.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.SDDailyAdapter;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDDailyInfo;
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
 * Description :日报列表
 */
public class DailyActivity extends BaseLoadMoreDataActivity implements AdapterView.OnItemClickListener, ItemClickListener {

    /**
     * Built once in initViews and reused for every compose launch, so each menu choice overwrites
     * the "daily_type" extra rather than resetting it.
     */
    private Intent sendIntent = null;
    private ReplySuccessReceiver replyReceiver;


    /**
     * Backing list handed to the adapter. Entries are changed in place, so the adapter never needs
     * re-creating.
     */
    List<SDDailyEntity> dailyList = new ArrayList<SDDailyEntity>();
    SDDailyAdapter adapter;

    PopupMenu loadingView;

    private void registerReplyReceiver() {
        // Must run after the adapter exists, because the receiver is built with it. The 2 passed
        // here is the same value DailyDetailActivity returns from getDetailType.
        replyReceiver = new ReplySuccessReceiver(adapter, 2);
        IntentFilter filter = new IntentFilter("action_daily_success");
        registerReceiver(replyReceiver, filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlistview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK refreshes, whatever the request code. The compose screen is started with
        // request code 1.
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
        Intent intent = new Intent(this, DailyDetailActivity.class);
        // Header rows count in the ListView position but not in dailyList. With one header, a tap
        // at position 3 reads dailyList.get(2).
        position -= listView.getHeaderViewsCount();//去掉头部
        SDDailyEntity entity = dailyList.get(position);
        intent.putExtra("daily_id", entity.getId());
        // The id is sent under two keys. "daily_id" is what DailyDetailActivity reads to load the
        // report, and "bid" is the key BusinessBaseActivity reads in onCreate.
        intent.putExtra("bid", entity.getId());
        intent.putExtra("daily_position", position);
        intent.putExtra("daily_data", dailyList.get(position));
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        titleText.setText(ResourceUtil.getString(this, R.string.daily_title));
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new DailyMenuClickListener(this));
        sendIntent = new Intent(this, SendDailyActivity.class);
        listView.setOnItemClickListener(this);
        adapter = new SDDailyAdapter(this, dailyList, false);
        listView.setAdapter(adapter);
        // Registered last so the adapter already exists when the receiver is built.
        registerReplyReceiver();
    }

    /**
     * 搜索模块
     */
    private SearchUtils searchUtils = new SearchUtils();

    @Override
    public void onItemClick(View v, int which) {
        switch (which) {
            // Menu positions 0 to 2 map to daily_type 1 to 3. Position 3 searches and returns
            // before anything is started.
            case 0://日报
                sendIntent.putExtra("daily_type", 1);
                break;

            case 1://周报
                sendIntent.putExtra("daily_type", 2);
                break;

            case 2://月报
                sendIntent.putExtra("daily_type", 3);
                break;

            case 3://搜索
                // Search hits the same report/list endpoint with the same parameters as the normal
                // load, matching on "title" with "uid" as the user parameter.
                searchUtils.setUrl(UrlBuilder.create().append("report").append("list").toString())
                        .setAdapter(SDDailyAdapter.class).setCondition(new String[]{"title"})
                        .setListType(new DailyListTypeToken(this).getType())
                        .setUserParams("uid").setParams(buildParams())
                        .startSearchView(this);
                return;
        }
        // The null check covers a menu click before initViews has built the intent. Any other
        // position also reaches here and relaunches with whatever daily_type was last set.
        if (null != sendIntent) {
            startActivityForResult(sendIntent, 1);
        }
    }

    private d buildParams() {
        d params = new d();
        // Both stored preference values must be Strings, or the cast throws ClassCastException. A
        // missing key yields the "" default.
        params.a(new BasicNameValuePair("companyid", (String) PrefsUtil.get(this, "company_id", "")));
        params.a(new BasicNameValuePair("uid", (String) PrefsUtil.get(this, "user_id", "")));
        // The page number comes from the load-more base class, so refreshes and page loads share
        // this builder.
        params.b("pageNumber", getPageNumber() + "");
        return params;
    }

    @Override
    protected void loadData() {
        String url = UrlBuilder.create().append("report").append("list").toString();
        httpHelper.get(url, buildParams(), false, new DailyLoadCallback(this, SDDailyInfo.class));

    }

    void replaceDailyList(SDDailyInfo dailyInfo) {
        // Clearing first makes this the first-page path. appendDailyList runs the same loop
        // without the clear.
        dailyList.clear();
        for (SDDailyEntity entity : dailyInfo.getData()) {
            String username = "";
            String commentName = "";
            try {
                // A null result leaves the entity without a user record and with "" as its user
                // name.
                SDUserEntity user = dbUtils.b(SDUserEntity.class, entity.getUid());
                if (user != null) {
                    entity.setUserEntity(user);
                    username = user.getRealName();
                }
                SDUserEntity commentUser = dbUtils.b(SDUserEntity.class, Integer.valueOf(entity.getCommentid()));
                if (commentUser != null)
                    commentName = commentUser.getRealName();

                entity.setUserName(username);
                entity.setCommentName(commentName);
                // Saving and adding happen only inside the try. A DbException from a lookup or the
                // save drops that entry, and the loop moves on to the next.
                saveEntity(entity);//存入数据库
                dailyList.add(entity);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    void appendDailyList(SDDailyInfo dailyInfo) {
        // Same enrichment as replaceDailyList, but existing entries are kept, so a next page lands
        // after them.
        for (SDDailyEntity entity : dailyInfo.getData()) {
            String username = "";
            String commentName = "";
            try {
                SDUserEntity user = dbUtils.b(SDUserEntity.class, entity.getUid());
                if (user != null) {
                    entity.setUserEntity(user);
                    username = user.getRealName();
                }
                SDUserEntity commentUser = dbUtils.b(SDUserEntity.class, Integer.valueOf(entity.getCommentid()));
                if (commentUser != null)
                    commentName = commentUser.getRealName();

                entity.setUserName(username);
                entity.setCommentName(commentName);
                saveEntity(entity);//存入数据库
                dailyList.add(entity);
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }
}
