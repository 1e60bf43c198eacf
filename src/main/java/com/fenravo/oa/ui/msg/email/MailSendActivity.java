/*
 * Writes a mail and sends it through MailClient on a background thread. initViews fills the form
 * from intent extras: a reply sets the recipients and a prefixed subject, a forward sets only the
 * prefixed subject, and any other type sets recipients only when they are given. Any content extra
 * is quoted under a separator. send checks the form, blocks a second send while one runs, and
 * reports the outcome on the UI thread, closing the screen on success.
 */
package com.fenravo.oa.ui.msg.email;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.dialog.ToastUtil;

/**
 * 写邮件: a new mail, or a reply / forward of one (extras type "reply"/"forward", title, recipients,
 * content), sent from the user's mailbox.
 */
public class MailSendActivity extends BaseActivity {

    EditText toEdit;
    EditText subjectEdit;
    EditText contentEdit;
    /**
     * True from the moment a send starts until its result is back on the UI thread.
     */
    boolean sending;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_mail_send_activity;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.msg_mail_write));
        setLeftIcon(R.drawable.msg_back);
        toEdit = (EditText) findViewById(R.id.mail_send_to);
        subjectEdit = (EditText) findViewById(R.id.mail_send_subject);
        contentEdit = (EditText) findViewById(R.id.mail_send_content);
        String type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        if ("reply".equals(type)) {
            toEdit.setText(getIntent().getStringExtra("recipients"));
            subjectEdit.setText(getString(R.string.msg_mail_reply_prefix) + title);
        } else if ("forward".equals(type)) {
            subjectEdit.setText(getString(R.string.msg_mail_forward_prefix) + title);
        } else if (getIntent().getStringExtra("recipients") != null) {
            toEdit.setText(getIntent().getStringExtra("recipients"));
        }
        if (content != null) {
            // The quoted text sits below two blank lines and a dashed rule, which leaves the top
            // free for the new text.
            contentEdit.setText("\n\n------------------\n" + content);
        }
        setRightText(getString(R.string.msg_mail_send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    void send() {
        final String to = toEdit.getText().toString().trim();
        final String subject = subjectEdit.getText().toString().trim();
        // The content is not trimmed, unlike the recipients and subject, so its leading blank
        // lines are kept.
        final String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(to)) {
            ToastUtil.showToast(getString(R.string.msg_mail_no_recipient));
            return;
        }
        if (TextUtils.isEmpty(subject)) {
            ToastUtil.showToast(getString(R.string.msg_mail_no_subject));
            return;
        }
        // The checks run before this guard, so a missing field is still reported while a send is
        // running.
        if (sending) {
            return;
        }
        sending = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null only on success; an exception with no message becomes the text "null"
                // and still counts as a failure.
                String error = null;
                try {
                    new MailClient(MailSendActivity.this).send(to, subject, content);
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final String failure = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared on the UI thread, where it is also read, before the
                        // outcome is shown.
                        sending = false;
                        if (failure == null) {
                            ToastUtil.showToast(getString(R.string.msg_mail_sent));
                            finish();
                        } else {
                            ToastUtil.showToast(getString(R.string.msg_mail_failed, failure));
                        }
                    }
                });
            }
        }).start();
    }
}
