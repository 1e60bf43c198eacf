package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDDefaultApproveEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * set approves
 *
 */
public class SetTaskApproveActivity extends BaseActivity implements View.OnClickListener {

    BaseListAdapter2<SDUserEntity> adapter;
    private GridView gridView;
    Button deleteButton;
    boolean pendingDelete;

    ArrayList<SDUserEntity> approvers = new ArrayList<SDUserEntity>();

    /**
     * Sends userId together with the bracketed id list. The callback receives the same buffer.
     */
    private void submitApprovals(StringBuffer sb) {


    	String url = UrlBuilder.create().append("deftapprovalserver").append("deftapproval").toString();
        List<NameValuePair> list=new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("userId", userId));
        list.add(new BasicNameValuePair("orderApprovals", sb.toString()));
        RequestParams body = new RequestParams();
        body.b(list);
        	httpHelper.post(url, body,false, new ApproverSubmitCallback(this,sb));
    }

    /**
     * A null result is ignored. Otherwise the list is cached under "orderApprovals" before the
     * grid is rebuilt from it.
     */
    private void saveApprovalOrder(String str) {
        if (str != null) {
            PrefsUtil.put(this, "orderApprovals", str);
            restoreApprovals(str);
        }
    }


    /**
     * Old views are removed first so the finish text and the add icon never show together.
     */
    private void updateActionBar(boolean pendingDelete) {
        rightView.removeAllViews();
        if (pendingDelete) {
            setRightText(getString(R.string.sd_setting_set_approve_del_finish), new ApproverSubmitClickListener(this));
        } else {
            setRightIcon(R.drawable.add, new SelectApproverClickListener(this));
        }
    }

    /**
     * Parses the "[id,id,...]" form written by onActivityResult. The text between the first "["
     * and the last "]" is split on commas, so "[3,7]" gives the ids "3" and "7". Non-empty input
     * must contain both brackets. Empty or null input leaves the grid empty.
     */
    private void restoreApprovals(String str) {
        adapter.clear();
        if (str != null && !str.equals("")) {
            String content = str.substring(str.indexOf("[") + 1, str.lastIndexOf("]"));
            String[] arr = content.split(",");
            for (int i = 0; i < arr.length; i++) {
                SDUserEntity user = userDao.getUserById(arr[i]);
                approvers.add(user);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initGridView() {
        gridView = (GridView) findViewById(R.id.gridview);
        deleteButton = (Button) findViewById(R.id.btn_delete_approve);
        deleteButton.setOnClickListener(this);

        // An existing adapter is reused so it stays bound to the approvers list.
        if (adapter == null) {
            adapter = new SetTaskApproveAdapter(this, this, approvers, R.layout.sd_set_approve_item_layout);
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(new ApproveItemLongClickListener(this));

        // The cached order is used first. The server is asked for the defaults only when nothing
        // is cached.
        String orderStrFromCache = (String) PrefsUtil.get(this, "orderApprovals", "");
        if (orderStrFromCache != null && !orderStrFromCache.equals("")) {
            restoreApprovals(orderStrFromCache);
        } else {
            loadDefaultApprovals();
        }
    }

    private void loadDefaultApprovals() {
        String url =UrlBuilder.create().append("deftapprovalserver").append("deftapproval").append(userId).toString();
        httpHelper.get(url, null,true, new ApproveListCallback(this, SDDefaultApproveEntity.class));
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.sd_setting_set_perform));
        setLeftIcon(R.drawable.folder_back);
        updateActionBar(false);
        initGridView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_set_approve_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<SDUserEntity> result = (ArrayList<SDUserEntity>) data.getSerializableExtra("selected_data");
                // Builds the list as "[3,7]". The break on the last id avoids a trailing comma. An
                // empty selection sends an empty string.
                StringBuffer sb = new StringBuffer("");
                if (result != null && result.size() > 0) {
                    sb.append("[");
                    for (int i = 0; i < result.size(); i++) {
                        sb.append(result.get(i).getUserId());
                        if (i == result.size() - 1) {
                            break;
                        }
                        sb.append(",");
                    }
                    sb.append("]");
                }
                submitApprovals(sb);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Submitting an empty string clears the approver list on the server.
            case R.id.btn_delete_approve:
                StringBuffer sb = new StringBuffer("");
                submitApprovals(sb);
                break;
		default:
			break;
        }
    }
}
