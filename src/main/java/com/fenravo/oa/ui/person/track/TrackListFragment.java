/*
 * Shows a user's track records as a paged list. Loading, searching and the base class's data
 * request all go through one GET builder that sends userId, companyId, the current page number
 * and, when set, a date filter. Results come back through TrackListCallback into the shared
 * adapter, and item taps are routed to that adapter.
 */
package com.fenravo.oa.ui.person.track;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDTrackInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseListFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TrackListFragment extends BaseListFragment {

    /**
     * Package-visible so that TrackListCallback can fill it and TrackListItemClickListener can
     * forward taps to it.
     */
    TrackListAdapter adapter;
    private RequestParams requestParams;
    private String createTime;

    /**
     * 加载轨迹记录
     */
    private void loadTracks() {
        String trackUrl = UrlBuilder.create().append("trackserver").append("track").toString();
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("userId", userId));
        // A null or empty date leaves createTime out of the query instead of sending it blank.
        if (createTime != null && !createTime.equals("")) {
            nameValuePairs.add(new BasicNameValuePair("createTime", createTime));
        }
        nameValuePairs.add(new BasicNameValuePair("companyId", companyId));
        nameValuePairs.add(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));

        requestParams = new RequestParams();
        requestParams.a(nameValuePairs);

        httpHelper.get(trackUrl, requestParams, false, new TrackListCallback(this, SDTrackInfo.class));
    }

    /**
     * 根据日期搜索轨迹记录信息
     *
     * @param date 选择的日期
     */
    public void searchTracks(String date, String userId) {
        createTime = date;
        // Overwrites the inherited userId, so later page loads and reloads keep querying this user
        // and date.
        this.userId = userId;
        loadTracks();
    }

    @Override
    protected void initViews(View v) {
        if (adapter == null)
            adapter = new TrackListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TrackListItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_track_list_layout;
    }

    @Override
    protected void loadData() {
        loadTracks();
    }

    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }
}
