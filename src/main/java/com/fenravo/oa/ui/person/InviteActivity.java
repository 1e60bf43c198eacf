package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.lidroid.xutils.http.RequestParams;

/**
 * Invite colleagues: loads the company's invite page (config key DN) and offers the link, made
 * mine with inviteSysuserId, to share.
 */
public class InviteActivity extends BaseActivity {

    private TextView urlText;
    private String inviteUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.person_invite_activity;
    }

    @Override
    protected void initViews() {
        setTitleText("邀请同事");
        setLeftIcon(R.drawable.folder_back);
        urlText = (TextView) findViewById(R.id.tv_invite_url);
        findViewById(R.id.btn_invite_share).setOnClickListener(v -> {
            if (inviteUrl != null) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, inviteUrl);
                startActivity(Intent.createChooser(send, "邀请同事"));
            }
        });
        RequestParams params = new RequestParams();
        params.c("_key", "DN");
        httpHelper.postWithToken(UrlBuilder.create().append("cxCfg").append("findByKey").toString(), params, true,
                new InviteResponseCallback(this));
    }

    void initInviteUrl(String url) {
        inviteUrl = url + "?inviteSysuserId=" + userId;
        urlText.setText(inviteUrl);
    }
}
