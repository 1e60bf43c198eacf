// Stand-in for the Easemob chat SDK's voice recorder (com.easemob.util.VoiceRecorder, methods renamed as the app
// calls them): a device, so no microphone; a recording is a small AMR file whose length is the time held.
package com.easemob.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceRecorder {
    private final Handler micHandler;
    private File file;
    private String fileName;
    private long startTime;
    private boolean recording;

    /** micHandler gets the microphone level (0 here) as Message.what while recording. */
    public VoiceRecorder(Handler micHandler) {
        this.micHandler = micHandler;
    }

    /** Starts recording for a user or group into baseDir (the app's files folder when null); returns the path. */
    public String a(String baseDir, String username, Context context) {
        File dir = baseDir != null ? new File(baseDir) : new File(context.getFilesDir(), "voice");
        dir.mkdirs();
        fileName = username + System.currentTimeMillis() + ".amr";
        file = new File(dir, fileName);
        startTime = SystemClock.elapsedRealtime();
        recording = true;
        micHandler.sendEmptyMessage(0);
        return file.getAbsolutePath();
    }

    /** Stops; returns the length in whole seconds (0 when shorter than a second, the file is then removed). */
    public int b() {
        if (!recording) {
            return 0;
        }
        recording = false;
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (seconds < 1) {
            file.delete();
            return 0;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            // one silent 20 ms frame per 20 ms held
            byte[] frame = new byte[] {0x04, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            for (int i = 0; i < seconds * 50; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            return -1011;
        }
        return seconds;
    }

    /** Discards the current recording. */
    public void a() {
        recording = false;
        if (file != null) {
            file.delete();
        }
    }

    public boolean c() {
        return recording;
    }

    /** The path of the last recording. */
    public String d() {
        return file == null ? null : file.getAbsolutePath();
    }

    /** The file name of the last recording for this user or group. */
    public String a(String username) {
        return fileName;
    }
}
