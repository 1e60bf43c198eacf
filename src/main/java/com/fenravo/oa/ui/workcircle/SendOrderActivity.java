/*
 * Lets a user compose a task with a title, start and end time and content, pick executors, people
 * to copy, mentions, topics, customers, a place and attachments, then post it. initViews builds a
 * form of four rows under ll_center_content, and every other method reaches a row by its child
 * index, so the label order fixes the meaning of indexes 0 to 3. Picker callbacks only store their
 * picks in fields. submitOrder later turns those fields and the form into name-value pairs and a
 * file list and hands both to FileUploader. The date popup writes the chosen time into the start
 * or end row, chosen by pickerType, and fillOrderEntity copies the form into orderEntity before
 * leaving or sending.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.FileUploader;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Extends the shared send-message screen and also takes the date popup's callbacks, so the
 * plus-menu picker can hand a chosen date and time back to this form.
 */
public class SendOrderActivity extends SendMsgBaseActivity implements
        DatePickerListener {

    /**
     * View returned by addContentItems; its ll_center_content holds the four rows, each a
     * LinearLayout whose child 0 is a TextAndEditView.
     */
    private View contentView;
    /**
     * Input of the content row (index 3), set in initViews, read by fillOrderEntity and refilled
     * from a draft in init.
     */
    private EditText contentEdit2;
    /**
     * Date popup built in initViews with this activity as context and listener; onClick shows it
     * anchored to containerLayout.
     */
    DatePickerPopup plusMenu;

    /**
     * Executors, replaced by onMentionedUsersSelected, always sent as "man", and required to be
     * non-empty by supportsAt.
     */
    List<SDUserEntity> executorUsers = new ArrayList<SDUserEntity>();
    /**
     * Mentions; submitOrder drops the entries it cannot place in the text and stores a position on
     * the rest.
     */
    List<AtEntity> atUsers = new ArrayList<AtEntity>();
    private List<File> attachFiles;// 文件列表
    private List<String> imagePaths;//图片列表
    private File voiceFile;// 语音文件
    /**
     * Copied people, sent as "cc" only when the list is non-empty.
     */
    private List<SDUserEntity> ccUsers = new ArrayList<SDUserEntity>();
    /**
     * Stays null until a non-empty pick arrives and goes back to null when its attachment item is
     * deleted; the same holds for the companies below.
     */
    private List<SDCustomerContactsEntity> customerContacts;
    private List<SDCustomerCompanyEntity> customerCompanies;
    private List<SDTopicEntity> topics = new ArrayList<SDTopicEntity>();
    /**
     * Holds "address,longitude,latitude" from onLocationSelected, or "" after deletion, in which
     * case no "place" pair is sent.
     */
    private String place;
    /**
     * Both id lists are filled only inside submitOrder; ccIds is assigned only when cc people
     * exist.
     */
    private List<Integer> manIds;
    private List<Integer> ccIds;

    /**
     * Replaced by a fresh list on each submit, so pairs from an earlier attempt are never sent
     * twice.
     */
    private List<NameValuePair> requestParams;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_workcircle_send_order;
    }

    /**
     * For a new task only, reads the "orderApprovals" preference as a JSON string array, looks the
     * users up, and adds them to both selection lists before showing them. A null lookup adds
     * nobody, and a reopened draft skips this step.
     */
    private void buildAtList() {
        if (!isDraftEdit) {
            String approvals = (String) PrefsUtil.get(this, "orderApprovals", "");
            String[] approvales = jsonUtils.fromJson(approvals, String[].class);
            List<SDUserEntity> userEntities = userDao.findUsers(approvales);
            if (userEntities != null) {
                selectedPersonContacts.addAll(userEntities);
                commOrExcPeople.addAll(userEntities);
                setSendUsers(commOrExcPeople);
            }
        }
    }

    /**
     * Copies title, start and end from rows 0 to 2 and content from contentEdit2 into orderEntity,
     * creating one if needed. It runs before the base back handling and before submitting, so
     * orderEntity matches the form at those points.
     */
    private void fillOrderEntity() {
        if (orderEntity == null) {
            orderEntity = new SDOrderEntity();
        }
        String title = ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(0))
                .getChildAt(0)).getContent();
        String starttime = ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(1))
                .getChildAt(0)).getContent();
        String overtime = ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(2))
                .getChildAt(0)).getContent();
        String content = contentEdit2.getText().toString();

        orderEntity.setTitle(title);
        orderEntity.setStarttime(starttime);
        orderEntity.setOvertime(overtime);
        orderEntity.setContent(content);
    }

    /**
     * super.initViews runs first because the views used here come from the base class. The four
     * labels then build rows 0 to 3. The two time inputs are disabled and their rows get click
     * listeners, so times come only from the picker. The title input gets this activity's touch
     * listener.
     */
    @Override
    protected void initViews() {
        super.initViews();
        isExcuPeople = true;
        titleText.setText(ResourceUtil.getString(this, R.string.order_title));
        if (commOrExcPeople == null || commOrExcPeople.isEmpty()) {
            personText.setText(getString(R.string.excu_people));
        }

        // Must be set before the popup can be shown, since onClick anchors it to this layout.
        containerLayout = (LinearLayout) findViewById(R.id.ll_container);
        plusMenu = new DatePickerPopup(this, this);
        selectContactLayout.setVisibility(View.VISIBLE);
        buildAtList();

        // Label order fixes the indexes: 0 title, 1 start time, 2 end time, 3 content.
        contentView = addContentItems(new String[]{"任务标题", "启动时间", "结束时间",
                "任务内容",});

        TextAndEditView tv2 = ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(3))
                .getChildAt(0));
        // Caps the content row at 200 characters; the same input is then given to setupPager and
        // kept as contentEdit2.
        tv2.setLenthFilter(200);
        setupPager(new EditText[]{tv2.getEtInputContent()});
        contentEdit2 = tv2.getEtInputContent();

        ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(1))
                .getChildAt(0).setEnabled(false);
        ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(2))
                .getChildAt(0).setEnabled(false);

        ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(1)
                .setOnClickListener(new OrderTypeOneClickListener(this));
        ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(2)
                .setOnClickListener(new OrderTypeTwoClickListener(this));

        ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(0))
                .getChildAt(0)).getEtInputContent().setOnTouchListener(this);
        bindContentView(contentEdit2);
    }

    /** A reopened draft: the base class has read its task once initViews built the form. */
    @Override
    protected void init() {
        super.init();
        // Rows are refilled in the same index order fillOrderEntity reads them, and a new task
        // leaves the form empty.
        if (isDraftEdit && orderEntity != null) {
            ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                    .findViewById(R.id.ll_center_content)).getChildAt(0))
                    .getChildAt(0)).setValue(orderEntity.getTitle());
            ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                    .findViewById(R.id.ll_center_content)).getChildAt(1))
                    .getChildAt(0)).setValue(orderEntity.getStarttime());
            ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                    .findViewById(R.id.ll_center_content)).getChildAt(2))
                    .getChildAt(0)).setValue(orderEntity.getOvertime());
            //表情处理
            contentEdit2.setText(SmileUtils.getSmiledText(this, orderEntity.getContent()));
        }
    }

    /**
     * Saves the form into orderEntity first so the base back handling sees what the user typed.
     */
    @Override
    protected void handleBack() {
        fillOrderEntity();
        super.handleBack();
    }

    /**
     * Anchor for the date popup, taken from ll_container in initViews.
     */
    LinearLayout containerLayout;

    /**
     * After the base handling, a plus item whose tag array holds 0 in its first slot opens the
     * date popup at the bottom, raised by its own height, and hides the keyboard; other slots are
     * left to the base class.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.ll_plus_item:
                Object[] args = (Object[]) v.getTag();
                int which = (Integer) args[0];
                switch (which) {
                    case 0:
                        plusMenu.showAtLocation(containerLayout, Gravity.BOTTOM, 0,
                                -plusMenu.getHeight());
                        hideKeyboard();
                        break;
                }
                break;
        }
    }

    /**
     * Stores the form in orderEntity, then builds and sends the request.
     */
    @Override
    public void onClickTitleRightBtn(View view) {
        fillOrderEntity();
        submitOrder();
    }

    /**
     * Cancelling the date popup leaves both time rows as they were.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Builds the "order/save" request from the form, the preferences and the stored picks, uploads
     * it with all attachments, and closes the screen right after the upload starts. Keys for empty
     * optional picks are left out, while "man", "isAt", times and title are always sent.
     */
    private void submitOrder() {
        requestParams = new ArrayList<NameValuePair>();

        // Both ids fall back to "" when the preferences hold nothing.
        String companyId = (String) PrefsUtil.get(this, "company_id", "");
        String uid = (String) PrefsUtil.get(this, "user_id", "");
        String taskTitle = ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(0))
                .getChildAt(0)).getContent();
        String startTime = ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(1))
                .getChildAt(0)).getContent();
        String overTime = ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(2))
                .getChildAt(0)).getContent();
        String taskContent = ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(3))
                .getChildAt(0)).getContent();
        // 选择部门
        String depaerName = ((TextView) contentView
                .findViewById(R.id.ed_department)).getText().toString();
        // 部门id
        long depaerId = (Integer) contentView.findViewById(R.id.ed_department)
                .getTag();
        // The department view must carry an Integer tag; a missing tag fails when it is unboxed.
        requestParams.add(new BasicNameValuePair("departmentId", String
                .valueOf(depaerId)));
        requestParams.add(new BasicNameValuePair("departmentName", depaerName));
        requestParams
                .add(new BasicNameValuePair("content", taskContent));
        requestParams.add(new BasicNameValuePair("companyid", companyId));
        requestParams.add(new BasicNameValuePair("uid", uid));
        requestParams.add(new BasicNameValuePair("lz", "Android"));

        // The state text comes from the string resource, so it follows the app's locale.
        requestParams.add(new BasicNameValuePair("state", getString(R.string.order_executing)));

        //附件上传模式
        requestParams.add(new BasicNameValuePair("annexWay", String.valueOf(
                PrefsUtil.get(this, "annexWay", 0))));

        if (customerContacts != null && !customerContacts.isEmpty()) {
            List<Integer> contactIds = getContactIds(customerContacts);
            requestParams.add(new BasicNameValuePair("contactids", jsonUtils
                    .toJson(contactIds)));
        }
        if (customerCompanies != null && !customerCompanies.isEmpty()) {
            List<Integer> companyIds = getCompanyIds(customerCompanies);
            requestParams.add(new BasicNameValuePair("customerids", jsonUtils
                    .toJson(companyIds)));
        }

        // Sent even when empty, which would give the JSON "[]".
        manIds = toUserIds(executorUsers);
        requestParams.add(new BasicNameValuePair("man", jsonUtils
                .toJson(manIds)));

        // Each mention is searched for in contentEdit. One whose position array starts with -1 is
        // removed through the iterator, which is what allows removal during the loop, so atuids
        // lists only mentions that were found.
        if (atUsers != null && !atUsers.isEmpty()) {
            requestParams.add(new BasicNameValuePair("isAt", "1"));
            for (Iterator<AtEntity> iterator = atUsers.iterator(); iterator.hasNext(); ) {
                AtEntity entity = iterator.next();
                int[] pos = findAtPosition(entity, contentEdit);
                if (pos[0] != -1) {
                    entity.setPos(jsonUtils.toJson(pos));
                } else {
                    iterator.remove();
                }
            }
            requestParams.add(new BasicNameValuePair("atuids", jsonUtils
                    .toJson(getAtUserIds(atUsers))));
        } else {
            requestParams.add(new BasicNameValuePair("isAt", "0"));
        }

        if (topics != null && !topics.isEmpty()) {
            requestParams.add(new BasicNameValuePair("topic", jsonUtils
                    .toJson(getTopicIds(topics))));
        }

        if (ccUsers != null && !ccUsers.isEmpty()) {
            ccIds = toUserIds(ccUsers);
            requestParams.add(new BasicNameValuePair("cc", jsonUtils.toJson(ccIds)));
        }

        if (place != null && !place.equals("")) {
            requestParams.add(new BasicNameValuePair("place", place));
        }

        requestParams.add(new BasicNameValuePair("overtime", overTime));
        requestParams.add(new BasicNameValuePair("starttime", startTime));
        requestParams.add(new BasicNameValuePair("title", taskTitle));

        // Every file is tagged "share" with a type code: 2 for attachments, 0 for images, 1 for
        // the voice clip.
        List<SDFileListEntity> fileListEntities = new ArrayList<SDFileListEntity>();
        if (attachFiles != null && !attachFiles.isEmpty()) {
            for (File f : attachFiles) {
                SDFileListEntity fileListEntity = new SDFileListEntity();
                fileListEntity.setEntity(this, f, "share", 2);
                fileListEntities.add(fileListEntity);
            }
        }
        //上传图片至服务器
        if (imagePaths != null) {
            for (String path : imagePaths) {
                SDFileListEntity imgEntity = new SDFileListEntity();
                SDLogUtil.debug("uploadImg===" + path);
                imgEntity.setEntity(this, new File(path), "share", 0);
                fileListEntities.add(imgEntity);
                // Setting the flag after the add still applies, since the list holds the same
                // object.
                imgEntity.setIsOriginalImg(isOriginalImg);
            }
        }
        if (voiceFile != null) {
            SDFileListEntity fileListEntity = new SDFileListEntity();
            fileListEntity.setEntity(this, voiceFile, "share", 1);
            fileListEntities.add(fileListEntity);
        }

        RequestParams params = new RequestParams();
        params.b(requestParams);
        // Gives the path built from "order" then "save".
        String url = UrlBuilder.create().append("order").append("save").toString();
        FileUploader.upload(getApplication(), fileListEntities, "", null, url, params,
                new SendOrderCallback(this));
        // RESULT_OK is set as soon as the upload starts, so the caller gets it before the upload
        // finishes; SendOrderCallback receives the outcome.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Tag codes: 1 clears the place, 2 contacts, 3 files, 4 voice, 7 customers; any other tag
     * changes nothing here.
     */
    @Override
    public void onDelAttachItem(View v) {
        int tag = (Integer) v.getTag();
        switch (tag) {
            case 1:// 地址
                place = "";
                break;
            case 2:// 联系人
                customerContacts = null;
                break;
            case 3:// 文件
                attachFiles = null;
                break;
            case 4:// 语音
                voiceFile = null;
                break;
            case 7:// 客户
                customerCompanies = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationSelected(double lat, double longitude, String address) {
        // Longitude comes before latitude: address "Hall", longitude 116.4, latitude 39.9 gives
        // "Hall,116.4,39.9".
        place = address + "," + longitude + "," + lat;
    }

    @Override
    public void onContactsSelected(List<SDCustomerContactsEntity> list) {
        // A null or empty pick keeps the previous contacts; companies below follow the same rule.
        if (list != null && !list.isEmpty()) {
            customerContacts = list;
        }
    }

    @Override
    public void onCompaniesSelected(
            List<SDCustomerCompanyEntity> customerCompanies) {
        if (customerCompanies != null && !customerCompanies.isEmpty()) {
            this.customerCompanies = customerCompanies;
        }
    }

    @Override
    public void onCirclesSelected(List<SDWorkCircleListEntity> list) {

    }

    @Override
    public void onImagesSelected(List<String> images){
        // Replaced wholesale; a null list means no images are uploaded.
        this.imagePaths = images;
    }

    @Override
    public void onFilesSelected(List<File> files) {
        // Replaced wholesale; a null or empty list adds no file entries.
        this.attachFiles = files;
    }

    @Override
    public void onVoiceRecorded(VoiceEntity ve) {
        // A null recording keeps any earlier voice file.
        if (ve != null) {
            voiceFile = new File(ve.getFilePath());
        }
    }

    /**
     * Joins the parts as "year-month-day time:00", with time given as hours and minutes, and
     * reformats it with the yyyy-MM-dd HH:mm:ss pattern. The month is used just as passed in. The
     * result goes to row 1 when pickerType is 1 and to row 2 otherwise.
     */
    @Override
    public void onDateSelected(int year, int month, int day, String time) {
        String startTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", year + "-" + month + "-" + day + " " + time
                + ":00");
        // 1: 启动时间，其余: 结束时间
        if (this.pickerType == 1) {
            ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                    .findViewById(R.id.ll_center_content)).getChildAt(1))
                    .getChildAt(0)).setValue(startTime);
        } else {
            ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                    .findViewById(R.id.ll_center_content)).getChildAt(2))
                    .getChildAt(0)).setValue(startTime);
        }
    }

    /**
     * 1 routes a picked date to the start row; any other value routes it to the end row.
     */
    int pickerType;

    /**
     * Replaces the mention list; submitOrder prunes it when sending.
     */
    @Override
    public void onAtSelected(List<AtEntity> entities) {
        this.atUsers = entities;
    }

    @Override
    public void onUsersSelected(List<SDUserEntity> userEntities) {
        // Replaces the copied people; null or empty sends no "cc".
        this.ccUsers = userEntities;
    }

    @Override
    public void onMentionedUsersSelected(List<SDUserEntity> userEntities) {
        // Replaces the executors that supportsAt requires and "man" carries.
        this.executorUsers = userEntities;
    }

    @Override
    public void onTopicsSelected(List<SDTopicEntity> topicEntities) {
        // Replaces the topics; null or empty sends no "topic".
        this.topics = topicEntities;
    }

    /**
     * Checks the form in order and stops at the first failure with a toast and false: title, start
     * time, end time, start after now, end after start, content, then executors. It returns true
     * only when every check passes.
     */
    @Override
    protected boolean supportsAt() {
        if ("".equals(((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(0))
                .getChildAt(0)).getContent())) {
            ToastUtil.showToast("任务标题不能为空");
            return false;
        } else if ("".equals(((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(1))
                .getChildAt(0)).getContent())) {
            ToastUtil.showToast("启动时间不能为空");
            return false;
        } else if ("".equals(((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                .findViewById(R.id.ll_center_content)).getChildAt(2))
                .getChildAt(0)).getContent())) {
            ToastUtil.showToast("结束时间不能为空");
            return false;
        } else {
            String startTime = ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                    .findViewById(R.id.ll_center_content)).getChildAt(1))
                    .getChildAt(0)).getContent();
            String endTime = ((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                    .findViewById(R.id.ll_center_content)).getChildAt(2))
                    .getChildAt(0)).getContent();
            // Now is formatted with the same pattern the picker writes, so DateUtil.isBefore
            // compares values of one shape.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDate = simpleDateFormat.format(new Date());
            if (!DateUtil.isBefore(currentDate, startTime)) {
                ToastUtil.showToast("开始时间必须大于当前时间");
                return false;
            } else if (!DateUtil.isBefore(startTime, endTime)) {
                ToastUtil.showToast("结束时间必须大于开始时间");
                return false;
            } else if ("".equals(((TextAndEditView) ((LinearLayout) ((LinearLayout) contentView
                    .findViewById(R.id.ll_center_content)).getChildAt(3))
                    .getChildAt(0)).getContent())) {
                ToastUtil.showToast("任务内容不能为空");
                return false;
            } else if (executorUsers == null || executorUsers.isEmpty()) {
                ToastUtil.showToast("执行人不能为空");
                return false;
            }
            return true;
        }
    }


    /**
     * Reports a fixed attachment count to the base class.
     */
    @Override
    public int getAttachCount() {
        return 103;
    }

}
