/*
 * Plays one short sound from the app's raw resources through a single static MediaPlayer. Every
 * start first releases the player held in the field, so a new sound cuts off the one before it,
 * and releasePlayer frees it explicitly.
 */
package com.dalsaria.health.fitness.util;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.dalsaria.health.fitness.application.FitnessApplication;

public class RawSoundPlayer {
    private static MediaPlayer mediaPlayer;

    public static void setRawSoundPlaying(boolean isPlaying, String voiceName) {
        // An empty name returns at once, so even a stop request (isPlaying false) needs a
        // non-empty name to release the player.
        if (TextUtils.isEmpty(voiceName))
            return;
        if (mediaPlayer != null) {
            releasePlayer();
        }
        if (isPlaying) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.reset();
                // The raw resource is resolved by name at run time into an android.resource URI
                // that holds the numeric resource id.
                Uri uri = Uri.parse("android.resource://" + FitnessApplication.instance.getPackageName() + "/" +
                        FitnessApplication.instance.getResources().getIdentifier(voiceName, "raw", FitnessApplication.instance.getPackageName()));
                mediaPlayer.setDataSource(FitnessApplication.instance, uri);
                // Playback starts from the prepared callback rather than here, because
                // prepareAsync returns before the player is ready.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                // After completion the player is only reset, not released, so it stays in the
                // field until the next call or releasePlayer.
                mediaPlayer.setOnCompletionListener(MediaPlayer::reset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            releasePlayer();
        }
    }

    public static void playRawSound(String voiceName) {
        if (TextUtils.isEmpty(voiceName))
            return;
        if (mediaPlayer != null) {
            releasePlayer();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            Uri uri = Uri.parse("android.resource://" + FitnessApplication.instance.getPackageName() + "/" +
                    FitnessApplication.instance.getResources().getIdentifier(voiceName, "raw", FitnessApplication.instance.getPackageName()));
            mediaPlayer.setDataSource(FitnessApplication.instance, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(MediaPlayer::reset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
