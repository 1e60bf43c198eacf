/*
 * Speaks POP3 and SMTP directly over plain sockets, one text line per command, using host, ports
 * and credentials read once from prefs. fetch logs in, lists the messages with UIDL, retrieves
 * each one with RETR and turns the raw text into a MailMessageEntity through JavaMail, saving
 * attachments to disk along the way. send opens its own SMTP session on the same host and writes
 * one plain-text UTF-8 message. command and expect pair each request with a check of the reply's
 * first characters and throw IOException on anything else, so callers get a single failure path.
 */
package com.fenravo.oa.ui.msg.email;

import android.content.Context;

import com.fenravo.oa.bean.dao.MailMessageEntity;
import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.util.AesUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.StorageUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

/**
 * The user's mailbox as the login stores it (prefs e_host, e_port, e_protocol, e_m, e_p): reads the
 * inbox over POP3 and sends over SMTP (port e_smtp_port, 25 unless set) on the same host. A mail's
 * attachments are saved in the app's mail folder, one folder per mail.
 */
public class MailClient {

    private final String host;
    private final int port;
    private final int smtpPort;
    private final String protocol;
    private final String account;
    private final String password;

    public MailClient(Context context) {
        host = String.valueOf(PrefsUtil.get(context, "e_host", ""));
        // A non-numeric port pref makes Integer.parseInt throw, and the constructor fails with it.
        port = Integer.parseInt(String.valueOf(PrefsUtil.get(context, "e_port", "110")));
        smtpPort = Integer.parseInt(String.valueOf(PrefsUtil.get(context, "e_smtp_port", "25")));
        protocol = String.valueOf(PrefsUtil.get(context, "e_protocol", "pop3"));
        account = String.valueOf(PrefsUtil.get(context, "e_m", ""));
        String stored = String.valueOf(PrefsUtil.get(context, "e_p", ""));
        String userId = String.valueOf(PrefsUtil.get(context, "user_id", ""));
        String clear;
        try {
            // Any exception in decryption, or a null result, falls back to the stored value as it
            // is.
            clear = AesUtil.decrypt(userId + "!@#", stored);
        } catch (Exception e) {
            clear = null;
        }
        // LoginResponseCallback stores the password as it is, ValidateCodeAcitivity encrypted.
        password = clear != null ? clear : stored;
    }

