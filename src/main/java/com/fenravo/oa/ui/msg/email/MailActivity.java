/*
 * Lists the inbox of the mailbox configured in prefs. If an account is set, initViews starts a
 * background thread; fetchMails pulls the mails through MailClient, stores each one in MailDao,
 * then passes the list to the UI thread, where showMails rebuilds the mails and rows lists side by
 * side. A tap opens MailDetailActivity with that mail's uid, and the write button opens
 * MailSendActivity.
 */
package com.fenravo.oa.ui.msg.email;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MailMessageEntity;
import com.fenravo.oa.dao.MailDao;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邮件: the inbox of the user's mailbox. The mails are fetched in the background, kept in the
 * mail cache (MailDao) and listed; a tap opens MailDetailActivity with the mail's uid.
 */
public class MailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept in the same order and length as rows, so a list position indexes straight into it in
     * onItemClick.
     */
    private final List<MailMessageEntity> mails = new ArrayList<MailMessageEntity>();
    /**
     * Each row maps "subject" and "from" onto text1 and text2 of the two-line item.
     */
    private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    private SimpleAdapter adapter;
    TextView stateView;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_mail_activity;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.msg_mail));
        setLeftIcon(R.drawable.msg_back);
        setRightText(getString(R.string.msg_mail_write), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MailActivity.this, MailSendActivity.class));
            }
        });
        stateView = (TextView) findViewById(R.id.mail_state);
        ListView listView = (ListView) findViewById(R.id.mail_list);
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"subject", "from"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        String account = String.valueOf(PrefsUtil.get(this, "e_m", ""));
        // With no account stored, only a message is shown and nothing is fetched.
        if (account.length() == 0) {
            stateView.setText(R.string.msg_mail_no_account);
            return;
        }
        stateView.setText(R.string.msg_mail_loading);
        // Android does not allow network access on the main thread, so the fetch runs on its own
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchMails();
            }
        }).start();
    }

    /**
     * Any failure in connecting, logging in, parsing or storing ends here and shows its message
     * instead of a list; nothing is listed if storing fails partway.
     */
    void fetchMails() {
        try {
            final List<MailMessageEntity> fetched = new MailClient(this).fetch();
            MailDao dao = new MailDao(this);
            for (MailMessageEntity mail : fetched) {
                dao.saveMailMessage(mail);
            }
            // Views may only be touched on the UI thread, so the result is handed back there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMails(fetched);
                }
            });
        } catch (final Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stateView.setText(getString(R.string.msg_mail_failed, e.getMessage()));
                }
            });
        }
    }

    void showMails(List<MailMessageEntity> fetched) {
        // Each load replaces the whole list rather than adding to it.
        mails.clear();
        mails.addAll(fetched);
        rows.clear();
        for (MailMessageEntity mail : mails) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("subject", mail.getSubject());
            // The second line is the sender and the Date header joined by two spaces.
            row.put("from", mail.getFromAddress() + "  " + mail.getSendTime());
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
        // An empty inbox shows the empty message; otherwise the state text is cleared.
        stateView.setText(mails.isEmpty() ? getString(R.string.msg_mail_empty) : "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MailDetailActivity.class);
        intent.putExtra("uid", mails.get(position).getUid());
        startActivity(intent);
    }
}
