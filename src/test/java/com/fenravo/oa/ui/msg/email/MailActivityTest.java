/*
 * Runs the mail screens against a local MailServer that speaks POP3 and SMTP. The mailbox settings
 * are written to preferences in the shape the login stores them. setUp logs in, creates the
 * account, starts the server, delivers two plain mails and stores the host, ports, protocol,
 * address and AES-encrypted password; tearDown stops the server after each test. The first test
 * reaches the inbox from the first tab, opens the older mail, replies to its sender and checks the
 * SMTP delivery. The second delivers a raw multipart message with a CC and an attachment and
 * checks how the detail shows them.
 */
package com.fenravo.oa.ui.msg.email;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.ui.home.SDMainActivity;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.oa.util.AesUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.stub.mail.MailServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.fenravo.oa.SDApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import static org.robolectric.Shadows.shadowOf;

/** The inbox from the conversation list's mail entry, a mail's detail, reply from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class MailActivityTest {

    /**
     * This address is both the delivery target of every mail and the login stored under e_m.
     */
    static final String ME = "zhangsan@fenravo.example";
    /**
     * JUnit builds a new instance per test, so each test gets its own server, which tearDown
     * stops.
     */
    MailServer mail = new MailServer();

    @Before
    public void setUp() throws Exception {
        AppSession.loginAs("zhangsan");
        mail.addAccount(ME, "mailpw");
        mail.start();
        mail.deliver(ME, "李四 <lisi@fenravo.example>", "周报", "2016-03-01 10:00", "<p>本周完成</p>");
        mail.deliver(ME, "wangwu@fenravo.example", "会议通知", "2016-03-02 09:00", "<p>下午三点</p>");
        // The mailbox as the login stores it (ValidateCodeAcitivity.saveMailConfig).
        Application app = RuntimeEnvironment.getApplication();
        // user_id is read from preferences filled by loginAs, so the login must come first. The
        // password key is that id followed by "!@#".
        String userId = String.valueOf(PrefsUtil.get(app, "user_id", ""));
        PrefsUtil.put(app, "e_host", "127.0.0.1");
        // The POP3 port goes under e_port and the SMTP port under e_smtp_port; both are taken from
        // the running server.
        PrefsUtil.put(app, "e_port", String.valueOf(mail.pop3Port));
        PrefsUtil.put(app, "e_smtp_port", String.valueOf(mail.smtpPort));
        PrefsUtil.put(app, "e_protocol", "pop3");
        PrefsUtil.put(app, "e_m", ME);
        PrefsUtil.put(app, "e_p", AesUtil.encrypt(userId + "!@#", "mailpw"));
    }

    @After
    public void tearDown() throws Exception {
        mail.stop();
    }

    @Test
    public void inboxOpensAMailAndRepliesToItsSender() throws Exception {
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        ListView rows = SDMainActivityTest.openTab(main, 0).getView().findViewById(R.id.list);
        shadowOf(rows).performItemClick(SDMainActivityTest.rowOf(rows, "邮件"));
        final MailActivity inbox = Robolectric.buildActivity(MailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) inbox.findViewById(R.id.mail_list);
        // The inbox fetch is asynchronous, so the test polls until both delivered mails are
        // listed.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 0 is expected to be the meeting notice, which carries the later date. The weekly
        // report is therefore at row 1.
        assertEquals("会议通知", ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText().toString());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent open = shadowOf(inbox).getNextStartedActivity();
        MailDetailActivity detail = Robolectric.buildActivity(MailDetailActivity.class, open).setup().get();
        assertEquals("周报", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // A mail without a CC shows "无" in the CC field.
        assertEquals("无", ((TextView) detail.findViewById(R.id.tv_mail_cc)).getText().toString());

        // Item 0 of the detail's menu is reply. It passes the sender's bare address, without the
        // display name, as "recipients".
        detail.onItemClick(null, 0);
        Intent replyIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals("lisi@fenravo.example", replyIntent.getStringExtra("recipients"));
        MailSendActivity send = Robolectric.buildActivity(MailSendActivity.class, replyIntent).setup().get();
        // Clearing the recipient first checks that send() stops with the missing-recipient toast
        // before any delivery.
        send.toEdit.setText("");
        send.send();
        assertEquals("请填写收件人", ShadowToast.getTextOfLatestToast());

        send.toEdit.setText("lisi@fenravo.example");
        send.send();
        // Sending does not finish synchronously; the screen finishing marks the SMTP hand-off as
        // done.
        waitFor(() -> send.isFinishing());
        assertEquals(1, mail.box("lisi@fenravo.example").size());
        String sent = mail.box("lisi@fenravo.example").get(0).text;
        // The raw stored text is parsed back with JavaMail to check that the subject got the "回复:
        // " prefix.
        assertEquals("回复: 周报", new MimeMessage(null, new java.io.ByteArrayInputStream(sent.getBytes("UTF-8"))).getSubject());
    }

    @Test
    public void aMailShowsItsCcAndAttachment() throws Exception {
        // The message is built by hand so the CC carries a UTF-8 display name and the body is
        // multipart: an HTML part plus a text attachment.
        MimeMessage sent = new MimeMessage((Session) null);
        sent.setFrom("lisi@fenravo.example");
        sent.setRecipient(Message.RecipientType.CC, new InternetAddress("wangwu@fenravo.example", "王五", "UTF-8"));
        sent.setSubject("合同", "UTF-8");
        MimeBodyPart text = new MimeBodyPart();
        text.setText("<p>见附件</p>", "UTF-8", "html");
        MimeBodyPart file = new MimeBodyPart();
        file.setText("第一条", "UTF-8");
        file.setFileName("合同.txt");
        sent.setContent(new MimeMultipart(text, file));
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        sent.writeTo(raw);
        // The raw string is delivered as-is, giving three mails in the inbox together with the two
        // from setUp.
        mail.deliver(ME, raw.toString("UTF-8"));

        Application app = RuntimeEnvironment.getApplication();
        final MailActivity inbox = Robolectric.buildActivity(MailActivity.class, new Intent(app, MailActivity.class)).setup().get();
        final ListView list = (ListView) inbox.findViewById(R.id.mail_list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Position 0 is expected to be the contract mail just delivered.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MailDetailActivity detail = Robolectric.buildActivity(MailDetailActivity.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
        // The CC is shown as display name followed by the address in angle brackets.
        assertEquals("王五 <wangwu@fenravo.example>", ((TextView) detail.findViewById(R.id.tv_mail_cc)).getText().toString());
        LinearLayout files = (LinearLayout) detail.findViewById(R.id.ll_add_file);
        assertEquals(1, files.getChildCount());
        assertEquals("合同.txt", ((TextView) files.getChildAt(0).findViewById(R.id.filename)).getText().toString());

        files.getChildAt(0).performClick();
        // The attachment click starts a chooser wrapping an ACTION_VIEW intent. Its data path must
        // point to a file on disk that holds the attachment's text.
        Intent view = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("第一条", new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), "UTF-8"));
    }
}
