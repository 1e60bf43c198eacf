/*
 * Attendance sign-in screen with two modes, chosen by the "signEntity" intent extra. With no
 * extra, it starts a single Baidu location request and shows a progress dialog. The user picks a
 * level through SDCommSelectedActivity, and the title-bar submit builds a SignEntity from the form
 * and posts it to attendance/save, with SignCallback receiving the reply. With an extra, the
 * screen only displays that record: the fields are filled from it and editing is turned off.
 */
package com.fenravo.oa.ui.person;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SignEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.SDCommSelectedActivity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.TextAndEditView;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 考勤签到页面
 */
public class SignActivity extends BaseActivity {

    @Override
    protected void initViews() {
        // Null when opened for a new sign-in; a non-null value means view-only mode for an
        // existing record.
        signEntity = (SignEntity) getIntent().getSerializableExtra("signEntity");
        // The dialog must exist before startLocation calls show on it.
        initProgressDialog();

        setLeftIcon(R.drawable.folder_back);
        setTitleText("签到");
        setRightText("提交", new SignBackClickListener(SignActivity.this));

        // Level names must be loaded before findViews, which indexes into them to fill the status
        // field.
        loadLevelNames();
        findViews();
        // findViews registers a click listener on statusView through lockInputViews, so the else
        // branch removes it to keep an existing record's level fixed.
        if (signEntity == null) {
            startLocation();
        } else {
            //传入已有签到记录时，不发起定位
            statusView.setOnClickListener(null);
        }

    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(SignActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在定位...");
    }

    /**
     * 从资源加载级别内容
     */
    private void loadLevelNames() {
        // Each array position is a 0-based level index; the saved level is that index plus one.
        String[] levels = getResources().getStringArray(R.array.attendance_sign_level);
        for (String str : levels) {
            levelNames.add(str);
        }
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        locationClient = new LocationClient(this);
        // A listener is created and registered only while none exists yet.
        if (locationListener == null) {
            locationListener = new SignLocationListener(this);
            locationClient.registerLocationListener(locationListener);
        }

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for one location fix rather than periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();

        //显示进度条对话框
        progressDialog.show();
    }

    /**
     * 提交签到数据
     */
    final void submitSign() {
        // fillSignEntity builds the entity from the form only when none exists, so an entity
        // received through the intent is sent unchanged.
        fillSignEntity();
        String url = UrlBuilder.create().append("attendance").append("save").toString();
        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("userid", String.valueOf(signEntity.getUserid())));
        postParameters.add(new BasicNameValuePair("time", signEntity.getTime()));
        postParameters.add(new BasicNameValuePair("companyid", String.valueOf(signEntity.getCompanyid())));
        postParameters.add(new BasicNameValuePair("location", signEntity.getLocation()));
        postParameters.add(new BasicNameValuePair("level", String.valueOf(signEntity.getLevel())));
        postParameters.add(new BasicNameValuePair("remark", signEntity.getRemark()));
        RequestParams params = new RequestParams();
        params.b(postParameters);
        httpHelper.postWithToken(url, params, true, new SignCallback(this));
    }

    /**
     * 组装签到数据，填上当前登录人的信息
     */
    private void fillSignEntity() {
        if (signEntity == null) {
            signEntity = new SignEntity();
            signEntity.setLocation(locationView.getContent());
            signEntity.setTime(timeView.getContent());
            // Long.parseLong throws NumberFormatException if the inherited companyId or userId is
            // null or not numeric.
            signEntity.setCompanyid(Long.parseLong(companyId));
            signEntity.setUserid(Long.parseLong(userId));
            // The level is stored 1-based: with the third name selected, selectedLevelIndex is 2
            // and level 3 is sent.
            signEntity.setLevel(selectedLevelIndex + 1);
            signEntity.setRemark(remarkView.getContent());
        }
    }

    private void findViews() {
        timeView = (TextAndEditView) findViewById(R.id.tad_time);
        // The device clock at screen opening, as year-month-day and 24-hour time; fillSignEntity
        // later reads this text as the submitted time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeView.setValue(format.format(new Date()));

        locationView = (TextAndEditView) findViewById(R.id.tad_location);

        statusView = (TextAndEditView) findViewById(R.id.tad_status);
        // selectedLevelIndex starts at 0, so the first level name shows until the user picks
        // another.
        statusView.setValue(levelNames.get(selectedLevelIndex));

        remarkView = (TextAndEditView) findViewById(R.id.tad_remark);

        lockInputViews();

        //传递数据时，展示他的明细内容
        if (signEntity != null) {
            timeView.setValue(signEntity.getTime());
            locationView.setValue(signEntity.getLocation());
            // Converts the stored 1-based level back to a list index; a level of 0 or above the
            // array size throws IndexOutOfBoundsException.
            statusView.setValue(levelNames.get(signEntity.getLevel() - 1));
            remarkView.setValue(signEntity.getRemark());

            // Clearing the base class's right-side title views and disabling the remark leaves the
            // displayed record with nothing to edit.
            rightView.removeAllViews();
            remarkView.setEnabled(false);
        }
    }

    private void lockInputViews() {
        // Time, location and status are not typed in; status changes only through the picker that
        // the click listener registered here opens.
        timeView.setEnabled(false);
        locationView.setEnabled(false);
        statusView.setEnabled(false);
        statusView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sign_layout;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener and stops the client so location callbacks end with the
        // activity.
        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.stop();
        }
        // A dialog still showing is dismissed so its window does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick keeps the previous level, and a missing "result_data" extra falls back
        // to index 0; the request code is not checked.
        if (RESULT_OK == resultCode) {
            selectedLevelIndex = data.getIntExtra("result_data", 0);
            statusView.setValue(levelNames.get(selectedLevelIndex));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tad_status: {
                // Sends the level names, a title and the current name as the preselection;
                // onActivityResult reads the chosen index back from "result_data".
                Intent intent = new Intent(this, SDCommSelectedActivity.class);
                intent.putExtra("init_data", levelNames);
                intent.putExtra("title", "阶段");
                intent.putExtra("selected_date", levelNames.get(selectedLevelIndex));
                startActivityForResult(intent, 1);
            }
            break;
        }
    }

    public LocationClient locationClient;
    public SignLocationListener locationListener;
    ProgressDialog progressDialog;
    private SignEntity signEntity;

    private TextAndEditView timeView;
    TextAndEditView locationView;
    private TextAndEditView statusView;
    private TextAndEditView remarkView;

    private ArrayList<String> levelNames = new ArrayList<String>();
    /**
     * Zero-based index into levelNames, 0 until a pick returns.
     */
    private int selectedLevelIndex;

}
