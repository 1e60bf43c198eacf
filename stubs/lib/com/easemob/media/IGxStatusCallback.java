// Stand-in for the Easemob chat SDK's com.easemob.media.IGxStatusCallback: status of the video engine.
package com.easemob.media;

public interface IGxStatusCallback {
    void updateStatus(int state);
}
