/*
 * One shared player plays one clip at a time. play first releases any earlier player, prepares the
 * new one synchronously and starts it, and starts the icon's AnimationDrawable if it has one. When
 * the clip ends, the completion listener calls stop, which halts the animation but keeps the
 * player until the next play or release. If setup fails, the error is printed and the player is
 * released.
 */
package com.fenravo.oa.audio.player;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * Plays one voice clip at a time (a recorded or downloaded file), animating the icon given while
 * it plays; stop() ends it, release() also frees the player.
 */
public class VoicePlayer {

    /**
     * Created eagerly; the player and icon fields are shared by every caller.
     */
    private static final VoicePlayer INSTANCE = new VoicePlayer();
    private MediaPlayer player;
    private ImageView icon;

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public void play(Context context, String path, ImageView icon) {
        // Runs while this.icon still points at the previous clip's icon, so that icon's animation
        // stops before the new icon is stored.
        release();
        this.icon = icon;
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // Synchronous: the calling thread waits until the source is ready.
            player.prepare();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            player.start();
            animate(true);
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stop() {
        if (player != null) {
            try {
                // MediaPlayer.stop throws IllegalStateException in some states; catching it lets
                // the icon animation still stop.
                player.stop();
            } catch (IllegalStateException e) {
                // not started
            }
        }
        animate(false);
    }

    public void release() {
        // Stopping first halts the animation before the player is freed.
        stop();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void animate(boolean on) {
        // Only an AnimationDrawable icon is animated; a null icon or any other drawable is left
        // alone.
        Drawable drawable = icon == null ? null : icon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            if (on) {
                ((AnimationDrawable) drawable).start();
            } else {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }
}
