// Stand-in for the Easemob chat SDK's ICE wrapper com.easemob.media.EIce (only its log listener is used).
package com.easemob.media;

public class EIce {
    public interface LogListener {
        void onLog(int level, String message);
    }
}
