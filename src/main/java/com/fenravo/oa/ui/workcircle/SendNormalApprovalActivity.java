package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.widget.EditText;

import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.dao.UserDao;
import com.fenravo.oa.util.FileUploader;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the approval composers (cost, leave, travel, work report, special report). It keeps what
 * the compose rows pick: the approver (person row), the cc users (send range), related customers
 * and contacts, topics, the position ("address,lat,lng"), images, files, voice and @ mentions.
 * Send checks the form (supportsAt), then the subclass fills requestParams and calls
 * uploadFiles(url, files, pushType): the form and the files go up in one request and the reply
 * goes to SendNormalApprovalCallback, which pushes pushType to the approver.
 */
public abstract class SendNormalApprovalActivity extends SendMsgBaseActivity {

    protected RequestParams requestParams;
    /** The applicant's (first) department, -1 without one. */
    protected int departmentId = -1;
    protected List<SDUserEntity> approvers;
    protected List<SDUserEntity> ccUsers = new ArrayList<SDUserEntity>();
    protected List<SDCustomerCompanyEntity> customers;
    protected List<SDCustomerContactsEntity> contacts;
    protected List<SDTopicEntity> topics;
    protected String positions;
    protected boolean isEdit;
    /** The application time picked on SDCommSelectedActivity (SendNormalApprovalTimeListener) and its choices. */
    String selectedDate;
    ArrayList<String> initTimeData;
    List<String> imagePaths;
    List<File> files;
    File voiceFile;
    List<AtEntity> atUsers;

    @Override
    protected void initViews() {
        super.initViews();
        List<SDDepartmentEntity> departments = new UserDao(this).getDepartmentsByUser(userId);
        if (departments != null && !departments.isEmpty()) {
            departmentId = departments.get(0).getDepartmentId();
        }
    }

    /** isAt, and atuids for the @ mentions still found in the text. */
    protected void addContentParams(RequestParams params, EditText edit) {
        List<Integer> ids = new ArrayList<>();
        if (atUsers != null) {
            for (AtEntity at : atUsers) {
                if (edit.getText().toString().contains("@" + at.getEntity().getRealName())) {
                    ids.add(at.getEntity().getUserId());
                }
            }
        }
        params.c("isAt", ids.isEmpty() ? "0" : "1");
        if (!ids.isEmpty()) {
            params.c("atuids", jsonUtils.toJson(ids));
        }
    }

    /** Adds the picked files, images and voice to the list; returns their total size in bytes. */
    protected long calcUploadSize(List<SDFileListEntity> out, String folder) {
        long size = 0;
        List<File> all = new ArrayList<>();
        if (files != null) {
            all.addAll(files);
        }
        for (File file : all) {
            out.add(entity(file, folder, 2));
            size += file.length();
        }
        if (imagePaths != null) {
            for (String path : imagePaths) {
                SDFileListEntity image = entity(new File(path), folder, 0);
                image.setIsOriginalImg(isOriginalImg);
                out.add(image);
                size += new File(path).length();
            }
        }
        if (voiceFile != null) {
            out.add(entity(voiceFile, folder, 1));
            size += voiceFile.length();
        }
        return size;
    }

    private SDFileListEntity entity(File file, String folder, int kind) {
        SDFileListEntity entity = new SDFileListEntity();
        entity.setEntity(this, file, folder, kind);
        return entity;
    }

    /** Sends requestParams and the files to url; the reply pushes pushType to the approver. */
    protected void uploadFiles(String url, List<SDFileListEntity> files, String pushType) {
        FileUploader.upload(getApplication(), files, pushType, null, url, requestParams,
                new SendNormalApprovalCallback(this, pushType));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onMentionedUsersSelected(List<SDUserEntity> users) {
        approvers = users;
    }

    @Override
    public void onUsersSelected(List<SDUserEntity> users) {
        ccUsers = users;
    }

    @Override
    public void onCompaniesSelected(List<SDCustomerCompanyEntity> list) {
        customers = list;
    }

    @Override
    public void onContactsSelected(List<SDCustomerContactsEntity> list) {
        contacts = list;
    }

    @Override
    public void onTopicsSelected(List<SDTopicEntity> list) {
        topics = list;
    }

    @Override
    public void onLocationSelected(double longitude, double latitude, String address) {
        // The composer hands (lng, lat, address); sent as "address,lat,lng".
        positions = address + "," + latitude + "," + longitude;
    }

    @Override
    public void onImagesSelected(List<String> images) {
        imagePaths = images;
    }

    @Override
    public void onFilesSelected(List<File> list) {
        files = list;
    }

    @Override
    public void onVoiceRecorded(VoiceEntity voice) {
        if (voice != null) {
            voiceFile = new File(voice.getFilePath());
        }
    }

    @Override
    public void onAtSelected(List<AtEntity> users) {
        atUsers = users;
    }

    @Override
    public void onCirclesSelected(List<SDWorkCircleListEntity> circles) {
    }

    @Override
    public void onDelAttachItem(View view) {
        // Row tags: 1 position, 2 contacts, 3 files, 4 voice, 7 customers.
        switch ((Integer) view.getTag()) {
            case 1:
                positions = null;
                break;
            case 2:
                contacts = null;
                break;
            case 3:
                files = null;
                break;
            case 4:
                voiceFile = null;
                break;
            case 7:
                customers = null;
                break;
            default:
        }
    }
}
