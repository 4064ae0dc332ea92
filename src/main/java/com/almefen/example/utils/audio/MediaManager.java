package com.almefen.example.utils.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * One shared MediaPlayer: a new sound stops the one playing.
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;

    /**
     * Plays a file path or URL once it is prepared; onCompletionListener runs when it ends.
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
