package com.fenravo.oa.ui.person;

import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

/**
 * Invite colleagues: loads the company's invite page (config key DN) and offers the link, with a
 * new invitation's id as inviteSysuserId, to share.
 */
public class InviteActivity extends BaseActivity {

    private TextView urlText;
    String inviteUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.person_invite_activity;
    }

    @Override
    protected void initViews() {
        setTitleText("邀请同事");
        setLeftIcon(R.drawable.folder_back);
        urlText = (TextView) findViewById(R.id.tv_invite_url);
        findViewById(R.id.btn_invite_share).setOnClickListener(new InviteShareClickListener(this));
        RequestParams params = new RequestParams();
        params.c("_key", "DN");
        httpHelper.postWithToken(UrlBuilder.create().append("cxCfg").append("findByKey").toString(), params, true,
                new InviteResponseCallback(this));
    }

    /** Saves a new invitation (as the personal tab's QR code does); its id makes the link. */
    void initInviteUrl(String url) {
        RequestParams params = new RequestParams();
        params.c("url", "companyId=" + PrefsUtil.get(this, "company_id", "") + "&companyName="
                + PrefsUtil.get(this, "company_name", "") + "&inviteName=" + userDao.getUserById(userId).getRealName()
                + "&companyAccount=" + PrefsUtil.get(this, "company_account", ""));
        httpHelper.postWithToken(UrlBuilder.create().append("invite").append("save").toString(), params, true,
                new InviteSaveCallback(this, url));
    }

    void showInviteUrl(String url) {
        inviteUrl = url;
        urlText.setText(inviteUrl);
    }
}
