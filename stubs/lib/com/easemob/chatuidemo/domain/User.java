// Stand-in for the chat demo's contact, com.easemob.chatuidemo.domain.User.
package com.easemob.chatuidemo.domain;

public class User {
    private final String username;

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
