/*
 * Detail page for one competitor: a header with name, type and follow state, a comment box, and a
 * list of share records. initViews reads the competitor from the intent extras and fetches it from
 * competition/show instead when the competition name is missing. Following toggles between mark
 * and unmark by focusState. Picking a type through SDDictionaryActivity under request code 5 saves
 * it with competition/saveOrEdit, and sending posts a comment. loadData requests this competitor's
 * share list by page number, and initShareAdapter and fillShareUserNames prepare those records for
 * display.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.SDShareAdapter;
import com.fenravo.oa.bean.dao.SDShareEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDCompetiorDetail;
import com.fenravo.oa.bean.receiver.SDShareInfo;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SDCrmDetailTopBaseActivity;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SDCrmCompetiorDetailActivity extends SDCrmDetailTopBaseActivity {

	private View snapshotView;

	/**
	 * Intent extra keys read in initViews; KEY_COMPETITIVENESS_NAME carries the type's display
	 * name and KEY_COMPETITION the competitor name.
	 */
	public static String KEY_COMPETITION_ID = "competitionId";
	public static String KEY_COMPETITIVENESS_NAME = "competitivenessname";
	public static String KEY_COMPETITIVENESS = "competitiveness";
	public static String KEY_COMPETITION = "competition";
	public static String KEY_FOCUS = "focus";

	String competitorName, competitionName;
	private SDUserDao userDao;
	/**
	 * competitiveness is the chosen type's dictionary id; it goes to and from SDDictionaryActivity
	 * as an int and is widened back to long.
	 */
	long competitionId = 0, competitiveness = 0;
	/**
	 * 1 means the user follows this competitor; any other value is treated as not followed.
	 */
	int focusState = 0;

	/**
	 * Posts only competitionId and the current competitiveness, right after a new type is picked
	 * in onActivityResult.
	 */
	private void saveCompetitiveness() {
		String url = UrlBuilder.create().append("competition").append("saveOrEdit").toString();

		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("competitionId", String.valueOf(competitionId)));
		list.add(new BasicNameValuePair("competitiveness", String.valueOf(competitiveness)));
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.b(list);
		httpHelper.postWithToken(url, params, false, new EditCompetiorCallback(this));
	}

	/**
	 * fillShareUserNames works on shareList, while the adapter is built over shareListData.
	 */
	List<SDShareEntity> shareList = new ArrayList<SDShareEntity>(),
			shareListData = new ArrayList<SDShareEntity>();
	SDShareAdapter shareAdapter;
	int shareTotal = 0;

	/**
	 * userDao must already exist, which initViews sets up. Each share's uid is looked up locally:
	 * a found user gives its real name, while an unknown one gets "" as name and null as user
	 * entity.
	 */
	final void fillShareUserNames() {
		SDUserEntity userEntity = new SDUserEntity();
		for (int i = 0; i < shareList.size(); i++) {
			userEntity = userDao.getUserById(String.valueOf(shareList.get(i).getUid()));
			if (userEntity != null)
				shareList.get(i).setUserName(userEntity.getRealName());
			else
				shareList.get(i).setUserName("");

			shareList.get(i).setUserEntity(userEntity);
		}

	}

	/**
	 * Called only when the intent carries no competition name. The DAO goes to the callback along
	 * with the response class, and the current user id is sent as uid.
	 */
	private void loadCompetitionDetail() {
		DictionaryDao dictionaryDao = new DictionaryDao(SDCrmCompetiorDetailActivity.this);
		String url = UrlBuilder.create().append("competition").append("show")
				.append(String.valueOf(competitionId)).toString();

		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.c("uid", (String) PrefsUtil.get(SDCrmCompetiorDetailActivity.this, "user_id",
				""));
		httpHelper.postWithToken(url, params, false, new CompetiorDetailCallback2(this, SDCompetiorDetail.class,
				dictionaryDao));
	}

	final void initShareAdapter() {
		shareAdapter = new SDShareAdapter((SDCrmCompetiorDetailActivity) this,
				(List<SDShareEntity>) shareListData, false);
		listView.setAdapter(shareAdapter);

	}

	@Override
	public int getListViewId() {
		return R.id.lvXList;
	}

	/**
	 * Opens the edit form keyed by competitionId with startActivity, so no result comes back here.
	 */
	@Override
	public void onDetailClick() {
		Intent intent = new Intent();
		intent.setClass(SDCrmCompetiorDetailActivity.this, SDCrmCompetiorAddActivity.class);
		intent.putExtra(SDCrmCompetiorAddActivity.EXTRA_COMPETITION_ID, competitionId);
		startActivity(intent);
	}

	@Override
	public void onHeadClick() {

	}

	@Override
	public void onInterestClick() {
		String url = "";
		// For example, focusState 1 posts to competition/unmark and 0 posts to competition/mark;
		// focusState itself is not changed in this method.
		if (focusState == 1) {
			url = UrlBuilder.create().append("competition").append("unmark").toString();
		} else {
			url = UrlBuilder.create().append("competition").append("mark").toString();
		}
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.a(new BasicNameValuePair("userId", (String) PrefsUtil.get(
				SDCrmCompetiorDetailActivity.this, "user_id", "")));
		params.a(new BasicNameValuePair("competitionId", String.valueOf(competitionId)));
		httpHelper.postWithToken(url, params, true, new AttentionCallback(this));
	}

	@Override
	public void onStatueClick() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString(SDDictionaryActivity.titleExtra, getString(R.string.competior_type));
		// The picker gets the current type text and id, the id narrowed to int, and is started
		// under request code 5 to match onActivityResult.
		bundle.putString(SDDictionaryActivity.valueExtra, statueView.getText().toString());
		bundle.putString(SDDictionaryActivity.dictCodeExtra, "crm_rival_type");
		bundle.putInt("id", (int) competitiveness);
		intent.putExtras(bundle);
		intent.setClass(this, SDDictionaryActivity.class);
		this.startActivityForResult(intent, 5);
	}

	@Override
	public void onSendClick() {
		// An empty comment box sends nothing; otherwise the text goes with competitionId, the user
		// id and "lz" set to "Android".
		if (!TextUtils.isEmpty(contentEdit.getText())) {
			String comment = contentEdit.getText().toString();
			String uid = (String) PrefsUtil.get(SDCrmCompetiorDetailActivity.this, "user_id",
					"");

			String url = UrlBuilder.create().append("competition").append("record").append("save").toString();
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("competitionId", String.valueOf(competitionId)));
			list.add(new BasicNameValuePair("userId", uid));
			list.add(new BasicNameValuePair("content", comment));
			list.add(new BasicNameValuePair("lz", "Android"));
			com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
			params.b(list);
			httpHelper.postWithToken(url, params, false, new CommentCallback(this));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_crm_detail;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

				case 5:
					// 状态
					competitiveness = data.getIntExtra("id", (int) competitiveness);
					statueView.setText(data.getStringExtra(SDDictionaryActivity.valueExtra));
					saveCompetitiveness();
					break;

			}
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The snapshot layout is inflated without a parent and then attached to bottomLayout.
		snapshotView = LayoutInflater.from(this).inflate(R.layout.sd_crm_detail_competior_snapshat,
				null);
		bottomLayout.addView(snapshotView);

		setTitleText(getString(R.string.competior_detail));
		setLeftIcon(R.drawable.folder_back);
		userDao = new SDUserDao(this);

		Intent intent = getIntent();
		competitionId = intent.getLongExtra(KEY_COMPETITION_ID, competitionId);

		competitiveness = intent.getLongExtra(KEY_COMPETITIVENESS, competitiveness);

		competitorName = intent.getStringExtra(KEY_COMPETITIVENESS_NAME);
		competitionName = intent.getStringExtra(KEY_COMPETITION);
		focusState = intent.getIntExtra(KEY_FOCUS, focusState);
		// Without a competition name in the extras, the header is filled from the server.
		// Otherwise the extras are shown directly, and the follow button switches to
		// cancel-attention when focusState is 1.
		if (competitionName == null) {
			loadCompetitionDetail();

		} else {
			detailNameView.setText(competitionName);
			statueView.setText(competitorName);

			if (focusState == 1) {
				interestButton.setText(getString(R.string.cancelattention));
			}
		}

		// titleView becomes a list header, so it scrolls with the share rows.
		listView.addHeaderView(titleView);

		setRightIcon(R.drawable.add, new ShareClickListener(this));

	}

	@Override
	protected void loadData() {

		// Share list for this competitor: shareType 6, bid set to competitionId, workspaceId -1,
		// and the page from getPageNumber.
		String url = UrlBuilder.create().append("share").append("list").toString();

		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.a(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));
		params.a(new BasicNameValuePair("companyId", (String) PrefsUtil.get(this,
				"company_id", "-1")));
		params.a(new BasicNameValuePair("uid", (String) PrefsUtil.get(this, "user_id", "")));
		params.a(new BasicNameValuePair("shareType", String.valueOf(6)));
		params.a(new BasicNameValuePair("workspaceId", String.valueOf(-1)));
		params.a(new BasicNameValuePair("bid", String.valueOf(competitionId)));

		httpHelper.postWithToken(url, params, false, new ShareListLoader(this, SDShareInfo.class));
	}

}
