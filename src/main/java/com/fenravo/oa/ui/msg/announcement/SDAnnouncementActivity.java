/*
 * Shows one announcement's detail. loadData posts a detail request with the announcement id, user
 * id and read flag, and bindDetail renders the first entry of the announcements list into a header
 * view built in initViews. The header shows title, content with smiley spans, time, company, send
 * range and attachments. Attachments are sorted into images, voices and documents by one of two
 * schemes chosen by annexWay. Tapping the send range opens SDSendRangeActivity with the department
 * names.
 */
package com.fenravo.oa.ui.msg.announcement;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDAnnouncementEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDNoticeSpanEntity;
import com.fenravo.oa.bean.receiver.SDAnnouncement;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.ui.workcircle.VoicePlayActivity;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.view.NoScrollWithGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SDAnnouncementActivity extends BaseLoadMoreDataActivity implements View.OnClickListener {
	/**
	 * bindDetail hands this object's annex list, not the first entry of announcements, to
	 * showAnnexes.
	 */
	SDAnnouncement announcement = new SDAnnouncement();
	/**
	 * Read from preferences in initViews. Values 1 and 2 select the sorting schemes in
	 * showAnnexes; any other value leaves all three attachment lists empty.
	 */
	private int annexWay;
	/**
	 * Read flag from the launching intent, sent unchanged with the detail request.
	 */
	private int isRead;
	private LinearLayout toolLayout;
	private TextView tvSendRange, tvContent, tvTitle, tvCompany, tvTime, tvReadCount;
	protected LinearLayout fileLayout, voiceLayout, imgLayout;
	protected TextView fileNameView;
	protected NoScrollWithGridView imageGrid;
	private BaseListAdapter2<SDNoticeSpanEntity> adapter;
	private List<SDNoticeSpanEntity> noticeSpans = new ArrayList<SDNoticeSpanEntity>();
	private LinearLayout sendRangeLayout;
	private int announcementId = 0;
	List<SDAnnouncementEntity> announcements = new ArrayList<SDAnnouncementEntity>();
	private List<SDAnnouncementEntity.dpnames> dpNames = new ArrayList<SDAnnouncementEntity.dpnames>();
	protected View headerView;

	private void loadDetail() {
		setLoadState(1);
		// For example, id 42 yields the path segments announcement, detail, 42.
		String url = UrlBuilder.create().append("announcement").append("detail").append(String.valueOf(announcementId)).toString();
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.a(new BasicNameValuePair("userId", userId));
		params.a(new BasicNameValuePair("isRead", String.valueOf(isRead)));
		httpHelper.postWithToken(url, params, false, new AnnouncementDetailCallback(this, SDAnnouncement.class));
	}

	// 显示通知详情内容
	final void bindDetail() {
		// An empty list renders nothing; only index 0 is ever used.
		if (announcements.size() > 0) {
			// Replaced below by the joined department names when the dpnames list is not empty.
			tvSendRange.setText(getString(R.string.allcompany));
			tvTitle.setText(announcements.get(0).getannTitle());
			// Each paragraph gets two full-width spaces as an indent before HTML parsing, and
			// SmileUtils then adds smiley spans to the parsed text.
			String str = announcements.get(0).getannDetail().replaceAll("<p>", "<p>　　");
			Spannable span = SmileUtils.getSmiledText(this, Html.fromHtml(str));
			tvContent.setText(span, TextView.BufferType.SPANNABLE);
			SDLogUtil.debug(str);
			tvTime.setText(DateUtil.formatDate(announcements.get(0).getannDate()));
			tvCompany.setText(announcements.get(0).getCname());
			dpNames = announcements.get(0).getdpnames();
			String sendRangeString = "";
			// For example, names A and B give "A B " with a trailing space.
			for (int i = 0; i < dpNames.size(); i++) {
				sendRangeString = sendRangeString + dpNames.get(i).getdpname().toString() + " ";
			}
			if (!dpNames.isEmpty()) {
				tvSendRange.setText(sendRangeString);
			}
			// A new adapter over noticeSpans is created on every call.
			adapter = new NoticeSpanAdapter(this, this, noticeSpans, R.layout.sd_msg_notice_detail_cc_item);
			// The header is added only while fewer than two headers exist, so repeated calls to
			// bindDetail do not stack copies.
			if (listView.getHeaderViewsCount() < 2) {
				listView.addHeaderView(headerView);
			}
			listView.setAdapter(adapter);
			showAnnexes(announcement.getAnnex());
		}
	}

	// 绑定通知附件的控件
	protected void showAnnexes(List<SDFileListEntity> fileList) {
		// Null or empty input hides all three attachment sections.
		if (fileList == null || fileList.isEmpty()) {
			fileLayout.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.GONE);
			imgLayout.setVisibility(View.GONE);
		} else {
			List<SDFileListEntity> imgList = new ArrayList<SDFileListEntity>();
			List<SDFileListEntity> voiceList = new ArrayList<SDFileListEntity>();
			List<SDFileListEntity> docList = new ArrayList<SDFileListEntity>();
			for (SDFileListEntity item : fileList) {
				// In scheme 1 the category comes from StorageUtil.getFileType, and image and voice
				// names are cut before a server marker key.
				if (annexWay == 1) {
					String name = item.getSrcName();
					// 根据不同的类型，生成不同的源文件
					switch (StorageUtil.getFileType(item)) {
						case 1:// image
							// The name is cut at the first showImageKey. If the key is absent,
							// indexOf returns -1 and substring throws
							// StringIndexOutOfBoundsException.
							String imagePath = name.substring(0, name.indexOf(ServerConfig.showImageKey));
							// A copy is built so the shortened name leaves the original entry
							// unchanged; pathSmall is copied only for images.
							SDFileListEntity image = new SDFileListEntity();
							image.setAndroidFilePath(item.getAndroidFilePath());
							image.setAnnexWay(item.getAnnexWay());
							image.setFileSize(item.getFileSize());
							image.setId(item.getId());
							image.setPath(item.getPath());
							image.setPathSmall(item.getPathSmall());
							image.setSrcName(imagePath);
							image.setType(item.getType());
							imgList.add(image);
							break;
						case 2:// voice
							String voicePath = name.substring(0, name.indexOf(ServerConfig.showRadioKey));
							SDFileListEntity sound = new SDFileListEntity();
							sound.setAndroidFilePath(item.getAndroidFilePath());
							sound.setAnnexWay(item.getAnnexWay());
							sound.setFileSize(item.getFileSize());
							sound.setId(item.getId());
							sound.setPath(item.getPath());
							sound.setSrcName(voicePath);
							sound.setType(item.getType());
							voiceList.add(sound);
							break;
						case 3:// doc
							// Documents are added as they are, keeping their full names.
							docList.add(item);
						default:
							break;
					}
				} else if (annexWay == 2) {
					// In scheme 2, showType 1 marks a document, type "spx" a voice, and anything
					// else counts as an image.
					String type = item.getType();
					if (item.getShowType() == 1) {
						docList.add(item);
					} else if (type.equals("spx")) {
						voiceList.add(item);
					} else {
						imgList.add(item);
					}
				}
			}
			// bding data
			showImages(imgList);
			showFiles(docList);
			// a tap on the voice row plays the first recording
			voiceLayout.setVisibility(voiceList.isEmpty() ? View.GONE : View.VISIBLE);
			// The listener captures voiceList and is set even when that list is empty; in that
			// case the row is hidden and cannot be tapped.
			voiceLayout.setOnClickListener(v -> VoicePlayActivity.start(this, voiceList.get(0)));
		}
	}

	protected void showImages(List<SDFileListEntity> imgList) {
		if (imgList != null && !imgList.isEmpty()) {
			imgLayout.setVisibility(View.VISIBLE);
			@SuppressWarnings("unchecked")
			BaseListAdapter2<Object> adapter = (BaseListAdapter2<Object>) imageGrid.getAdapter();
			// An existing grid adapter is refilled in place, so later binds do not create a new
			// one.
			if (adapter != null) {
				adapter.clear();
				adapter.addAll((List) imgList);
			} else {
				FileAdapter fileAdapter = new FileAdapter(this, this, imgList, R.layout.sd_img_item, imgList);
				imageGrid.setAdapter(fileAdapter);
			}
		} else {
			imgLayout.setVisibility(View.GONE);
		}
	}

	protected void showFiles(List<SDFileListEntity> fileList) {
		if (fileList != null && !fileList.isEmpty()) {
			fileLayout.setVisibility(View.VISIBLE);
			// One file shows its name. Several show the count followed by the number string, so 3
			// files show "3" plus that string.
			if (fileList.size() <= 1) {
				fileNameView.setText(fileList.get(0).getSrcName());
			} else {
				fileNameView.setText(fileList.size() + ResourceUtil.getString(this, R.string.number));
			}
			// The listener receives the whole document list.
			fileLayout.setOnClickListener(new ReceiverSelectListener(this, fileList));
		} else {
			fileLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public int getListViewId() {
		return R.id.lvXList;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_msg_detail;
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first, so the base class still handles its shared views.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.lay_send_range:
				Intent intent = new Intent(this, SDSendRangeActivity.class);
				// This holds whatever list bindDetail last read, or the empty initial list. It
				// must be Serializable at run time, or the cast throws ClassCastException.
				intent.putExtra("data", (Serializable) dpNames);
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	@Override
	protected void initViews() {
		setTitleText(getString(R.string.accouncement));
		setLeftIcon(R.drawable.folder_back);
		Intent intent = getIntent();
		// Both bid and isRead default to 0 when the intent lacks them.
		announcementId = intent.getIntExtra("bid", 0);
		isRead = intent.getIntExtra("isRead", 0);
		annexWay = (Integer) PrefsUtil.get(this, "annexWay", 0);
		toolLayout = (LinearLayout) findViewById(R.id.lay_detail_tool);
		toolLayout.setVisibility(View.GONE);
		// Inflated without a parent; bindDetail attaches it to the list later.
		headerView = LayoutInflater.from(this).inflate(R.layout.sd_msg_announcement_detail_header, null);
		tvSendRange = (TextView) headerView.findViewById(R.id.tv_send_range);
		tvContent = (TextView) headerView.findViewById(R.id.tv_announcement_content);
		tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
		tvCompany = (TextView) headerView.findViewById(R.id.tv_company);
		tvTime = (TextView) headerView.findViewById(R.id.tv_time);
		tvReadCount = (TextView) headerView.findViewById(R.id.tv_rcount);
		fileLayout = (LinearLayout) headerView.findViewById(R.id.ll_file);
		fileNameView = (TextView) headerView.findViewById(R.id.tv_file_name);
		voiceLayout = (LinearLayout) headerView.findViewById(R.id.ll_voice);
		imgLayout = (LinearLayout) headerView.findViewById(R.id.ll_img_content);
		imageGrid = (NoScrollWithGridView) headerView.findViewById(R.id.add_img);
		sendRangeLayout = (LinearLayout) headerView.findViewById(R.id.lay_send_range);
		sendRangeLayout.setOnClickListener(this);
		listView.reset();
		listView.setDividerHeight(0);
	}

	@Override
	protected void loadData() {
		loadDetail();
	}
}
