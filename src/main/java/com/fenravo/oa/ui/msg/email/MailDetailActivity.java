/*
 * Shows one stored mail message, looked up by the "uid" intent extra. It fills in the sender,
 * subject, time and cc line, shows the HTML body in a WebView with JavaScript off, and adds one
 * tappable row per attachment file. initViews loads the message through MailDao and fills the
 * views. setupMenu builds a two-item popup whose taps come back to onItemClick, which opens
 * MailSendActivity to reply or forward with the sender address, subject and body. If the lookup
 * throws, the fields stay blank and no menu is built.
 */
package com.fenravo.oa.ui.msg.email;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.IconString;
import com.fenravo.oa.bean.dao.MailMessageEntity;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.dao.MailDao;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.DensityUtil;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 邮件详情
 */

public class MailDetailActivity extends BaseActivity implements ItemClickListener {
    private TextView contactText;
    private WebView contentView;
    private TextView subjectText;
    private TextView timeText;
    private TextView ccText;
    private LinearLayout ccLayout;
    private LinearLayout attachLayout;
    private MailDao mailDao;

    /**
     * The mail shown by this instance of the screen. Each run of initViews replaces it.
     */
    private MailMessageEntity currentMail;

    /**
     * Package-private so MailMenuClickListener can show it. It stays null until setupMenu runs.
     */
    PopupMenu menu;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_im_mail_detail_activity;
    }

    @Override
    protected void initViews() {

        mailDao = new MailDao(this);
        String uid = getIntent().getStringExtra("uid");
        try {
            // A DbException is printed and swallowed, which leaves currentMail null on a first
            // run.
            currentMail = mailDao.getMailMessage(uid);
        } catch (DbException e) {
            e.printStackTrace();
        }

        titleText.setText(getString(R.string.email_detail));
        setLeftIcon(R.drawable.folder_back);

        contactText = (TextView) findViewById(R.id.tv_contact);
        subjectText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        contentView = (WebView) findViewById(R.id.wv_content);
        ccLayout = (LinearLayout) findViewById(R.id.ll_cc);
        ccText = (TextView) findViewById(R.id.tv_mail_cc);
        attachLayout = (LinearLayout) findViewById(R.id.ll_add_file);

        contentView.getSettings().setJavaScriptEnabled(false);
        if (currentMail != null) {
            contactText.setText(currentMail.getFromAddress());
            subjectText.setText(currentMail.getSubject());
            timeText.setText(currentMail.getSendTime());

            String cc = currentMail.getcCAddress();
            // The cc value must be non-null. An empty cc shows the fixed text "无" instead of a
            // blank line.
            if (cc.equals("")) {
                ccText.setText("无");
            } else {
                ccText.setText(cc);
            }
            // With a null base URL, relative links in the mail HTML resolve against about:blank.
            contentView.loadDataWithBaseURL(null,
                    currentMail.getContent(), "text/html", "utf-8", null);
            if (!TextUtils.isEmpty(currentMail.getAttachId())) {
                // attachId holds comma-separated names, each appended to attachPath with no
                // separator. For example, path "/a/b/" and ids "x.pdf,y.png" give "/a/b/x.pdf" and
                // "/a/b/y.png", so attachPath needs its trailing separator.
                for (String str : currentMail.getAttachId().split(",")) {
                    com.lidroid.xutils.util.c.a(currentMail.getAttachPath() + str);
                    addAttachmentView(currentMail.getAttachPath() + str);
                }
            }
            setupMenu();
        }
    }

    private void setupMenu() {
        List<IconString> items = new ArrayList<>();
        IconString iconString = new IconString();
        iconString.setValue(getResources().getString(R.string.reply));

        IconString iconString1 = new IconString();
        iconString1.setValue(getResources().getString(R.string.forward));

        items.add(iconString);
        items.add(iconString1);

        List<MyMenuItem> menuItems = new ArrayList<>();

        // Index 0 is reply and index 1 is forward, which matches the switch in onItemClick. These
        // labels are fixed strings, not resources.
        MyMenuItem menuItem = new MyMenuItem("回复", R.drawable.topmenu_reply);
        MyMenuItem menuItem1 = new MyMenuItem("转发", R.drawable.topmenu_rew);

        menuItems.add(menuItem);
        menuItems.add(menuItem1);

        menu = new PopupMenu(this, menuItems);
        menu.setOnItemClickListener(this);

        // The top-right icon opens this popup through MailMenuClickListener.
        setRightIcon(R.drawable.more, new MailMenuClickListener(this));
    }

    @Override
    public void onItemClick(View view, int position) {
        String recipients;
        // Takes the text after the last "<" and drops the final character. For example, "Name
        // <addr>" gives "addr", and a bare address is used as it is.
        if (currentMail.getFromAddress().contains("<") && currentMail.getFromAddress().contains(">")) {
            recipients = currentMail.getFromAddress().substring(currentMail.getFromAddress().lastIndexOf("<") + 1, currentMail.getFromAddress().length() - 1);
        } else {
            recipients = currentMail.getFromAddress();
        }
        switch (position) {
            // 回复
            case 0:
                // Reply and forward pass the same extras. Only the "type" value differs: "reply"
                // or "forward".
                Intent intent = new Intent(this, MailSendActivity.class);
                intent.putExtra("type", "reply");
                intent.putExtra("title", currentMail.getSubject());
                intent.putExtra("recipients", recipients);
                intent.putExtra("content", currentMail.getContent());
                startActivity(intent);
                break;
            // 转发
            case 1:
                Intent intent1 = new Intent(this, MailSendActivity.class);
                intent1.putExtra("type", "forward");
                intent1.putExtra("title", currentMail.getSubject());
                intent1.putExtra("recipients", recipients);
                intent1.putExtra("content", currentMail.getContent());
                startActivity(intent1);
                break;
        }
    }

    // 添加附件
    private void addAttachmentView(String fileName) {

        // available() on a newly opened FileInputStream gives the file's byte count, limited to
        // the int range. If the file cannot be opened, size stays 0 and the row is still added.
        final File file = new File(fileName);
        int size=0;
        try {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                // The stream is closed in finally, even when available throws.
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View item = LayoutInflater.from(this).inflate(R.layout.sd_im_newmsg_file_item, null, false);
        ((TextView) item.findViewById(R.id.filename)).setText(file.getName());
        ((TextView) item.findViewById(R.id.filesize)).setText(StorageUtil.formatFileSize(size)+"");

        // Hides the remove control in the shared file row layout, so attachment rows here are
        // read-only.
        item.findViewById(R.id.cancel).setVisibility(View.GONE);
        // Sets 12dp horizontal and 5dp vertical padding, converted to pixels, and sets it again
        // with the same values for each attachment.
        attachLayout.setPadding(DensityUtil.dip2px(this,12.0F),
                DensityUtil.dip2px(this,5.0F),
                DensityUtil.dip2px(this,12.0F),
                DensityUtil.dip2px(this,5.0F));
        // Tapping the row opens this file through AttachmentClickListener.
        item.setOnClickListener(new AttachmentClickListener(this, file));
        attachLayout.addView(item);
    }
}
