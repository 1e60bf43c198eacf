/*
 * Clue detail screen built on the shared CRM detail base. It reads the clue id and status from the
 * launching intent, posts them to the clue show endpoint, and lets ClueDetailCallback render the
 * reply. Both the back key and the back icon finish with RESULT_OK, so the list reloads.
 */
package com.fenravo.oa.ui.crm.clues;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ClueBeanDetilsReceiver;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ClueDetilsActivity extends BaseCrmDetailActivity {
  private long clueId;
  private int status;

  @Override
  protected long getDetailId() {
    return clueId;
  }

  @Override
  protected int getApprovalType() {
    return 0;
  }

  @Override
  protected int getReplyType() {
    return 38;
  }

  @Override
  public void onBackPressed() {
    setResult(RESULT_OK);
    finish();
  }

  @Override
  protected void initViews() {
    super.initViews();
    // A missing clueId defaults to 0, which makes loadData send nothing.
    clueId = getIntent().getLongExtra("clueId", 0L);
    status = getIntent().getIntExtra("status", 0);
    setLeftIcon(R.drawable.folder_back, new ClueDetailBackListener(this));
    setTitleText("线索");
  }

  @Override
  protected void loadData() {
    // Ids of 0 or below skip the request, leaving the screen unfilled.
    if (clueId > 0) {
      List<NameValuePair> params = new ArrayList<NameValuePair>();
      params.add(new BasicNameValuePair("clueId", String.valueOf(clueId)));
      params.add(new BasicNameValuePair("userId", userId));
      params.add(new BasicNameValuePair("status", String.valueOf(status)));

      RequestParams entity = new RequestParams();
      entity.b(params);

      // The clue id travels both in the URL path and as a form parameter.
      String url = UrlBuilder.create().append("clue").append("show").append(String.valueOf(clueId)).toString();
      httpHelper.postWithToken(url, entity, false, new ClueDetailCallback(this, ClueBeanDetilsReceiver.class));
    }
  }
}
