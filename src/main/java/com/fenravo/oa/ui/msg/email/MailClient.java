package com.fenravo.oa.ui.msg.email;

import android.content.Context;

import com.fenravo.oa.bean.dao.MailMessageEntity;
import com.fenravo.oa.util.AesUtil;
import com.fenravo.oa.util.PrefsUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's mailbox as the login stores it (prefs e_host, e_port, e_protocol, e_m, e_p): reads the
 * inbox over POP3 and sends over SMTP (port e_smtp_port, 25 unless set) on the same host.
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
        port = Integer.parseInt(String.valueOf(PrefsUtil.get(context, "e_port", "110")));
        smtpPort = Integer.parseInt(String.valueOf(PrefsUtil.get(context, "e_smtp_port", "25")));
        protocol = String.valueOf(PrefsUtil.get(context, "e_protocol", "pop3"));
        account = String.valueOf(PrefsUtil.get(context, "e_m", ""));
        String stored = String.valueOf(PrefsUtil.get(context, "e_p", ""));
        String userId = String.valueOf(PrefsUtil.get(context, "user_id", ""));
        String clear;
        try {
            clear = AesUtil.decrypt(userId + "!@#", stored);
        } catch (Exception e) {
            clear = null;
        }
        // LoginResponseCallback stores the password as it is, ValidateCodeAcitivity encrypted.
        password = clear != null ? clear : stored;
    }

    /** The messages in the inbox, newest first. */
    public List<MailMessageEntity> fetch() throws IOException {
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
            for (String line = in.readLine(); line != null && !line.equals("."); line = in.readLine()) {
                uids.add(line);
            }
            for (String entry : uids) {
                String[] parts = entry.split(" ");
                out.write("RETR " + parts[0] + "\r\n");
                out.flush();
                expect(in, "+OK");
                MailMessageEntity mail = parse(in);
                mail.setUid(parts[1]);
                mails.add(0, mail);
            }
            command(in, out, "QUIT", "+OK");
        } finally {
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
            for (String rcpt : to.split("[,;]")) {
                command(in, out, "RCPT TO:<" + rcpt.trim() + ">", "250");
            }
            command(in, out, "DATA", "354");
            StringBuilder data = new StringBuilder();
            data.append("From: ").append(account).append("\r\nTo: ").append(to)
                    .append("\r\nSubject: ").append(subject).append("\r\n\r\n");
            for (String line : content.split("\r?\n")) {
                data.append(line.startsWith(".") ? "." : "").append(line).append("\r\n");
            }
            out.write(data.toString());
            command(in, out, ".", "250");
            command(in, out, "QUIT", "221");
        } finally {
            socket.close();
        }
    }

    private static MailMessageEntity parse(BufferedReader in) throws IOException {
        MailMessageEntity mail = new MailMessageEntity();
        mail.setcCAddress("");
        boolean body = false;
        StringBuilder content = new StringBuilder();
        for (String line = in.readLine(); line != null && !line.equals("."); line = in.readLine()) {
            if (line.startsWith("..")) {
                line = line.substring(1);
            }
            if (body) {
                content.append(line).append('\n');
            } else if (line.length() == 0) {
                body = true;
            } else if (line.startsWith("From: ")) {
                mail.setFromAddress(line.substring(6));
            } else if (line.startsWith("Subject: ")) {
                mail.setSubject(line.substring(9));
            } else if (line.startsWith("Date: ")) {
                mail.setSendTime(line.substring(6));
            } else if (line.startsWith("Cc: ")) {
                mail.setcCAddress(line.substring(4));
            }
        }
        mail.setContent(content.toString());
        return mail;
    }

    private static void command(BufferedReader in, Writer out, String command, String ok) throws IOException {
        out.write(command + "\r\n");
        out.flush();
        expect(in, ok);
    }

    private static void expect(BufferedReader in, String ok) throws IOException {
        String reply = in.readLine();
        if (reply == null || !reply.startsWith(ok)) {
            throw new IOException(String.valueOf(reply));
        }
    }
}
