/*
 * Robolectric tests that log app users in through AppSession against the local test push server.
 * Some check the unread path: a push to a user who is logged in, or logs in later, reaches
 * UnreadNotifier's observers and UnreadDao with the right type and count. Others shorten
 * HeartBeatManager's interval to show that answered heartbeats keep one login and that a dropped
 * connection brings a new login. The last shows that a connectivity broadcast logs in the account
 * kept in preferences. stopPush runs after each test and restores the shared static interval.
 */
package com.fenravo.im.connection;

import static com.im.client.core.PushClientTest.md5;
import static com.im.client.core.PushClientTest.raw;
import static com.im.client.core.PushClientTest.rawClient;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.fenravo.im.chat.observer.UnreadNotifier;
import com.fenravo.im.chat.observer.UnreadObserver;
import com.fenravo.im.entity.UnreadEntity;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.util.AesUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.im.client.MessageType;
import com.im.client.struct.HeaderProtos;
import com.im.client.struct.IMMessageProtos;

import io.netty.channel.Channel;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Pushes between app users logged in through the app: what one sends through IMServiceProxy raises
 * the other's unread count, and the unread observers are told.
 */
@RunWith(RobolectricTestRunner.class)
public class IMServiceProxyTest {

    /**
     * A copy-on-write list lets waitFor iterate it while observer callbacks add to it.
     */
    final List<UnreadEntity> seen = new CopyOnWriteArrayList<UnreadEntity>();
    /**
     * The interval as loaded, so stopPush can restore it after tests that lower it.
     */
    final long interval = HeartBeatManager.intervalMillis;

    void observeUnread() {
        UnreadNotifier.getInstance().addObserver(new UnreadObserver(seen::add));
    }

