// Stands in for StarrySky (com.lzx.starrysky): plays one audio URL at a time with MediaPlayer and reports whether a song id is playing or paused.
package com.lzx.starrysky;

import android.media.MediaPlayer;

public class StarrySky {
    private static final StarrySky INSTANCE = new StarrySky();

    private MediaPlayer player;
    private String songId;
    private boolean paused;

    public static StarrySky with() {
        return INSTANCE;
    }

    /** Stops whatever plays and streams url as songId. */
    public void playMusicByUrl(String songId, String url) {
        stopMusic();
        this.songId = songId;
        paused = false;
        // This stub plays through a bare MediaPlayer in the app's own process, without the
        // library's playback service, notification or play queue.
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopMusic();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopMusic();
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            stopMusic();
        }
    }

    public void pauseMusic() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public void restoreMusic() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public void stopMusic() {
        if (player != null) {
            player.release();
            player = null;
        }
        songId = null;
        paused = false;
    }

    public boolean isCurrMusicIsPlaying(String songId) {
        return player != null && !paused && songId.equals(this.songId);
    }

    public boolean isCurrMusicIsPaused(String songId) {
        return player != null && paused && songId.equals(this.songId);
    }
}
