package com.fenravo.support.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays one recorded voice file (raw 8 kHz mono 16-bit samples, as core.VoiceRecorder writes them)
 * through an AudioTrack. play() blocks until the file is played or the thread is interrupted, so
 * it is run on its own thread; positions are in milliseconds.
 */
public class AudioPlayer {

    private static final int RATE = 8000;
    private final File file;
    private volatile int position;

    public AudioPlayer(File file) {
        this.file = file;
    }

    public void play() throws IOException {
        int size = Math.max(AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 1600);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        long played = 0;
        try (FileInputStream in = new FileInputStream(file)) {
            track.play();
            byte[] buffer = new byte[size];
            int read;
            while (!Thread.currentThread().isInterrupted() && (read = in.read(buffer)) > 0) {
                track.write(buffer, 0, read);
                played += read;
                position = (int) (played * 1000 / (RATE * 2));
            }
        } finally {
            track.stop();
            track.release();
        }
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return (int) (file.length() * 1000 / (RATE * 2));
    }
}
