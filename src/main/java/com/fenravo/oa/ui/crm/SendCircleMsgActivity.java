/*
 * Posts a message to one of four circles (sales, purchasing, market or warehouse), chosen by the
 * "business_type" extra, which sets both the save URL and the title. The base activity's picker
 * callbacks store the location, attachments, images and voice recording in fields; the pickers
 * this screen does not use have empty bodies. Tapping the title's right button checks the text,
 * builds the request fields, wraps each file with a type code and hands everything to
 * FileUploader, then closes the screen. onDelAttachItem clears stored picks by view tag.
 */
package com.fenravo.oa.ui.crm;

import android.graphics.Color;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.ui.workcircle.SendMsgBaseActivity;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.fenravo.oa.net.UrlBuilder;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 对各种圈子发布心情的Activity，spaceType为各种圈的Type
 *
 */
public class SendCircleMsgActivity extends SendMsgBaseActivity {

    /**
     * Location text in the form "address,lon,lat": address "Dock 3", lon 121.5 and lat 31.2 give
     * "Dock 3,121.5,31.2", which is sent as "positions" when not empty.
     */
    private String position2;
    private List<File> attachments; // 附件
    private List<String> imagePaths; // 照片路径
    private File voiceFile; // 声音文件
    /**
     * Read from "business_type" and -1 when absent; it is also sent as spaceType.
     */
    private int businessType;
    private String saveUrl;
    /**
     * Rebuilt on each send.
     */
    private List<NameValuePair> params;

    @Override
    public void onLocationSelected(double lat, double lon, String address) {
        position2 = address + "," + lon + "," + lat;
    }

    @Override
    public void onVoiceRecorded(VoiceEntity voiceEntity) {
        // A null recording keeps any voice file already stored.
        if (voiceEntity != null) {
            File voiceFile = new File(voiceEntity.getFilePath());
            SDLogUtil.debug("voice====" + voiceFile.getAbsolutePath());
            this.voiceFile = voiceFile;
        }
    }

    @Override
    public void onUsersSelected(List<SDUserEntity> users) {

    }

    @Override
    public void onMentionedUsersSelected(List<SDUserEntity> mentionedUsers) {

    }

    @Override
    public void onFilesSelected(List<File> files) {
        // Only a non-empty list replaces the stored files, so an empty pick keeps earlier
        // attachments.
        if (files != null && !files.isEmpty()) {
            attachments = files;
        }
    }

    @Override
    public void onCompaniesSelected(List<SDCustomerCompanyEntity> companies) {

    }

    @Override
    protected void initViews() {
        super.initViews();

        // These hide the base layout's people, range, contact, customer and topic sections for
        // circle posts.
        isExcuPeople = false;
        isCommentPeople = false;
        atLayout.setVisibility(View.GONE);

        sendRangeContainer.setVisibility(View.GONE);

        findViewById(R.id.ll_old_content).setVisibility(View.VISIBLE);
        findViewById(R.id.sv_content).setBackgroundColor(Color.WHITE);
        selectContactLayout.setVisibility(View.GONE);
        sendRangeLayout.setVisibility(View.GONE);

        //去掉关联客户，联系人和话题
        customerLayout.setVisibility(View.GONE);
        contactorLayout.setVisibility(View.GONE);
        topicLayout.setVisibility(View.GONE);

        findViewById(R.id.ll_old_content).setVisibility(View.VISIBLE);
        findViewById(R.id.sv_content).setBackgroundColor(Color.WHITE);

        businessType = getIntent().getIntExtra("business_type", -1);
        // 33 is sales, 34 purchasing, 35 market and 36 warehouse; any other value leaves saveUrl
        // null and the title unset.
        switch (businessType) {
            case 33:
                saveUrl = UrlBuilder.create().append("saleSpace").append("save").toString();
                setTitleText("发销售圈");
                break;
            case 34:
                saveUrl = UrlBuilder.create().append("procurementSpace").append("save").toString();
                setTitleText("发采购圈");
                break;
            case 35:
                saveUrl = UrlBuilder.create().append("marketSpace").append("save").toString();
                setTitleText("发市场圈");
                break;
            case 36:
                saveUrl = UrlBuilder.create().append("storeSpace").append("save").toString();
                setTitleText("发仓库圈");
                break;
        }

    }

    @Override
    public void onCirclesSelected(List<SDWorkCircleListEntity> circles) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_activity_send_circle_msg;
    }

    @Override
    public void onContactsSelected(List<SDCustomerContactsEntity> contacts) {

    }

    @Override
    public int getAttachCount() {
        return businessType;
    }

    @Override
    public void onImagesSelected(List<String> imagePaths) {
        // Replaces the stored paths with whatever list arrives, null included.
        this.imagePaths = imagePaths;
    }

    @Override
    public void onTopicsSelected(List<SDTopicEntity> topics) {

    }

    @Override
    public void onClickTitleRightBtn(View v) {
        String content = contentEdit.getText().toString().trim();
        // Empty or whitespace-only text shows a toast and sends nothing.
        if (content != null && !content.equals("")) {
            params = new ArrayList<>();
            params.add(new BasicNameValuePair("userId", userId));
            params.add(new BasicNameValuePair("content", content));
            params.add(new BasicNameValuePair("companyId", companyId));
            // lz and isAt are fixed to "Android" and "0" for every post.
            params.add(new BasicNameValuePair("lz", "Android"));
            params.add(new BasicNameValuePair("isAt", "0"));
            params.add(new BasicNameValuePair("userType", String.valueOf(userType)));
            params.add(new BasicNameValuePair("spaceType", String.valueOf(businessType)));
            if (position2 != null && !position2.equals("")) {
                params.add(new BasicNameValuePair("positions", position2));
            }
            RequestParams requestParams = new RequestParams();
            requestParams.b(params);

            // 上传文件
            List<SDFileListEntity> fileList = new ArrayList<SDFileListEntity>();
            if (attachments != null && !attachments.isEmpty()) {
                for (File f : attachments) {
                    SDFileListEntity entity = new SDFileListEntity();
                    entity.setEntity(this, f, "share", 2);
                    fileList.add(entity);
                }
            }
            if (imagePaths != null) {
                for (String path : imagePaths) {
                    SDFileListEntity entity = new SDFileListEntity();
                    SDLogUtil.debug("uploadImg===" + path);
                    entity.setEntity(this, new File(path), "share", 0);
                    // Each image carries the base activity's isOriginalImg choice.
                    entity.setIsOriginalImg(isOriginalImg);
                    fileList.add(entity);
                }
            }
            if (voiceFile != null) {
                SDFileListEntity entity = new SDFileListEntity();
                entity.setEntity(this, voiceFile, "share", 1);
                fileList.add(entity);
            }

            // The upload posts to saveUrl with the built fields, and its outcome goes to
            // SendCircleMsgCallback.
            FileUploader.upload(getApplication(), fileList, "", null, saveUrl, requestParams, new SendCircleMsgCallback(this));

            // The screen closes right after the upload starts, without waiting for its result.
            finish();
        } else {
            ToastUtil.showToast(ResourceUtil.getString(this, R.string.content_not_null));
        }
    }

    @Override
    public void onAtSelected(List<AtEntity> at) {

    }

    @Override
    public void onDelAttachItem(View v) {
        // Tag 1 clears the location, 3 the attachments and 4 the voice file; the tag must be an
        // Integer or the cast fails.
        switch ((int) v.getTag()) {
            case 1:
                position2 = "";
                break;
            case 3:
                attachments = null;
                break;
            case 4:
                voiceFile = null;
                break;
        }
    }

}
