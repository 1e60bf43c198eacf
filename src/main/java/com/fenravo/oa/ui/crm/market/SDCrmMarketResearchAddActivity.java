/*
 * A form for a new market survey on the shared two-date form. Submitting runs validateInput, then
 * submit, which posts title, scope, dates and details with the inherited user, company, department
 * and cc values. The approver is added only when one is set.
 */
package com.fenravo.oa.ui.crm.market;

import android.text.TextUtils;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

/**
 * New market survey: title, scope, start and end date (one date popup for both), details; the
 * approver is optional.
 */
public class SDCrmMarketResearchAddActivity extends MarketDatesActivity {

    /**
     * scopeView is sent but not checked, so an empty scope passes validation.
     */
    TextAndEditView titleView, scopeView, detailView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.sd_crm_market_research_add;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.market_research_new));
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.crm_chance_submit), new ResearchSubmitClickListener(this));
        initDates(R.id.research_start_time, R.id.research_end_time);
        titleView = (TextAndEditView) findViewById(R.id.research_title);
        scopeView = (TextAndEditView) findViewById(R.id.research_scope);
        detailView = (TextAndEditView) findViewById(R.id.research_detail);
        // Separate listeners on the two date rows let the single popup know which date to fill.
        startTimeView.setOnClickListener(new ShowResearchPopupListener(this));
        endTimeView.setOnClickListener(new HideResearchPopupListener(this));
    }

    /**
     * The checks run in order: title, both dates present and in order, then details. Datesvalid
     * shows its own toast, so its branch returns false with no second message.
     */
    final boolean validateInput() {
        if (TextUtils.isEmpty(titleView.getContent())) {
            ToastUtil.showLongToast("调研主题不能为空");
        } else if (!datesValid("调研时间不能为空")) {
            return false;
        } else if (TextUtils.isEmpty(detailView.getContent())) {
            ToastUtil.showLongToast("调研内容不能为空");
        } else {
            return true;
        }
        return false;
    }

    final void submit() {
        String url = UrlBuilder.create().append("marketSurvey").append("save").toString();
        RequestParams params = new RequestParams();
        params.c("userId", userId);
        params.c("companyId", companyId);
        params.c("departmentId", String.valueOf(departmentId));
        params.c("surveyTitle", titleView.getContent());
        params.c("scope", scopeView.getContent());
        params.c("startTime", startTimeView.getContent());
        params.c("endTime", endTimeView.getContent());
        params.c("surveyDetail", detailView.getContent());
        // Only a positive approvalUserId is sent, under approveUserId; -1 or 0 leaves the key out
        // and the survey is saved without an approver.
        if (approvalUserId > 0) {
            params.c("approveUserId", String.valueOf(approvalUserId));
        }
        // cc is always sent, whether or not any cc users were chosen.
        params.c("cc", ccUserIds);
        httpHelper.postWithToken(url, params, true, new MarketResearchAddCallback(this));
    }
}