    /**
     * True once any notification carried this type with exactly this count; for example, seen(5,
     * 1) needs a type-5 entity whose count is 1.
     */
    boolean seen(int type, int count) {
        for (UnreadEntity e : seen) {
            if (e.getType() == type && e.getUnreadCount() == count) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aReportSentByOneUserReachesTheOtherAtHisLogin() throws Exception {
        AppSession.loginAs("zhangsan");
        // Waiting until the sender is listed online makes sure the login finished before the send.
        AppSession.waitFor(() -> AppSession.push.isOnline("fenravo_zhangsan"));
        // as the submit callbacks send it: the receivers' hx accounts and the push body
        IMServiceProxy.getInstance().sendMessage("fenravo_lisi", "{\"type\":\"report\"}");
        // The receiver is not logged in, so the push server holds the message as one queued item.
        AppSession.waitFor(() -> AppSession.push.queued("fenravo_lisi") == 1);
        SDApplication.getInstance().logout();
        // The sender must be offline before the receiver logs in on the same process-wide client.
        AppSession.waitFor(() -> !AppSession.push.isOnline("fenravo_zhangsan"));

        // The observer goes in before the login so it catches the notification raised when the
        // queued message is delivered.
        observeUnread();
        AppSession.loginAs("lisi");
        AppSession.waitFor(() -> seen(5, 1));
        assertEquals(1, new UnreadDao(SDApplication.getInstance()).getUnreadCount(5));
        // The empty queue shows the push server handed the message over at this login.
        AppSession.waitFor(() -> AppSession.push.queued("fenravo_lisi") == 0);
    }

    @Test
    public void aLivePushRaisesTheUnreadCountOfTheLoggedInUser() throws Exception {
        observeUnread();
        AppSession.loginAs("lisi");
        AppSession.waitFor(() -> AppSession.push.isOnline("fenravo_lisi"));
        // the other side on its own connection (the app's push client is one per process)
        EventLoopGroup group = new NioEventLoopGroup(1);
        // The group is shut down in finally, so its thread ends even when an assertion fails.
        try {
            Channel zhangsan = rawClient(group, new LinkedBlockingQueue<IMMessageProtos.IMMessage>(), AppSession.push.getAddress());
            // Logs the sender in with the password passed through md5 twice, and no body.
            zhangsan.writeAndFlush(raw(MessageType.LOGIN_REQ,
                    HeaderProtos.Header.newBuilder().setFrom("fenravo_zhangsan").setPassword(md5(md5("123456"))), null));
            // Gives the server time to handle the login before the push arrives.
            Thread.sleep(200);
            zhangsan.writeAndFlush(raw(MessageType.SINGLE_PUSH_REQ, HeaderProtos.Header.newBuilder()
                    .setFrom("fenravo_zhangsan").setTo("fenravo_lisi").setMessageId(7), "{\"type\":\"approval\"}"));
            // Type 1 with count 1 is what the approval body raises.
            AppSession.waitFor(() -> seen(1, 1));
            assertEquals(1, new UnreadDao(SDApplication.getInstance()).getUnreadCount(1));
        } finally {
            group.shutdownGracefully();
        }
    }

    /** Logs lisi in with heartbeats every 50 ms; returns her logins so far at the push stand-in. */
    int loginLisiWithFastHeartbeats() throws Exception {
        // Lowered so that heartbeats, and missed-heartbeat detection, fit within waitFor's 20 s;
        // stopPush restores it.
        HeartBeatManager.intervalMillis = 50;
        AppSession.loginAs("lisi");
        AppSession.waitFor(() -> AppSession.push.isOnline("fenravo_lisi"));
        // This baseline lets a test tell whether a later reconnect sent another login.
        return AppSession.push.received("fenravo_lisi", MessageType.LOGIN_REQ);
    }

    @After
    public void stopPush() {
        SDApplication.getInstance().stopImServices();
        HeartBeatManager.intervalMillis = interval;
    }

    @Test
    public void answeredHeartbeatsKeepTheConnectionPastTheLivenessWindow() throws Exception {
        int logins = loginLisiWithFastHeartbeats();
        // Baseline heartbeat count, so the wait below counts only heartbeats sent from here on.
        int beats = AppSession.push.received("fenravo_lisi", MessageType.HEARTBEAT_REQ);
        // past MAX_MISSED heartbeats: each answer resets the count, so no reconnect
        AppSession.waitFor(() -> AppSession.push.received("fenravo_lisi", MessageType.HEARTBEAT_REQ)
                >= beats + HeartBeatManager.MAX_MISSED + 2);
        // An unchanged login count shows no reconnect happened.
        assertEquals(logins, AppSession.push.received("fenravo_lisi", MessageType.LOGIN_REQ));
        assertTrue(AppSession.push.isOnline("fenravo_lisi"));
    }

    @Test
    public void aConnectionDroppedByTheServerIsNoticedByMissedHeartbeatsAndLoggedInAgain() throws Exception {
        int logins = loginLisiWithFastHeartbeats();
        // After the server drops the connection, heartbeats go unanswered. The test passes only
        // once a further LOGIN_REQ arrives and the account is online again.
        AppSession.push.drop("fenravo_lisi");
        AppSession.waitFor(() -> AppSession.push.received("fenravo_lisi", MessageType.LOGIN_REQ) > logins
                && AppSession.push.isOnline("fenravo_lisi"));
    }

    @Test
    public void aNetworkChangeLogsTheRememberedAccountInWithTheDecryptedPassword() throws Exception {
        // Only the push server and the bound service are set up, with no login screen, so any
        // login must come from the broadcast.
        AppSession.push();
        SDApplication app = AppSession.bindPushService();
        // a new process (nothing cancelled reconnects) after a login with "remember password"
        ReconnectManager.getInstance().resume();
        PrefsUtil.put(app, "hx_name", "fenravo_wangwu");
        PrefsUtil.put(app, "aes_seed", "5eed5eed5eed5eed5eed5eed5eed5eed");
        // The password is stored encrypted with the seed saved just above.
        PrefsUtil.put(app, "aes_pwd", AesUtil.encrypt("5eed5eed5eed5eed5eed5eed5eed5eed", "123456"));
        // The connectivity broadcast alone must bring the remembered account online.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppSession.waitFor(() -> AppSession.push.isOnline("fenravo_wangwu"));
    }
}
