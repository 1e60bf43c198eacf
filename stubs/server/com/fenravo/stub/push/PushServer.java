// Stand-in for the app's push server (TCP, netty 4 + protobuf; the codes of com.im.client.MessageType):
// logs users in against the user table it is given, answers heartbeats, forwards pushes to the
// online recipients and keeps the others' for their offline batch.
package com.fenravo.stub.push;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.ByteString;
import com.im.client.MediaType;
import com.im.client.MessageType;
import com.im.client.struct.HeaderProtos;
import com.im.client.struct.IMMessageProtos.IMMessage;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.AttributeKey;

import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Netty channels decode varint-framed protobuf IMMessages and pass them to one Handler, which
 * reads the first byte of the header type and keys all shared state by account: the online channel
 * map, per-account offline queues kept in insertion order, and per account-and-type receipt
 * counters that count messages sent before login under the header's from. A login succeeds when
 * the header password equals the hex MD5 of the hex MD5 of the stored password; until then every
 * type but login and heartbeat is answered with an error. start must run before getAddress or
 * stop. Queued entries stay until the client acks their ids after an offline batch, so a repeated
 * offline request returns them again.
 */
public class PushServer {

    private static final int CRC = 0xABEF0101;
    private static final AttributeKey<String> ACCOUNT = AttributeKey.valueOf("account");

    /** account -> plain password, as the backend holds them. */
    private final Map<String, String> users;
    private final Map<String, Channel> online = new ConcurrentHashMap<String, Channel>();
    /** account -> (message id -> entry) not yet acknowledged. */
    private final Map<String, Map<String, JSONObject>> offline = new ConcurrentHashMap<String, Map<String, JSONObject>>();
    /** "account/type" -> how many messages of that type the server took from the account. */
    private final Map<String, AtomicInteger> received = new ConcurrentHashMap<String, AtomicInteger>();
    private EventLoopGroup group;
    private Channel serverChannel;

    public PushServer(Map<String, String> users) {
        this.users = users;
    }

    /** Listens on 127.0.0.1 and a free port. */
    public PushServer start() throws InterruptedException {
        group = new NioEventLoopGroup(2);
        serverChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(),
                                new ProtobufDecoder(IMMessage.getDefaultInstance()),
                                new ProtobufVarint32LengthFieldPrepender(), new ProtobufEncoder(),
                                new Handler());
                    }
                }).bind("127.0.0.1", 0).sync().channel();
        return this;
    }

    /** "host:port", the form of the app's push setting. */
    public String getAddress() {
        return "127.0.0.1:" + ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public void stop() {
        serverChannel.close().syncUninterruptibly();
        group.shutdownGracefully();
    }

    public boolean isOnline(String account) {
        return online.containsKey(account);
    }

    /** How many messages of the type the account sent (a login counted under its from). */
    public int received(String account, MessageType type) {
        AtomicInteger count = received.get(account + "/" + type.value());
        return count == null ? 0 : count.get();
    }

    /** The server side closes the account's connection, as on a server restart or a network cut. */
    public void drop(String account) {
        Channel channel = online.get(account);
        if (channel != null) {
            channel.close().syncUninterruptibly();
        }
    }

    /** Pushes kept for the account's next offline batch. */
    public int queued(String account) {
        Map<String, JSONObject> entries = offline.get(account);
        return entries == null ? 0 : entries.size();
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static IMMessage reply(MessageType type, String body) {
        HeaderProtos.Header.Builder header = HeaderProtos.Header.newBuilder().setCrcCode(CRC)
                .setMediaType(MediaType.TEXT.value()).setType(ByteString.copyFrom(new byte[] { type.value() }));
        IMMessage.Builder message = IMMessage.newBuilder().setHeader(header);
        if (body != null) {
            message.setBody(ByteString.copyFromUtf8(body));
        }
        return message.build();
    }

    private synchronized Map<String, JSONObject> queue(String account) {
        Map<String, JSONObject> entries = offline.get(account);
        if (entries == null) {
            entries = new LinkedHashMap<String, JSONObject>();
            offline.put(account, entries);
        }
        return entries;
    }

    private class Handler extends SimpleChannelInboundHandler<IMMessage> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, IMMessage msg) throws Exception {
            HeaderProtos.Header header = msg.getHeader();
            byte type = header.getType().isEmpty() ? 0 : header.getType().byteAt(0);
            String account = ctx.channel().attr(ACCOUNT).get();
            String key = (account != null ? account : header.getFrom()) + "/" + type;
            received.putIfAbsent(key, new AtomicInteger());
            received.get(key).incrementAndGet();
            if (type == MessageType.LOGIN_REQ.value()) {
                String password = users.get(header.getFrom());
                if (password != null && md5(md5(password)).equals(header.getPassword())) {
                    ctx.channel().attr(ACCOUNT).set(header.getFrom());
                    online.put(header.getFrom(), ctx.channel());
                    ctx.writeAndFlush(reply(MessageType.LOGIN_RESP, "0"));
                } else {
                    ctx.writeAndFlush(reply(MessageType.LOGIN_RESP, "-1"));
                }
            } else if (type == MessageType.HEARTBEAT_REQ.value()) {
                ctx.writeAndFlush(reply(MessageType.HEARTBEAT_RESP, null));
            } else if (account == null) {
                ctx.writeAndFlush(reply(MessageType.ERROR_RESP, "not logged in"));
            } else if (type == MessageType.OFFLINE_REQ.value()) {
                JSONObject batch = new JSONObject(true);
                synchronized (PushServer.this) {
                    batch.putAll(queue(account));
                }
                ctx.writeAndFlush(reply(MessageType.OFFLINE_RESP, batch.isEmpty() ? "" : batch.toJSONString()));
            } else if (type == MessageType.OFFLINE_RESP.value()) {
                // the client's ack of its offline batch: the ids it received
                synchronized (PushServer.this) {
                    for (Object id : JSON.parseArray(msg.getBody().toStringUtf8())) {
                        queue(account).remove(String.valueOf(id));
                    }
                }
            } else if (type == MessageType.SINGLE_PUSH_REQ.value()) {
                forward(account, msg);
            }
            // ANSWER_REQ / ANSWER_RESP acks and the unused chat types need no reply
        }

        private void forward(String sender, IMMessage msg) {
            String id = String.valueOf(msg.getHeader().getMessageId());
            String body = msg.getBody().toStringUtf8();
            for (String to : msg.getHeader().getTo().split(",")) {
                to = to.trim();
                if (to.isEmpty()) {
                    continue;
                }
                Channel channel = online.get(to);
                if (channel != null && channel.isActive()) {
                    HeaderProtos.Header.Builder header = msg.getHeader().toBuilder().setFrom(sender).setTo(to)
                            .setType(ByteString.copyFrom(new byte[] { MessageType.SINGLE_PUSH_RESP.value() }));
                    channel.writeAndFlush(msg.toBuilder().setHeader(header).build());
                } else {
                    JSONObject entry;
                    try {
                        entry = JSON.parseObject(body);
                    } catch (RuntimeException notJson) {
                        entry = null;
                    }
                    if (entry == null) {
                        entry = new JSONObject();
                        entry.put("type", body);
                    }
                    entry.put("from", sender);
                    synchronized (PushServer.this) {
                        queue(to).put(id, entry);
                    }
                }
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            String account = ctx.channel().attr(ACCOUNT).get();
            if (account != null) {
                online.remove(account, ctx.channel());
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            cause.printStackTrace();
            ctx.close();
        }
    }
}
