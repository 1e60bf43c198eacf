/*
 * Builds the shared header and input bar for CRM detail screens. initViews inflates a title view
 * with no parent, so it is on screen only once something adds it to a view, and binds the bottom
 * input bar from the activity's own layout. Every click is routed through one onClick switch,
 * which hands send, detail, interest, status and head clicks to five abstract hooks that
 * subclasses implement. The input bar switches between a text mode and a voice mode, and has a
 * function panel for picking a photo, taking a picture and choosing a location. Those three return
 * their results under request codes 19, 18 and 1002. The fields stay null until initViews has run,
 * so no click can be handled before it.
 */
package com.fenravo.oa.ui.crm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.BaiduMapActivity;
import com.easemob.chatuidemo.widget.PasteEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.StorageUtil;
import com.superdata.marketing.view.percent.PercentLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * CRM 详情页头部 公共的Activity
 */
public abstract class SDCrmDetailTopBaseActivity extends BaseLoadMoreDataActivity implements View.OnClickListener {
    /**
     * Title-view widgets are public so that the listeners built in initViews and the subclasses
     * can fill them in.
     */
    public TextView detailNameView;
    public TextView statueView;
    public Button interestButton;
    /**
     * The text input of the bottom bar. Voice mode hides it and text mode shows it again.
     */
    public PasteEditText contentEdit;
    public InputMethodManager inputMethodManager;
    protected View titleView;
    protected PercentLinearLayout topLayout;
    /**
     * When true, tapping location first asks through a yes/no dialog. It defaults to false, so the
     * map opens directly unless it is set.
     */
    protected boolean locationTipNeeded;
    protected TextView positionView;
    protected TextView belongToView;
    protected ImageView detailIcon;
    protected LinearLayout statueLayout;
    /**
     * headView is clickable and starts hidden. headerView, from the same title view, is only
     * looked up here.
     */
    protected SimpleDraweeView headView;
    protected SimpleDraweeView headerView;
    protected RelativeLayout detailBottomLayout;
    protected LinearLayout bottomLayout;
    protected ImageView labelIcon;
    protected ImageView soundIcon;
    protected ImageView keyboardIcon;
    protected Button sendButton;
    protected Button sendSoundButton;
    protected ImageView moreIcon;
    protected LinearLayout functionContainer;
    /**
     * The label popup is anchored to this layout each time it is shown.
     */
    protected LinearLayout anchorLayout;
    protected ImageView photoIcon;
    protected ImageView screenIcon;
    protected ImageView locationIcon;
    protected ImageView seniorSendIcon;
    protected LinearLayout belongToLayout;
    protected LinearLayout typeByLayout;
    protected String draftText = "";
    /**
     * initViews appends four entries to this list, so running initViews a second time would
     * duplicate them in the popup.
     */
    protected List<String> labelList = new ArrayList<String>();
    /**
     * Created on the first camera tap and reused after that.
     */
    protected File screenDir;
    /**
     * Overwritten on every camera tap, so the capture result must be read before another capture
     * starts.
     */
    protected File screenFile;
    ListPopupWindow labelPopup;
    private BaseListAdapter2<String> labelAdapter;
    /**
     * Set to this activity in initViews and passed to the label adapter.
     */
    private Context context;

    /**
     * 打开百度地图
     */
    private void openMap() {
        // Opens the map screen for a result under request code 1002. The two extras are the map
        // screen's own keys and are passed as they stand.
        Intent intent = new Intent(this, BaiduMapActivity.class);
        intent.putExtra(BaiduMapActivity.z, getString(R.string.ok));
        intent.putExtra(BaiduMapActivity.D, true);
        startActivityForResult(intent, 1002);
    }


    /** The location tip's confirm button: opens the map. */
    void onConfirmDialog() {
        openMap();
    }

    /**
     * Both only change visibility. The ivMore case decides which one to call from the current
     * state.
     */
    public void showFunctionContainer() {
        functionContainer.setVisibility(View.VISIBLE);
    }

    public void hideFunctionContainer() {
        functionContainer.setVisibility(View.GONE);
    }

