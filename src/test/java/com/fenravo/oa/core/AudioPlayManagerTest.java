/*
 * Robolectric test that starts the AudioPlayManager singleton on the same file twice in a row. It
 * expects the player to report playing afterwards, then releases it so the shared player does not
 * carry into other tests.
 */
package com.fenravo.oa.core;

import static org.junit.Assert.assertTrue;

import com.fenravo.oa.SDApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** The shared voice player (nothing in the app calls it yet): a voice is played again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class AudioPlayManagerTest {

    @Test
    public void playsAVoiceTwice() throws Exception {
        File voice = File.createTempFile("voice", ".raw");
        Files.write(voice.toPath(), new byte[1600]);
        AudioPlayManager player = AudioPlayManager.getInstance();
        player.startPlayback(voice.getPath());
        // A second start on the same path must leave the player playing, not stopped.
        player.startPlayback(voice.getPath());
        assertTrue(player.isPlaying());
        player.release();
    }
}
