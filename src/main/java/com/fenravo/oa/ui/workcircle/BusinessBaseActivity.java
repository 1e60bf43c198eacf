/*
 * Base for business detail screens. onCreate reads the share type and record id from the launching
 * intent. The title and name helpers then map that share type to fixed snapshot labels, so
 * subclasses need super.onCreate to run before calling them. Back and forward navigation get slide
 * animations, and showApprovalRecords fills a record list and a reviewer line for subclasses.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.Record;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.NoScrollWithListView;

import java.util.List;

/**
 * Description: 商务详情基类
 */
public class BusinessBaseActivity extends AppCompatActivity {

    /**
     * Set from the "share_type" extra in onCreate, 0 when absent. 0, 1, 7 and any value not listed
     * in the switches keep the default labels.
     */
    protected int shareType;
    /**
     * Set from the "bid" extra in onCreate, -1 when absent.
     */
    protected long bid;

    protected boolean isShareEnabled = true;
    protected boolean isSendEnabled = true;


    @Override
    public void onBackPressed() {
        // The exit uses the slide-right-out animation, and 0 means no enter animation for the
        // screen underneath.
        overridePendingTransition(0, R.anim.base_slide_right_out);
        super.onBackPressed();
    }

    @Override
    public void startActivity(Intent intent) {
        ComponentName componentName = intent.getComponent();
        // An intent with neither an explicit component nor an action is not started at all. The
        // slide-in animation is applied only after a launch actually happens.
        if (componentName != null || intent.getAction() != null) {
            super.startActivity(intent);
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareType = getIntent().getIntExtra("share_type", 0);
        bid = getIntent().getLongExtra("bid", -1);
    }

    /**
     * 获取分享页面标题
     *
     * @return
     */
    public String getShareTitle() {
        // Starts from the generic share-detail string, and only share types 2, 3, 4, 5, 6 and 8
        // replace it. Type 1, for example, returns that string unchanged.
        String title = ResourceUtil.getString(this, R.string.share_detail);

        SDLogUtil.debug("shareType===" + shareType);
        switch (shareType) {
            case 2:
                title = "拜访快照详情";
                break;
            case 3:
                title = "采购快照详情";
                break;
            case 4:
                title = "市场快照详情";
                break;
            case 5:
                title = "销售快照详情";
                break;
            case 6:
                title = "竞争快照详情";
                break;
            case 8:
                title = "仓库快照详情";
                break;

        }

        return title;
    }

    /**
     * 根据分享类型获取分享名称
     *
     * @param isShare
     * @param suffix
     * @return
     */
    public String resolveShareName(boolean isShare, String suffix) {
        // When sharing, the caller's suffix is replaced by the send-share string. The suffix
        // therefore only reaches the result on non-share calls with type 1 or an unlisted type.
        if (isShare) {//分享操作
            suffix = ResourceUtil.getString(this, R.string.send_share);
        }

        String result = suffix;
        switch (shareType) {
            case 1://客户
                break;
            case 4://市场
                result = "市场快照";
                break;
            case 3://采购
                result = "采购快照";
                break;
            case 2://拜访
                result = "拜访快照";
                break;
            case 5://销售
                result = "销售快照";
                break;
            case 6://竞争
                result = "竞争快照";
                break;
            case 8://仓库
                result = "仓库快照";
                break;
        }

        // The "发" prefix goes only on snapshot names. isShare true with type 4 gives "发市场快照",
        // while isShare true with type 1 stays the plain send-share string.
        if (isShare && !result.equals(ResourceUtil.getString(this, R.string.send_share))) {
            result = "发" + result;
        }

        return result;
    }

    /**
     * 以空后缀获取分享名称
     *
     * @return
     */
    public String getShareName(boolean isShare) {
        // With an empty suffix, a non-share call for type 1 or an unlisted type returns "".
        return resolveShareName(isShare, "");
    }

    /**
     * 显示审阅记录
     *
     * @param listRecord
     * @param recordText
     */
    protected void showApprovalRecords(final NoScrollWithListView listRecord, final TextView recordText, final List<Record> approvalRecordList, String sdusername, int identifier) {
        // A null or empty list leaves listRecord's visibility untouched. Only a non-empty list
        // makes it visible and gets an adapter.
        if (null != approvalRecordList && !approvalRecordList.isEmpty()) {
            listRecord.setVisibility(View.VISIBLE);
            ApprovalRecordAdapter adapter = new ApprovalRecordAdapter(this, this, approvalRecordList, R.layout.sd_workcircle_record_item, approvalRecordList);
            listRecord.setAdapter(adapter);
        }

        // The reviewer line is shown in every case, and a null sdusername prints as "null" through
        // string concatenation.
        recordText.setVisibility(View.VISIBLE);
        recordText.setText("审阅人：" + sdusername);
    }

}
