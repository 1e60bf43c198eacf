/*
 * Runs an abstract compose screen with up to three text fields (summary, plan, content). The
 * fields take emoji, @-mentions and topic tags, and the screen also holds images, a voice clip, a
 * location, file attachments, related contacts and customers, recipients and a send range.
 * Location, files, voice, contacts, customers, topics and recipients are picked in other
 * activities started for result. onActivityResult stores each returned selection in a field, adds
 * or refreshes a summary row in plusContent through addPlusItem, and passes the selection to an
 * on…Selected hook. Mentions and topics live as ImageSpans inside the fields, tracked in atList
 * and topicEntities, and mention offsets span all three fields in summary, plan, content order. On
 * back, buildDraftEntity turns every field into a JSON draft for handleBack to judge, and a screen
 * opened with a draft extra runs restoreDraft, which reads that JSON back into the same fields and
 * rows.
 */
package com.fenravo.oa.ui.workcircle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaiduMapActivity;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.easemob.chatuidemo.widget.ExpandGridView;
import com.easemob.chatuidemo.widget.PasteEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.audio.player.VoicePlayer;
import com.fenravo.oa.bean.dao.AtEntity;
import com.fenravo.oa.bean.dao.SDCostEntity;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDCustomerContactsEntity;
import com.fenravo.oa.bean.dao.SDDailyEntity;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDDraftEntity;
import com.fenravo.oa.bean.dao.SDLeaveEntity;
import com.fenravo.oa.bean.dao.SDOrderEntity;
import com.fenravo.oa.bean.dao.SDTopicEntity;
import com.fenravo.oa.bean.dao.SDTravelEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;
import com.fenravo.oa.bean.dao.SDWorkReportEntity;
import com.fenravo.oa.bean.dao.SendMsgEntity;
import com.fenravo.oa.bean.dao.VoiceEntity;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.dao.UserDao;
import com.fenravo.oa.ui.base.BasePlayAudioActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerContactsListActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerListAllActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.ui.person.SDTopicListActivity;
import com.fenravo.oa.ui.workcircle.draft.SaveConfirmDialog;
import com.fenravo.oa.ui.workcircle.compose.CircleComposeListener;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.DensityUtil;
import com.fenravo.oa.util.ImageUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.util.WatermarkUtil;
import com.fenravo.oa.util.cache.CacheManager;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.addview.AddViewChangeListener;
import com.fenravo.oa.view.addview.AddViewClickListener;
import com.fenravo.oa.view.addview.AddViewForRelativeLayout;
import com.fenravo.oa.view.dialog.SourceChoiceDialog;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("ClickableViewAccessibility")
public abstract class SendMsgBaseActivity extends BasePlayAudioActivity
        implements View.OnTouchListener, CircleComposeListener, AddViewChangeListener, AddViewClickListener {

    /**
     * Intent extra that init reads as an SDDraftEntity. When it is present the screen enters
     * draft-edit mode and restoreDraft refills every field from it. Without it the screen starts
     * empty.
     */
    public static String DRAFT_EXTRA_KEY = "dragt_data";
    private final int maxTagCount = 9;
    private final int maxContentLength = 200;
    public View viewGone;
    protected ImageView emojiIcon;
    protected ImageView emojiKeyboardIcon;
    protected ImageView cameraIcon, plusKeyboardIcon, plusFileIcon;
    public ImageView plusIcon;
    protected ImageView micIcon;
    protected ImageView atIcon;
    protected RelativeLayout atLayout, emojiLayout, plusLayout, cameraLayout, micLayout;

    protected ScrollView scrollView;
    protected LinearLayout submitContainer, addContainer, functionContainer;
    protected AddViewForRelativeLayout addImgView;
    protected LinearLayout imgContent;

    protected LinearLayout selectContactLayout;
    protected TextView personText;
    protected String hxAccount;
    protected LinearLayout sendRangeLayout, sendRangeContainer;
    protected TextView sendRangeText;
    // 定位图标
    protected LinearLayout locationLayout;
    protected TextView positionText;
    protected boolean hasPosition;

    protected LinearLayout attachLayout;
    protected LinearLayout topicLayout;
    protected LinearLayout contactorLayout;
    protected LinearLayout customerLayout;
    protected LinearLayout faceContainer;
    protected LinearLayout plusContent;

    protected EditText contentEdit;
    protected EditText summaryEdit;
    protected EditText planEdit;

    protected ViewPager viewPager;
    protected List<String> expressionList;
    /**
     * Paths of the attached images, in display order. A picker result (1001) replaces the whole
     * list rather than appending to it. Result 1020 removes entries by index together with the
     * matching children of addImgView, so the list and the view must stay the same length and
     * order.
     */
    protected ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Only syncImgPaths changes this list here. It drops the entries that are no longer in
     * imgPaths.
     */
    protected List<String> lastImgPaths = new ArrayList<>();
    /**
     * Send-range picks from result 1008. The users list drives the label, while the contacts and
     * departments lists are handed back to the picker as its initial selection the next time it
     * opens.
     */
    protected List<SDUserEntity> sendRangeUsers = new ArrayList<>();
    protected List<SDUserEntity> selectedContacts = new ArrayList<>();
    protected List<SDDepartmentEntity> selectedDepartments = new ArrayList<>();
    private List<SDWorkCircleListEntity> circleList = new ArrayList<>();
    protected List<SDUserEntity> commOrExcPeople = new ArrayList<>();//选中的人或可见范围
    protected List<SDDepartmentEntity> selectedPersonDp = new ArrayList<>();
    protected List<SDUserEntity> selectedPersonContacts = new ArrayList<>();

    List<SDCustomerContactsEntity> relContacts = new ArrayList<>();
    List<SDCustomerCompanyEntity> relCustomers = new ArrayList<>();

    ArrayList<File> pickerFiles = new ArrayList<>();

    List<SDTopicEntity> topicEntities = new ArrayList<>();
    /**
     * Mentions in the order they were added. A department mention is stored as an SDUserEntity
     * whose user id is the remapped department id (0 or negative), so a single user-id comparison
     * detects duplicates across both kinds.
     */
    List<AtEntity> atList = new ArrayList<>();

    /**
     * One watcher instance is attached to every edit field that is bound, so it sees edits from
     * summary, plan and content alike.
     */
    protected TextWatcher textWatcher = new MentionTextWatcher(this);
    protected SourceChoiceDialog actionDialog;
    protected boolean isWorkCircleMode;
    protected boolean isExcuPeople;
    protected boolean isCommentPeople;
    protected boolean isSelectedOne = false;
    protected boolean isDraftEdit;
    protected int dailyType = -1;
    protected SDTravelEntity travelEntity;
    protected SDLeaveEntity leaveEntity;
    protected SDCostEntity costEntity;
    protected SDWorkReportEntity workReportEntity;
    protected SDOrderEntity orderEntity;
    protected SDDailyEntity dailyEntity;
    protected SDDraftEntity draftEntity;
    private SaveConfirmDialog draftDialog;
    /**
     * Refilled on every buildDraftEntity call and read by onCancel. Because of this, onCancel only
     * reflects the current screen after buildDraftEntity has run, which is why handleBack builds
     * the draft first.
     */
    protected SendMsgEntity sendMsgEntity = new SendMsgEntity();
    protected boolean isOriginalImg;
    /**
     * Passed to the contact picker as "remove_user" when set, and saved into and restored from the
     * draft.
     */
    protected int[] removeIds;
    private View contactorItem;
    private View customerItem;
    private View attachItem;

    File cameraFile;
    File tempFile;
    private TextView contactsTextView;
    private TextView customerTextView;
    private TextView attachTextView;
    private TextView attachTotalText;
    private TextView voiceTextView;
    private TextView voiceLengthText;
    boolean hasVoiceItem;
    /**
     * While true, hidePlusPanel returns without touching any view, so the function panel cannot be
     * closed. lockPlus sets it.
     */
    protected boolean plusLocked;
    boolean hasContactsItem;
    boolean hasCustomerItem;
    boolean hasAttachItem;
    /**
     * When true, the first row added directly to an empty plusContent shows its top divider line.
     * Later rows never show it.
     */
    protected boolean inlineFirstTopLine;
    /**
     * Location saved into drafts as "lat,lng,address". It is set by result 1002 and by
     * restoreDraft, and stays null until a location is picked, which onCancel treats as empty.
     */
    private String position;
    /**
     * The same map object that sits in the location row's tag. Updating it in setPosition changes
     * the coordinates a tap on that row opens.
     */
    private Map<String, Object> positionMap;
    private StringBuffer textBuffer;
    VoiceEntity voiceEntity;
    /**
     * Start point of the current touch. onTouch compares later move events against it to tell a
     * tap from a drag.
     */
    private int touchStartX;
    private int touchStartY;
    private boolean touchMoved;

    /**
     * Decides what a back press does. The draft is built first, which fills sendMsgEntity for
     * onCancel. Approval-type drafts (112) always leave without saving. An empty screen with an
     * unchanged draft leaves, and so does an opened draft with no changes. Anything else shows the
     * save dialog.
     */
    protected void handleBack() {
        SDDraftEntity draft = buildDraftEntity();
        if (draft.getType() == 112) {
            // 待审批页面，消息不需要草稿箱
            super.onBackPressed();
        } else if (onCancel() && !isDraftChanged(draft)) {
            // 如果内容为空，并且草稿内容没有修改，则不用保存草稿
            super.onBackPressed();
        } else if (isDraftEdit && !isDraftChanged(draft)) {
            // 如果是从草稿箱进入编辑，页面内容未修改，则不保存草稿信息
            super.onBackPressed();
        } else {
            // Reached when a new, non-empty message is abandoned: isDraftChanged is false without
            // a loaded draft, but onCancel is also false and isDraftEdit is false. It is also
            // reached when an opened draft was changed.
            showSaveDialog(draft);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate. restoreDraft writes into contentEdit and the other
        // views, so these views must already be bound when init runs.
        init();
    }

    protected void init() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setLeftIcon(R.drawable.folder_back, new SendMsgActionListener(this));
        setRightText(ResourceUtil.getString(this, R.string.send), new SendDraftClickListener(this));
        // A missing extra gives null, which keeps isDraftEdit false and skips the restore.
        draftEntity = (SDDraftEntity) getIntent().getSerializableExtra(DRAFT_EXTRA_KEY);
        if (draftEntity != null) {
            isDraftEdit = true;
            restoreDraft();
        }
    }

    /**
     * Builds five emoji pages that all type into the given fields. An offscreen limit of 5 keeps
     * every page alive. The bind methods call this again so the emoji taps target the newly bound
     * fields.
     */
    protected void setupPager(EditText... editTexts) {
        if (editTexts != null) {
            List<View> views = buildPages(editTexts);
            viewPager.setAdapter(new com.easemob.chatuidemo.a.j(views));
            viewPager.setOffscreenPageLimit(5);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    // cameraFile must be set before the camera is launched. Without it the result
                    // cannot be located, and a toast is shown instead of adding an image.
                    if (cameraFile != null) {
                        String path = cameraFile.getAbsolutePath();
                        SimpleDraweeView imageView = createImageView(path);
                        // The preview view is created from the file path, and ImageSaveTask then
                        // works on the same path in the background.
                        ImageSaveTask task = new ImageSaveTask(this, imageView, path);
                        task.execute();
                    } else {
                        ToastUtil.showLongToast(getString(R.string.get_photo_img_fail));
                    }
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A non-empty path list replaces imgPaths entirely. An empty or null list is
                    // ignored by setImgPaths, so the previous images stay.
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    isOriginalImg = data.getBooleanExtra("original", false);
                    setImgPaths(paths);
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Both coordinates default to 0 when the extra is missing.
                    double lng = data.getDoubleExtra(BaiduMapActivity.A, 0);
                    double lat = data.getDoubleExtra(BaiduMapActivity.B, 0);
                    String address = data.getStringExtra("address");
                    // Saved as "lat,lng,address". restoreDraft splits into at most three pieces and
                    // uses the third as the address, so commas in the address are kept.
                    position = lat + "," + lng + "," + address;
                    setPosition(lng, lat, address);
                }
                break;
            case 1008:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // All three lists are replaced as a set. Only the users list drives the
                    // visible label and the hook.
                    sendRangeUsers = (List<SDUserEntity>) data.getSerializableExtra("selected_data");
                    selectedContacts = (List<SDUserEntity>) data.getSerializableExtra("selected_contact_data");
                    selectedDepartments = (List<SDDepartmentEntity>) data.getSerializableExtra("selected_dp_data");
                    setSendRange(sendRangeUsers);
                }
                break;
            case 1012:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<File> files = (ArrayList<File>) data
                            .getSerializableExtra("upload");
                    setAttachFiles(files);
                }
                break;
            case 1009:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Request 1009 is used by both branches of the select_contact click.
                    // isWorkCircleMode tells which picker returned and which of the two extras to
                    // read.
                    if (isWorkCircleMode) {
                        //选择工作圈
                        circleList = (List<SDWorkCircleListEntity>) data.getSerializableExtra("selected_data");
                        SDLogUtil.debug("selectedWorkCircleList===" + circleList.size());
                        setCircles(circleList);
                    } else {
                        commOrExcPeople = (List<SDUserEntity>) data.getSerializableExtra("selected_data");
                        selectedPersonContacts = (List<SDUserEntity>) data.getSerializableExtra("selected_contact_data");
                        setSendUsers(commOrExcPeople);
                    }
                }
                break;
            case 1010:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    relContacts = (List<SDCustomerContactsEntity>) data.getSerializableExtra("SelectedData");
                    setContacts(relContacts);
                }
                break;
            case 1011:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    relCustomers = (List<SDCustomerCompanyEntity>) data.getSerializableExtra("SelectedData");
                    setCustomers(relCustomers);
                }
                break;
            case 1013:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    onTopicsSelected2((List<SDTopicEntity>) data.getSerializableExtra("selecttopic"));
                }
                break;
            case 1014:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    insertTopic((List<SDTopicEntity>) data.getSerializableExtra("selecttopic"));
                }
                break;
            case 1015:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Each returned user who is not already mentioned is inserted at the cursor of
                    // whichever field has focus, with contentEdit checked first. Users whose id is
                    // already in atList are skipped. If no field has focus, nothing is inserted.
                    List<SDUserEntity> selectedUsers = (List<SDUserEntity>) data.getSerializableExtra("selected_contact_data");
                    if (selectedUsers != null && !selectedUsers.isEmpty()) {
                        for (SDUserEntity user : selectedUsers) {
                            boolean hasContact = false;
                            for (AtEntity at : atList) {
                                if (user.getUserId() == at.getEntity().getUserId()) {
                                    hasContact = true;
                                    break;
                                }
                            }
                            if (!hasContact) {
                                if (contentEdit.isFocused()) {
                                    atUser(contentEdit, user, contentEdit.getSelectionStart(), false);
                                } else if (summaryEdit != null && summaryEdit.isFocused()) {
                                    atUser(summaryEdit, user, summaryEdit.getSelectionStart(), false);
                                } else if (planEdit != null && planEdit.isFocused()) {
                                    atUser(planEdit, user, planEdit.getSelectionStart(), false);
                                }
                            }
                        }
                    }
                    //选择部门
                    List<SDDepartmentEntity> selectedDepartments = (List<SDDepartmentEntity>) data.getSerializableExtra("selected_dp_data");
                    if (selectedDepartments != null && !selectedDepartments.isEmpty()) {
                        for (SDDepartmentEntity department : selectedDepartments) {
                            // Department ids are remapped before use so they do not collide with
                            // user ids in atList. For example, -1 becomes 0 and 12 becomes -12.
                            // The department object from the result is changed in place.
                            if (department.getDepartmentId() == -1) {
                                department.setDepartmentId(0);
                            } else {
                                int id = department.getDepartmentId();
                                department.setDepartmentId(-id);
                            }
                            boolean hasContact = false;
                            for (AtEntity at : atList) {
                                if (department.getDepartmentId() == at.getEntity().getUserId()) {
                                    hasContact = true;
                                    break;
                                }
                            }
                            if (!hasContact) {
                                if (contentEdit.isFocused()) {
                                    atDepartment(contentEdit, department, contentEdit.getSelectionStart(), false);
                                } else if (summaryEdit != null && summaryEdit.isFocused()) {
                                    atDepartment(summaryEdit, department, summaryEdit.getSelectionStart(), false);
                                } else if (planEdit != null && planEdit.isFocused()) {
                                    atDepartment(planEdit, department, planEdit.getSelectionStart(), false);
                                }
                            }
                        }
                    }
                }
                break;
            case 1016:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only the first returned user is used. The position passed is one before the
                    // cursor and hasAt is true, so the character just before the cursor is
                    // replaced by the mention span.
                    List<SDUserEntity> selectedUsers = (List<SDUserEntity>) data.getSerializableExtra("selected_contact_data");
                    boolean replaceAt = true;
                    if (selectedUsers != null && !selectedUsers.isEmpty()) {
                        boolean hasUser = false;
                        for (AtEntity atEntity : atList) {
                            if (selectedUsers.get(0).getUserId() == atEntity.getEntity().getUserId()) {
                                hasUser = true;
                                break;
                            }
                        }
                        if (!hasUser) {
                            if (contentEdit.isFocused()) {
                                atUser(contentEdit, selectedUsers.get(0), contentEdit.getSelectionStart() - 1, true);
                            } else if (summaryEdit != null && summaryEdit.isFocused()) {
                                atUser(summaryEdit, selectedUsers.get(0), summaryEdit.getSelectionStart() - 1, true);
                            } else if (planEdit != null && planEdit.isFocused()) {
                                atUser(planEdit, selectedUsers.get(0), planEdit.getSelectionStart() - 1, true);
                            }
                            // After the user mention has used the replacement, the department
                            // mentions that follow are inserted instead.
                            replaceAt = false;
                        }
                    }
                    //选择部门
                    List<SDDepartmentEntity> selectedDepartments = (List<SDDepartmentEntity>) data.getSerializableExtra("selected_dp_data");
                    if (selectedDepartments != null && !selectedDepartments.isEmpty()) {
                        for (SDDepartmentEntity department : selectedDepartments) {
                            // Same id remapping as in result 1015: -1 becomes 0, and any other id
                            // is negated.
                            if (department.getDepartmentId() == -1) {
                                department.setDepartmentId(0);
                            } else {
                                int id = department.getDepartmentId();
                                department.setDepartmentId(-id);
                            }
                            boolean hasContact = false;
                            for (AtEntity at : atList) {
                                if (department.getDepartmentId() == at.getEntity().getUserId()) {
                                    hasContact = true;
                                    break;
                                }
                            }
                            if (!hasContact) {
                                if (contentEdit != null && contentEdit.isFocused()) {
                                    // Only the first mention from this result replaces the
                                    // character before the cursor; later ones are inserted.
                                    atDepartment(contentEdit, department, contentEdit.getSelectionStart() - 1, replaceAt);
                                } else if (summaryEdit != null && summaryEdit.isFocused()) {
                                    atDepartment(summaryEdit, department, summaryEdit.getSelectionStart() - 1, replaceAt);
                                } else if (planEdit != null && planEdit.isFocused()) {
                                    atDepartment(planEdit, department, planEdit.getSelectionStart() - 1, replaceAt);
                                }
                                replaceAt = false;
                            }
                        }
                    }
                }
                break;
            case 1018:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The recorded clip is kept for drafts and for playback from the voice row.
                    voiceEntity = (VoiceEntity) data.getSerializableExtra("result");
                    setVoice(voiceEntity);
                }
                break;
            case 1020:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<Integer> deleteImgs = data.getIntegerArrayListExtra("delete_data");
                    // Each Integer is unboxed to int, so List.remove(int) removes by index, not by
                    // value. The indices are applied from the highest down, so each still points at
                    // its image: with [a, b, c] the input [0, 1] removes b and then a.
                    Collections.sort(deleteImgs, Collections.<Integer>reverseOrder());
                    for (int position : deleteImgs) {
                        imgPaths.remove(position);
                        addImgView.removeItemView(position);
                    }
                    // The image strip is hidden once the last image is removed, and shown again
                    // otherwise.
                    if (imgPaths.isEmpty()) {
                        addImgView.setVisibility(View.GONE);
                    } else {
                        addImgView.setVisibility(View.VISIBLE);
                    }
                    onImagesSelected(imgPaths);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // VoicePlayer is a shared instance, and clips are played from the voice row click, so it
        // is released when the screen goes away.
        VoicePlayer.getInstance().release();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The emoji button swaps itself for the keyboard button and closes the keyboard and
            // the function panel. The keyboard button reverses the swap.
            case R.id.iv_emoji:
                showEmojiPanel();
                hideKeyboard();
                hidePlusPanel();
                break;
            case R.id.iv_emoji_keyboard:
                hideEmojiPanel();
                showSoftKeyboard();
                break;
            case R.id.iv_camera:
                // Any open emoji or function panel is closed before the camera/album chooser
                // opens.
                if (faceContainer.getVisibility() == View.VISIBLE) {
                    hideEmojiPanel();
                }
                if (functionContainer.getVisibility() == View.VISIBLE) {
                    hidePlusPanel();
                }
                showPlusDialog();
                break;
            case R.id.iv_mic:
                Intent voiceIntent = new Intent(this, VoiceActivity.class);
                startActivityForResult(voiceIntent, 1018);
                break;
            case R.id.view_gone:
                hidePlusPanel();
                break;
            case R.id.iv_plus:
                showFunctionPanel();
                hideKeyboard();
                hideEmojiPanel();
                break;
            case R.id.iv_plus_keyboard:
                hidePlusPanel();
                showSoftKeyboard();
                break;
            // Both file entry points pass pickerFiles, so the chooser starts with the current
            // attachments.
            case R.id.iv_plus_file:
                StorageUtil.openFileChooser(this, 1012, pickerFiles);
                break;
            case R.id.ll_function_attach:
                StorageUtil.openFileChooser(this, 1012, pickerFiles);
                break;
            case R.id.ll_function_contactor:
                Intent rel_contact_intent = new Intent(this, SDCustomerContactsListActivity.class);
                rel_contact_intent.putExtra("datalist", (Serializable) relContacts);
                startActivityForResult(rel_contact_intent, 1010);
                break;
            case R.id.ll_function_customer:
                Intent customerIntent = new Intent(this, SDCustomerListAllActivity.class);
                customerIntent.putExtra("selecteddata", (Serializable) relCustomers);
                startActivityForResult(customerIntent, 1011);
                break;
            case R.id.ll_function_location:
                // With a location already set, a yes/no dialog is shown first. The dialog
                // listeners decide whether the map opens. Without a location the map opens
                // directly.
                if (hasPosition) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(ResourceUtil.getString(this, R.string.tips));
                    builder.setMessage(ResourceUtil.getString(this, R.string.location_tips));
                    builder.setNegativeButton(ResourceUtil.getString(this, R.string.no), new SendMsgDialogCancelListener(this));
                    builder.setPositiveButton(ResourceUtil.getString(this, R.string.yes), new SendMsgDialogConfirmListener(this));
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    openBaiduMap();
                }
                break;
            case R.id.ll_function_topic:
                // topicEnabled and atEnabled come from the base activity. When they are false the
                // buttons do nothing.
                if (topicEnabled) {
                    Intent topicIntent = new Intent(this, SDTopicListActivity.class);
                    startActivityForResult(topicIntent, 1013);
                }
                break;
            case R.id.ll_plus_item:
                // The tag is the array built in addPlusItemInGroup. Slot 0 holds the row type, and
                // the remaining slots depend on that type.
                Object[] params = (Object[]) v.getTag();
                int type = (int) params[0];
                switch (type) {
                    case 4: // 语音
                        // For voice rows, slots 1 and 2 hold the row icon and the animation
                        // drawable stored by addPlusItemInGroup. The animation is set on the icon
                        // before VoicePlayer plays the clip.
                        if (voiceEntity != null) {
                            ImageView iconView = (ImageView) params[1];
                            iconView.setImageDrawable((Drawable) params[2]);
                            VoicePlayer.getInstance().play(this, voiceEntity.getFilePath(), iconView);
                        }
                        break;
                    case 1: // 地址
                        // The location row's tag holds positionMap, so this opens the map at the
                        // most recently picked coordinates.
                        Map<String, Object> map = (Map<String, Object>) params[1];
                        Intent intent = new Intent(this, BaiduMapActivity.class);
                        intent.putExtra(BaiduMapActivity.A, (Serializable) map.get(BaiduMapActivity.A));
                        intent.putExtra(BaiduMapActivity.B, (Serializable) map.get(BaiduMapActivity.B));
                        startActivity(intent);
                        break;
                    case 2: // 联系人
                        Intent contactIntent = new Intent(this, SDCustomerContactsListActivity.class);
                        contactIntent.putExtra("datalist", (Serializable) relContacts);
                        startActivityForResult(contactIntent, 1010);
                        break;
                    case 3:
                        StorageUtil.openFileChooser(this, 1012, pickerFiles);
                        break;
                    case 7: // 客户
                        Intent customerListIntent = new Intent(this, SDCustomerListAllActivity.class);
                        customerListIntent.putExtra("selecteddata", (Serializable) relCustomers);
                        startActivityForResult(customerListIntent, 1011);
                        break;
                }
                break;
            case R.id.select_contact:
                if (isWorkCircleMode) {//工作圈
                    Intent workCircleIntent = new Intent(this, WorkcircleListActivity.class);
                    workCircleIntent.putExtra("is_selected", true);
                    workCircleIntent.putExtra("init_data",(Serializable)circleList);
                    startActivityForResult(workCircleIntent, 1009);
                } else {//选择联系人
                    Intent sendContactIntent = new Intent(this, SDSelectContactActivity.class);

                    // In single-select mode the picker starts from commOrExcPeople; otherwise it
                    // starts from the picked contacts. The departments list is passed either way.
                    if (isSelectedOne) {
                        sendContactIntent.putExtra("init_select_contact", (Serializable) commOrExcPeople);
                    } else {

                        sendContactIntent.putExtra("init_select_contact", (Serializable) selectedPersonContacts);
                    }
                    if(removeIds !=null ){
                        sendContactIntent.putExtra("remove_user",removeIds);
                    }
                    sendContactIntent.putExtra("init_select_dp", (Serializable) selectedPersonDp);
                    sendContactIntent.putExtra("selected_one", isSelectedOne);
                    startActivityForResult(sendContactIntent, 1009);
                }
                break;
            case R.id.send_range:
                // Opens the same contact picker as recipient selection, under request 1008, seeded
                // with the send-range contacts and departments.
                Intent sendRangeIntent = new Intent(this, SDSelectContactActivity.class);
                sendRangeIntent.putExtra("init_select_contact", (Serializable) selectedContacts);
                sendRangeIntent.putExtra("init_select_dp", (Serializable) selectedDepartments);
                startActivityForResult(sendRangeIntent, 1008);
                break;
            case R.id.iv_at:
                if (atEnabled) {
                    Intent atIntent = new Intent(this, SDSelectContactActivity.class);
                    atIntent.putExtra("title", "@" + getString(R.string.at_user));
                    startActivityForResult(atIntent, 1015);
                }
                break;
        }
    }

    public abstract void onClickTitleRightBtn(View view);

    /**
     * Turns a department into a mention span in editText and records it in atList as an
     * SDUserEntity that carries the department id and name. The position is only used when hasAt
     * is true: it replaces the single character at position. A position of -1, or hasAt false,
     * inserts the span instead. If no span is returned, nothing is recorded.
     */
    protected void atDepartment(EditText editText, SDDepartmentEntity department, int position, boolean hasAt) {
        if (editText != null) {
            // The check counts the current text, the name and one more character. For example, 190
            // characters plus a 9-character name gives exactly 200, which is allowed, while a
            // 10-character name gives 201 and shows the limit toast.
            if (editText.getText().length() + department.getDepartmentName().length() + 1 > 200) {
                ToastUtil.showLongToast(getString(R.string.p_c_max));
            } else {
                if (position == -1) {
                    ImageSpan imageSpan = ImageLoader.getInstance(this).insertSpan(editText, "@" + department.getDepartmentName(), true, null);
                    if (null != imageSpan) {
                        AtEntity atEntity = new AtEntity();
                        SDUserEntity entity = new SDUserEntity();
                        entity.setUserId(department.getDepartmentId());
                        entity.setRealName(department.getDepartmentName());
                        atEntity.setEntity(entity);
                        atEntity.setSpan(imageSpan);
                        atList.add(atEntity);
                        onAtSelected(atList);
                    }
                } else {
                    ImageSpan imageSpan = null;
                    if (hasAt) {
                        imageSpan = ImageLoader.getInstance(this).replaceSpan(editText, "@" + department.getDepartmentName(), position, position + 1, true, null);
                    } else {
                        imageSpan = ImageLoader.getInstance(this).insertSpan(editText, "@" + department.getDepartmentName(), true, null);
                    }
                    if (null != imageSpan) {
                        AtEntity atEntity = new AtEntity();
                        SDUserEntity entity = new SDUserEntity();
                        entity.setUserId(department.getDepartmentId());
                        entity.setRealName(department.getDepartmentName());
                        atEntity.setEntity(entity);
                        atEntity.setSpan(imageSpan);
                        atList.add(atEntity);
                        onAtSelected(atList);
                    }
                }
            }
        }
    }

    /**
     * Same flow as atDepartment, but the user entity is stored as is. A result of 1016 with the
     * cursor at 0 arrives here as -1, which falls back to inserting.
     */
    protected void atUser(EditText editText, SDUserEntity user, int position, boolean hasAt) {
        if (editText != null) {
            // Unlike atDepartment, this counts two extra characters. With 190 characters of text,
            // a 9-character name gives 201, so the toast appears and nothing is inserted.
            if (editText.getText().length() + user.getRealName().length() + 2 > 200) {
                ToastUtil.showLongToast(getString(R.string.p_c_max));
            } else {
                if (position == -1) {
                    ImageSpan imageSpan = ImageLoader.getInstance(this).insertSpan(editText, "@" + user.getRealName(), true, null);
                    if (null != imageSpan) {
                        AtEntity atEntity = new AtEntity();
                        atEntity.setEntity(user);
                        atEntity.setSpan(imageSpan);
                        atList.add(atEntity);
                        onAtSelected(atList);
                    }
                } else {
                    ImageSpan imageSpan = null;
                    if (hasAt) {
                        imageSpan = ImageLoader.getInstance(this).replaceSpan(editText, "@" + user.getRealName(), position, position + 1, true, null);
                    } else {
                        imageSpan = ImageLoader.getInstance(this).insertSpan(editText, "@" + user.getRealName(), true, null);
                    }
                    if (null != imageSpan) {
                        AtEntity atEntity = new AtEntity();
                        atEntity.setEntity(user);
                        atEntity.setSpan(imageSpan);
                        atList.add(atEntity);
                        onAtSelected(atList);
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole image list with the picked paths and rebuilds the preview strip.
     */
    private void setImgPaths(ArrayList<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            this.imgPaths = paths;
            SDLogUtil.debug("==addImgPaths==" + imgPaths.toString());
            showImgs(paths);
        }
    }

    /**
     * Updates the attachment row from a picker result. The first time, a row is added showing the
     * count and the total size. Later results rewrite its title and size text. A null or empty
     * result leaves everything unchanged, but onFilesSelected is still called with the current
     * pickerFiles.
     */
    private void setAttachFiles(ArrayList<File> paths) {
        if (paths != null && !paths.isEmpty()) {
            this.pickerFiles = paths;
            Object[] params = new Object[2];
            params[0] = 3;
            if (!hasAttachItem) {
                String size = StorageUtil.getTotalSize(pickerFiles);
                View[] views = addPlusItem(params, ResourceUtil.getString(this, R.string.selected_attach) +
                        "<font color='gray'>(" + pickerFiles.size() + "个)</font>", ResourceUtil.getString(this, R.string.total) + size, this);
                attachTextView = (TextView) views[0];
                attachTotalText = (TextView) views[1];
                attachItem = views[3];
                hasAttachItem = true;
            } else {
                if (pickerFiles.isEmpty()) {
                    plusContent.removeView(attachItem);
                    hasAttachItem = false;
                } else {
                    String size;
                    // For a single file the row shows that file's size; for several files it shows
                    // the total size. The title count always comes from the new list, so 3 files
                    // gives "(3个)".
                    if (paths.size() <= 1) { // 最新添加的文件大小
                        size = StorageUtil.getFileSize(paths.get(0).toString());
                        attachTextView.setText(Html.fromHtml(ResourceUtil.getString(this, R.string.selected_attach) +
                                "<font color='gray'>(" + paths.size() + "个)</font>"));
                    } else { // 添加文件总大小
                        size = StorageUtil.getTotalSize(paths);
                        attachTextView.setText(Html.fromHtml(ResourceUtil.getString(this, R.string.selected_attach) +
                                "<font color='gray'>(" + paths.size() + "个)</font>"));
                    }
                    attachTotalText.setText(ResourceUtil.getString(this, R.string.total) + size);
                }
            }
        }
        onFilesSelected(pickerFiles);
    }

    private void setVoice(VoiceEntity entity) {
        if (entity != null) {
            // A voice row needs three tag slots. addPlusItemInGroup fills slots 1 and 2 with the
            // icon and the animation that the click handler plays.
            Object[] params = new Object[3];
            params[0] = 4;
            if (!hasVoiceItem) {
                View[] views = addPlusItem(params, ResourceUtil.getString(this, R.string.recording) +
                        "<font color='gray'>(" + entity.getLength() + ResourceUtil.getString(this, R.string.second) + ")</font>", ResourceUtil.getString(this, R.string.recording_length) + entity.getLength() + ResourceUtil.getString(this, R.string.second), this);
                voiceTextView = (TextView) views[0];
                voiceLengthText = (TextView) views[1];
                hasVoiceItem = true;
            } else {
                voiceTextView.setText(Html.fromHtml(ResourceUtil.getString(this, R.string.recording) +
                        "<font color='gray'>(" + entity.getLength() + ResourceUtil.getString(this, R.string.second) + ")</font>"));
                voiceLengthText.setText(ResourceUtil.getString(this, R.string.recording_length) + entity.getLength() + ResourceUtil.getString(this, R.string.second));
            }
            onVoiceRecorded(entity);
        }
    }

    /**
     * onLocationSelected is told before the row is created or changed, and it receives the
     * coordinates in (lng, lat) order.
     */
    private void setPosition(double lng, double lat, String address) {
        onLocationSelected(lng, lat, address);
        // hasPosition is set inside addPlusItemInGroup for type 1, so later picks change the text
        // and the coordinates kept in the item's tag.
        if (!hasPosition) {
            Object[] params = new Object[4];
            params[0] = 1; // Location Plus Item
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(BaiduMapActivity.A, lng);
            map.put(BaiduMapActivity.B, lat);
            params[1] = map;
            positionMap = map;
            positionText = (TextView) addPlusItem(params, address, ResourceUtil.getString(this, R.string.my_position), this)[0];
        } else {
            positionText.setText(address);
            positionMap.put(BaiduMapActivity.A, lng);
            positionMap.put(BaiduMapActivity.B, lat);
        }
    }

    /**
     * Adds the related-customer row, or refreshes its count, and then passes the list on. A null
     * or empty list changes nothing and does not call the hook.
     */
    private void setCustomers(List<SDCustomerCompanyEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            SDLogUtil.debug("size====" + entities.size());
            Object[] params = new Object[1];
            params[0] = 7;
            if (!hasCustomerItem) {
                View[] views = addPlusItem(params, ResourceUtil.getString(this, R.string.rel_customer) +
                        "<font color='gray'>(" + entities.size() + ResourceUtil.getString(this, R.string.customer) + ")</font>", "", this);
                customerTextView = (TextView) views[0];
                customerItem = views[3];
                hasCustomerItem = true;
            } else {
                if (entities.isEmpty()) {
                    plusContent.removeViewInLayout(customerItem);
                    hasCustomerItem = false;
                } else {
                    customerTextView.setText(Html.fromHtml(ResourceUtil.getString(this, R.string.rel_customer) +
                            "<font color='gray'>(" + entities.size() + ResourceUtil.getString(this, R.string.customer) + ")</font>"));
                }
            }
            onCompaniesSelected(entities);
        }
    }

    /**
     * Same as setCustomers, but for related contacts under row type 2.
     */
    private void setContacts(List<SDCustomerContactsEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            Object[] params = new Object[1];
            params[0] = 2;
            if (!hasContactsItem) {
                View[] views = addPlusItem(params, ResourceUtil.getString(this, R.string.rel_contacts) +
                        "<font color='gray'>(" + entities.size() + ResourceUtil.getString(this, R.string.contacts) + ")</font>", "", this);
                contactsTextView = (TextView) views[0];
                contactorItem = views[3];
                hasContactsItem = true;
            } else {
                if (entities.isEmpty()) {
                    plusContent.removeViewInLayout(contactorItem);
                    hasContactsItem = false;
                } else {
                    contactsTextView.setText(Html.fromHtml(ResourceUtil.getString(this, R.string.rel_contacts) +
                            "<font color='gray'>(" + entities.size() + ResourceUtil.getString(this, R.string.contacts) + ")</font>"));
                }
            }
            onContactsSelected(entities);
        }
    }

    /**
     * Only acts in work-circle mode. Two or more circles show a count, a single circle shows its
     * title, and an empty list restores the default label. onCirclesSelected is called even when
     * the list is null or empty.
     */
    private void setCircles(List<SDWorkCircleListEntity> list) {
        if (isWorkCircleMode) {
            if (list != null && !list.isEmpty()) {
                if (list.size() > 1) {
                    personText.setText(list.size() + ResourceUtil.getString(this, R.string.workcircle_number));
                } else {
                    SDWorkCircleListEntity entity = list.get(0);
                    if (entity != null) {
                        personText.setText(entity.getWorkspaceTitle());
                    }
                }
            } else {
                personText.setText("选择圈");
            }
            onCirclesSelected(list);
        }
    }

    /**
     * Only acts outside work-circle mode. A single recipient also records its hxAccount. With no
     * recipients, the label depends on isExcuPeople, then isCommentPeople.
     * onMentionedUsersSelected is called in every case.
     */
    protected void setSendUsers(List<SDUserEntity> list) {
        if (!isWorkCircleMode) {
            if (list != null && !list.isEmpty()) {
                if (list.size() > 1) {
                    personText.setText(list.size() + ResourceUtil.getString(this, R.string.colleague_number));
                } else {
                    SDUserEntity entity = list.get(0);
                    if (entity != null) {
                        personText.setText(entity.getRealName());
                        hxAccount = entity.getHxAccount();
                    }
                }
            } else {
                if (isExcuPeople) {
                    personText.setText(getString(R.string.excu_people));
                } else if (isCommentPeople) {
                    personText.setText(getString(R.string.comment_people));
                } else {
                    personText.setText(getString(R.string.comment_pepole));
                }
            }
            onMentionedUsersSelected(list);
        }
    }

    /**
     * Labels the send-range button with a count, a single name, or the default text for an empty
     * list, and always notifies onUsersSelected.
     */
    private void setSendRange(List<SDUserEntity> list) {
        if (list != null && !list.isEmpty()) {
            if (list.size() > 1) {
                sendRangeText.setText(list.size() + ResourceUtil.getString(this, R.string.colleague_number));
            } else {
                SDUserEntity entity = list.get(0);
                if (entity != null) {
                    sendRangeText.setText(entity.getRealName());
                }
            }
        } else {
            sendRangeText.setText(ResourceUtil.getString(this, R.string.send_range));
        }

        onUsersSelected(list);
    }

    /**
     * Deletes one emoji code or one character before the cursor. For example, with "ok[abc]" and
     * the cursor at 7, the text from the last "[" is "[abc]". If SmileUtils knows that key, all
     * five characters go; otherwise only the character at index 6 is deleted. With the cursor at 0
     * nothing is deleted.
     */
    protected void deleteSmile(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText())) {
            int selectionStart = editText.getSelectionStart();// 获取光标的位置
            if (selectionStart > 0) {
                String body = editText.getText().toString().substring(0, selectionStart);
                int tempStart = body.lastIndexOf("[");// 获取最后一个表情的位置
                if (tempStart != -1) {
                    CharSequence tempStr = body.substring(tempStart, selectionStart);
                    if (SmileUtils.containsKey(tempStr.toString())) {
                        editText.getEditableText().delete(tempStart, selectionStart);
                        return;
                    }
                }
                editText.getEditableText().delete(selectionStart - 1, selectionStart);
            }
        }
    }

    /**
     * Produces "sd_1" up to "sd_max". initViews asks for 100 names, which is what the five 20-item
     * pages need.
     */
    public List<String> buildSmileyNames(int max) {
        List<String> smileyNames = new ArrayList<String>();
        for (int i = 1; i <= max; i++) {
            smileyNames.add("sd_" + i);
        }
        return smileyNames;
    }

    protected List<View> buildPages(EditText[] editTexts) {
        List<View> pages = new ArrayList<View>();
        View pageOne = createExpressionPage(1, editTexts);
        View pageTwo = createExpressionPage(2, editTexts);
        View pageThree = createExpressionPage(3, editTexts);
        View pageFour = createExpressionPage(4, editTexts);
        View pageFive = createExpressionPage(5, editTexts);
        pages.add(pageOne);
        pages.add(pageTwo);
        pages.add(pageThree);
        pages.add(pageFour);
        pages.add(pageFive);
        return pages;
    }

    /**
     * Page n shows names 20(n-1) to 20n, and page 5 takes everything from 80 to the end.
     * expressionList must hold at least 80 names and be built before this runs; initViews builds
     * it before calling setupPager.
     */
    protected View createExpressionPage(int id, EditText[] editTexts) {
        View pageOne = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gridView = (ExpandGridView) pageOne.findViewById(R.id.gridview);
        List<String> expressions = new ArrayList<String>();
        switch (id) {
            case 1:
                expressions.addAll(expressionList.subList(0, 20));
                break;
            case 2:
                expressions.addAll(expressionList.subList(20, 40));
                break;
            case 3:
                expressions.addAll(expressionList.subList(40, 60));
                break;
            case 4:
                expressions.addAll(expressionList.subList(60, 80));
                break;
            case 5:
                expressions.addAll(expressionList.subList(80, expressionList.size()));
                break;
        }
        // Every page ends with the delete entry, so a 20-name page has 21 cells.
        expressions.add("delete_expression");
        com.easemob.chatuidemo.a.i faceAdapter = new com.easemob.chatuidemo.a.i(this, 1, expressions, true);
        gridView.setAdapter(faceAdapter);
        gridView.setOnItemClickListener(new EmojiItemClickListener(this, faceAdapter, editTexts));
        return pageOne;
    }

    public void showEmojiPanel() {
        faceContainer.setVisibility(View.VISIBLE);
        emojiIcon.setVisibility(View.GONE);
        emojiKeyboardIcon.setVisibility(View.VISIBLE);
    }

    public void hideEmojiPanel() {
        faceContainer.setVisibility(View.GONE);
        emojiIcon.setVisibility(View.VISIBLE);
        emojiKeyboardIcon.setVisibility(View.GONE);
    }

    protected boolean isEmojiPanelShown() {
        return faceContainer.getVisibility() == View.VISIBLE;
    }

    protected boolean isFunctionShown() {
        return functionContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Locks the function panel open and replaces the camera and plus buttons with the file button.
     * From then on hidePlusPanel has no effect.
     */
    protected void lockPlus() {
        plusLocked = true;
        plusFileIcon.setVisibility(View.VISIBLE);
        cameraIcon.setVisibility(View.GONE);
        plusIcon.setVisibility(View.GONE);
    }

    /**
     * The camera/album chooser is built on first use and then reused.
     */
    protected void showPlusDialog() {
        if (actionDialog == null) {
            actionDialog = new SourceChoiceDialog(this, new String[]{ResourceUtil.getString(this, R.string.camera),
                    ResourceUtil.getString(this, R.string.album)});
            actionDialog.setChoiceListener(new SendMsgMediaPickListener(this));
        }
        actionDialog.show();
    }

    /**
     * The chosen location comes back as request 1002 and is handled in onActivityResult.
     */
    final void openBaiduMap() {
        Intent intent = new Intent(this, BaiduMapActivity.class);
        intent.putExtra(BaiduMapActivity.z, ResourceUtil.getString(this, R.string.ok));
        intent.putExtra(BaiduMapActivity.D, true);
        startActivityForResult(intent, 1002);
    }

    /**
     * Keeps only the entries of lastImgPaths that are still in imgPaths. For example, last [a, b,
     * c] with current [a, c] leaves [a, c]. The removals are collected first because removing
     * while iterating the same list would fail.
     */
    public void syncImgPaths() {
        List<String> removeList = new ArrayList<>();
        for (String path : lastImgPaths) {
            if (!imgPaths.contains(path)) {
                removeList.add(path);
            }
        }
        lastImgPaths.removeAll(removeList);
    }

    /**
     * A successful send of an opened draft deletes that draft. A null or empty message falls back
     * to the generic success text.
     */
    public void onSubmitSuccess(final String msg) {
        if (isDraftEdit) {
            CacheManager.getInstance().deleteDraft(dbUtils, draftEntity);
        }
        if (msg != null && !msg.equals("")) {
            ToastUtil.showLongToast(msg);
        } else {
            ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.sumbit_data_success));
        }
    }

    private void showSaveDialog(SDDraftEntity draft) {
        final boolean changed = isDraftChanged(draft);
        // The dialog is created once, and its listener is set again on each call so it holds the
        // change flag and draft from this back press.
        if (draftDialog == null) {
            draftDialog = new SaveConfirmDialog(this);
        }
        draftDialog.setListener(new DraftChoiceListener(this, changed, draft));
        // The "changed" message is only shown when an opened draft was edited. A new message gets
        // the general save prompt.
        if (isDraftEdit && changed) {
            draftDialog.setContent(ResourceUtil.getString(this, R.string.save_dialog_change_tips));
        } else {
            draftDialog.setContent(ResourceUtil.getString(this, R.string.save_dialog_tips));
        }
        draftDialog.show();
    }

    protected boolean supportsAt() {
        return true;
    }

    /**
     * When submitStatus is 1, a failed send saves the current screen as a draft and says so in the
     * toast. Any other status only reports the failure.
     */
    public void onSubmitFail(final String msg) {
        if (submitStatus == 1) {
            CacheManager.getInstance().saveDraft(this, dbUtils, buildDraftEntity());
            if (msg != null && !msg.equals("")) {
                ToastUtil.showLongToast(msg + "," + ResourceUtil.getString(this, R.string.save_to_draft));
            } else {
                ToastUtil.showLongToast(ResourceUtil.getString(this, R.string.sumbit_fail_tips));
            }
        } else {
            ToastUtil.showLongToast("提交失败");
        }
    }

    /**
     * Builds a draft from the current screen. The draft type comes from getAttachCount, the label
     * from getTypeName, and flag 1 is set along with the current time. Every selection is written
     * into the shared sendMsgEntity and stored as JSON. The intent's reply context is saved
     * alongside, so a restore has what it needs to resend.
     */
    SDDraftEntity buildDraftEntity() {
        int type = getAttachCount();
        String typeName = getTypeName(type);
        SDDraftEntity entity = new SDDraftEntity();
        // The draft's preview text is the first non-empty field, checked in the order summary,
        // plan, content.
        if (!summaryEdit.getText().toString().equals("")) {
            entity.setContent(summaryEdit.getText().toString());
        } else if (!planEdit.getText().toString().equals("")) {
            entity.setContent(planEdit.getText().toString());
        } else {
            entity.setContent(contentEdit.getText().toString());
        }
        entity.setType(type);
        entity.setTypeName(typeName);
        entity.setFlag(1);
        entity.setCreateTime(System.currentTimeMillis());
        // Re-saving an opened draft keeps its id and tickets. A new draft gets a random UUID as
        // its tickets value.
        if (draftEntity != null) {
            entity.setId(draftEntity.getId());
            entity.setTickets(draftEntity.getTickets());
        } else {
            entity.setTickets(UUID.randomUUID().toString());
        }
        sendMsgEntity.setContent(contentEdit.getText().toString());
        sendMsgEntity.setTravelEntity(travelEntity);
        sendMsgEntity.setImgPaths(imgPaths);
        sendMsgEntity.setPickerFile(pickerFiles);
        sendMsgEntity.setPosition(position);
        sendMsgEntity.setRelContacts(relContacts);
        sendMsgEntity.setRelCustomer(relCustomers);
        sendMsgEntity.setSendRange(sendRangeUsers);
        sendMsgEntity.setSelectedContact(selectedContacts);
        sendMsgEntity.setSelectedDp(selectedDepartments);
        sendMsgEntity.setCommOrExcPeople(commOrExcPeople);
        sendMsgEntity.setSelectedPersonDpData(selectedPersonDp);
        sendMsgEntity.setSelectedPersonContactData(selectedPersonContacts);
        sendMsgEntity.setTopicEntities(topicEntities);
        sendMsgEntity.setCircleListEntities(circleList);
        sendMsgEntity.setVoiceEntity(voiceEntity);
        sendMsgEntity.setLeaveEntity(leaveEntity);
        sendMsgEntity.setOrderEntity(orderEntity);
        sendMsgEntity.setDailyEntity(dailyEntity);
        sendMsgEntity.setDailyType(dailyType);
        sendMsgEntity.setCostEntity(costEntity);
        sendMsgEntity.setmWorkReportEntity(workReportEntity);
        sendMsgEntity.setRemoveIds(removeIds);
        sendMsgEntity.setIsOriginalImg(isOriginalImg);
        // Mention offsets are recalculated here on every save, so they always match the current
        // text.
        sendMsgEntity.setAtList(buildAtList());
        sendMsgEntity.setShareType(shareType);
        entity.setData(jsonUtils.toJson(sendMsgEntity));
        // Each missing extra is saved as -1.
        long bid = getIntent().getLongExtra("bid", -1);
        int postReplyType = getIntent().getIntExtra("post_reply_type", -1);
        int replyType = getIntent().getIntExtra("reply_type", -1);
        int businessType = getIntent().getIntExtra("TYPE", -1);
        int position = getIntent().getIntExtra("daily_comment_position", -1);
        int approvalStatus = getIntent().getIntExtra("approval_status", -1);
        int applyUserId = getIntent().getIntExtra("APPLY_USER_ID", -1);
        int approvalTypes = getIntent().getIntExtra("approval_types", -1);
        long taskId = getIntent().getLongExtra("taskId", -1);
        SDDraftEntity.replyBaseInfo replyBaseInfo = new SDDraftEntity.replyBaseInfo();
        replyBaseInfo.setBid(bid);
        replyBaseInfo.setPostReplyType(postReplyType);
        replyBaseInfo.setReplyType(replyType);
        replyBaseInfo.setBusinessType(businessType);
        replyBaseInfo.setPosition(position);
        replyBaseInfo.setApprovalStatus(approvalStatus);
        replyBaseInfo.setApplyUserId(applyUserId);
        replyBaseInfo.setApprovalTypes(approvalTypes);
        replyBaseInfo.setTaskId(taskId);
        entity.setReplyBaseData(jsonUtils.toJson(replyBaseInfo));
        return entity;
    }

    /**
     * Stores each mention's current offsets on the entity as JSON and returns a list holding those
     * same entity objects, so atList itself is updated too.
     */
    private List<AtEntity> buildAtList() {
        List<AtEntity> list = null;
        if (atList != null) {
            list = new ArrayList<>();
            for (AtEntity at : atList) {
                int[] positions = findAtPosition(at, summaryEdit, planEdit, contentEdit);
                at.setPos(jsonUtils.toJson(positions));
                list.add(at);
            }
        }
        return list;
    }

    /**
     * With no opened draft this always answers false. Otherwise it is true when the preview text
     * or the JSON data differs, and a null on either side of a comparison counts as no change.
     */
    private boolean isDraftChanged(SDDraftEntity draft) {
        if (draftEntity == null) {
            return false;
        } else {
            if ((draftEntity.getContent() != null && draft.getContent() != null && !draft.getContent().equals(draftEntity.getContent())) ||
                    (draftEntity.getData() != null && draft.getData() != null && (!draftEntity.getData().equals(draft.getData()) || (draftEntity.getData() == null & draft.getData() != null)
                            || (draftEntity.getData() != null & draft.getData() == null)))) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * True only when the text is empty and every attachment, selection, entity, location and voice
     * clip is absent. It reads sendMsgEntity, so buildDraftEntity must have run first.
     */
    private boolean onCancel() {
        SDLogUtil.debug(sendMsgEntity.toString());
        return sendMsgEntity.getContent().equals("") &&
                sendMsgEntity.getDailyEntity() == null && sendMsgEntity.getOrderEntity() == null && sendMsgEntity.getTravelEntity() == null &&
                sendMsgEntity.getCostEntity() == null && sendMsgEntity.getLeaveEntity() == null && sendMsgEntity.getCommOrExcPeople().isEmpty() &&
                sendMsgEntity.getSelectedPersonContactData().isEmpty() && sendMsgEntity.getSelectedPersonDpData().isEmpty() && sendMsgEntity.getImgPaths().isEmpty() &&
                sendMsgEntity.getPickerFile().isEmpty() && sendMsgEntity.getRelContacts().isEmpty() && sendMsgEntity.getRelCustomer().isEmpty() &&
                sendMsgEntity.getSendRange().isEmpty() && sendMsgEntity.getTopicEntities().isEmpty() && sendMsgEntity.getCircleListEntities().isEmpty() &&
                sendMsgEntity.getCostEntity() == null && sendMsgEntity.getLeaveEntity() == null && sendMsgEntity.getmWorkReportEntity() == null &&
                sendMsgEntity.getPosition() == null && sendMsgEntity.getTravelEntity() == null && sendMsgEntity.getVoiceEntity() == null;
    }

    /**
     * Reads the draft JSON back into fields, views and rows in roughly the reverse order of
     * buildDraftEntity. Each setter also fires its hook, so subclasses see the restored values as
     * if they had just been picked.
     */
    private void restoreDraft() {
        SDLogUtil.debug("draftEntity.getData()====" + draftEntity.getData());
        SendMsgEntity tempEntity = jsonUtils.fromJson(draftEntity.getData(), SendMsgEntity.class);
        String contentValue = tempEntity.getContent();
        // The restored content is trimmed before emoji codes are rendered, and the cursor is
        // placed at the end of the text.
        contentEdit.setText(SmileUtils.getSmiledText(SendMsgBaseActivity.this, contentValue.trim()));
        contentEdit.setSelection(contentEdit.length());
        topicEntities = tempEntity.getTopicEntities();
        if (topicEntities != null) {
            restoreTopicSpans(contentEdit, contentValue, topicEntities);
            onTopicsSelected(topicEntities);
        }
        travelEntity = tempEntity.getTravelEntity();
        leaveEntity = tempEntity.getLeaveEntity();
        costEntity = tempEntity.getCostEntity();
        workReportEntity = tempEntity.getmWorkReportEntity();
        orderEntity = tempEntity.getOrderEntity();
        dailyEntity = tempEntity.getDailyEntity();
        imgPaths = tempEntity.getImgPaths();
        showImgs(imgPaths);
        String position = tempEntity.getPosition();
        if (position != null) {
            String[] params = position.split(",", 3);
            // The saved string starts with latitude, but setPosition takes longitude first, so the
            // pieces are passed as 1, 0, 2. For example, "31.2,121.4,x" gives lng 121.4 and lat
            // 31.2.
            setPosition(Double.valueOf(params[1]), Double.valueOf(params[0]), params[2]);
        }
        // Set after setPosition so that saving again writes back the same string, or null when the
        // draft had no location.
        this.position = position;
        relContacts = tempEntity.getRelContacts();
        setContacts(relContacts);
        relCustomers = tempEntity.getRelCustomer();
        setCustomers(relCustomers);
        sendRangeUsers = tempEntity.getSendRange();
        setSendRange(sendRangeUsers);
        selectedContacts = tempEntity.getSelectedContact();
        selectedDepartments = tempEntity.getSelectedDp();
        // Mentions are re-rendered from their saved offsets; see refreshAtSpans.
        atList = tempEntity.getAtList();
        refreshAtSpans(atList);
        voiceEntity = tempEntity.getVoiceEntity();
        setVoice(voiceEntity);
        pickerFiles = tempEntity.getPickerFile();
        setAttachFiles(pickerFiles);
        circleList = tempEntity.getCircleListEntities();
        setCircles(circleList);
        commOrExcPeople = tempEntity.getCommOrExcPeople();
        selectedPersonDp = tempEntity.getSelectedPersonDpData();
        selectedPersonContacts = tempEntity.getSelectedPersonContactData();
        setSendUsers(commOrExcPeople);
        dailyType = tempEntity.getDailyType();
        removeIds = tempEntity.getRemoveIds();
        isOriginalImg = tempEntity.isOriginalImg();
        shareType = tempEntity.getShareType();
    }

    /**
     * Rebuilds mention spans from saved offsets and stores the new spans on the entities. For
     * example, with a summary of trimmed length 2, an empty plan and saved offsets [5, 9], the
     * offset 5 is not below 2, so the span goes into content at 3 to 8. onAtSelected is called
     * even for a null list.
     */
    protected void refreshAtSpans(List<AtEntity> entities) {
        if (entities != null) {
            for (int i = entities.size() - 1; i >= 0; i--) {
                AtEntity atEntity = entities.get(i);
                int[] numbers = jsonUtils.fromJson(atEntity.getPos(), int[].class);
                SDLogUtil.debug("summaryContent.getText().toString()==" + summaryEdit.getText().toString());
                // The field is chosen by the stored offset, using the same trimmed lengths that
                // findAtPosition adds up.
                int summaryLen = summaryEdit != null ? summaryEdit.getText().toString().trim().length() : 0;
                int planLen = planEdit != null ? planEdit.getText().toString().trim().length() : 0;
                if (summaryEdit != null && numbers[0] < summaryLen) {
                    ImageSpan spanss = ImageLoader.getInstance(this).replaceSpan(summaryEdit, "@" + entities.get(i).getEntity().getRealName(), numbers[0], numbers[1] + 1, false, null);
                    atEntity.setSpan(spanss);
                } else if (planEdit != null && numbers[0] < summaryLen + planLen) {
                    ImageSpan spans = ImageLoader.getInstance(this).replaceSpan(planEdit, "@" + entities.get(i).getEntity().getRealName(), numbers[0] - summaryLen, numbers[1] - summaryLen + 1, false, null);
                    atEntity.setSpan(spans);
                } else if (contentEdit != null && !contentEdit.getText().toString().trim().equals("")) {
                    ImageSpan spanc = ImageLoader.getInstance(this).replaceSpan(contentEdit, "@" + entities.get(i).getEntity().getRealName(), numbers[0] - summaryLen - planLen, numbers[1] - summaryLen - planLen + 1, false, null);
                    atEntity.setSpan(spanc);
                }
            }
            SDLogUtil.debug("atEntities==" + entities.toString());
        }
        onAtSelected(entities);
    }

    /**
     * Maps a draft type code to its display label, for example 110 to the comment string. Unknown
     * codes give an empty string.
     */
    private String getTypeName(int type) {
        String typeName = "";
        switch (type) {
            case 112:
                typeName = ResourceUtil.getString(this, R.string.approval);
                break;
            case 111:
                typeName = ResourceUtil.getString(this, R.string.report_results);
                break;
            case 110:
                typeName = ResourceUtil.getString(this, R.string.comment);
                break;
            case 109:
                typeName = ResourceUtil.getString(this, R.string.reply);
                break;
            case 107:
                typeName = ResourceUtil.getString(this, R.string.send_approval_special_report);
                break;
            case 106:
                typeName = ResourceUtil.getString(this, R.string.send_approval_report);
                break;
            case 105:
                typeName = ResourceUtil.getString(this, R.string.send_approval_travel);
                break;
            case 104:
                typeName = ResourceUtil.getString(this, R.string.send_approval_cost);
                break;
            case 108:
                typeName = ResourceUtil.getString(this, R.string.send_approval_leave);
                break;
            case 101:
                typeName = ResourceUtil.getString(this, R.string.send_share);
                break;
            case 102:
                typeName = ResourceUtil.getString(this, R.string.send_daily);
                break;
            case 103:
                typeName = ResourceUtil.getString(this, R.string.send_order);
                break;
        }
        return typeName;
    }

    /**
     * Joins with commas and removes the trailing one. For example, ["a", "b"] gives "a,b", an
     * empty list gives "", and a null list gives null.
     */
    public String joinStrings(List<String> datas) {
        StringBuilder builder = new StringBuilder();
        if (datas == null) {
            return null;
        }

        for (String data : datas) {
            builder.append(data).append(",");
        }

        if (builder.length() > 0) {
            builder.deleteCharAt(builder.lastIndexOf(","));
        }

        return builder.toString();
    }

    /**
     * A tap with no drag closes both panels and moves focus to contentEdit. Returning false lets
     * the touched view still scroll or place the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMoved = false;
                touchStartX = (int) event.getX();
                touchStartY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!touchMoved) {
                    hideEmojiPanel();
                    hidePlusPanel();
                    contentEdit.requestFocus();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving more than 15 pixels marks a drag. For example, from (100,100) to
                // (109,112) the distance is exactly 15, so it still counts as a tap. Moving back
                // within range clears the flag again.
                if (distance(((int) event.getX()), ((int) event.getY())) > 15) {
                    touchMoved = true;
                } else {
                    touchMoved = false;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Returns a mention's first and last character offsets, inclusive, counted across the given
     * fields in order. When no field holds the span, the result is [-1, -1].
     */
    protected int[] findAtPosition(AtEntity atEntity, EditText... allEdit) {
        int[] result = new int[]{-1, -1};
        if (atEntity != null) {
            // The position is worked out from the live span when there is one; a position saved
            // before is reused only when the span is missing.
            if (atEntity.getSpan() != null || atEntity.getPos() == null || atEntity.getPos().equals("")) {
                int offset = 0;
                for (int i = 0; i < allEdit.length; i++) {
                    EditText editText = allEdit[i];
                    if (editText != null) {
                        Spanned spanned = editText.getText();
                        int start = spanned.getSpanStart(atEntity.getSpan());
                        int end = spanned.getSpanEnd(atEntity.getSpan());
                        if (start != -1) {
                            result[0] = start + offset;
                            // For example, a span at 3 to 8 in content, after a summary of trimmed
                            // length 2 and an empty plan, gives [5, 9]. The end is the last
                            // character, not one past it.
                            result[1] = result[0] + end - start - 1;
                            return result;
                        } else {
                            // Fields that do not contain the span add their trimmed length to the
                            // offset, which matches the lengths refreshAtSpans subtracts.
                            offset += spanned.toString().trim().length();
                        }
                    }
                }
            } else {
                result = jsonUtils.fromJson(atEntity.getPos(), int[].class);
            }
        }
        return result;
    }

    /**
     * Hides the function panel together with its click-to-close overlay and restores the plus
     * button, unless the panel is locked.
     */
    protected void hidePlusPanel() {
        if (!plusLocked) {
            viewGone.setVisibility(View.GONE);
            plusIcon.setVisibility(View.VISIBLE);
            plusKeyboardIcon.setVisibility(View.GONE);
            functionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay, which closes the panel through the view_gone click, and swaps the plus
     * button for the keyboard button.
     */
    protected void showFunctionPanel() {
        viewGone.setVisibility(View.VISIBLE);
        plusIcon.setVisibility(View.GONE);
        plusKeyboardIcon.setVisibility(View.VISIBLE);
        functionContainer.setVisibility(View.VISIBLE);
    }

    // 在光标处插入所选话题
    private void insertTopic(final List<SDTopicEntity> entities) {
        // Only the first returned topic is used, and it is skipped if it is already selected. The
        // span replaces the single character before the cursor in the focused field.
        if (entities != null && !entities.isEmpty() && !topicEntities.contains(entities.get(0))) {
            if (textBuffer == null) {
                textBuffer = new StringBuffer();
            }
            textBuffer.delete(0, textBuffer.length());
            if (entities != null && !entities.isEmpty()) {
                SDTopicEntity entity = entities.get(0);
                if (contentEdit.isFocused()) {
                    contentEdit.getText().toString();
                    int startPosition = (contentEdit.getSelectionStart() - 1);
                    insertTopicSpan(contentEdit, entity, startPosition, startPosition + 1);
                } else if (summaryEdit != null && summaryEdit.isFocused()) {
                    summaryEdit.getText().toString();
                    int startPosition = (summaryEdit.getSelectionStart() - 1);
                    insertTopicSpan(summaryEdit, entity, startPosition, startPosition + 1);
                } else if (planEdit != null && planEdit.isFocused()) {
                    planEdit.getText().toString();
                    int startPosition = (planEdit.getSelectionStart() - 1);
                    insertTopicSpan(planEdit, entity, startPosition, startPosition + 1);
                }
            }
        }
    }

    /**
     * Rebinds the three fields, attaches the touch handler and the shared watcher, and points the
     * emoji pager at all three. For an opened draft with a daily entity, the topic spans of each
     * field and the mentions are restored, after init has already filled contentEdit.
     */
    protected void bindEditTexts(EditText summary, EditText plan, EditText content) {
        summaryEdit = summary;
        summaryEdit.setOnTouchListener(this);
        summaryEdit.addTextChangedListener(textWatcher);
        planEdit = plan;
        planEdit.setOnTouchListener(this);
        planEdit.addTextChangedListener(textWatcher);
        contentEdit = content;
        contentEdit.setOnTouchListener(this);
        contentEdit.addTextChangedListener(textWatcher);
        setupPager(summaryEdit, planEdit, contentEdit);
        if (isDraftEdit) {
            SendMsgEntity entity = jsonUtils.fromJson(draftEntity.getData(), SendMsgEntity.class);
            if (entity.getDailyEntity() != null) {
                restoreTopicSpans(summaryEdit, entity.getDailyEntity().getSumarize(), entity.getTopicEntities());
                restoreTopicSpans(planEdit, entity.getDailyEntity().getPlan(), entity.getTopicEntities());
                restoreTopicSpans(contentEdit, entity.getDailyEntity().getContent(), entity.getTopicEntities());
                refreshAtSpans(entity.getAtList());
            }
        }
    }

    /**
     * Single-field version of bindEditTexts. An opened draft gets its topic and mention spans
     * restored into this view.
     */
    protected void bindContentView(View view) {
        contentEdit = (EditText) view;
        contentEdit.setOnTouchListener(this);
        contentEdit.addTextChangedListener(textWatcher);
        setupPager(contentEdit);
        if (isDraftEdit) {
            SendMsgEntity entity = jsonUtils.fromJson(draftEntity.getData(), SendMsgEntity.class);
            if (entity != null) {
                restoreTopicSpans(contentEdit, entity.getContent(), entity.getTopicEntities());
            }
            if (entity != null) {
                refreshAtSpans(entity.getAtList());
            }
        }
    }

    /**
     * Binds the shared views and makes this activity their click and touch listener.
     * expressionList is built before setupPager because the emoji pages slice it.
     */
    @Override
    protected void initViews() {
        viewGone = findViewById(R.id.view_gone);
        emojiIcon = (ImageView) findViewById(R.id.iv_emoji);
        emojiKeyboardIcon = (ImageView) findViewById(R.id.iv_emoji_keyboard);
        cameraIcon = (ImageView) findViewById(R.id.iv_camera);
        micIcon = (ImageView) findViewById(R.id.iv_mic);
        atIcon = (ImageView) findViewById(R.id.iv_at);
        atLayout = (RelativeLayout) findViewById(R.id.rl_at);
        emojiLayout = (RelativeLayout) findViewById(R.id.rl_emoji);
        cameraLayout = (RelativeLayout) findViewById(R.id.rl_camera);
        micLayout = (RelativeLayout) findViewById(R.id.rl_mic);
        plusLayout = (RelativeLayout) findViewById(R.id.rl_plus);
        plusIcon = (ImageView) findViewById(R.id.iv_plus);
        plusKeyboardIcon = (ImageView) findViewById(R.id.iv_plus_keyboard);
        plusFileIcon = (ImageView) findViewById(R.id.iv_plus_file);
        viewGone.setOnClickListener(this);
        emojiIcon.setOnClickListener(this);
        emojiKeyboardIcon.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        micIcon.setOnClickListener(this);
        atIcon.setOnClickListener(this);
        plusIcon.setOnClickListener(this);
        plusKeyboardIcon.setOnClickListener(this);
        plusFileIcon.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.sv_content);
        scrollView.setOnTouchListener(this);
        submitContainer = (LinearLayout) findViewById(R.id.ll_sumbit_container);
        addImgView = (AddViewForRelativeLayout) findViewById(R.id.add_img);
        addImgView.setAddViewOnClickListener(this);
        addImgView.setAddViewOnChangeListener(this);
        imgContent = (LinearLayout) findViewById(R.id.ll_img_content);
        addImgView.setContainer(imgContent);
        selectContactLayout = (LinearLayout) findViewById(R.id.select_contact);
        selectContactLayout.setOnClickListener(this);
        personText = (TextView) findViewById(R.id.tv_person);
        sendRangeLayout = (LinearLayout) findViewById(R.id.send_range);
        sendRangeLayout.setOnClickListener(this);
        sendRangeContainer = (LinearLayout) findViewById(R.id.ll_send_range_container);
        sendRangeText = (TextView) findViewById(R.id.tv_send_range);
        plusContent = (LinearLayout) findViewById(R.id.ll_plus_content);
        functionContainer = (LinearLayout) findViewById(R.id.ll_function_container);
        locationLayout = (LinearLayout) findViewById(R.id.ll_function_location);
        locationLayout.setOnClickListener(this);
        attachLayout = (LinearLayout) findViewById(R.id.ll_function_attach);
        attachLayout.setOnClickListener(this);
        topicLayout = (LinearLayout) findViewById(R.id.ll_function_topic);
        topicLayout.setOnClickListener(this);
        contactorLayout = (LinearLayout) findViewById(R.id.ll_function_contactor);
        contactorLayout.setOnClickListener(this);
        customerLayout = (LinearLayout) findViewById(R.id.ll_function_customer);
        customerLayout.setOnClickListener(this);
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        expressionList = buildSmileyNames(100);
        contentEdit = (PasteEditText) findViewById(R.id.et_base_content);
        contentEdit.setOnClickListener(new SendMsgInputToggleListener(this));
        viewPager = (ViewPager) findViewById(R.id.vPager);
        summaryEdit = (PasteEditText) findViewById(R.id.et_summary);
        planEdit = (PasteEditText) findViewById(R.id.et_plan);
        contentEdit.setOnTouchListener(this);
        contentEdit.addTextChangedListener(textWatcher);
        summaryEdit.addTextChangedListener(textWatcher);
        planEdit.addTextChangedListener(textWatcher);
        addContainer = (LinearLayout) findViewById(R.id.ll_add_container);
        // summaryEdit and planEdit may be missing from a subclass layout; these checks skip them.
        if (summaryEdit != null) {
            summaryEdit.setOnClickListener(new SendMsgFaceToggleListener(this));
        }
        if (planEdit != null) {
            planEdit.setOnClickListener(new SendMsgPlusToggleListener(this));
        }
        if (isWorkCircleMode) {
            personText.setText(ResourceUtil.getString(this, R.string.selected_workcircle));
        }
        setupPager(contentEdit);
    }

    /**
     * Shows addContainer and adds a form: a header filled by setUpData, then one labelled input
     * row per item. Returns the form view, or null when the layout has no addContainer.
     */
    protected View addContentItems(String[] items) {
        View view = null;
        if (addContainer != null) {
            addContainer.setVisibility(View.VISIBLE);
            view = LayoutInflater.from(this).inflate(R.layout.activity_send_content, null);

            TextView tv_time_left = (TextView) view.findViewById(R.id.tv_time_left);
            tv_time_left.setText("提交时间：");
            TextView tv_department_left = (TextView) view.findViewById(R.id.tv_department_left);
            tv_department_left.setText("提交部门：");
            TextView tv_subin_user = (TextView) view.findViewById(R.id.tv_subit_user);
            tv_subin_user.setText("提交人：");
            setUpData(view);

            LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_center_content);
            for (int i = 0; i < items.length; i++) {
                String item = items[i];
                View inflate = LayoutInflater.from(this).inflate(R.layout.activity_send_content_item,
                        null);
                View space_line = inflate.findViewById(R.id.space_line);
                TextAndEditView tad_purchase_title = (TextAndEditView) inflate
                        .findViewById(R.id.tad_purchase_title);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tad_purchase_title.getEtInputContent()
                        .getLayoutParams();
                lp.rightMargin = DensityUtil.dip2px(this, 8);
                tad_purchase_title.getEtInputContent().setLayoutParams(lp);
                tad_purchase_title.setTips(item + "：");

                View bottom_line = inflate.findViewById(R.id.bottom_line);
                // Only the first row shows the spacing line above it and hides its bottom line.
                if (i == 0) {
                    space_line.setVisibility(View.VISIBLE);
                    bottom_line.setVisibility(View.GONE);
                }

                container.addView(inflate);
            }

            addContainer.addView(view);
        }
        return view;
    }

    /**
     * Fills the header with the current time, the current user's name and the user's first
     * department. Without any department the text is "无" and the tag stays -1.
     */
    public void setUpData(View view) {
        SDUserEntity mSDUserEntity = userDao.getUserById(userId);
        TextView ed_time = (TextView) view.findViewById(R.id.ed_time);
        TextView ed_department = (TextView) view.findViewById(R.id.ed_department);
        TextView ed_approval = (TextView) view.findViewById(R.id.ed_approval);
        ed_time.setText(DateUtil.formatTime(System.currentTimeMillis()));
        ed_approval.setText(mSDUserEntity.getRealName());

        UserDao dao = new UserDao(this);
        List<SDDepartmentEntity> list = dao.getDepartmentsByUser(userId);
        String department = "";
        int dept = -1;
        if (list != null && list.size() == 1) {
            dept = list.get(0).getDepartmentId();
            department = list.get(0).getDepartmentName();
        } else if (list != null && list.size() > 1) {
            ed_department.setText(list.get(0).getDepartmentName());
            dept = list.get(0).getDepartmentId();
            department = list.get(0).getDepartmentName();
        } else {
            department = "无";
            ed_department.setText(department);
        }
        ed_department.setText(department);
        // The department id is kept in the view's tag, and the name alone is shown.
        ed_department.setTag(dept);
    }

    // 在指定位置插入话题标签
    private void insertTopicSpan(EditText editText, SDTopicEntity entity, int start, int end) {
        // The topic replaces the range start to end only if the field still has focus and the text
        // plus the title stays within 200 characters. Otherwise a toast is shown.
        if (editText.isFocused() && editText.getText().toString().length() + entity.getTitle().length() <= 200) {
            ImageSpan topicSpan = ImageLoader.getInstance(this).replaceSpan(editText, entity.getTitle(), start, end, true, null);
            if (null != topicSpan) {
                if (!topicEntities.contains(entity)) {
                    entity.setImageSpan(topicSpan);
                    topicEntities.add(entity);
                }
                onTopicsSelected(topicEntities);
            }
        } else {
            ToastUtil.showLongToast("话题已存在或字数超过200,不能再添加话题");
        }
    }

    /**
     * Straight-line distance from the touch start, truncated to whole pixels.
     */
    private int distance(int x, int y) {
        return (int) Math.sqrt(Math.pow(touchStartX - x, 2) + Math.pow(touchStartY - y, 2));
    }

    /**
     * Inserts the first picked topic at the cursor of the focused field, as long as it is not
     * already selected, the field does not already contain its title, and the 200-character limit
     * holds. If the field already contains the title, nothing is inserted and no toast appears.
     */
    protected void onTopicsSelected2(final List<SDTopicEntity> entities) {
        if (contentEdit == null || contentEdit.isFocused() || summaryEdit == null || summaryEdit.isFocused()
                || planEdit == null || planEdit.isFocused()) {
            if (entities == null || entities.isEmpty() || topicEntities.contains(entities.get(0))) {
            } else {
                if (entities != null && !entities.isEmpty()) {
                    final SDTopicEntity topicEntity = entities.get(0);
                    String topicTitle = topicEntity.getTitle();
                    if (contentEdit.isFocused() && contentEdit.getText().toString().length() + topicTitle.length() <= 200) {
                        if (!contentEdit.getText().toString().contains(topicEntity.getTitle())) {
                            insertTopicText(contentEdit, topicEntity, topicTitle);
                        }
                    } else if (summaryEdit != null && summaryEdit.isFocused() && summaryEdit.getText().toString().length() + topicTitle.length() <= 200) {
                        if (!summaryEdit.getText().toString().contains(topicEntity.getTitle())) {
                            insertTopicText(summaryEdit, topicEntity, topicTitle);
                        }
                    } else if (planEdit != null && planEdit.isFocused() && planEdit.getText().toString().length() + topicTitle.length() <= 200) {
                        if (!planEdit.getText().toString().contains(topicEntity.getTitle())) {
                            insertTopicText(planEdit, topicEntity, topicTitle);
                        }
                    } else {
                        ToastUtil.showLongToast("话题已存在或字数超过200,不能再添加话题");
                    }
                }
            }
            // onTopicsSelected is called with the full list whenever this branch runs, even if
            // nothing was inserted.
            onTopicsSelected(topicEntities);
        }
    }

    /**
     * Inserts the topic span rather than replacing text, and records the span on the topic the
     * first time it is added.
     */
    private void insertTopicText(EditText editText, SDTopicEntity topicEntity, String topicTitle) {
        ImageSpan span = ImageLoader.getInstance(SendMsgBaseActivity.this).insertSpan(
                editText, topicTitle, true, null);
        if (null != span) {
            if (!topicEntities.contains(topicEntity)) {
                topicEntity.setImageSpan(span);
                topicEntities.add(topicEntity);
            }
            onTopicsSelected(topicEntities);
        }
    }

    /**
     * Tapping the add cell of the image strip opens the same camera/album chooser as the camera
     * button.
     */
    @Override
    public void onAddViewClick(View addView, AddViewForRelativeLayout rl) {
        showPlusDialog();
    }

    /**
     * The strip is hidden when it has one child or fewer, and shown otherwise.
     */
    @Override
    public void onAddViewChanged(AddViewForRelativeLayout rl) {
        if (rl.getChildCount() <= 1) {
            addImgView.setVisibility(View.GONE);
        } else {
            if (addImgView.getVisibility() != View.VISIBLE) {
                addImgView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the whole strip from the list and makes it visible even when the list is empty. A
     * null list leaves the strip unchanged.
     */
    private void showImgs(List<String> paths) {
        if (paths != null) {
            addImgView.removeAllViews();
            for (String path : paths) {
                addImageView(path);
            }
            addImgView.setVisibility(View.VISIBLE);
            onImagesSelected(imgPaths);
        }
    }

    /**
     * Empty or null paths are skipped. A failing load is reported to ImageFailureListener along
     * with its path.
     */
    private void addImageView(String path) {
        if (path != null && !path.equals("")) {
            SimpleDraweeView imageView = createImageView(path);
            ImageFailureListener listener = new ImageFailureListener(this, path);
            ImageLoader.getInstance(this).displayImage(path, imageView, listener);
            addImgView.addItemView(imageView);
        }
    }

    /**
     * Draws a watermark of the current time and the user's real name onto the image and passes the
     * result to ImageUtil.saveBitmap with 90 and the same path. The ImageView argument is not
     * used.
     */
    void loadImage(String path, ImageView imageView) {
        ImageUtil.saveBitmap(WatermarkUtil.addWatermark(path, DateUtil.formatNow("yyyy-MM-dd HH:mm:ss").toString() + " " + currentUser.getRealName(),
                SendMsgBaseActivity.this), 90, path);
    }

    /**
     * Each preview is a 75dp square whose tag holds its file path.
     */
    private SimpleDraweeView createImageView(String path) {
        int width = DensityUtil.dip2px(this, 75);
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setTag(path);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, width));
        imageView.setOnClickListener(new ImagePreviewClickListener(this));
        return imageView;
    }

    /**
     * Adds a row to plusContent, using inlineFirstTopLine to decide about the first row's top
     * line.
     */
    protected View[] addPlusItem(Object[] tag, String title, String content, View.OnClickListener listener) {
        return addPlusItemInGroup(tag, title, content, listener, null, inlineFirstTopLine);
    }

    /**
     * Inflates one summary row with a title and detail text rendered from HTML, a close button
     * wired to AttachItemDeleteListener, and a type-specific icon. The row is inserted at the top
     * of group when one is given, and appended to plusContent otherwise.
     */
    @SuppressLint("InflateParams")
    protected View[] addPlusItemInGroup(Object[] tag, String title,
                                        String content, View.OnClickListener listener, ViewGroup group, boolean isFirst) {
        // The returned views are, in order: title, detail text, clickable body, whole row. Callers
        // keep [0], [1] and [3] for later updates and removal.
        View[] result = new View[4];
        int type = (int) tag[0];
        View item = LayoutInflater.from(this).inflate(R.layout.sd_workcircle_plus_item, null);
        ImageView close = (ImageView) item.findViewById(R.id.iv_close);
        close.setTag(type);
        close.setOnClickListener(new AttachItemDeleteListener(this, item, type));
        TextView tv3 = (TextView) item.findViewById(R.id.tv1);
        TextView tv4 = (TextView) item.findViewById(R.id.tv2);
        tv3.setText(Html.fromHtml(title));
        tv4.setText(Html.fromHtml(content));
        LinearLayout contentLayout = (LinearLayout) item.findViewById(R.id.ll_plus_item);
        contentLayout.setOnClickListener(listener);
        ImageView ivLeft = (ImageView) item.findViewById(R.id.iv_left);
        LinearLayout imgLayout = (LinearLayout) item.findViewById(R.id.ll_img_bg);
        switch (type) {
            // A deadline row (type 0) cannot be closed.
            case 0: { // 截止时间
                imgLayout.setBackgroundDrawable(null);
                Drawable drawable = getResources().getDrawable(R.drawable.order_finish_time);
                ivLeft.setImageDrawable(drawable);
                close.setVisibility(View.GONE);
            }
            break;
            // Creating a location row is what sets hasPosition, which setPosition and the location
            // click both check.
            case 1: { // 添加位置
                hasPosition = true;
                imgLayout.setBackgroundDrawable(null);
                Drawable drawable = getResources().getDrawable(R.drawable.sd_attach_position);
                ivLeft.setImageDrawable(drawable);
            }
            break;
            case 2: { // 添加联系人
                imgLayout.setBackgroundDrawable(null);
                Drawable drawable = getResources().getDrawable(R.drawable.sd_attach_rel_contact);
                ivLeft.setImageDrawable(drawable);
            }
            break;
            case 3: { // 添加文件
                imgLayout.setBackgroundDrawable(null);
                Drawable drawable = getResources().getDrawable(R.drawable.sd_attach_file);
                ivLeft.setImageDrawable(drawable);
            }
            break;
            // Voice rows store the icon and a stopped animation in tag slots 1 and 2, so the tag
            // passed in must have at least three slots.
            case 4: { // 添加语音
                imgLayout.setBackgroundDrawable(null);
                Drawable drawable = getResources().getDrawable(R.drawable.send_voice_three);
                ivLeft.setImageDrawable(drawable);
                AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.anim.temp_play_voice);
                animationDrawable.stop();
                tag[1] = ivLeft;
                tag[2] = animationDrawable;
            }
            break;
            case 7: { // 添加关联客户
                imgLayout.setBackgroundDrawable(null);
                Drawable drawable = getResources().getDrawable(R.drawable.sd_attach_rel_customer);
                ivLeft.setImageDrawable(drawable);
            }
            break;
        }
        // The tag is attached after the switch, so the slots filled above are already in place
        // when it is set.
        contentLayout.setTag(tag);
        result[0] = tv3;
        result[1] = tv4;
        result[2] = contentLayout;
        result[3] = item;
        // Only rows added directly to plusContent take part in the first-row top-line rule.
        if (group != null) {
            group.addView(item, 0);
        } else {
            if (isFirst && plusContent.getChildCount() == 0) {
                View topLine = item.findViewById(R.id.plus_item_top_line);
                topLine.setVisibility(View.VISIBLE);
            }
            plusContent.addView(item);
        }
        return result;
    }
}
