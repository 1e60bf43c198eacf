// Stand-in for the Easemob chat SDK's com.easemob.call.CallParamsHolder: video size and frame rate of a call.
package com.easemob.call;

public class CallParamsHolder {
    private static final CallParamsHolder instance = new CallParamsHolder();
    private int width;
    private int height;
    private int frameRate;

    private CallParamsHolder() {
        reset();
    }

    public static CallParamsHolder getInstance() {
        return instance;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void reset() {
        width = 320;
        height = 240;
        frameRate = 15;
    }
}
