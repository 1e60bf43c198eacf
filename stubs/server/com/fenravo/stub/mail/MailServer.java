// Stand-in for the user's mail server (the host/port the login stores as e_host/e_port): an in-memory
// POP3 server (USER, PASS, STAT, UIDL, RETR, QUIT) and SMTP server (HELO, MAIL, RCPT, DATA, QUIT) on 127.0.0.1.
package com.fenravo.stub.mail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mailboxes by address; each message is kept as its raw text (headers, blank line, body).
 * Usage: {@code MailServer mail = new MailServer(); mail.addAccount(address, password); mail.start();}
 * then {@link #pop3Port} and {@link #smtpPort}.
 */
public class MailServer {

    public static class Message {
        public final String uid;
        public final String text;

        Message(String uid, String text) {
            this.uid = uid;
            this.text = text;
        }
    }

    public final Map<String, List<Message>> boxes = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private ServerSocket pop3;
    private ServerSocket smtp;
    public int pop3Port;
    public int smtpPort;
    private int nextUid = 1;

    public synchronized void addAccount(String address, String password) {
        passwords.put(address, password);
        boxes.computeIfAbsent(address, k -> new ArrayList<>());
    }

    /** Puts an HTML message into the mailbox of to, as if another server had delivered it. */
    public synchronized void deliver(String to, String from, String subject, String date, String body) {
        deliver(to, "From: " + from + "\r\nTo: " + to + "\r\nSubject: " + subject + "\r\nDate: " + date
                + "\r\nContent-Type: text/html; charset=UTF-8\r\n\r\n" + body);
    }

    /** Puts a message, given as its raw text, into the mailbox of to. */
    public synchronized void deliver(String to, String text) {
        boxes.computeIfAbsent(to, k -> new ArrayList<>()).add(new Message("m" + nextUid++, text));
    }

    public synchronized List<Message> box(String address) {
        return boxes.computeIfAbsent(address, k -> new ArrayList<>());
    }

    public void start() throws IOException {
        pop3 = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        smtp = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        pop3Port = pop3.getLocalPort();
        smtpPort = smtp.getLocalPort();
        accept(pop3, true);
        accept(smtp, false);
    }

    public void stop() throws IOException {
        pop3.close();
        smtp.close();
    }

    private void accept(ServerSocket server, boolean isPop3) {
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                // Connections are served one at a time on this single thread, so a second client
                // waits until the first session ends, unlike a usual POP3 or SMTP server, which
                // serves clients side by side.
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                    if (isPop3) {
                        pop3Session(in, out);
                    } else {
                        smtpSession(in, out);
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void pop3Session(BufferedReader in, Writer out) throws IOException {
        reply(out, "+OK POP3 ready");
        String user = null;
        List<Message> box = null;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] cmd = line.split(" ", 2);
            String arg = cmd.length > 1 ? cmd[1] : "";
            switch (cmd[0].toUpperCase()) {
                case "USER":
                    user = arg;
                    reply(out, "+OK");
                    break;
                case "PASS":
                    synchronized (this) {
                        if (user != null && arg.equals(passwords.get(user))) {
                            box = new ArrayList<>(box(user));
                            reply(out, "+OK " + box.size() + " messages");
                        } else {
                            reply(out, "-ERR authentication failed");
                        }
                    }
                    break;
                case "STAT":
                case "UIDL":
                case "RETR":
                    if (box == null) {
                        reply(out, "-ERR not signed in");
                    } else if (cmd[0].equalsIgnoreCase("STAT")) {
                        // The second number is always 0 here, whereas POP3 defines it as the
                        // mailbox size in octets.
                        reply(out, "+OK " + box.size() + " 0");
                    } else if (cmd[0].equalsIgnoreCase("UIDL")) {
                        StringBuilder sb = new StringBuilder("+OK\r\n");
                        for (int i = 0; i < box.size(); i++) {
                            sb.append(i + 1).append(' ').append(box.get(i).uid).append("\r\n");
                        }
                        reply(out, sb.append('.').toString());
                    } else {
                        int n = Integer.parseInt(arg.trim());
                        if (n < 1 || n > box.size()) {
                            reply(out, "-ERR no such message");
                        } else {
                            StringBuilder sb = new StringBuilder("+OK\r\n");
                            for (String l : box.get(n - 1).text.split("\r?\n", -1)) {
                                sb.append(l.startsWith(".") ? "." : "").append(l).append("\r\n");
                            }
                            reply(out, sb.append('.').toString());
                        }
                    }
                    break;
                case "QUIT":
                    reply(out, "+OK bye");
                    return;
                // LIST, DELE, NOOP and RSET, which POP3 requires, get this error in this stub, so
                // messages are never deleted.
                default:
                    reply(out, "-ERR unknown command");
            }
        }
    }

    private void smtpSession(BufferedReader in, Writer out) throws IOException {
        reply(out, "220 SMTP ready");
        List<String> rcpts = new ArrayList<>();
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String upper = line.toUpperCase();
            if (upper.startsWith("HELO") || upper.startsWith("EHLO") || upper.startsWith("MAIL FROM:")) {
                reply(out, "250 OK");
            } else if (upper.startsWith("RCPT TO:")) {
                rcpts.add(line.substring(8).replace("<", "").replace(">", "").trim());
                reply(out, "250 OK");
            } else if (upper.equals("DATA")) {
                reply(out, "354 end with .");
                StringBuilder text = new StringBuilder();
                for (String l = in.readLine(); l != null && !l.equals("."); l = in.readLine()) {
                    text.append(l.startsWith("..") ? l.substring(1) : l).append("\r\n");
                }
                synchronized (this) {
                    for (String rcpt : rcpts) {
                        box(rcpt).add(new Message("m" + nextUid++, text.toString()));
                    }
                }
                rcpts.clear();
                reply(out, "250 queued");
            } else if (upper.equals("QUIT")) {
                reply(out, "221 bye");
                return;
            } else {
                // RSET, NOOP and VRFY land here too, though SMTP requires servers to support them.
                reply(out, "500 unknown command");
            }
        }
    }

    private static void reply(Writer out, String text) throws IOException {
        out.write(text + "\r\n");
        out.flush();
    }
}
