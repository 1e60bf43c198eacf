package com.im.client.compoment;

/**
 * Login data of the push connection and the server's address. The address comes from the app's
 * one server setting, the system property "oa.push" ("host:port"); without it the app's given
 * host with the default port.
 */
public class ConnectionParameter {

    public static final String DEFAULT_HOST = "oa.host.example";
    public static final int DEFAULT_PORT = 8866;

    private static final ConnectionParameter instance = new ConnectionParameter();

    private volatile String from;
    private volatile String password;
    private volatile int socketType;

    public static ConnectionParameter getInstance() {
        return instance;
    }

    public String getHost() {
        String setting = System.getProperty("oa.push");
        return setting == null ? DEFAULT_HOST : setting.substring(0, setting.lastIndexOf(':'));
    }

    public int getPort() {
        String setting = System.getProperty("oa.push");
        return setting == null ? DEFAULT_PORT : Integer.parseInt(setting.substring(setting.lastIndexOf(':') + 1));
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSocketType() {
        return socketType;
    }

    public void setSocketType(int socketType) {
        this.socketType = socketType;
    }
}
