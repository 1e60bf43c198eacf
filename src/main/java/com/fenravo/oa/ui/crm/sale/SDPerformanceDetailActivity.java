/*
 * Shows one performance report. The launching intent's "pfeId" and "status" extras select the
 * report. loadData posts them with the user id to the performance/show endpoint for that id, and
 * PerformanceDetailCallback handles the reply. getApprovalType answers 3 to the base detail
 * screen, and the back key reports RESULT_OK to the caller.
 */
package com.fenravo.oa.ui.crm.sale;

import android.content.Intent;
import android.view.KeyEvent;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.PerformanceDetailInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;
import com.lidroid.xutils.http.RequestParams;

import org.apache.http.message.BasicNameValuePair;

public class SDPerformanceDetailActivity extends BaseCrmDetailActivity {

    @Override
    protected long getDetailId() {
        Intent intent = getIntent();
        // A missing "pfeId" extra gives 0.
        return intent.getLongExtra("pfeId", 0);
    }

    @Override
    protected int getApprovalType() {
        return 3;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sets RESULT_OK before the default handling. The performance list reloads on
            // code 1 with RESULT_OK, so it refreshes even when nothing changed.
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setLeftIcon(R.drawable.folder_back, new PerformanceDetailCancelListener(this));
        setTitleText("业绩报告");
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        long pfeId = intent.getLongExtra("pfeId", 0);
        int status = intent.getIntExtra("status", 0);
        // Ids of zero or less send no request, e.g. a launch without "pfeId" loads nothing.
        if (pfeId > 0) {
            String url = UrlBuilder.create()
                    .append("performance")
                    .append("show").append(pfeId + "")
                    .toString();
            RequestParams params = new RequestParams();
            params.a(new BasicNameValuePair("userId", userId));
            params.a(new BasicNameValuePair("pfeId", String.valueOf(pfeId)));
            params.a(new BasicNameValuePair("status", String.valueOf(status)));
            httpHelper.post(url, params, false, new PerformanceDetailCallback(
                    this, PerformanceDetailInfo.class
            ));
        }
    }
}
