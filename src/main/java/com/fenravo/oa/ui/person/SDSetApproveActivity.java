/*
 * Lets the user see and change their approver for the kind of approval named by the "approveType"
 * intent extra. initViews reads that type, picks one of two titles and calls loadApprover, which
 * shows a locally stored approver id through showApprover or else asks the server for a default
 * through SetApproveCallback. Tapping the leader row opens SDSelectContactActivity in
 * single-select mode, seeded with selectedUsers. onActivityResult posts the chosen user to the
 * server through SetApproveUserCallback.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDefaultApproveEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SDSetApproveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * showApprover leaves this holding just the approver on screen, and it is the picker's
     * starting selection.
     */
    private ArrayList<SDUserEntity> selectedUsers = new ArrayList<>();

    private RelativeLayout leaderLayout;
    private SimpleDraweeView userHead;
    private TextView nameView;
    private SDUserDao userDao;

    /**
     * Looks the id up in the local user DAO; if no user is found, the view and the selection stay
     * as they were.
     */
    void showApprover(String approverId){
        SDUserEntity approver = userDao.getUserById(approverId);
        if(approver != null){
            // The approver shown is the one the picker starts with.
            selectedUsers.clear();
            selectedUsers.add(approver);
            // The stored annexWay setting, 0 by default, chooses how ImageUrlUtil builds the icon
            // URL.
            int annexWay = (Integer) PrefsUtil.get(this,"annexWay", 0);
            String imgUrl = ImageUrlUtil.getUrl(annexWay, approver.getIcon());
            ImageLoader.getInstance(this).displayImage(imgUrl,R.drawable.temp_user_head,userHead);
            nameView.setText(approver.getRealName());
        }
    }

    private void loadApprover(){
        // approveType itself is the preference key, so each approval type keeps its own approver
        // id; the empty default means none is stored.
        String approveUserId = (String) PrefsUtil.get(this, approveType, "");
        if(approveUserId == null || approveUserId.equals("")){
            // No approver stored locally, ask the server for the default one
            String url = UrlBuilder.create()
                    .append("deftapprovalserver")
                    .append("deftapproval")
                    .append(userId).toString();
            // The default approver comes back as an SDDefaultApproveEntity and is handled by
            // SetApproveCallback.
            httpHelper.get(url, null, false, new SetApproveCallback(this,SDDefaultApproveEntity.class));
        } else {
            showApprover(approveUserId);
        }
    }

    String approveType;
    @Override
    protected void initViews() {
        userDao = new SDUserDao(this);

        approveType = getIntent().getStringExtra("approveType");
        // The launching intent must supply approveType, because it is dereferenced here and later
        // read by loadApprover, onClick and onActivityResult.
        if(approveType.equals("reportApprovals")){
            setTitleText("设置批阅人");
        } else {
            setTitleText("设置审阅人");
        }
        setLeftIcon(R.drawable.folder_back);

        leaderLayout = (RelativeLayout) findViewById(R.id.rl_setting_leader);
        leaderLayout.setOnClickListener(this);

        nameView = (TextView) findViewById(R.id.tv_name);
        userHead = (SimpleDraweeView) findViewById(R.id.iv_setting_user_head);
        // Runs last because showApprover writes into nameView and userHead, which must already be
        // bound.
        loadApprover();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_crm_list_setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked, so any result that carries data
        // is handled here.
        if(data != null){
            // This local list hides the field, so the field is not changed by this method.
            ArrayList<SDUserEntity> selectedUsers = (ArrayList<SDUserEntity>)data.getSerializableExtra("selected_data");
            if(selectedUsers != null && selectedUsers.size() > 0){
                String url = UrlBuilder.create()
                        .append("deftapprovalserver")
                        .append("deftapproval")
                        .toString();
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("userId", userId));
                // Only the first selected user is sent, keyed by approveType; for example,
                // "reportApprovals" posts reportApprovals=<that user's id>.
                params.add(new BasicNameValuePair(approveType, String.valueOf(selectedUsers.get(0).getUserId())));
                RequestParams params2 = new RequestParams();
                params2.addBodyParameter(params);
                httpHelper.post(url, params2, false, new SetApproveUserCallback(this,selectedUsers));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_setting_leader:
                Intent intent = new Intent();
                if(approveType.equals("reportApprovals")){
                    intent.putExtra("title", "设置批阅人");
                } else {
                    intent.putExtra("title", "设置审阅人");
                }
                intent.putExtra("init_select_contact", selectedUsers);
                // Asks the picker to allow a single contact.
                intent.putExtra("selected_one", true);
                intent.setClass(this, SDSelectContactActivity.class);
                // Request code 1 is the only request this activity starts.
                startActivityForResult(intent, 1);
                break;
        }
    }
}
