package com.alvolio.teacher.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Creating and releasing MediaPlayers; a new player replaces (and releases) the old one.
 */
public class MediaUtils {

    /**
     * Releases old and returns a prepared player for the raw resource, or null if it cannot be
     * played.
     */
    public static MediaPlayer create(Context context, int rawId, MediaPlayer old) {
        // The old player is released before the new one is made, even when creation then returns
        // null, so callers must not keep using old.
        release(old);
        return MediaPlayer.create(context, rawId);
    }

    /**
     * Releases old and returns a prepared player for the uri (file path or url), or null if it
     * cannot be played.
     */
    public static MediaPlayer create(Context context, Uri uri, MediaPlayer old) {
        release(old);
        return MediaPlayer.create(context, uri);
    }

    /**
     * Stops and releases the player; a null or already released player is ignored.
     */
    public static void release(MediaPlayer mediaPlayer) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // stop() is only called while playing; release() below runs even when this check
            // throws on a released player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            // already released
        }
        mediaPlayer.release();
    }
}
