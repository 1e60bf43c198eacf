// Stand-in for the Easemob chat SDK's chat options (EMChatOptions, renamed af): notification settings.
package com.easemob.chat;

public class af {
    boolean sound = true;
    boolean vibrate = true;
    boolean notify = true;
    boolean speaker = true;

    public void c(boolean sound) {
        this.sound = sound;
    }

    public void d(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void e(boolean notify) {
        this.notify = notify;
    }

    public void f(boolean speaker) {
        this.speaker = speaker;
    }
}
