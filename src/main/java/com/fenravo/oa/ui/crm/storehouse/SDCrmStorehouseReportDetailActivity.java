/*
 * Shows a storehouse report detail screen as a list whose header holds the title, body text and
 * attachments, and whose rows are replies. initViews reads the report id and the attachment mode,
 * inflates the header and binds its views, then calls loadDetail, which posts the detail request
 * to StorehouseReportDetailCallback. showAnnouncement fills the header with fixed title and body
 * text, installs a ReplyAdapter over the replies list and sorts the attachments through
 * dispatchFiles. The header views must be bound in initViews before showAnnouncement or
 * dispatchFiles run, since both write to them.
 */
package com.fenravo.oa.ui.crm.storehouse;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.ReplyAdapter;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDAnnouncementEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDNoticeSpanEntity;
import com.fenravo.oa.bean.dao.SDReplyEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDAnnouncement;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.ui.workcircle.VoicePlayActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.view.NoScrollWithGridView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SDCrmStorehouseReportDetailActivity extends
		BaseLoadMoreDataActivity {
	/**
	 * Comes from the "bid" extra and is used twice: appended to the detail URL and sent as the
	 * annId form value.
	 */
	private int reportId = 0;
	/**
	 * showAnnouncement fills the header only when this list is non-empty; nothing in this class
	 * adds to it.
	 */
	List<SDAnnouncementEntity> announcementList = new ArrayList<SDAnnouncementEntity>();
	private LinearLayout sendRangeLayout;
	private TextView sendRangeText,  contentText;
	private List<SDNoticeSpanEntity> noticeSpans = new ArrayList<SDNoticeSpanEntity>();

	private LinearLayout detailToolLayout;
	private TextView titleText, companyText, timeText, readCountText;
	
	/**
	 * 1 sorts attachments by StorageUtil's file type, and 2 sorts them by show type and extension.
	 * Any other value leaves all three groups empty, so every attachment area is hidden.
	 */
	private int annexWay; // 附加方式

	protected NoScrollWithGridView imageGrid;
	protected TextView fileNameText;
	protected LinearLayout fileLayout, voiceLayout,
			imageLayout;

	protected View headerView;
	/**
	 * showAnnouncement takes the attachment list from this object's annex.
	 */
	SDAnnouncement announcement = new SDAnnouncement();

	/**
	 * Backing list of the ReplyAdapter built in showAnnouncement; loadData clears it and refills
	 * it through addReplies.
	 */
	private List<SDReplyEntity> replies = new ArrayList<SDReplyEntity>();
	protected ReplyAdapter adapter;

	private void loadDetail() {
		// Load state 1 is set before the request goes out; addReplies later sets state 2.
		setLoadState(1);
		RequestParams params = new RequestParams();
		String url = UrlBuilder.create().
				append("announcement").
				append("detail").append(String.valueOf(reportId)).toString();
		// Replaces the params made just above, so only this instance carries annId.
		params = new RequestParams();
		params.a(new BasicNameValuePair("annId", reportId
				+ ""));
		httpHelper.postWithToken(url, params,
				false, new StorehouseReportDetailCallback(this,
						SDAnnouncement.class));
	}

	final void showAnnouncement() {
		// With no announcement entries, the header text, adapter and attachment areas are left as
		// they were.
		if (announcementList.size() > 0) {
			sendRangeText.setText(getString(R.string.allcompany));
			titleText.setText("关于电脑入库的报告");
			Spannable span = SmileUtils.getSmiledText(SDCrmStorehouseReportDetailActivity.this,
					"  今年6月中旬，应开发部开发人员的需求和意见，决定采购一批电脑和配件，其中电脑五十台，其余各类配件百余件，现在已经到达，并且入仓，接下来请各部门与管理部门人员协调好，需要配备电脑的请尽快申请，以便尽快出仓。");
			contentText.setText(span, TextView.BufferType.SPANNABLE);
			companyText.setVisibility(View.GONE);
			timeText.setVisibility(View.GONE);
			sendRangeText.setVisibility(View.GONE);
			// A new adapter is made on each call over the same replies list, so it shows whatever
			// that list holds at the time.
			adapter = new ReplyAdapter(SDCrmStorehouseReportDetailActivity.this, replies,
					2, 13, 0, null, null);
			// The header is added only while fewer than two headers are present, e.g. one existing
			// header plus this one makes two and stops further adds.
			if (listView.getHeaderViewsCount() < 2) {
				listView.addHeaderView(headerView);
			}
			listView.setAdapter(adapter);
			// 分派文件
			dispatchFiles(announcement.getAnnex());
		}
	}

	/**
	 * Appends three fixed replies for user ids 218, 8 and 12. A user missing from the local store
	 * gives an empty real name and a null user entity.
	 */
	private void addReplies() {
		// A new user store is opened on each call, and each lookup result is also stored as that
		// reply's user entity.
		SDUserDao userDao = new SDUserDao(SDCrmStorehouseReportDetailActivity.this);
		SDUserEntity u = new SDUserEntity();
		setLoadState(2);
		SDReplyEntity reply = new SDReplyEntity();
		u = userDao.getUserById("218");
		reply.setUid("218");
		reply.setLz("iphone");
		if (u != null) {
			reply.setRealName(u.getRealName());
		} else {
			reply.setRealName("");
		}
		reply.setReplyTime("2015-09-17 10:15:00");
		reply.setContent("好的");
		reply.setUserEntity(u);
		replies.add(reply);

		// A new entity is needed for each reply; reusing the previous object would add the same
		// object to the list again and overwrite its fields.
		reply = new SDReplyEntity();
		u = userDao.getUserById("8");
		reply.setUid("8");
		if (u != null) {
			reply.setRealName(u.getRealName());
		} else {
			reply.setRealName("");
		}
		reply.setLz("Android");
		reply.setReplyTime("2015-09-17 11:19:00");
		reply.setContent("OK，没问题");
		reply.setUserEntity(u);
		replies.add(reply);

		reply = new SDReplyEntity();
		u = userDao.getUserById("12");
		reply.setUid("12");
		if (u != null) {
			reply.setRealName(u.getRealName());
		} else {
			reply.setRealName("");
		}
		reply.setLz("Android");
		reply.setReplyTime("2015-09-17 09:43:00");
		reply.setContent("好的，我会尽快处理的");
		reply.setUserEntity(u);
		replies.add(reply);
	}

	@Override
	public int getListViewId() {
		return R.id.lvXList;
	}

	/**
	 * 分派文件
	 */
	protected void dispatchFiles(List<SDFileListEntity> list) {
		// A null or empty list hides the file, voice and image areas together.
		if (list != null && !list.isEmpty()) {
			List<SDFileListEntity> imgs = new ArrayList<SDFileListEntity>();// 图片
			List<SDFileListEntity> voiceFiles = new ArrayList<SDFileListEntity>();// 语音
			List<SDFileListEntity> files = new ArrayList<SDFileListEntity>();// 文件

			for (SDFileListEntity item : list) {
				// Mode 1: StorageUtil's type picks the group. Image and voice entries are copied
				// with their name cut at the ServerConfig marker, e.g. "a.jpg" plus the marker and
				// anything after it becomes "a.jpg". The name must contain the marker, because
				// indexOf returns -1 otherwise and substring(0, -1) throws.
				if (annexWay == 1) {
					String fileName = item.getSrcName();
					switch (StorageUtil.getFileType(item)) {
					case 1:// 图片
						String realName = fileName.substring(0,
								fileName.indexOf(ServerConfig.showImageKey));
						SDFileListEntity file = new SDFileListEntity();
						file.setAndroidFilePath(item.getAndroidFilePath());
						file.setAnnexWay(item.getAnnexWay());
						file.setFileSize(item.getFileSize());
						file.setId(item.getId());
						file.setPath(item.getPath());
						file.setPathSmall(item.getPathSmall());
						file.setSrcName(realName);
						file.setType(item.getType());
						imgs.add(file);
						break;
					case 2:// 语音
						// Same trimming with showRadioKey; unlike the image copy, this copy does
						// not take the small path.
						realName = fileName.substring(0,
								fileName.indexOf(ServerConfig.showRadioKey));
						file = new SDFileListEntity();
						file.setAndroidFilePath(item.getAndroidFilePath());
						file.setAnnexWay(item.getAnnexWay());
						file.setFileSize(item.getFileSize());
						file.setId(item.getId());
						file.setPath(item.getPath());
						file.setSrcName(realName);
						file.setType(item.getType());
						voiceFiles.add(file);
						break;
					case 3:// 文件
						// Plain files keep the original entity and its untrimmed name.
						files.add(item);
						break;
					default:
						break;
					}
				} else if (annexWay == 2) {
					// Mode 2: show type 1 means a file; otherwise the extension "spx" marks voice,
					// and every other type counts as an image.
					String type = item.getType();
					if (item.getShowType() == 1) {// 文件
						files.add(item);
					} else {// 语音/图片
						if (type.equals("spx")) {
							voiceFiles.add(item);
						} else {
							imgs.add(item);
						}
					}
				}
			}
			// 然后分别显示图片附件和文件附件
			// ->图片
			showImages(imgs);
			// ->文件
			showFiles(files);
			// ->语音: a tap plays the first recording
			voiceLayout.setVisibility(voiceFiles.isEmpty() ? View.GONE : View.VISIBLE);
			// The voice area is visible only when voiceFiles is non-empty, so get(0) runs only
			// after a tap on a shown area.
			voiceLayout.setOnClickListener(v -> VoicePlayActivity.start(this, voiceFiles.get(0)));

		} else {// 无文件
			fileLayout.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.GONE);
			imageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示图片附件
	 */
	protected void showImages(List<SDFileListEntity> list) {
		if (list != null && !list.isEmpty()) {
			imageLayout.setVisibility(View.VISIBLE);
			// An existing grid adapter is cleared and refilled rather than replaced, so repeated
			// loads do not stack images.
			BaseListAdapter2 adapter = (BaseListAdapter2) imageGrid
					.getAdapter();
			if (adapter != null) {
				adapter.clear();
				adapter.addData(list);
			} else {
				// Created only on the first load, with sd_img_item as the item layout.
				StorehouseReportFileAdapter imgAdapter = new StorehouseReportFileAdapter(
						this, this, list, R.layout.sd_img_item, list);
				imageGrid.setAdapter(imgAdapter);
			}
		} else {
			imageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示文件附件
	 */
	protected void showFiles(List<SDFileListEntity> list) {
		if (list != null && !list.isEmpty()) {
			fileLayout.setVisibility(View.VISIBLE);
			// One file shows its own name; several show the count followed by the number string,
			// e.g. 3 files shows "3" plus that string.
			if (list.size() <= 1) {
				fileNameText.setText(list.get(0).getSrcName());
			} else {
				fileNameText.setText(list.size() + ResourceUtil.getString(this, R.string.number));
			}
			// The listener is given this call's list and replaces any earlier one.
			fileLayout.setOnClickListener(new StorehouseReportFilesClickListener(
					this, list));
		} else {
			fileLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_msg_detail;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void initViews() {
		setTitleText("仓库报告详情");
		setLeftIcon(R.drawable.folder_back);
		// A missing "bid" extra falls back to 77.
		reportId = getIntent().getIntExtra("bid",77);
		// The default 0 matches neither attachment mode, so no attachments are shown until a 1 or
		// 2 is stored.
		annexWay = (Integer) PrefsUtil.get(this,
				"annexWay", 0);
		detailToolLayout = (LinearLayout) findViewById(R.id.lay_detail_tool);
		// Inflated without a parent; showAnnouncement attaches it to the list.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.sd_msg_announcement_detail_header, null);
		sendRangeLayout = (LinearLayout) headerView
				.findViewById(R.id.lay_send_range);
		sendRangeLayout.setVisibility(View.GONE);
		sendRangeText = (TextView) headerView
				.findViewById(R.id.tv_send_range);
		contentText = (TextView) headerView
				.findViewById(R.id.tv_announcement_content);
		titleText = (TextView) headerView.findViewById(R.id.tv_title);
		companyText = (TextView) headerView.findViewById(R.id.tv_company);
		timeText = (TextView) headerView.findViewById(R.id.tv_time);
		readCountText = (TextView) headerView.findViewById(R.id.tv_rcount);

		fileLayout = (LinearLayout) headerView.findViewById(R.id.ll_file);
		fileNameText = (TextView) headerView.findViewById(R.id.tv_file_name);
		voiceLayout = (LinearLayout) headerView.findViewById(R.id.ll_voice);
		imageLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_img_content);
		imageGrid = (NoScrollWithGridView) headerView
				.findViewById(R.id.add_img);

		// Sent only after every header view is bound, because showAnnouncement and dispatchFiles
		// write to those views.
		loadDetail();
		listView.reset();
		listView.setDividerHeight(2);
	}

	@Override
	protected void loadData() {
		// Every loadData repeats the detail request and replaces the replies with the three fixed ones.
		loadDetail();
		replies.clear();
		addReplies();
	}
}
