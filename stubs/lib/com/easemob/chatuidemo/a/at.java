// Stand-in for the chat demo's voice-message player (com.easemob.chatuidemo.a.at): whether one plays, and stopping it.
package com.easemob.chatuidemo.a;

public class at {
    /** Whether a voice message is playing. */
    public static boolean g_2;
    /** The player of the voice message that is playing. */
    public static at h;

    /** Stops playing. */
    public void a() {
        g_2 = false;
        h = null;
    }
}
