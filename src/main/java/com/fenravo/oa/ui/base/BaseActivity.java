package com.fenravo.oa.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.ui.workcircle.BusinessBaseActivity;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.core.HttpRequestManager;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.util.PrefsUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;

/**
 * Base of the app's screens: puts the layout of getLayoutId() under a title bar (hidden until a
 * title or button is set), calls initViews(), and keeps the screen on SDApplication's activity stack
 * while it lives.
 */
public abstract class BaseActivity extends BusinessBaseActivity implements View.OnClickListener {

    public HttpRequestManager httpHelper;
    public SDUserDao userDao;
    public DbUtils dbUtils;
    public Gson jsonUtils = new Gson();
    /** The logged-in user's id and company id, as stored at login. */
    public String userId;
    public String companyId;
    /** Pref user_type. */
    public int userType;
    /** The logged-in user, looked up before initViews(). */
    public SDUserEntity currentUser;
    /** How the company stores attachments (pref annexWay): 2 a service giving complete addresses. */
    public int serverType;
    /** The start of the names of files this user records. */
    public String fileNamePrefix;
    public TextView titleText;
    View titleBar;
    ImageView leftView;
    /** The right part of the title bar, where setRightIcon/setRightText add their buttons. */
    public LinearLayout rightView;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDApplication.getInstance().addActivity(this);
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        httpHelper = new HttpRequestManager(this);
        userDao = new SDUserDao(this);
        dbUtils = DbHolder.getDatabase(this);
        userId = String.valueOf(PrefsUtil.get(this, "user_id", ""));
        companyId = String.valueOf(PrefsUtil.get(this, "company_id", ""));
        userType = (Integer) PrefsUtil.get(this, "user_type", Integer.valueOf(0));
        currentUser = userDao.getUserById(userId);
        serverType = (Integer) PrefsUtil.get(this, "annexWay", Integer.valueOf(0));
        fileNamePrefix = "sd_" + userId;
        setContentView(R.layout.base_activity);
        ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(getLayoutId(), content);
        // the content goes under the empty-state text
        View view = content.getChildAt(content.getChildCount() - 1);
        content.removeView(view);
        content.addView(view, 0);
        titleBar = findViewById(R.id.base_title_bar);
        titleText = (TextView) findViewById(R.id.base_title_text);
        leftView = (ImageView) findViewById(R.id.base_title_left);
        rightView = (LinearLayout) findViewById(R.id.base_title_right);
        onContentCreated();
        initViews();
    }

    /** Runs after the layout is set and before initViews(). */
    void onContentCreated() {
    }

    @Override
    protected void onDestroy() {
        SDApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /** Back (the left title icon, or android:onClick="back" in a layout). */
    public void back(View v) {
        finish();
    }

    public void setTitleText(String title) {
        titleBar.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    public void setLeftIcon(int resId) {
        setLeftIcon(resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(v);
            }
        });
    }

    public void setLeftIcon(int resId, View.OnClickListener listener) {
        titleBar.setVisibility(View.VISIBLE);
        leftView.setImageResource(resId);
        leftView.setVisibility(View.VISIBLE);
        leftView.setOnClickListener(listener);
    }

    public void setLeftText(String text) {
        titleBar.setVisibility(View.VISIBLE);
        TextView left = (TextView) findViewById(R.id.base_title_left_text);
        left.setText(text);
        left.setVisibility(View.VISIBLE);
    }

    /** Adds an icon button at the right of the title bar. */
    public ImageView setRightIcon(int resId, View.OnClickListener listener) {
        titleBar.setVisibility(View.VISIBLE);
        ImageView icon = new ImageView(this);
        icon.setImageResource(resId);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setMinimumWidth((int) (48 * getResources().getDisplayMetrics().density));
        icon.setOnClickListener(listener);
        rightView.addView(icon, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return icon;
    }

    /** Adds a text button at the right of the title bar. */
    public Button setRightText(String text, View.OnClickListener listener) {
        titleBar.setVisibility(View.VISIBLE);
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        rightView.addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    /** Shows the screen's title on its own toolbar. */
    public void initActionBar(android.support.v7.widget.Toolbar toolbar) {
        toolbar.setTitle(getTitle());
    }

    /** Adds a full-width button under the content, at the bottom of the screen. */
    public Button addBottomButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        ((ViewGroup) findViewById(R.id.base_content).getParent()).addView(button, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** A screen with its own toolbar in its layout: the base title bar stays hidden. */
    public void setToolbar(android.support.v7.widget.Toolbar toolbar) {
        titleBar.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Unregisters a receiver that may not be registered. */
    public void unregisterSafely(BroadcastReceiver receiver) {
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }
}
