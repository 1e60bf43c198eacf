/*
 * Lists the departments an announcement was sent to. The names come from the "data" serializable
 * extra and are shown through SendRangeAdapter in contact-item rows.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDAnnouncementEntity;
import com.fenravo.oa.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SDSendRangeActivity extends BaseActivity {
	private ListView listView;
	private List<SDAnnouncementEntity.dpnames> dpNames = new ArrayList<SDAnnouncementEntity.dpnames>();
	private BaseListAdapter2<SDAnnouncementEntity.dpnames> adapter;

	@Override
	protected void initViews() {
		setTitleText(getString(R.string.notice_sendscope));
		setLeftIcon(R.drawable.folder_back);
		listView = (ListView) findViewById(R.id.list);
		// Unchecked cast. A missing extra sets dpNames to null, replacing the empty initial list
		// before the adapter is built.
		dpNames = (List<SDAnnouncementEntity.dpnames>) getIntent().getSerializableExtra("data");
		adapter = new SendRangeAdapter(this, this, dpNames, R.layout.sd_contact_item);
		listView.setAdapter(adapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_contact_activity;
	}
}
