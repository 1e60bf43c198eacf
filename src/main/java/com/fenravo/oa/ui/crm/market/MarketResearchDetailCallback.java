/*
 * Fills the market research detail screen from a loaded response: creator and time, approval
 * status, department, copied users, a labelled list of survey fields, and finally the replies.
 * handleError has an empty body.
 */
package com.fenravo.oa.ui.crm.market;

import android.app.Activity;

import com.fenravo.oa.bean.receiver.SDMarketResearchDetail;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.crm.BaseCrmDetailCallback;
import com.fenravo.oa.util.DateUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.LinkedHashMap;

class MarketResearchDetailCallback extends BaseCrmDetailCallback {

    private final SDCrmMarketResearchDetailActivity detailActivity;

    MarketResearchDetailCallback(SDCrmMarketResearchDetailActivity activity, Class cls) {
        super(activity, cls);
        this.detailActivity = activity;
    }

    @Override
    protected void handleResult(SDResponseInfo responseInfo) {
        // researchEntity is stored on the screen before any setter runs, because every call below
        // reads from it.
        detailActivity.researchEntity = ((SDMarketResearchDetail) responseInfo.result).getData();
        SDMarketResearchDetail data = (SDMarketResearchDetail) responseInfo.result;
        //userInfo
        detailActivity.setUserInfo(detailActivity.researchEntity.getUserId() + "",
                detailActivity.researchEntity.getCreateTime());

        detailActivity.setReadStatus(detailActivity.researchEntity.getStatus(), detailActivity.researchEntity.getApproveUserId(), "市场");
        detailActivity.setDepartment("提交部门", detailActivity.researchEntity.getDepartmentId());
        detailActivity.setReadUsers(detailActivity.researchEntity.getCc(), detailActivity.researchEntity.getUserId());
        // A LinkedHashMap keeps insertion order, so the rows appear as title, scope, start time,
        // end time, result.
        LinkedHashMap<String, String> rows = new LinkedHashMap<>();
        // Concatenating with "" turns each value into a string, so a null field is shown as the
        // text "null".
        rows.put("调查标题", "" + detailActivity.researchEntity.getSurveyTitle());
        rows.put("调查范围", "" + detailActivity.researchEntity.getScope());
        rows.put("启动时间", "" + DateUtil.formatDate(detailActivity.researchEntity.getStartTime()));
        rows.put("结束时间", "" + DateUtil.formatDate(detailActivity.researchEntity.getEndTime()));
        rows.put("调查结果", "" + detailActivity.researchEntity.getSurveyDetail());
        // Setting RESULT_OK as soon as the detail loads means the opening screen receives a
        // success result when this one closes.
        detailActivity.setResult(Activity.RESULT_OK);
        detailActivity.addDetailRows(rows);
        detailActivity.showReplies(data.getReply());
    }

    @Override
    protected void handleError(HttpException error, String msg) {

    }
}
