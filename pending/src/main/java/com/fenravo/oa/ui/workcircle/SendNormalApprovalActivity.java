package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.util.FileUploader;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the approval composers (cost, leave, travel, work report, special report): keeps what
 * the composer's pickers hand over (approvers, cc users, customers, contacts, topics, position,
 * files), checks the form with validateInput() before sending, and uploads the form with the
 * picked files, telling the first approver (pushType command) and the cc users when it is in.
 */
public abstract class SendNormalApprovalActivity extends SendMsgBaseActivity {

    protected RequestParams requestParams;
    protected int departmentId;
    /** The picked position as "address,lat,lng". */
    protected String positions;
    protected List<SDUserEntity> approvers = new ArrayList<SDUserEntity>();
    protected List<SDUserEntity> ccUsers = new ArrayList<SDUserEntity>();
    protected List<SDCustomerCompanyEntity> customers = new ArrayList<SDCustomerCompanyEntity>();
    protected List<SDCustomerContactsEntity> contacts = new ArrayList<SDCustomerContactsEntity>();
    protected List<SDTopicEntity> topics = new ArrayList<SDTopicEntity>();
    protected List<String> images = new ArrayList<String>();
    protected List<File> files = new ArrayList<File>();
    protected VoiceEntity voice;
    /** The application date picked on SDCommSelectedActivity (request 2004) and its choices. */
    protected String selectedDate;
    protected ArrayList<String> initTimeData = new ArrayList<String>();

    /** The draft type of the screen (104 cost ... 108 leave). */
    public abstract int getRequestCode();

    /** The screen's own checks, each failing one with its toast. */
    protected abstract boolean validateInput();

    /** Copies the form into the screen's entity before a draft is built. */
    protected void saveEntity() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (currentUser != null) {
            departmentId = currentUser.getDepartmentId();
        }
    }

    /** The send button's gate: the form's checks. */
    @Override
    protected boolean supportsAt() {
        return validateInput();
    }

    /** Adds whether and whom the text mentions (isAt, atuids). */
    protected void addContentParams(RequestParams params, EditText edit) {
        if (atList == null || atList.isEmpty()) {
            params.c("isAt", "0");
            return;
        }
        List<AtEntity> mentioned = new ArrayList<AtEntity>();
        for (AtEntity at : atList) {
            if (findAtPosition(at, edit)[0] != -1) {
                mentioned.add(at);
            }
        }
        params.c("isAt", mentioned.isEmpty() ? "0" : "1");
        if (!mentioned.isEmpty()) {
            params.c("atuids", jsonUtils.toJson(getAtUserIds(mentioned)));
        }
    }

    /** Puts the picked photos, files and voice into fileEntities; returns their size in bytes. */
    protected long calcUploadSize(List<SDFileListEntity> fileEntities, String folder) {
        long size = 0;
        for (File file : files) {
            size += add(fileEntities, file, folder, 2);
        }
        for (String path : images) {
            size += add(fileEntities, new File(path), folder, 0);
        }
        if (voice != null) {
            size += add(fileEntities, new File(voice.getFilePath()), folder, 1);
        }
        return size;
    }

    private long add(List<SDFileListEntity> fileEntities, File file, String folder, int kind) {
        SDFileListEntity entity = new SDFileListEntity();
        entity.setEntity(this, file, folder, kind);
        entity.setIsOriginalImg(isOriginalImg);
        fileEntities.add(entity);
        return file.length();
    }

    /** Sends requestParams and the files to url and closes; pushType is the approver's command. */
    protected void uploadFiles(String url, List<SDFileListEntity> fileEntities, String pushType) {
        FileUploader.upload(getApplication(), fileEntities, pushType, null, url, requestParams,
                new SendNormalApprovalCallback(this, pushType));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public int getAttachCount() {
        return getRequestCode();
    }

    @Override
    public void onVoiceRecorded(VoiceEntity voiceEntity) {
        voice = voiceEntity;
    }

    @Override
    public void onImagesSelected(List<String> paths) {
        images = paths;
    }

    @Override
    public void onUsersSelected(List<SDUserEntity> users) {
        ccUsers = users;
    }

    @Override
    public void onMentionedUsersSelected(List<SDUserEntity> users) {
        approvers = users;
    }

    @Override
    public void onCirclesSelected(List<SDWorkCircleListEntity> circles) {
    }

    @Override
    public void onContactsSelected(List<SDCustomerContactsEntity> picked) {
        contacts = picked;
    }

    @Override
    public void onCompaniesSelected(List<SDCustomerCompanyEntity> picked) {
        customers = picked;
    }

    @Override
    public void onDelAttachItem(View view) {
        int type = (Integer) view.getTag();
        if (type == 1) {
            positions = null;
        } else if (type == 2) {
            contacts = new ArrayList<SDCustomerContactsEntity>();
        } else if (type == 3) {
            files = new ArrayList<File>();
        } else if (type == 4) {
            voice = null;
        } else if (type == 7) {
            customers = new ArrayList<SDCustomerCompanyEntity>();
        }
    }

    @Override
    public void onTopicsSelected(List<SDTopicEntity> tags) {
        topics = tags;
    }

    @Override
    public void onFilesSelected(List<File> picked) {
        files = picked;
    }

    @Override
    public void onLocationSelected(double latitude, double longitude, String address) {
        positions = address + "," + latitude + "," + longitude;
    }

    @Override
    public void onAtSelected(List<AtEntity> users) {
    }
}
