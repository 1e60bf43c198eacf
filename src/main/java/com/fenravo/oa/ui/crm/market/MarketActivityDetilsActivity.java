/*
 * Detail screen for one marketing activity, built on BaseCrmDetailActivity. initViews reads the id
 * from the "taskId" extra. loadData requests the detail with MarketActivityDetailCallback.
 * onItemLoaded, given the loaded bean, fills the applicant header, department, cc readers, status,
 * approval record and a table of the activity's own fields. Approval type 12 and the detail id are
 * handed to the base class through the overrides.
 */
package com.fenravo.oa.ui.crm.market;

import android.content.Intent;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MarketActivityBean;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;
import com.fenravo.oa.util.DateUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MarketActivityDetilsActivity extends BaseCrmDetailActivity<MarketActivityBean> {

    private long taskId;

    @Override
    protected long getDetailId() {
        return taskId;
    }

    @Override
    protected int getApprovalType() {
        return 12;
    }

    @Override
    protected void onItemLoaded(MarketActivityBean data) {
        // 申请人与申请时间
        setUserInfo(String.valueOf(data.getCreateId()), data.getCreateTime());

        // 所在部门
        setDepartment(getString(R.string.market_activity_submit_department), data.getDepartmentId());

        // 已阅人员
        setReadUsers(data.getCc(), data.getCreateId());

        // 当前状态
        showStatusDialog(data.getApprovalStatus(), data.getApprovalUserId(), data.getCreateId(), getString(R.string.market));

        // 审批记录
        showRecordList(data.getRecord(), data.getApprovalUserName(), data.getApprovalStatus());

        // A LinkedHashMap keeps insertion order, so rows appear as title, start, end, place,
        // content, amount.
        LinkedHashMap rowData = new LinkedHashMap<>();
        rowData.put(getString(R.string.market_activity_title), data.getMarketName());
        rowData.put(getString(R.string.market_activity_start_time), DateUtil.formatTime(data.getStartTime()));
        rowData.put(getString(R.string.market_activity_end_time), DateUtil.formatTime(data.getEndTime()));
        rowData.put(getString(R.string.market_activity_address), data.getLocation());
        rowData.put(getString(R.string.market_activity_content), data.getDiscription());
        // The amount is shown as its double text with 元 appended; for example, 1500 becomes
        // 1500.0元.
        rowData.put(getString(R.string.market_activity_money), String.valueOf(data.getRealCost()) + "元");

        addDetailRows(rowData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever its request code, reloads the detail through the base class.
        if (RESULT_OK == resultCode) {
            refreshData(2);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing extra gives 0, which makes loadData return without sending a request.
        taskId = getIntent().getLongExtra("taskId", 0);

        setLeftIcon(R.drawable.folder_back);
        setTitleText(getString(R.string.market_activity_detils));
    }

    @Override
    protected void loadData() {
        if (taskId <= 0) {
            return;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("marketId", String.valueOf(taskId)));

        RequestParams requestParams = new RequestParams();
        requestParams.b(params);

        // The id is sent twice: as the last path segment and as the marketId form value.
        String url = UrlBuilder.create().append("marketing").append("detail").append(String.valueOf(taskId)).toString();

        httpHelper.post(url, requestParams, false, new MarketActivityDetailCallback(this, MarketActivityBean.class));

    }
}
