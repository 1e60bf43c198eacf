/*
 * Lets a user compose a team notice with a title, content, a send scope of colleagues, a confirm
 * toggle, images from the camera or album, one voice recording and file attachments, and then
 * posts it with those files. onClick starts picker activities with request codes 0, 18/19 (through
 * the photo dialog), 1018 and 24. onActivityResult stores each result in fields (selectedUsers,
 * imagePaths, lastVoice and voiceFile, attachFiles) and builds the matching thumbnails or rows.
 * sendNotice joins the chosen user ids and builds form parameters; collectAttachments turns the
 * stored files into upload entries; postNotice shows a progress dialog and hands everything to
 * FileUploader.
 */
package com.fenravo.oa.ui.msg;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.dao.UserDao;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.workcircle.VoiceActivity;
import com.fenravo.oa.ui.workcircle.compose.CircleComposeListener;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.DensityUtil;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.GsonUtil;
import com.fenravo.oa.util.ImageUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.addview.AddViewChangeListener;
import com.fenravo.oa.view.addview.AddViewClickListener;
import com.fenravo.oa.view.addview.AddViewForRelativeLayout;
import com.fenravo.oa.view.dialog.SourceChoiceDialog;
import com.lidroid.xutils.http.d;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SDTeamNoticeAddAtivity extends BaseActivity implements
        View.OnClickListener, CircleComposeListener, AddViewChangeListener,
        AddViewClickListener {

	private ImageButton linkButton, soundButton, cameraButton;
	/**
	 * Both rows are clickable: sendScopeText opens the contact picker and shows the chosen
	 * colleague count, and confirmText toggles confirmFlag.
	 */
	private TextView sendScopeText, confirmText; // 发送范围、是否确认
	private TextView timeLabel, timeText;
	private TextView departmentLabel, departmentText;
	private TextView submitUserLabel, approvalText;
	/**
	 * titleText and contentText are the values that sendNotice sends; they are read from these
	 * fields, not directly from these views.
	 */
	TextAndEditView titleEdit, contentEdit;
	/**
	 * 公告标题、内容
	 */
	String titleText, contentText;
	Button sendButton;
	boolean sending;
	File tempFile;
	File cameraFile;
	protected AddViewForRelativeLayout addImageView; // 选择图片
	protected LinearLayout imageContent; // 图片
	protected LinearLayout plusContent;

	/**
	 * True while an attachment row is in plusContent, so a later file choice updates that row
	 * instead of adding a second one.
	 */
	boolean attachAdded;
	/**
	 * Root of the attachment row, kept so that it can be removed from plusContent when the
	 * attachment list comes back empty.
	 */
	private View attachItemView;
	private TextView recordingTitle, recordingLength, attachTitle, attachSize; // 录音、附件UI

	/**
	 * 录音文件
	 */
	VoiceEntity lastVoice;

	/**
	 * 相册在本地存储的路径集合
	 */
	protected List<String> imagePaths = new ArrayList<>();
	List<File> attachFiles = new ArrayList<>();
	/**
	 * 录音添加处理标识
	 */
	boolean recordingAdded;

	private List<VoiceEntity> voiceEntities = new ArrayList<>();

	/**
	 * 录音文件
	 */
	private File voiceFile;
	/**
	 * Set to this activity in initViews and used by createImageView and the photo dialog, so those
	 * must not run before initViews.
	 */
	Context context;

	/**
	 * 最大选在数量
	 */
	private final int pickLimit = 9;

	protected GsonUtil helper = new GsonUtil();

	/**
	 * Filled by initInfoViews from the user's first department, or -1 when there is none, and sent
	 * with the notice.
	 */
	private long departmentId;

	private String userIds, departmentName;

	/**
	 * 是否需要确认标志
	 */
	private String confirmFlag = "0";

	String [] pendingIds = new String[1];

	List<SDUserEntity> selectedUsers = new ArrayList<SDUserEntity>();
	/**
	 * 选中的联系人
	 */
	private List<SDUserEntity> selectedContacts = new ArrayList<SDUserEntity>();
	/**
	 * 选中的部门
	 */
	private List<SDDepartmentEntity> selectedDepartments = new ArrayList<SDDepartmentEntity>();

	@Override
	protected void initViews() {
		// Sets up the title bar, binds the views, fills the read-only submit info, and routes
		// every button to onClick.
		setTitleText(getString(R.string.im_notice));
		setLeftIcon(R.drawable.folder_back);
		// Keeps the returned send view so that SendClickListener can act on it; the listener
		// receives this activity.
		sendButton = setRightText(getString(R.string.send), new SendClickListener(
				this));
		context = this;
		titleEdit = (TextAndEditView) findViewById(R.id.teNoticeTitle);
		contentEdit = (TextAndEditView) findViewById(R.id.teNoticeContent);
		sendScopeText = (TextView) findViewById(R.id.tvsendscope);
		confirmText = (TextView) findViewById(R.id.tvifconfirm);

		cameraButton = (ImageButton) findViewById(R.id.ibtncamera);
		soundButton = (ImageButton) findViewById(R.id.ibtnsounds);
		linkButton = (ImageButton) findViewById(R.id.ibtnlinks);

		timeLabel = (TextView) findViewById(R.id.tv_time_left);
		departmentLabel = (TextView) findViewById(R.id.tv_department_left);
		submitUserLabel = (TextView) findViewById(R.id.tv_subit_user);

		timeLabel.setText("提交时间：");
		departmentLabel.setText("提交部门：");
		submitUserLabel.setText("提交人：");

		plusContent = (LinearLayout) findViewById(R.id.ll_plus_content);

		// The image grid calls onAddViewClick to add a photo and onAddViewChanged after a removal;
		// the thumbnails live in imageContent.
		addImageView = (AddViewForRelativeLayout) findViewById(R.id.add_img);
		addImageView.setAddViewOnClickListener(this);
		addImageView.setAddViewOnChangeListener(this);
		imageContent = (LinearLayout) findViewById(R.id.ll_img_content);
		addImageView.setContainer(imageContent);
		/**
		 * 初始化提交时间、部门和提交人
		 */
		initInfoViews();
		sendScopeText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		linkButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_team_notice_add;
	}

	/**
	 * Builds a square thumbnail: dp is already a pixel size (callers pass dip2px of 75), the
	 * bitmap is decoded scaled to that size, then passed through rotateIfNeeded before display.
	 */
	private ImageView createImageView(float dp, String FilePath) {
		ImageView iv = new ImageView(this);
		iv.setLayoutParams(new ViewGroup.LayoutParams((int) dp, (int) dp));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		Bitmap bitmap = ImageUtil.loadScaledBitmap(context, FilePath, dp,
				dp);
		Bitmap newBitmap = ImageUtil.rotateIfNeeded(FilePath, bitmap);
		iv.setImageBitmap(newBitmap);
		return iv;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch below relies on this early return, so a cancelled picker never changes any
		// state.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
			// The contact picker returns three lists; all of them replace the old ones and are
			// passed back in when the picker is opened again, so earlier choices show as
			// preselected.
			case 0: { // 选择发送范围
				selectedUsers = (List<SDUserEntity>) data
						.getSerializableExtra("selected_data");

				selectedContacts = (List<SDUserEntity>) data
						.getSerializableExtra("selected_contact_data");

				selectedDepartments = (List<SDDepartmentEntity>) data
						.getSerializableExtra("selected_dp_data");

				String count = selectedUsers.size() + getString(R.string.colleaguecount);
				sendScopeText.setText(count);
			}
			break;

			case 18: { // 拍照返回
				if (resultCode == RESULT_OK) {
					// The new photo is taken from the path in cameraFile, added to imagePaths, and
					// shown as a clickable thumbnail tagged with that path.
					String pathString = cameraFile.getAbsolutePath();
					imagePaths.add(pathString);
					ImageView ivShow = createImageView(DensityUtil.dip2px(this, 75),
							pathString);
					ivShow.setTag(pathString);
					ivShow.setOnClickListener(new AddImageClickListener(
							SDTeamNoticeAddAtivity.this));
					addImageView.addItemView(ivShow);
					addImageView.setVisibility(View.VISIBLE);
				}
			}
			break;

			case 19: { // 相册选择返回
				if (resultCode == RESULT_OK && data != null) {
					ArrayList<String> result = data
							.getStringArrayListExtra("select_result");

					// 存储本地路径
					List<String> tempAddImgPaths = new ArrayList<>();
					// Skips paths that are already chosen, so only new images get thumbnails. For
					// example, with imagePaths [a, b] and result [b, c], only c is added and
					// shown, and imagePaths becomes [a, b, c].
					if (!imagePaths.isEmpty()) {
						for (String path : result) {
							if (!imagePaths.contains(path)) {
								tempAddImgPaths.add(path);
							}
						}
						imagePaths.addAll(tempAddImgPaths);
					} else {
						imagePaths.addAll(result);
						tempAddImgPaths = result;
					}
					SDLogUtil.debug("==tempAddImgPaths_size==" + tempAddImgPaths.size());
					showImages(tempAddImgPaths);
				}
			}
			break;

			case 1020: { // 删除图片返回
				if (resultCode == RESULT_OK && data != null) {
					ArrayList<Integer> deletes = data
							.getIntegerArrayListExtra("delete_data");
					// Each returned index is removed from imagePaths and from the grid, in the
					// order given.
					for (Integer deleteIndex : deletes) {
						imagePaths.remove(deleteIndex.intValue());
						addImageView.removeViewAt(deleteIndex.intValue());
					}
					if (imagePaths.isEmpty()) {
						addImageView.setVisibility(View.GONE);
					} else {
						addImageView.setVisibility(View.VISIBLE);
					}

					// After the removals the grid is cleared and rebuilt from the remaining
					// imagePaths, so the thumbnails match the list again.
					addImageView.removeAllViews();
					showImages(imagePaths);
				}
			}
			break;

			case 1018: { // 录音返回
				// Each recording is kept in voiceEntities, but only lastVoice is shown and
				// uploaded; showVoice reuses one row for it.
				if (data != null) {
					lastVoice = (VoiceEntity) data
							.getSerializableExtra("result");
					voiceEntities.add(lastVoice);
					showVoice(lastVoice);
				}
			}
			break;

			case 24: { // 附件选择返回
				List<File> uploads = (ArrayList<File>) data
						.getSerializableExtra("upload");
				if (uploads != null) {
					// The new selection replaces the old list, because the chooser is opened with
					// attachFiles and returns the full set.
					attachFiles = new ArrayList<>();
					attachFiles.addAll(uploads);
					// Tag layout for the row: type 3 means attachment; slot 1 is left for
					// addPlusItem.
					Object[] tag = {Integer.valueOf(3), null
					};
					if (!attachAdded) {
						View[] views = null;
						// When the list is empty or has more than one file, the title shows a
						// count and a total size. For example, 3 files give "(3)" plus the summed
						// size; a single file shows its own path and size instead.
						if (uploads.isEmpty() || uploads.size() > 1) {
							String formatSize = StorageUtil.getTotalSize(uploads);
							views = addPlusItem(tag,
									getString(R.string.hasselectedattach)
											+ "(" + uploads.size() + ")",
									getString(R.string.allcount)
											+ formatSize, this);
						} else {
							String attachName = uploads.get(0).toString();
							String formatSize = StorageUtil.getFileSize(attachName);
							views = addPlusItem(tag, attachName,
									getString(R.string.allcount)
											+ formatSize, this);
						}
						attachTitle = (TextView) views[0];
						attachSize = (TextView) views[1];
						// views[3] is the row root returned by addPlusItem, stored so that the row
						// can be removed later.
						attachItemView = views[3];
						attachAdded = true;
					} else {
						if (!attachFiles.isEmpty()) {
							String formatSize;
							if (uploads.size() > 1) {
								formatSize = StorageUtil.getTotalSize(uploads);
								attachTitle.setText(getString(R.string.hasselectedattach)
										+ "(" + uploads.size() + ")");
							} else {
								String attachName = uploads.get(0).toString();
								formatSize = StorageUtil.getFileSize(attachName);
								attachTitle.setText(attachName);
							}
							attachSize.setText(getString(R.string.allcount)
									+ formatSize);
						} else {
							// An empty selection removes the existing row and resets attachAdded,
							// so the next choice builds a fresh row.
							plusContent.removeView(attachItemView);
							attachAdded = false;
						}
					}
				}
			}
			break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvsendscope: {
				Intent intentScope = new Intent();
				intentScope.setClass(SDTeamNoticeAddAtivity.this,
						SDSelectContactActivity.class);
				Bundle mBundle = new Bundle();
				// Passes the current selection so that the picker opens with it; the picker's
				// results come back to onActivityResult under request code 0.
				mBundle.putSerializable("init_select_contact",
						(Serializable) selectedContacts);
				mBundle.putSerializable("init_select_dp",
						(Serializable) selectedDepartments);
				mBundle.putSerializable("selected_data",
						(Serializable) selectedUsers);
				intentScope.putExtras(mBundle);
				startActivityForResult(intentScope, 0);
			}
			break;

			case R.id.tvifconfirm: {
				if (confirmFlag.equals("1")) {
					confirmFlag = "0";
					confirmText.setText(R.string.notice_noconfirm);
				} else {
					confirmFlag = "1";
					confirmText.setText(R.string.notice_confirm);
				}
			}
			break;

			case R.id.ibtncamera: {
				showPhotoDialog();
			}
			break;

			case R.id.ibtnsounds:
				startActivityForResult(new Intent(this, VoiceActivity.class),
						1018);
				break;

			case R.id.ibtnlinks:
				StorageUtil.openFileChooser(this, 24, attachFiles);
				break;

			case R.id.ll_plus_item:
				// Rows built by addPlusItem carry an Object[] tag of [type, icon view, animation];
				// the type decides what a tap does.
				Object[] tag = (Object[]) v.getTag();
				int type = (Integer) tag[0];
				switch (type) {
					case 4: // 录音
						if (lastVoice != null) {
							// addPlusItem filled tag slots 1 and 2 for voice rows; the animation
							// is put on the left icon before playback so that ImageLoader can
							// animate it while the file plays.
							ImageView ivIcon = (ImageView) tag[1];
							ivIcon.setImageDrawable((Drawable) tag[2]);
							ImageLoader.getInstance(this).playVoice(this,
									lastVoice.getFilePath(), ivIcon);
						}
						break;
					case 3: // 附件
						// Tapping the attachment row reopens the chooser with the current files,
						// the same as the link button.
						StorageUtil.openFileChooser(this, 24, attachFiles);
						break;
					default:
						break;
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onAddViewClick(View view, AddViewForRelativeLayout addView) {
		this.showPhotoDialog();
	}

	/**
	 * 选择拍照
	 */
	private void showPhotoDialog() {
		SourceChoiceDialog mSelectAlertDialog = new SourceChoiceDialog(
				context, new String[]{getString(R.string.camera),
				getString(R.string.album)});
		mSelectAlertDialog.show();
		mSelectAlertDialog
				.setChoiceListener(new PhotoDialogListener(this, mSelectAlertDialog));
	}

	@Override
	public void onFilesSelected(List<File> files) {
	}

	@Override
	public void onVoiceRecorded(VoiceEntity recordFile) {
		if (recordFile != null) {
			File file = new File(recordFile.getFilePath());
			SDLogUtil.debug("voice====" + file.getAbsolutePath());
			this.voiceFile = file;
		}
	}

	/**
	 * 在相册删除一张图片后调用改方法，用于相册删除后，相册回复初始状态
	 */
	@Override
	public void onAddViewChanged(AddViewForRelativeLayout mAddView) {
		// One or no children means no thumbnails remain, so the grid is hidden; otherwise it is
		// made visible again.
		if (mAddView.getChildCount() <= 1) {
			addImageView.setVisibility(View.GONE);
		} else {
			if (this.addImageView.getVisibility() != View.VISIBLE) {
				addImageView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onLocationSelected(double lng, double lat, String address) {

	}

	@Override
	public void onUsersSelected(List<SDUserEntity> users) {
	}

	@Override
	public void onCirclesSelected(List<SDWorkCircleListEntity> circles) {

	}

	@Override
	public void onTopicsSelected(List<SDTopicEntity> topics) {

	}

	@Override
	public int getAttachCount() {
		// Always reports 0 attachments to callers of the compose interface, whatever attachFiles
		// holds.
		return 0;
	}

	@Override
	public void onImagesSelected(List<String> paths) {

	}

	@Override
	public void onMentionedUsersSelected(List<SDUserEntity> users) {

	}

	@Override
	public void onCompaniesSelected(List<SDCustomerCompanyEntity> customerCompanyEntities) {

	}

	private void postNotice(String url, List<SDFileListEntity> files, d params) {
		// Marks a send in progress; the dialog cannot be dismissed by an outside touch, and a
		// cancel goes to ProgressCancelListener.
		sending = true;
		ProgressDialog postLoading = new ProgressDialog(this);
		postLoading.setCanceledOnTouchOutside(false);
		postLoading.setOnCancelListener(new ProgressCancelListener(this));
		postLoading.setMessage(getString(R.string.Is_post));
		postLoading.show();
		// SendCallback receives the dialog so that it can close it when the upload ends.
		FileUploader.upload(getApplication(), files, "?!", null,
				url, params, new SendCallback(this, postLoading));
	}

	private void collectAttachments(List<SDFileListEntity> files,
									String fileSource) {
		// 文件类型：0 图片，1 录音，2 附件
		if (voiceFile != null) {
			SDFileListEntity file = new SDFileListEntity();
			file.setEntity(this,
					voiceFile, "share", 1);
			files.add(file);
		}

		File tempFile;
		if (!imagePaths.isEmpty()) {
			for (int i = 0; i < imagePaths.size(); i++) {
				String path = imagePaths.get(i);
				tempFile = new File(path);
				SDFileListEntity file = new SDFileListEntity();
				file.setEntity(this, tempFile,
						fileSource, 0);
				files.add(file);
			}
		}

		// attachFiles is set to null when the attachment row is closed, so this null check is
		// needed as well as the empty check.
		if (attachFiles != null && !attachFiles.isEmpty()) {
			for (int i = 0; i < attachFiles.size(); i++) {
				tempFile = attachFiles.get(i);
				SDFileListEntity file = new SDFileListEntity();
				file.setEntity(this,
						tempFile, fileSource, 2);
				files.add(file);
			}
		}
	}

	private void showVoice(VoiceEntity lastVoice) {
		if (lastVoice != null) {
			// 此处构造左边图标，参数应该是播放录音的图标
			Object[] tag2 = {Integer.valueOf(4), null, null
			};
			// The first recording adds a row; later ones only rewrite its text. For example, a
			// length of 8 shows the length label followed by 8 and the seconds label.
			if (!recordingAdded) {
				View[] views = addPlusItem(tag2,
						ResourceUtil.getString(this, R.string.recording),
						ResourceUtil.getString(this, R.string.recording_length)
								+ lastVoice.getLength()
								+ ResourceUtil.getString(this, R.string.second),
						this);
				recordingTitle = (TextView) views[0];
				recordingLength = (TextView) views[1];
				recordingAdded = true;
			} else {
				recordingTitle.setText(ResourceUtil.getString(this,
						R.string.recording));
				recordingLength.setText(ResourceUtil.getString(this,
						R.string.recording_length)
						+ lastVoice.getLength()
						+ ResourceUtil.getString(this, R.string.second));
			}
			// Copies the recording's path into voiceFile, which is the only voice field that
			// collectAttachments uploads.
			onVoiceRecorded(lastVoice);
		}
	}

	protected View[] addPlusItem(Object[] args, String title, String subTitle,
								 final View.OnClickListener voiceClick) {
		// args[0] is the item type: 4 for voice, 3 for attachment.
		int type = (Integer) args[0];
		View[] viewTag = new View[4];
		final View itemView = LayoutInflater.from(this).inflate(
				R.layout.sd_workcircle_plus_item, null);
		ImageView ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
		// The close icon is tagged with the type so that onDelAttachItem can tell which state to
		// clear.
		ivClose.setTag(type);
		ivClose.setOnClickListener(new AttachRemoveListener(this, itemView, type));
		TextView tv1 = (TextView) itemView.findViewById(R.id.tv1);
		TextView tv2 = (TextView) itemView.findViewById(R.id.tv2);
		tv1.setText(title);
		tv2.setText(subTitle);
		LinearLayout linearLayout = (LinearLayout) (LinearLayout) itemView
				.findViewById(R.id.ll_plus_item);

		linearLayout.setOnClickListener(voiceClick);
		ImageView ivLeft = (ImageView) (ImageView) itemView
				.findViewById(R.id.iv_left);
		LinearLayout llImgBg = (LinearLayout) itemView.findViewById(R.id.ll_img_bg);
		switch (type) {
			case 4: // 录音
				// The voice animation is stored stopped in args, to be started only when the row
				// is tapped.
				AnimationDrawable voiceAnim = (AnimationDrawable) getResources().getDrawable(
						R.anim.temp_play_voice);
				voiceAnim.stop();
				args[1] = ivLeft;
				args[2] = voiceAnim;
				break;
			case 3: // 附件
				llImgBg.setBackgroundDrawable(null);
				ivLeft.setImageDrawable(getResources().getDrawable(
						R.drawable.send_file_ico));
				break;
		}
		linearLayout.setTag(args);
		// Returns [title view, subtitle view, clickable container, row root]; callers keep views 0
		// and 1 to update the text and view 3 to remove the row.
		viewTag[0] = tv1;
		viewTag[1] = tv2;
		viewTag[2] = linearLayout;
		viewTag[3] = itemView;
		plusContent.addView(itemView);
		return viewTag;
	}

	@Override
	public void onDelAttachItem(View view) {
		// The view here is the close icon, whose tag addPlusItem set to the Integer type.
		int type = (Integer) view.getTag();
		switch (type) {
			case 4: // 录音
				// Clearing every voice field and recordingAdded means a later recording builds a
				// new row and the removed one is not uploaded.
				voiceEntities.clear();
				voiceFile = null;
				lastVoice = null;
				recordingAdded = false;
				break;
			case 3: // 附件
				attachFiles = null;
				break;
		}
	}

	@Override
	public void onContactsSelected(List<SDCustomerContactsEntity> contacts) {

	}

	@Override
	public void onAtSelected(List<AtEntity> ats) {

	}

	private void showImages(List<String> imagePaths) {
		if (imagePaths != null) {
			ImageView imageView;
			// Each thumbnail is tagged with its path, and AddImageClickListener reads clicks from
			// it; every call appends to the grid, so callers must pass only paths that are not
			// already shown.
			for (String path : imagePaths) {
				imageView = createImageView(DensityUtil.dip2px(this, 75),
						path);
				imageView.setTag(path);
				imageView.setOnClickListener(new AddImageClickListener(this));
				addImageView.addItemView(imageView);
				addImageView.setVisibility(View.VISIBLE);
			}
		}

	}

	private void initInfoViews() {
		SDUserEntity user = userDao.getUserById(userId);
		timeText = (TextView) findViewById(R.id.ed_time);
		departmentText = (TextView) findViewById(R.id.ed_department);
		approvalText = (TextView) findViewById(R.id.ed_approval);

		// The submit time shown is the moment the screen opens, not the moment the notice is sent.
		timeText.setText(DateUtil.formatTime(DateUtil.dateToString(new Date(System.currentTimeMillis()))));
		approvalText.setText(user.getRealName());
		List<SDDepartmentEntity> departments = new UserDao(this)
				.getDepartmentsByUser(userId);
		// One or more departments both select the first one; with none or a null list,
		// departmentId becomes -1 and the label shows "无". For example, a user in departments
		// [Sales, QA] submits as Sales.
		if (departments != null && departments.size() == 1) {
			departmentId = departments.get(0).getDepartmentId();
			departmentName = departments.get(0).getDepartmentName();
			departmentText.setText(departments.get(0).getDepartmentName());
		} else if (departments != null && departments.size() > 1) {
			departmentText.setText(departments.get(0).getDepartmentName());
			departmentId = departments.get(0).getDepartmentId();
			departmentName = departments.get(0).getDepartmentName();
		} else {
			departmentId = -1;
			departmentName = "";
			departmentText.setText("无");
		}
	}

	final void sendNotice() {
		// Reloads userId from preferences before building the request, so the "uid" sent is the
		// stored value.
		userId = (String) PrefsUtil.get(this, "user_id",
				"");
		if (selectedUsers != null && !selectedUsers.isEmpty()) {
			// Joins the ids with commas and no spaces. For example, users 12 and 35 give "12,35";
			// with no selected users the loop never runs and userIds is not reset.
			for (int i = 0; i < selectedUsers.size(); i++) {
				if (i == 0) {
					userIds = String.valueOf(selectedUsers.get(i).getUserId())
							.trim();
				} else {
					userIds += ","
							+ String.valueOf(selectedUsers.get(i).getUserId())
							.trim();
				}
			}
		}

		String url = UrlBuilder.create()
				.append("notice").append("saveNotice").toString();
		ArrayList<SDFileListEntity> files = new ArrayList<>();
		// Images and attachments are tagged with the source "teamnotice"; the voice file uses
		// "share".
		collectAttachments(files, "teamnotice");
		d params = new d();
		params.c("title", titleText);
		params.c("content", contentText);
		params.c("confirm", confirmFlag);

		params.c("uid", userId);
		// Fixed values: the client marker "Android" and "isAt" set to "0".
		params.c("lz", "Android");
		params.c("companyId",
				(String) PrefsUtil.get(this, "company_id",
						""));
		params.c("ids", userIds.trim());
		params.c("isAt", "0");
		params.c("departmentId", departmentId + "");
		// Concatenation with "" turns the department name into a string; it is "" when the user
		// has no department.
		params.c("departmentName", departmentName + "");

		postNotice(url, files, params);
	}
}
