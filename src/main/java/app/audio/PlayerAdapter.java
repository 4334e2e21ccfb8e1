package app.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.activity.b_2;
import androidx.lifecycle.LiveData;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Plays one audio source (a recorded file or an attachment's URL) with a MediaPlayer and reports
 * to its PlaybackListener: the length once prepared, the position once a second while playing
 * (androidx.activity.b_2 task 13) and the end of playback.
 */
public final class PlayerAdapter {
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Context context;
    private MediaPlayer mediaPlayer;
    private PlaybackListener listener;
    private ScheduledExecutorService executor;

    public PlayerAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public PlaybackListener getListener() {
        return listener;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /** Prepares the file the recorder last stored in the given holder; none leaves the player as it is. */
    public void initMediaPlayer(LiveData<?> recordedFile) {
        File file = (File) recordedFile.getValue();
        if (file != null) {
            load(Uri.fromFile(file));
        }
    }

    /** Loads a local recording and waits until it is ready. */
    public void load(Uri uri) {
        MediaPlayer player = newPlayer();
        try {
            player.setDataSource(context, uri);
            player.prepare();
        } catch (IOException e) {
            release();
            return;
        }
        onPrepared(player);
    }

    /** Loads a remote attachment; the length is reported once it has been fetched. */
    public void setSource(Uri uri) {
        MediaPlayer player = newPlayer();
        try {
            player.setDataSource(context, uri);
        } catch (IOException e) {
            release();
            return;
        }
        player.setOnPreparedListener(this::onPrepared);
        player.prepareAsync();
    }

    private MediaPlayer newPlayer() {
        release();
        MediaPlayer player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            stopUpdatingProgress();
            if (listener != null) {
                listener.onPlaybackComplete();
            }
        });
        mediaPlayer = player;
        return player;
    }

    private void onPrepared(MediaPlayer player) {
        if (listener != null) {
            listener.onDuration(player.getDuration());
            listener.onProgress(0);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            startUpdatingProgress();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        stopUpdatingProgress();
    }

    /** Stops and rewinds, so the next play starts from the beginning. */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
        stopUpdatingProgress();
        if (listener != null) {
            listener.onProgress(0);
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void release() {
        stopUpdatingProgress();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void startUpdatingProgress() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        executor.scheduleAtFixedRate(new b_2(13, this), 0, PROGRESS_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    private void stopUpdatingProgress() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