    /** The messages in the inbox, newest first. */
    public List<MailMessageEntity> fetch() throws IOException {
        // Only POP3 is handled; any other protocol fails before a connection is opened.
        if (!"pop3".equalsIgnoreCase(protocol)) {
            throw new IOException("unsupported mail protocol " + protocol);
        }
        List<MailMessageEntity> mails = new ArrayList<MailMessageEntity>();
        Socket socket = new Socket(host, port);
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
            expect(in, "+OK");
            command(in, out, "USER " + account, "+OK");
            command(in, out, "PASS " + password, "+OK");
            List<String> uids = new ArrayList<String>();
            out.write("UIDL\r\n");
            out.flush();
            expect(in, "+OK");
            // The UIDL listing runs until a line holding only ".", each line giving a message
            // number and its uid.
            for (String line = in.readLine(); line != null && !line.equals("."); line = in.readLine()) {
                uids.add(line);
            }
            for (String entry : uids) {
                // For example, the line "3 abc123" sends "RETR 3" and stores the mail under uid
                // "abc123".
                String[] parts = entry.split(" ");
                out.write("RETR " + parts[0] + "\r\n");
                out.flush();
                expect(in, "+OK");
                // Inserting at the front reverses the server's listing order: messages listed 1,
                // 2, 3 come back as 3, 2, 1.
                mails.add(0, parse(in, parts[1]));
            }
            command(in, out, "QUIT", "+OK");
        } finally {
            // The socket is closed on success and on any failure alike.
            socket.close();
        }
        return mails;
    }

    /** Sends one plain mail from the user's account. */
    public void send(String to, String subject, String content) throws IOException {
        Socket socket = new Socket(host, smtpPort);
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
            expect(in, "220");
            command(in, out, "HELO oa", "250");
            command(in, out, "MAIL FROM:<" + account + ">", "250");
            // Recipients are split on commas or semicolons, and each gets its own RCPT; if the
            // server refuses any one of them, the whole send fails.
            for (String rcpt : to.split("[,;]")) {
                command(in, out, "RCPT TO:<" + rcpt.trim() + ">", "250");
            }
            command(in, out, "DATA", "354");
            StringBuilder data = new StringBuilder();
            // The subject is Base64-encoded as UTF-8 so non-ASCII text survives in the header; the
            // To header keeps the user's string as typed.
            data.append("From: ").append(account).append("\r\nTo: ").append(to)
                    .append("\r\nSubject: ").append(MimeUtility.encodeText(subject, "UTF-8", "B"))
                    .append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n");
            for (String line : content.split("\r?\n")) {
                // A line that starts with a dot gets an extra one, so the server does not read a
                // line holding only "." as the end of the data; ".x" is sent as "..x".
                data.append(line.startsWith(".") ? "." : "").append(line).append("\r\n");
            }
            // Not flushed here; the flush in the "." command sends the body and its terminator
            // together.
            out.write(data.toString());
            command(in, out, ".", "250");
            command(in, out, "QUIT", "221");
        } finally {
            socket.close();
        }
    }

    private static MailMessageEntity parse(BufferedReader in, String uid) throws IOException {
        StringBuilder raw = new StringBuilder();
        for (String line = in.readLine(); line != null && !line.equals("."); line = in.readLine()) {
            // Reads up to the terminating "." line and drops the extra dot from lines starting
            // with "..".
            raw.append(line.startsWith("..") ? line.substring(1) : line).append("\r\n");
        }
        Properties props = new Properties();
        props.put("mail.mime.allowutf8", "true");
        props.put("mail.mime.decodefilename", "true");
        MailMessageEntity mail = new MailMessageEntity();
        mail.setUid(uid);
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(props),
                    new ByteArrayInputStream(raw.toString().getBytes("UTF-8")));
            mail.setFromAddress(MimeUtility.decodeText(message.getHeader("From", null)));
            mail.setSubject(message.getSubject());
            mail.setSendTime(message.getHeader("Date", null));
            // With ", " as the delimiter, several Cc headers are joined into one; unfold removes
            // folded line breaks before the words are decoded.
            String cc = message.getHeader("Cc", ", ");
            mail.setcCAddress(cc == null ? "" : MimeUtility.decodeText(MimeUtility.unfold(cc)));
            // Each mail gets its own attachment folder named by its uid; the trailing "/" lets
            // read append file names directly.
            mail.setAttachPath(new File(StorageUtil.getSdCardPath(), AppConfig.APP_DIR + "/mail/" + uid).getPath() + "/");
            // Starts empty so read can build a comma-separated list of saved file names.
            mail.setAttachId("");
            read(message, mail);
        } catch (MessagingException e) {
            throw new IOException(e);
        }
        return mail;
    }

    /** A text part (of alternatives the HTML one) is the mail's content; a file is saved under attachPath. */
    private static void read(Part part, MailMessageEntity mail) throws IOException, MessagingException {
        if (part.isMimeType("multipart/*")) {
            Multipart parts = (Multipart) part.getContent();
            for (int i = 0; i < parts.getCount(); i++) {
                read(parts.getBodyPart(i), mail);
            }
        } else if (part instanceof MimeBodyPart && part.getFileName() != null) {
            new File(mail.getAttachPath()).mkdirs();
            // getName keeps only the last path element of the part's file name, so the file lands
            // directly in the mail's folder.
            String name = new File(part.getFileName()).getName();
            ((MimeBodyPart) part).saveFile(mail.getAttachPath() + name);
            // Saving "a.pdf" and then "b.png" gives the attach id "a.pdf,b.png".
            mail.setAttachId(mail.getAttachId().length() == 0 ? name : mail.getAttachId() + "," + name);
        } else if (mail.getContent() == null || part.isMimeType("text/html")) {
            mail.setContent(String.valueOf(part.getContent()));
        }
    }

    private static void command(BufferedReader in, Writer out, String command, String ok) throws IOException {
        out.write(command + "\r\n");
        out.flush();
        expect(in, ok);
    }

    /**
     * Reads one reply line; a closed connection (null) or a reply without the expected prefix
     * throws, carrying the reply text.
     */
    private static void expect(BufferedReader in, String ok) throws IOException {
        String reply = in.readLine();
        if (reply == null || !reply.startsWith(ok)) {
            throw new IOException(String.valueOf(reply));
        }
    }
}
