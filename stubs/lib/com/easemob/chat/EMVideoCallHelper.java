// Stand-in for the Easemob chat SDK's com.easemob.chat.EMVideoCallHelper: the video orientation.
package com.easemob.chat;

public class EMVideoCallHelper {
    public enum EMVideoOrientation { EMPortrait, EMLandscape }

    private static final EMVideoCallHelper instance = new EMVideoCallHelper();
    private EMVideoOrientation orientation = EMVideoOrientation.EMPortrait;

    public static EMVideoCallHelper getInstance() {
        return instance;
    }

    public EMVideoOrientation getVideoOrientation() {
        return orientation;
    }
}
