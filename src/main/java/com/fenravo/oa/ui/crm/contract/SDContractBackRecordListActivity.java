/*
 * Lists the payment records of one contract, which is passed in as the "contractId" extra.
 * loadData posts that id to contract/back/list, and BackRecordListLoader handles the reply as
 * SDBackRecordInfo. initList binds an adapter to the records list and routes row taps to
 * BackRecordItemClickListener. showOperationMenu offers edit and delete for a tapped position, and
 * deleteRecord posts the delete request, whose result goes to BackRecordListDeleteCallback.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDBackRecord;
import com.fenravo.oa.bean.receiver.SDBackRecordInfo;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SDContractBackRecordListActivity extends BaseLoadMoreDataActivity {
	BaseListAdapter2<SDBackRecord> adapter;
	/**
	 * The same list object is handed to the adapter in initList, so its contents are what the list
	 * shows.
	 */
	List<SDBackRecord> records = new ArrayList<>();
	DictionaryDao dictionaryDao;

	@Override
	public int getListViewId() {
		return R.id.lvXList;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_xlist_hastitle;
	}

	@Override
	protected void initViews() {
		dictionaryDao = new DictionaryDao(this);
		titleText.setText(R.string.backrecord);
		setLeftIcon(R.drawable.folder_back);
		// The add icon hands control to BackRecordAddClickListener.
		setRightIcon(R.drawable.add, new BackRecordAddClickListener(this));
	}

	final void initList() {
		adapter = new BackRecordListAdapter(this, this, records, R.layout.activity_back_item);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BackRecordItemClickListener(this));
	}

	@Override
	protected void loadData() {
		String url = UrlBuilder.create().append("contract").append("back").append("list").toString();

		List<NameValuePair> params = new ArrayList<>();
		// Only the contract id is sent, as a string (0 when the extra is absent); no page number
		// is added.
		params.add(new BasicNameValuePair("contractId", String.valueOf(getIntent().getIntExtra("contractId", 0))));
		RequestParams taskParams = new RequestParams();
		taskParams.b(params);
		httpHelper.postWithToken(url, taskParams, false, new BackRecordListLoader(this, SDBackRecordInfo.class));

	}

	void showOperationMenu(final int position, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.operate);
		// Items are edit then delete, and the listener receives the tapped position with them.
		builder.setItems(new String[] { getString(R.string.edit), getString(R.string.del) }, new BackRecordItemMenuListener(this, position));
		builder.create().show();
	}

	void deleteRecord(long id) {
		String url = UrlBuilder.create().append("contract").append("back").append("delete")
				.append(String.valueOf(id)).toString();
		ArrayList<NameValuePair> params = new ArrayList<>();
		RequestParams taskParams = new RequestParams();
		taskParams.b(params);
		httpHelper.postWithToken(url, taskParams, false,new BackRecordListDeleteCallback(this));
	}

}
