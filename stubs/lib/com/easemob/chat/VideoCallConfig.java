// Stand-in for the Easemob chat SDK's video call settings.
package com.easemob.chat;

class VideoCallConfig {
    String serverIp;
    int serverPort;
    int localPort;
    String sessionId;
    String channelId;
    String userName;
    int videoMode;
}
