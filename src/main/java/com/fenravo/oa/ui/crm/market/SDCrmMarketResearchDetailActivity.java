/*
 * Shows one market survey: initViews reads its id from the "SURVEY_ID" extra, and loadData posts
 * to marketSurvey/show/<id> with the token, leaving the reply to MarketResearchDetailCallback.
 */
package com.fenravo.oa.ui.crm.market;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDMarketResearchEntity;
import com.fenravo.oa.bean.receiver.SDMarketResearchDetail;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;

/**
 * One market survey (extras "SURVEY_ID", "STATUS"): its reviewer's read state, the rows and the
 * replies (MarketResearchDetailCallback fills them).
 */
public class SDCrmMarketResearchDetailActivity extends BaseCrmDetailActivity<SDMarketResearchEntity> {

    SDMarketResearchEntity researchEntity;

    private long surveyId;

    @Override
    protected long getDetailId() {
        return surveyId;
    }

    @Override
    protected int getApprovalType() {
        return 8;
    }

    @Override
    protected int getReplyType() {
        return 8;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing extra gives 0, and getDetailId and loadData then both use 0 as the id.
        surveyId = getIntent().getLongExtra("SURVEY_ID", 0);
        setLeftIcon(R.drawable.folder_back);
        setTitleText(getString(R.string.market_research_detail));
    }

    @Override
    protected void loadData() {
        // loadData reads surveyId, so it carries the right id only once initViews has run; for id
        // 42 the appended segments are marketSurvey, show and 42.
        String url = UrlBuilder.create().append("marketSurvey").append("show")
                .append(String.valueOf(surveyId)).toString();
        httpHelper.postWithToken(url, null, false, new MarketResearchDetailCallback(this, SDMarketResearchDetail.class));
    }
}