    /**
     * Hooks that onClick calls for the title-view ids and the send button. Each subclass supplies
     * the action.
     */
    public abstract void onDetailClick();

    public abstract void onInterestClick();

    public abstract void onStatueClick();

    public abstract void onHeadClick();

    public abstract void onSendClick();

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class sees every click before this switch handles
        // the CRM ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_send:
                onSendClick();
                break;

            case R.id.ivDetail:
                onDetailClick();
                break;
            case R.id.layStatue: {
                onStatueClick();
                break;
            }
            // Returns to text mode, undoing the ivSound case: the function panel closes, the voice
            // button hides and the text field comes back.
            case R.id.iv_plus_keyboard: {
                hideFunctionContainer();
                keyboardIcon.setVisibility(View.GONE);
                soundIcon.setVisibility(View.VISIBLE);
                sendSoundButton.setVisibility(View.GONE);
                contentEdit.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.iv_function_location: {
                // Both dialog listeners receive this activity. The positive one leads to
                // onConfirmDialog, which opens the same map as the else branch.
                if (locationTipNeeded) {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(getString(R.string.tips));
                    dialog.setMessage(getString(R.string.location_tips));
                    dialog.setNegativeButton(getString(R.string.no), new CrmDialogCancelListener(this));
                    dialog.setPositiveButton(getString(R.string.yes), new CrmDialogConfirmListener(this));
                    dialog.create().show();
                } else {
                    openMap();
                }

                break;
            }
            case R.id.ivLabel: {
                // The anchor is set right before show, because ListPopupWindow needs an anchor
                // view to position itself.
                labelPopup.setAnchorView(anchorLayout);
                labelPopup.show();
                break;
            }
            // Voice mode: the panel and the keyboard are closed, because the text field they serve
            // is hidden here.
            case R.id.ivSound: {
                hideFunctionContainer();
                hideKeyboard();
                keyboardIcon.setVisibility(View.VISIBLE);
                soundIcon.setVisibility(View.GONE);
                sendSoundButton.setVisibility(View.VISIBLE);
                contentEdit.setVisibility(View.GONE);
                break;
            }
            case R.id.ivMore: {
                // Toggles the panel. The keyboard is hidden before the panel opens so the two do
                // not stack. An INVISIBLE panel matches neither branch, and the tap then does
                // nothing.
                if (functionContainer.getVisibility() == View.GONE) {
                    hideKeyboard();
                    showFunctionContainer();
                } else if (functionContainer.getVisibility() == View.VISIBLE) {
                    hideFunctionContainer();
                }
                break;
            }

            // Tapping the text field closes the panel, leaving room for the keyboard.
            case R.id.edSendContent: {
                hideFunctionContainer();
                break;
            }
            case R.id.iv_function_photo:
                // Picks an image from external media storage. The chosen item's Uri comes back
                // under request code 19.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        19);
                break;

            case R.id.iv_function_screen:
                // The directory under the SD card path is created on first use and created again
                // if it has been removed since.
                if (screenDir == null) {
                    screenDir = new File(StorageUtil.getSdCardPath(), AppConfig.IMAGE_DIR);
                }
                if (!screenDir.exists()) {
                    screenDir.mkdirs();
                }
                // The millisecond timestamp gives each capture its own file name.
                screenFile = new File(screenDir, "sd_img_notice" + System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT tells the camera app to write the full image to screenFile. The
                // result arrives under request code 18.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(screenFile));
                startActivityForResult(intent, 18);
                break;
            case R.id.btnInterest:
                onInterestClick();
                break;
            case R.id.ivHead:
                onHeadClick();
                break;
            default:
                break;
        }
    }


