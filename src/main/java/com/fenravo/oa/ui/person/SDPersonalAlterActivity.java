/*
 * Loads the user's record from userDao and fills the form. Name, phone and email are sent with
 * submit. The department, head image and supervisor come back through onActivityResult. A
 * supervisor change goes to user/personal at once in its own request, while the other fields wait
 * for submit. After a save, clearCache writes name, phone and email into the local record, drops
 * the old head image from Fresco's memory cache and sets RESULT_OK.
 */
package com.fenravo.oa.ui.person;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits a user's profile (mine unless EXTRA_USER_ID names another): name, phone, email, head
 * image, department and supervisor. The changes go to user/personal in one multipart request.
 */
public class SDPersonalAlterActivity extends BaseActivity {

    /** The extra carrying the (int) user id, as the contact lists put it. */
    public static final String EXTRA_USER_ID = "user_id";

    /**
     * Request codes for the pickers started by AlterRowClickListener. They must match the branches
     * in onActivityResult.
     */
    static final int REQUEST_DEPT = 1;
    static final int REQUEST_SUPERVISOR = 3;

    /**
     * Set true when submit starts. The cancel listener and upload callback both get this activity.
     */
    boolean isRunning;
    /**
     * 0 means no department was picked on this screen, and then no deptId is included.
     */
    int deptId;
    DbUtils dbManager;
    /**
     * The full URL of the shown head image. It is the key evicted from the memory cache after a
     * save.
     */
    String avatarUrl;
    File imageDir;
    /**
     * Set only by result 19. submit uploads it only if the file exists.
     */
    File imageFile;
    /**
     * Read by result 18. It must be set before that result arrives.
     */
    Uri imageUri;
    /**
     * name, phone and email are read by submit and clearCache. Nothing here copies them from the
     * edits, so they must be set before submit.
     */
    String name;
    String phone;
    String email;
    EditText nameEdit;
    EditText phoneEdit;
    EditText emailEdit;
    private SimpleDraweeView avatarView;
    private TextView deptText;
    private TextView supervisorText;
    private SDUserEntity user;
    private SDUserEntity supervisor;

