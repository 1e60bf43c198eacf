/*
 * Paged list of shares for one work circle and share type, loaded from the share list URL.
 * loadData posts buildListParams with ShareListLoadCallback; the params hold the current page
 * number, circle id, company, user and share type. replaceShareList or appendShareList then put
 * the returned entries into shareList, each joined with its user from userDao. The add icon's menu
 * either opens SendShareActivity, whose OK result reloads the list, or starts a search over the
 * same URL and parameters. Results with request code 1300 copy like and reply counts back onto one
 * row, and a registered reply receiver is unregistered in onDestroy.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.SDShareAdapter;
import com.fenravo.oa.bean.dao.SDShareEntity;
import com.fenravo.oa.bean.receiver.SDShareInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.receiver.ReplySuccessReceiver;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ShareActivity extends BaseLoadMoreDataActivity implements ItemClickListener {

    /**
     * Backs the adapter; the row position used in onActivityResult indexes into it.
     */
    List<SDShareEntity> shareList = new ArrayList<>();
    SDShareAdapter shareAdapter;
    PopupMenu dialogHelper;
    private int circleId;
    private int currentPosition;
    private SearchUtils searchHelper = new SearchUtils();
    private ReplySuccessReceiver replyReceiver;

    @Override
    public int getListViewId() {
        return R.id.lv_list;
    }

    @Override
    public void onItemClick(View parent, int position) {
        Intent intent = null;
        // Position 0 opens the share editor and position 1 starts a search; any other position
        // does nothing.
        switch (position) {
            case 0:
                intent = new Intent(this, SendShareActivity.class);
                intent.putExtra("share_type", shareType);
                break;
            case 1:
                String targetUrl = UrlBuilder.create().append("share").append("list").toString();
                // The search sends the same parameters as the list, captured at click time with
                // the current page number, and filters on content.
                searchHelper.setUrl(targetUrl).setAdapter(SDShareAdapter.class).setCondition(new String[]{"content"})
                .setListType(new ShareEntityListToken(this).getType()).setUserParams("uid").setParams(buildListParams())
                .startSearchView(this);
                break;
        }
        // Only the editor is started for a result, with request code 1, which onActivityResult
        // answers by reloading.
        if (intent != null)
            startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlistview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 1300 carries an updated share for the row at the adapter's current position; like
            // state, like count and reply count are copied onto that row only when the result_data
            // extra is present.
            if (requestCode == 1300) {
                currentPosition = shareAdapter.getCurrentPosition();
                SDShareEntity resultShare = (SDShareEntity) data.getSerializableExtra("result_data");
                if (resultShare != null) {
                    shareList.get(currentPosition).setUserLike(resultShare.getUserLike());
                    shareList.get(currentPosition).setLikesCount(resultShare.getLikesCount());
                    shareList.get(currentPosition).setReplyCount(resultShare.getReplyCount());
                    shareAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 1) {
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the base teardown.
        unregisterSafely(replyReceiver);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        String circleTitle = getIntent().getStringExtra("circle_title");
        String title = resolveShareName(false, circleTitle);
        titleText.setText(title);
        // -1 is used when no circle id was passed, and it is then sent as the workspaceId.
        circleId = getIntent().getIntExtra("circle_id", -1);
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new ShareMenuClickListener(this));
    }

    @Override
    protected void loadData() {
        String targetUrl = UrlBuilder.create().append("share").append("list").toString();
        httpHelper.postWithToken(targetUrl, buildListParams(), false, new ShareListLoadCallback(this, SDShareInfo.class));
    }

    final void registerReplyReceiver() {
        // shareAdapter and listView are handed to the receiver here, so both must be set before
        // this call.
        replyReceiver = new ReplySuccessReceiver(shareAdapter, 4);
        replyReceiver.setListView(listView);
        IntentFilter filter = new IntentFilter("action_reply_success");
        registerReceiver(replyReceiver, filter);
    }

    private RequestParams buildListParams() {
        RequestParams requestParams = new RequestParams();
        // The page number is read when the params are built, so they reflect whichever page is
        // current when loadData runs or the search is started.
        requestParams.a(new BasicNameValuePair("pageNumber", "" + getPageNumber()));
        requestParams.c("workspaceId", String.valueOf(circleId));
        requestParams.c("companyId", companyId);
        requestParams.c("uid", userId);
        requestParams.c("shareType", String.valueOf(shareType));
        return requestParams;
    }

    void replaceShareList(SDShareInfo data) {
        // Clears the list, then adds every entry with its user looked up by uid; unlike
        // appendShareList, it does not notify the adapter.
        shareList.clear();
        for (SDShareEntity shareEntity : data.getData()) {
            shareEntity.setUserEntity(userDao.getUserById(shareEntity.getUid()));
            shareList.add(shareEntity);
        }
    }

    void appendShareList(SDShareInfo info) {
        // New entries are added after the existing ones, and the adapter is then refreshed.
        for (SDShareEntity shareEntity : info.getData()) {
            shareEntity.setUserEntity(userDao.getUserById(shareEntity.getUid()));
            shareList.add(shareEntity);
        }
        shareAdapter.notifyDataSetChanged();
    }


}
