// Stand-in for the chat demo's settings model: the message notification switches.
package com.easemob.c.a;

public class SettingsModel {
    boolean notification = true;
    boolean sound = true;
    boolean vibrate = true;
    boolean speaker = true;

    public void a(boolean notification) {
        this.notification = notification;
    }

    public void b(boolean sound) {
        this.sound = sound;
    }

    public void c(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void d(boolean speaker) {
        this.speaker = speaker;
    }
}
