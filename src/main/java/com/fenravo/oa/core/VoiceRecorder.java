/*
 * Runs a capture loop on whatever thread calls run, appending raw PCM to the file at path while
 * the volatile recording flag is set. setRecording and stop end the loop from another thread. Each
 * read also stores the RMS of that buffer in amplitude. setRecording(true) must come before the
 * thread starts, since run ends at once while the flag is false.
 */
package com.fenravo.oa.core;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone into a file while setRecording(true) holds (run() on its own thread):
 * 8 kHz mono 16-bit samples, written as they come. getLength() is the recorded time in seconds.
 */
public class VoiceRecorder implements Runnable {

    private static final int RATE = 8000;
    private final String path;
    /**
     * Volatile because another thread sets it while run's loop reads it.
     */
    private volatile boolean recording;
    private volatile float amplitude;
    private long startTime;
    private long stopTime;

    public VoiceRecorder(String path) {
        this.path = path;
    }

    public void setRecording(boolean recording) {
        // Times are taken only when the state changes, so repeated calls do not move them.
        if (recording && !this.recording) {
            startTime = System.currentTimeMillis();
        } else if (!recording && this.recording) {
            stopTime = System.currentTimeMillis();
        }
        this.recording = recording;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Stops; with delete the file is dropped as well. */
    public void stop(boolean delete) {
        setRecording(false);
        if (delete) {
            new java.io.File(path).delete();
        }
    }

    public long getLength() {
        long end = recording ? System.currentTimeMillis() : stopTime;
        // Whole seconds, truncated, so 2999 ms gives 2.
        return (end - startTime) / 1000;
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
    }

    public float getAmplitude() {
        return amplitude;
    }

    @Override
    public void run() {
        // At least 1600 bytes, which is 800 16-bit samples or a tenth of a second at 8 kHz.
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 1600);
        AudioRecord record = null;
        try (FileOutputStream out = new FileOutputStream(path)) {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
            byte[] buffer = new byte[size];
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    long sum = 0;
                    for (int i = 0; i + 1 < read; i += 2) {
                        // Samples are little-endian: the low byte is masked and the high byte is
                        // shifted with its sign, so the bytes 0x10 and 0xFF give -240.
                        short sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
                        sum += sample * sample;
                    }
                    // Root mean square over the samples read; the max keeps a 1-byte read from
                    // dividing by zero.
                    amplitude = (float) Math.sqrt(sum / Math.max(1, read / 2));
                } else {
                    // Nothing was read yet, so the loop waits briefly instead of spinning.
                    Thread.sleep(20);
                }
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            e.printStackTrace();
            // Clears the flag, so callers see that recording has ended.
            setRecording(false);
        } finally {
            if (record != null) {
                try {
                    // stop throws IllegalStateException on a record that never started; release
                    // still runs after it.
                    record.stop();
                } catch (IllegalStateException e) {
                    // never started
                }
                record.release();
            }
        }
    }
}
