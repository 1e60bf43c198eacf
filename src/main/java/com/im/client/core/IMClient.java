/*
 * Opens the client's single TCP connection to the push server, and each connect first closes the
 * previous channel. Each connect uses a fresh one-thread event loop. The pipeline decodes and
 * encodes IMMessageProtos.IMMessage frames with a varint32 length prefix, then passes events
 * through the handlers in their listed order. Once connected, the channel is handed to
 * ChatManager, which every send and close goes through. The event loop is shut down when that
 * channel closes, or at once if the connect fails.
 */
package com.im.client.core;

import com.im.client.compoment.ConnectionParameter;
import com.im.client.handler.AnswerReqHandler;
import com.im.client.handler.ChatReqHandler;
import com.im.client.handler.ErrorReqHandler;
import com.im.client.handler.HeartBeatReqHandler;
import com.im.client.handler.LoginAuthReqHandler;
import com.im.client.handler.PushReqHandler;
import com.im.client.struct.IMMessageProtos;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.io.IOException;

/**
 * Opens the TCP connection to the push server (address from ConnectionParameter): protobuf
 * messages framed by a varint32 length, then the handlers. The login goes out when the channel
 * becomes active (LoginAuthReqHandler).
 */
public class IMClient {

    private static final IMClient client = new IMClient();

    public static IMClient getClient() {
        return client;
    }

    /**
     * Connects, replacing an open connection. Returns once connected; throws when the server
     * can't be reached.
     */
    public void connect() throws IOException {
        // Closing the old channel fires its own close listener, which shuts down that connection's
        // event loop, so repeated connects don't leave loops running.
        ChatManager.getInstance().close();
        ConnectionParameter parameter = ConnectionParameter.getInstance();
        // Each connect owns this group, and the close listener below releases it.
        final EventLoopGroup group = new NioEventLoopGroup(1);
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.group(group).channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Inbound frames are split by length and then parsed. Outbound writes are
                        // encoded and then length-prefixed, since Netty runs outbound handlers
                        // from the tail of the pipeline.
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(),
                                new ProtobufDecoder(IMMessageProtos.IMMessage.getDefaultInstance()),
                                new ProtobufVarint32LengthFieldPrepender(),
                                new ProtobufEncoder(),
                                // HeartBeatReqHandler must come before AnswerReqHandler, which
                                // keeps heartbeat replies; ChatReqHandler swallows channelActive.
                                new LoginAuthReqHandler(),
                                new HeartBeatReqHandler(),
                                new AnswerReqHandler(),
                                new PushReqHandler(),
                                new ChatReqHandler(),
                                new ErrorReqHandler());
                    }
                });
        // Blocks the caller until the attempt ends, ignoring interrupts; Netty refuses such a wait
        // on an event-loop thread.
        ChannelFuture connected = bootstrap.connect(parameter.getHost(), parameter.getPort()).awaitUninterruptibly();
        if (!connected.isSuccess()) {
            // No close listener exists for a failed attempt, so its group is released here.
            group.shutdownGracefully();
            throw new IOException("push server not reachable", connected.cause());
        }
        Channel channel = connected.channel();
        channel.closeFuture().addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                group.shutdownGracefully();
            }
        });
        // Senders see the channel only after the listener that releases its event loop is
        // attached.
        ChatManager.getInstance().setChannel(channel);
    }

    /**
     * Ends the session after a refused login or a forced logout.
     */
    public void loginOut() {
        // Closing the channel also fires the listener that shuts down its event loop.
        ChatManager.getInstance().close();
    }
}
