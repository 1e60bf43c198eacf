/*
 * Profile tab: shows the current user's name, departments and head image, and sends taps on its
 * rows to other screens. Changing the head image runs in order: tapping the head opens a source
 * dialog, and HeadImagePickListener starts the camera (code 18) or gallery (code 19).
 * onActivityResult then crops the image (code 200), decodes the crop into headBitmap and calls
 * uploadHeadImage. The QR row chains requestQrCode, ConfigCallback, sendInvite and
 * InviteQrCallback. Helper classes in the package read and write the package-private fields
 * photoDir, photoFile, captureUri, headImagePath and uploading directly.
 */
package com.fenravo.oa.ui.person;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.dao.UserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseFragment;
import com.fenravo.oa.ui.msg.SDPublicActivity;
import com.fenravo.oa.ui.person.trip.TripMainActivity;
import com.fenravo.oa.util.DraftCountObserver;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.cache.CacheManager;
import com.fenravo.oa.view.dialog.SourceChoiceDialog;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.d;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PersonalFragment extends BaseFragment {
    /**
     * Set to true when uploadFiles starts; UploadCancelListener sets it back to false when the
     * progress dialog is cancelled.
     */
    boolean uploading;

    /**
     * Fixed crop target headimg.jpg, set by cropHeadImage; its path becomes headImagePath when the
     * crop returns.
     */
    private File cropFile;
    private SimpleDraweeView headView;

    private LinearLayout settingsLayout;
    private LinearLayout fileLayout;
    private LinearLayout topicLayout;
    private LinearLayout publicLayout;
    private LinearLayout attendanceLayout;
    private LinearLayout tripLayout;
    private LinearLayout productLayout;
    private LinearLayout adviceLayout;
    private LinearLayout inviteLayout;
    private LinearLayout qrCodeLayout;

    private LinearLayout draftLayout;
    private TextView draftUnreadText;
    /**
     * Shared CacheManager instance. The draft observer is added to it in initViews and removed
     * from it in onDestroyView.
     */
    private CacheManager draftNotifier;
    private DraftCountObserver draftObserver;

    /**
     * Camera output directory, created on first use by HeadImagePickListener.
     */
    File photoDir;
    /**
     * File the camera writes to, named by HeadImagePickListener.
     */
    File photoFile;

    /**
     * Image to crop: the camera output URI, or the gallery result under code 19.
     */
    Uri captureUri;
    /**
     * Set only by cropHeadImage; the code 200 case stops if it is still null.
     */
    private Uri cropOutputUri;
    /**
     * Read from the annexWay preference (default 0) in initViews and used by showHeadImage to
     * build the head URL.
     */
    private int annexWay;
    /**
     * Bitmap decoded from the cropped file; cacheHeadForUser stores it in ImageLoader under
     * headUrl.
     */
    private Bitmap headBitmap;

    private RelativeLayout detailLayout;
    private TextView nameText;
    private TextView signText;
    private SDUserEntity userEntity;
    /**
     * URL of the head image last shown; while it is empty, saveHeadBitmap does nothing.
     */
    private String headUrl = "";
    private boolean viewCreated;


    /**
     * Path of the cropped head file. It stays empty until a crop returns, and until then
     * addHeadFile adds nothing.
     */
    String headImagePath = "";
    /**
     * Set only when annexWay is 1, from the first upload entity's path.
     */
    private String iconPath = "";
    private String pendingPath = "";

    /**
     * 加载数据库信息
     */
    private void loadLocalUser() {
        // Passes the stored user_id (empty string if unset) to dbUtils.b. When a user comes back,
        // its head image is shown; a DbException is only printed.
        try {
            SDUserEntity user = dbUtils.b(SDUserEntity.class,
                    PrefsUtil.get(getActivity(), "user_id", ""));
            if (user != null) {
                showUser(user);
            }

        } catch (DbException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 清除fresco中的旧头像并缓存新头像
     * @param bitmap
     * @param iconName
     */
    private void saveHeadBitmap(Bitmap bitmap, String iconName) {
        // Evicts headUrl from Fresco's caches so the old head is not reused, then stores the new
        // bitmap in ImageLoader under the same URL.
        if (headUrl != null && !headUrl.isEmpty()) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(headUrl));
            Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(headUrl));
            Fresco.getImagePipeline().evictFromDiskCache(Uri.parse(headUrl));

            ImageLoader.getInstance(getActivity()).putBitmap(headUrl, bitmap);

        }
    }

    /***裁剪头像***/
    private void cropHeadImage(Uri cameraUri) {
        // The crop goes to <external storage>/<cropDir>/headimg.jpg; the fixed name means each
        // crop overwrites the previous one.
        String iconDir = Environment.getExternalStorageDirectory() + File.separator
                + AppConfig.cropDir + File.separator;
        // 目标裁切文件
        cropFile = new File(iconDir + "headimg.jpg");
        File dir = new File(iconDir);
        // The directory must exist before the crop app writes the file.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 转换为Uri
        cropOutputUri = Uri.fromFile(cropFile);
        new Intent();
        // Asks for a square 1:1 crop scaled to a 500x500 JPEG. The crop is written to
        // cropOutputUri instead of being returned in the intent, and the result arrives under
        // request code 200.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(cameraUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 500);
        cropIntent.putExtra("outputY", 500);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT,  cropOutputUri);
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true);

        startActivityForResult(cropIntent, 200);
    }

    /**
     * 缓存当前用户的头像
     *
     * @param userId   userId
     * @param iconPath iconPath
     */
    void cacheHeadForUser(String userId, final String iconPath) {
        // Saves headBitmap into the caches only when SDUserDao finds the user stored as user_id.
        SDUserDao userDao = new SDUserDao(getActivity());
        String currentUserId = (String) PrefsUtil.get(getActivity(), "user_id", "");
        if (userDao.getUserById(currentUserId) != null) {
            saveHeadBitmap(headBitmap, iconPath);
        }

    }

    /**
     * 上传头像
     */
    private void uploadFiles(final String url, List<SDFileListEntity> list, final d params) {

        // The dialog cannot be closed by an outside touch, but cancelling it clears uploading
        // through UploadCancelListener.
        uploading = true;
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new UploadCancelListener(this));
        pd.setMessage(getString(R.string.Is_post));
        pd.show();
        FileUploader.upload(getActivity().getApplication(), list, "?!", null, url, params, new PhotoUploadCallback(this,pd));
    }

    /**
     * 添加头像文件
     *
     * @param newList  结果
     * @param annexDir 附件路径
     */
    private void addHeadFile(List<SDFileListEntity> newList, String annexDir) {
        // Adds at most one entry: the cropped head file, with index 0 under annexDir. Nothing is
        // added while headImagePath is empty.
        if (!headImagePath.equals("")) {
            File file = new File(headImagePath);
            SDFileListEntity entity = new SDFileListEntity();
            entity.setEntity(getActivity(), file, annexDir, 0);
            newList.add(entity);
        }
    }

    // 更新用户信息
    private void refreshUserInfo() {
        SDUserDao userDao = new SDUserDao(getActivity());

        String userId = PrefsUtil.get(getActivity(), "user_id", "").toString();
        userEntity = userDao.getUserById(userId);

        UserDao uDao = new UserDao(getActivity());
        List<SDDepartmentEntity> list = uDao.getDepartmentsByUser(userId);

        // Each department name is prefixed by a space, so departments A and B give " A B". With no
        // departments the string stays empty and "无" is shown instead.
        String departmentNames = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                departmentNames += " " + list.get(i).getDepartmentName();
            }
        }
        // If no user is found, the name and department texts keep their old values.
        if (userEntity != null) {
            nameText.setText(userEntity.getRealName());
            signText.setText(departmentNames.equals("") ? "无" : departmentNames);
        }
        // Loads the head image after the text fields are filled.
        loadLocalUser();

    }

    final void sendInvite(String inviteText){
        // Gets the inviter's real name through the inherited userDao and userId fields, and
        // company details from preferences with empty defaults.
        String name = userDao.getUserById(userId).getRealName();
        String companyName = PrefsUtil.get(getActivity(), "company_name", "").toString();
        String account = PrefsUtil.get(getActivity(), "company_account", "").toString();
        String compayId = PrefsUtil.get(getActivity(), "company_id", "").toString();
        String url = UrlBuilder.create().append("invite").append("save").toString();
        d params = new d();
        // All details go in one "url" field as a query-style string, e.g.
        // companyId=7&companyName=X&inviteName=Y&companyAccount=Z, with values inserted as they
        // are.
        params
                .c("url",
                        "companyId=" + compayId + "&companyName="
                                + companyName + "&inviteName=" + name + "&companyAccount=" + account);
        // InviteQrCallback keeps inviteText so it can append the id from this response.
        httpHelper.postWithToken(url, params, true, new InviteQrCallback(this,inviteText));
    }

    final void saveUserIcon(String name){
        // Writes the given icon name for the user stored as user_id through SDUserDao.updateIcon.
        String userId = (String) PrefsUtil.get(getActivity(), "user_id", "");
        SDUserDao userDao = new SDUserDao(getActivity());
        userDao.updateIcon(userId, name);
    }

    private void requestQrCode() {
        // Starts the QR chain by requesting the config value under key "DN"; ConfigCallback passes
        // its "data" string to sendInvite.
        String url = UrlBuilder.create().append("cxCfg").append("findByKey")
                .toString();
        d params = new d();
        params.c("_key", "DN");

        httpHelper.postWithToken(url, params, true, new ConfigCallback(this));
    }

    private void uploadHeadImage(){
        String userId = (String) PrefsUtil.get(getActivity(), "user_id", "");
        String url = UrlBuilder.create().append("user").append("personal")
                .toString();
        d params = new d();
        // The target user is the one stored as user_id.
        params.c("userId", userId);
        List<SDFileListEntity> annexList = new ArrayList<>();
        addHeadFile(annexList, "personalinfo");
        // 传头像
        if (annexList != null && annexList.size() > 0) {
            // Reads annexWay from preferences again here rather than using the field. Only when it
            // is 1 is the first file's path also sent as the icon field.
            int annexWay = (int) PrefsUtil.get(getActivity(), "annexWay", 0);
            if (annexWay == 1) {
                iconPath = (annexList.get(0)).getPath();
                params.c("icon", iconPath);
            }
        }
        // Runs even when no crop has produced a file, in which case the list is empty.
        uploadFiles(url, annexList, params);
    }

    private void logout(){
        // The dialog is handed to FragmentLogoutCallback, whose cleanup runnable dismisses it.
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage(getResources().getString(R.string.Are_logged_out));
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        SDApplication.getInstance().logout(new FragmentLogoutCallback(this,pd));
    }

    @Override
    protected void initViews(View view) {
        viewCreated = true;
        initTitleBar();
        setTitleText(getString(R.string.str_me));
        // The add icon shows the PopupHelper popup through AddClickListener.
        setRightIcon(R.drawable.add, new AddClickListener(this));
        // Must be read before refreshUserInfo below, because showing the head image depends on it.
        annexWay = (int) PrefsUtil.get(getActivity(), "annexWay", 0);
        headView = (SimpleDraweeView) view.findViewById(R.id.iv_head);
        // Every clickable row sends its click to this fragment's onClick, which switches on the
        // view id.
        headView.setOnClickListener(this);
        nameText = (TextView) view.findViewById(R.id.name);
        signText = (TextView) view.findViewById(R.id.sign);
        detailLayout = (RelativeLayout) view.findViewById(R.id.ll_detail);
        detailLayout.setOnClickListener(this);
        inviteLayout = (LinearLayout) view.findViewById(R.id.ll_invite);
        inviteLayout.setOnClickListener(this);

        this.publicLayout = (LinearLayout) view.findViewById(R.id.ll_public);
        this.publicLayout.setOnClickListener(this);

        attendanceLayout = (LinearLayout) view
                .findViewById(R.id.ll_attendance);
        attendanceLayout.setOnClickListener(this);
        tripLayout = (LinearLayout) view.findViewById(R.id.ll_mytrip);
        tripLayout.setOnClickListener(this);
        productLayout = (LinearLayout) view.findViewById(R.id.ll_product);
        productLayout.setOnClickListener(this);
        adviceLayout = (LinearLayout) view.findViewById(R.id.ll_advice);
        adviceLayout.setOnClickListener(this);
        qrCodeLayout = (LinearLayout) view.findViewById(R.id.ll_erweima);
        qrCodeLayout.setOnClickListener(this);

        this.fileLayout = (LinearLayout) view.findViewById(R.id.btnFile);
        this.fileLayout.setOnClickListener(this);
        this.topicLayout = (LinearLayout) view.findViewById(R.id.btnTopic);
        this.topicLayout.setOnClickListener(this);
        this.settingsLayout = (LinearLayout) view.findViewById(R.id.btnSettings);
        this.settingsLayout.setOnClickListener(this);

        draftUnreadText = (TextView) view.findViewById(R.id.tv_draft_unread_number);
        // The draft count observer registers with the shared cache on every view creation, and
        // leaves it when the view is destroyed.
        draftNotifier = CacheManager.getInstance();
        draftObserver = new DraftCountObserver(getActivity(), dbUtils, draftUnreadText);
        draftNotifier.addObserver(draftObserver);
        draftLayout = (LinearLayout) view.findViewById(R.id.ll_draft);
        draftLayout.setOnClickListener(this);
        // Fills the name, departments and head image once every view is bound.
        refreshUserInfo();
    }

    /**
     * 设置头像
     */
    protected void showUser(SDUserEntity user) {
        // A null user leaves the current head image unchanged.
        if (user != null) {
            showHeadImage(user.getIcon());
        }
    }

    /*
     * 显示头像
     */
    protected void showHeadImage(String imagePath) {
        // headUrl is kept so a later head change can evict this URL; temp_user_head shows until
        // the image loads.
        headUrl = ImageUrlUtil.getUrl(annexWay, imagePath);
        ImageLoader.getInstance(getActivity()).displayImage(headUrl,
                R.drawable.temp_user_head, headView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sd_info;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored for every request
        // code.
        if (resultCode == -1) {
            switch (requestCode) {
                // Returning from SDPersonalAlterActivity, started with code 2, reloads the shown
                // user info.
                case 2:
                    refreshUserInfo();
                    break;
                // 系统相机返回
                case 18:
                    // Cropping runs only when the camera returns null data; any non-null data
                    // returns without cropping or uploading.
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                        }
                        return;
                    }
                    // 裁剪头像
                    cropHeadImage(captureUri);
                    break;
                case 19:
                    // The gallery returns the picked image URI in data, which becomes the crop
                    // input.
                    captureUri = data.getData();
                    // 裁剪头像
                    cropHeadImage(captureUri);
                    break;
                // 裁剪图片返回
                case 200:
                    // Stops when cropHeadImage never set cropOutputUri.
                    if (resultCode != -1 || cropOutputUri == null) {
                        break;
                    }
                    headImagePath = cropFile.getAbsolutePath();
                    // The head view's tag carries the new head path.
                    headView.setTag(headImagePath);
                    try {
                        // If opening fails, the upload is skipped.
                        InputStream in = getActivity()
                                .getContentResolver()
                                .openInputStream(cropOutputUri);
                        try {
                            // The stream is closed in finally whether or not decoding succeeds; a
                            // failure while closing is ignored.
                            headBitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    }
                    uploadHeadImage();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Lets BaseFragment handle the click first, then switches on the view id.
        super.onClick(v);
        switch (v.getId()) {
            // 文档
            case R.id.btnFile:
                startActivity(new Intent(getActivity(), MyDocumentActivity.class));
                break;
            // 点击话题
            case R.id.btnTopic:
                Intent intent = new Intent(getActivity(), SDTopicListActivity.class);
                intent.putExtra("all", 1);
                startActivity(intent);
                break;
            case R.id.btnSettings:
                startActivity(new Intent(getActivity(), SettingsActivitiy.class));
                break;
            // 个人信息
            case R.id.ll_detail:
                // Request code 2 is matched in onActivityResult, which refreshes the user info on
                // a RESULT_OK return.
                startActivityForResult(new Intent(getActivity(), SDPersonalAlterActivity.class),
                        2);
                break;
            case R.id.iv_head:
                // Creates <external storage>/<iconDir>/ before offering the camera or album
                // choice.
                String iconDir = Environment.getExternalStorageDirectory()
                        + File.separator + AppConfig.iconDir + File.separator;
                File dir = new File(iconDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                final SourceChoiceDialog sourceDialog = new SourceChoiceDialog(
                        getActivity(), new String[]{getString(R.string.camera),
                        getString(R.string.album)});
                sourceDialog.show();
                // HeadImagePickListener starts the camera or the gallery for the chosen option.
                sourceDialog.setChoiceListener(new HeadImagePickListener(this,sourceDialog));
                break;
            case R.id.ll_erweima:
                // Starts the config request that leads, through sendInvite, to the QR screen.
                requestQrCode();
                break;
            case R.id.ll_invite:
                intent = new Intent(getActivity(), InviteActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_draft:
                Intent draft_intent = new Intent(getActivity(), SDDraftActivity.class);
                startActivity(draft_intent);
                break;
            // 考勤
            case R.id.ll_attendance:
                Intent notepad_intent = new Intent(getActivity(),
                        AttendanceActivity.class);
                startActivity(notepad_intent);
                break;
            case R.id.ll_mytrip:
                Intent trip = new Intent(getActivity(), TripMainActivity.class);
                startActivity(trip);
                break;
            case R.id.ll_product:
                Intent product = new Intent(getActivity(), CXProductActivity.class);
                startActivity(product);
                break;
            case R.id.ll_advice:
                Intent advice = new Intent(getActivity(), AdviceListActivity.class);
                startActivity(advice);
                break;
            // 我的公共
            case R.id.ll_public:
                Intent publicIntent = new Intent(getActivity(),
                        SDPublicActivity.class);
                startActivity(publicIntent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observer added in initViews, so each created view adds one observer and
        // leaves none behind.
        draftNotifier.deleteObserver(draftObserver);
    }

}
