/*
 * Shows one contract's details, reading contractId and conStatus from the launching intent and
 * loading the record through the shared CRM detail base class. loadData posts to a URL that
 * carries contractId, userId and conStatus as path segments, sends the same values as form pairs,
 * and hands the reply to ContractDetailCallback. A back press reports RESULT_OK, which makes
 * ContractListActivity reload its list.
 */
package com.fenravo.oa.ui.crm.contract;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ContractBean;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ContractDetilsActivity extends BaseCrmDetailActivity<ContractBean> {
    private long contractId;
    private int conStatus;
    int pendingStatus;

    @Override
    protected long getDetailId() {
        return contractId;
    }

    @Override
    protected int getApprovalType() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both extras default to 0 when absent; a contractId of 0 makes loadData skip the request.
        contractId = getIntent().getLongExtra("contractId", 0);
        conStatus = getIntent().getIntExtra("conStatus", 0);
        setLeftIcon(R.drawable.folder_back, new CloseClickListener(this));
        setTitleText("合同");
    }

    @Override
    protected void loadData() {
        if (contractId > 0) {
            List<NameValuePair> pairs = new ArrayList<>();
            pairs.add(new BasicNameValuePair("contractId", String.valueOf(contractId)));
            pairs.add(new BasicNameValuePair("conStatus", String.valueOf(conStatus)));
            pairs.add(new BasicNameValuePair("userId", String.valueOf(userId)));
            RequestParams rParams = new RequestParams();
            rParams.b(pairs);

            // Segment order is contract, show, contractId, userId, conStatus.
            String url = UrlBuilder.create().append("contract")
                    .append("show").append(String.valueOf(contractId)).append(String.valueOf(userId)).append(String.valueOf(conStatus))
                    .toString();
            httpHelper.postWithToken(url,
                    rParams, false, new ContractDetailCallback(this, ContractBean.class));
        }
    }

}
