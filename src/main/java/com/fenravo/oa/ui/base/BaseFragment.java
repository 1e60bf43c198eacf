package com.fenravo.oa.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.core.HttpRequestManager;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.DbUtils;

/**
 * Base of the app's fragments: puts the layout of getLayoutId() under a title bar (shown by
 * initTitleBar() or a title) and calls initViews(view) with the created view.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public HttpRequestManager httpHelper;
    public SDUserDao userDao;
    public DbUtils dbUtils;
    public String userId;
    public String companyId;
    public int userType;
    View titleBar;
    TextView titleView;
    LinearLayout rightLayout;

    protected abstract int getLayoutId();

    protected void initViews(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        httpHelper = new HttpRequestManager(getActivity());
        userDao = new SDUserDao(getActivity());
        dbUtils = DbHolder.getDatabase(getActivity());
        userId = String.valueOf(PrefsUtil.get(getActivity(), "user_id", ""));
        companyId = String.valueOf(PrefsUtil.get(getActivity(), "company_id", ""));
        userType = (Integer) PrefsUtil.get(getActivity(), "user_type", Integer.valueOf(0));
        View root = inflater.inflate(R.layout.base_activity, container, false);
        ViewGroup content = (ViewGroup) root.findViewById(R.id.base_content);
        View view = inflater.inflate(getLayoutId(), content, false);
        content.addView(view, 0);
        titleBar = root.findViewById(R.id.base_title_bar);
        titleView = (TextView) root.findViewById(R.id.base_title_text);
        rightLayout = (LinearLayout) root.findViewById(R.id.base_title_right);
        onContentCreated(root);
        initViews(root);
        return root;
    }

    /** Runs after the layout is inflated and before initViews(view). */
    void onContentCreated(View root) {
    }

    @Override
    public void onClick(View v) {
    }

    /** Shows the title bar. */
    public void initTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String title) {
        initTitleBar();
        titleView.setText(title);
    }

    /** Adds an icon button at the right of the title bar. */
    public ImageView setRightIcon(int resId, View.OnClickListener listener) {
        initTitleBar();
        ImageView icon = new ImageView(getActivity());
        icon.setImageResource(resId);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setMinimumWidth((int) (48 * getResources().getDisplayMetrics().density));
        icon.setOnClickListener(listener);
        rightLayout.addView(icon, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return icon;
    }

    /** Re-reads the unread counts a tab shows; tabs with badges override it. */
    public void refreshUnread() {
    }
}
