/*
 * Shows the pay plans of one saved contract without editing: initViews reads contractId from the
 * intent, makes the toolbar visible and, for an id above 0, posts to contract/qici/{id}.
 * PayPlanListCallback receives the response parsed as a PayPlanBeanListReceiver.
 */
package com.fenravo.oa.ui.crm.contract;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.PayPlanBean;
import com.fenravo.oa.bean.dao.PayPlanBeanListReceiver;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayPlanListActivity extends BaseActivity {
	BaseListAdapter2<PayPlanBean> planAdapter;
	ListView listView;
	List<PayPlanBean> plans = new ArrayList<PayPlanBean>();
	LinearLayout titleRow;
	private long contractId;
	private Toolbar toolbar;

	@Override
	protected void initViews() {
		// Defaults to 0 when the extra is absent, in which case no request is made.
		contractId = getIntent().getLongExtra("contractId", 0);
		setTitleText(getString(R.string.pay_plan));
		setLeftIcon(R.drawable.folder_back);
		titleRow = (LinearLayout) findViewById(R.id.pay_plan_table_title);
		toolbar = (Toolbar) findViewById(R.id.top_title);
		toolbar.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.listview);
		if (contractId > 0) {
			// The contract id goes both into the URL path and into the id form pair.
			String url = UrlBuilder.create().append("contract")
					.append("qici")
					.append(String.valueOf(contractId))
					.toString();
			List<NameValuePair> pairs = new ArrayList<>();
			pairs.add(new BasicNameValuePair("id", String.valueOf(contractId)));
			RequestParams rParams = new RequestParams();
			rParams.b(pairs);
			httpHelper.postWithToken(
					url,
					rParams, false, new PayPlanListCallback(this, PayPlanBeanListReceiver.class));
		}
	} 

	@Override
	protected int getLayoutId() {
		return R.layout.pay_plan_list_activity_layout;
	}

}
