// Stand-in for the chat demo's conversation-list entry (com.easemob.chatuidemo.domain.a, renamed a_2):
// a kind (0 = conversation), the conversation and an unread count.
package com.easemob.chatuidemo.domain;

public class a_2 {
    private int type;
    private Object conversation;
    private Integer unreadCount = Integer.valueOf(0);
    private String name;
    private String icon;

    public void a(Object conversation) {
        this.conversation = conversation;
    }

    public void a(int type) {
        this.type = type;
    }

    public void a(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** The icon of the user the conversation is with. */
    public void a(String icon) {
        this.icon = icon;
    }

    /** The name shown for the conversation (the user's real name). */
    public void b(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int b() {
        return type;
    }

    public Object d() {
        return conversation;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    /** The conversation's user name, which the list's search filter matches. */
    @Override
    public String toString() {
        return conversation instanceof com.easemob.chat.EMConversation ? ((com.easemob.chat.EMConversation) conversation).f() : "";
    }
}