    @Override
    protected void initViews() {
        // Fetched first, because hideKeyboard and showSoftKeyboard depend on it.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        titleView = LayoutInflater.from(this).inflate(R.layout.sd_crm_detail_top_title, null);
        topLayout = (PercentLinearLayout) titleView.findViewById(R.id.lay_detail_top);
        detailNameView = (TextView) titleView.findViewById(R.id.tvDetailName);
        positionView = (TextView) titleView.findViewById(R.id.tvPosition);
        belongToView = (TextView) titleView.findViewById(R.id.tvBeLongtoWho);
        detailIcon = (ImageView) titleView.findViewById(R.id.ivDetail);
        detailIcon.setOnClickListener(this);
        detailBottomLayout = (RelativeLayout) titleView.findViewById(R.id.layDetailBottom);
        statueLayout = (LinearLayout) titleView.findViewById(R.id.layStatue);
        statueLayout.setOnClickListener(this);
        interestButton = (Button) titleView.findViewById(R.id.btnInterest);
        interestButton.setOnClickListener(this);
        headView = (SimpleDraweeView) titleView.findViewById(R.id.ivHead);
        headView.setOnClickListener(this);
        // The clickable head image starts hidden, and subclasses decide when to show it.
        headView.setVisibility(View.GONE);
        headerView = (SimpleDraweeView) titleView.findViewById(R.id.ivHeader);
        statueView = (TextView) titleView.findViewById(R.id.tvStatue);
        belongToLayout = (LinearLayout) titleView.findViewById(R.id.laybelongto);
        bottomLayout = (LinearLayout) titleView.findViewById(R.id.ll_crmdetailtop_bottom);
        // From here on the ids are looked up in the activity's content view, not in titleView. A
        // subclass layout missing any of them makes the following setOnClickListener calls throw a
        // NullPointerException.
        labelIcon = (ImageView) findViewById(R.id.ivLabel);
        soundIcon = (ImageView) findViewById(R.id.ivSound);
        keyboardIcon = (ImageView) findViewById(R.id.iv_plus_keyboard);
        contentEdit = (PasteEditText) findViewById(R.id.edSendContent);
        sendSoundButton = (Button) findViewById(R.id.btnSendSound);
        sendButton = (Button) findViewById(R.id.btn_send);
        moreIcon = (ImageView) findViewById(R.id.ivMore);
        functionContainer = (LinearLayout) findViewById(R.id.ll_function_container);
        anchorLayout = (LinearLayout) findViewById(R.id.layanchor);

        // The panel starts hidden, which matches the GONE check in the ivMore case.
        functionContainer.setVisibility(View.GONE);
        photoIcon = (ImageView) findViewById(R.id.iv_function_photo);
        screenIcon = (ImageView) findViewById(R.id.iv_function_screen);
        locationIcon = (ImageView) findViewById(R.id.iv_function_location);
        seniorSendIcon = (ImageView) findViewById(R.id.iv_function_seniorsend);
        moreIcon.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        keyboardIcon.setOnClickListener(this);
        soundIcon.setOnClickListener(this);
        labelIcon.setOnClickListener(this);
        photoIcon.setOnClickListener(this);
        screenIcon.setOnClickListener(this);
        locationIcon.setOnClickListener(this);
        seniorSendIcon.setOnClickListener(this);
        typeByLayout = (LinearLayout) findViewById(R.id.layTypeBy);
        // The touch, focus and text listeners each receive this activity so they can reach its
        // fields and methods.
        contentEdit.setOnTouchListener(new CrmDetailTouchListener(this));
        contentEdit.setOnFocusChangeListener(new CrmDetailFocusListener(this));
        contentEdit.addTextChangedListener(new CrmDetailTextWatcher(this));

        context = this;
        // Four fixed label entries for the label popup.
        labelList.add("汇报记录");
        labelList.add("打电话");
        labelList.add("发邮件");
        labelList.add("发短信");
        // Sized to its content. Its rows come from CrmNameAdapter over labelList, and a row tap
        // goes to CrmDropdownItemClickListener.
        labelPopup = new ListPopupWindow(this);
        labelPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        labelPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        labelPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.lable));
        labelAdapter = new CrmNameAdapter(this, context, labelList, R.layout.sd_crm_onetextview);
        labelPopup.setAdapter(labelAdapter);
        labelPopup.setOnItemClickListener(new CrmDropdownItemClickListener(this));

    }

    @Override
    public void hideKeyboard() {
        // softInputMode is compared as a whole value with STATE_HIDDEN. With no focused view there
        // is no window token to hide from, so nothing happens.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showSoftKeyboard() {
        // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is
        // already up can hide it instead of showing it.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            contentEdit.setFocusable(true);
        }
    }
}