    @Override
    protected int getLayoutId() {
        return R.layout.person_alter_activity;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.person_info));
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.save), new SaveInfoClickListener(this));
        dbManager = dbUtils;
        // An extra of 0 (or none) keeps the inherited userId, so the signed-in user is edited.
        int extraId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        if (extraId != 0) {
            userId = String.valueOf(extraId);
        }
        // It may be null, and then the form stays blank except for the supervisor row.
        user = userDao.getUserById(userId);
        nameEdit = (EditText) findViewById(R.id.et_alter_name);
        phoneEdit = (EditText) findViewById(R.id.et_alter_phone);
        emailEdit = (EditText) findViewById(R.id.et_alter_email);
        avatarView = (SimpleDraweeView) findViewById(R.id.iv_alter_avatar);
        deptText = (TextView) findViewById(R.id.tv_alter_dept);
        supervisorText = (TextView) findViewById(R.id.tv_alter_supervisor);
        if (user != null) {
            nameEdit.setText(user.getRealName());
            phoneEdit.setText(user.getTelephone());
            emailEdit.setText(user.getEmail());
            avatarUrl = ImageUrlUtil.getUrl(annexWay(), user.getIcon());
            showAvatar(avatarUrl);
            // The supervisor is looked up from the user's managerId. A missing match leaves it
            // null.
            supervisor = userDao.getUserById(user.getManagerId());
            List<SDDepartmentEntity> depts = userDao.getDepartmentsByUser(userId);
            if (depts != null && !depts.isEmpty()) {
                // Only the first of the user's departments is shown.
                deptText.setText(depts.get(0).getDepartmentName());
            }
        }
        // This runs even without a user, so the row shows the placeholder rather than stale text.
        refreshSupervisor();
        AlterRowClickListener rowListener = new AlterRowClickListener(this);
        findViewById(R.id.ll_alter_avatar).setOnClickListener(rowListener);
        findViewById(R.id.ll_alter_dept).setOnClickListener(rowListener);
        findViewById(R.id.ll_alter_supervisor).setOnClickListener(rowListener);
    }

    private int annexWay() {
        // The stored value may be a number or a string, so it goes through String.valueOf before
        // parsing. The default is 0.
        return Integer.parseInt(String.valueOf(PrefsUtil.get(this, "annexWay", 0)));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_DEPT) {
            deptId = data.getIntExtra("result_data", 0);
            deptText.setText(data.getStringExtra("result_data_name"));
        } else if (requestCode == 19 && data != null && data.getData() != null) {
            imageFile = new File(data.getData().getPath());
            showAvatar(Uri.fromFile(imageFile).toString());
        } else if (requestCode == 18) {
            // The image is read from imageUri, not from the returned intent.
            showAvatar(imageUri.toString());
        } else if (requestCode == REQUEST_SUPERVISOR) {
            ArrayList<SDUserEntity> picked = (ArrayList<SDUserEntity>) data.getSerializableExtra("selected_data");
            if (picked != null && !picked.isEmpty()) {
                // Only the first picked user is used. It is stored before the request, so the
                // field holds the new supervisor even if the request fails.
                supervisor = picked.get(0);
                RequestParams params = new RequestParams();
                params.c("userId", userId);
                params.c("managerId", String.valueOf(supervisor.getUserId()));
                httpHelper.postWithToken(UrlBuilder.create().append("user").append("personal").toString(),
                        params, true, new SupervisorAlterCallback(this));
            }
        }
    }

    /** Sends the form and the new head image (if one was picked) to user/personal. */
    void submit() {
        // Name, phone, email, annexWay and userId are always included.
        RequestParams params = new RequestParams();
        params.c("userId", userId);
        params.c("realName", name);
        params.c("telephone", phone);
        params.c("email", email);
        params.c("annexWay", String.valueOf(annexWay()));
        if (deptId != 0) {
            params.c("deptId", String.valueOf(deptId));
        }
        List<SDFileListEntity> files = new ArrayList<>();
        // A picked path that no longer exists is dropped, and the form is sent with no files.
        if (imageFile != null && imageFile.exists()) {
            SDFileListEntity file = new SDFileListEntity();
            file.setEntity(this, imageFile, "personalinfo", 0);
            files.add(file);
        }
        isRunning = true;
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.Is_post));
        // The cancel listener gets the activity, so cancelling can act on its state.
        dialog.setOnCancelListener(new AlterCancelListener(this));
        dialog.show();
        // The upload runs even with an empty file list, since the form travels in the same
        // request.
        FileUploader.upload(getApplication(), files, "?!", null,
                UrlBuilder.create().append("user").append("personal").toString(), params,
                new AlterInfoCallback(this, dialog));
    }

    /** After a save: the local copy of the user takes the new values and the caller reloads. */
    void clearCache() {
        if (user != null) {
            user.setRealName(name);
            user.setTelephone(phone);
            user.setEmail(email);
            try {
                // Any error is only printed, so the cache eviction and setResult still run.
                dbManager.a(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            // Evicting the old URL makes the next display fetch the image again instead of showing
            // the cached one.
            Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(avatarUrl));
        }
        setResult(RESULT_OK);
    }

    /** Keeps the new head image path (as the server named it) for the user. */
    static void updateAvatar(SDPersonalAlterActivity activity, String url) {
        // The stored icon is the server path. avatarUrl is rebuilt from it with the current
        // annexWay.
        activity.userDao.updateIcon(activity.userId, url);
        activity.avatarUrl = ImageUrlUtil.getUrl(activity.annexWay(), url);
    }

    void showAvatar(String url) {
        // The default head image shows while loading and when the URL fails.
        ImageLoader.getInstance(this).displayImage(url, R.drawable.temp_user_head, avatarView);
    }

    void refreshSupervisor() {
        // A null supervisor shows the placeholder text.
        supervisorText.setText(supervisor == null ? "无" : supervisor.getRealName());
    }
}
