// Stand-in for the YouTube Android Player API's support fragment. It shows the loaded video id in
// place of the video and keeps the playback state: the position advances with
// SystemClock.uptimeMillis while playing and stays within 0 and the fixed VIDEO_LENGTH_MILLIS.
// A fragment recreated from saved state restores the loaded video, and initialize then reports
// the player as restored. It takes any developer key.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    /** Every video has this length: 3 minutes 25 seconds. */
    public static final int VIDEO_LENGTH_MILLIS = 205000;

    private final Player player = new Player();
    private TextView screen;
    private boolean restored;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null && savedInstanceState.getString("videoId") != null;
        if (restored) {
            player.videoId = savedInstanceState.getString("videoId");
            player.positionMillis = savedInstanceState.getInt("positionMillis");
            player.playing = savedInstanceState.getBoolean("playing");
            player.playingSince = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoId", player.videoId);
        outState.putInt("positionMillis", player.getCurrentTimeMillis());
        outState.putBoolean("playing", player.playing);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setText(player.videoId);
        return screen;
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // Always reports success, posted to the main looper, whereas the library can call
        // onInitializationFailure instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, player, restored);
            }
        });
    }

    private final class Player implements YouTubePlayer {
        private String videoId;
        private boolean playing;
        private int positionMillis;
        private long playingSince;
        private PlaybackEventListener playbackListener;
        private PlayerStateChangeListener stateListener;

        @Override
        public void loadVideo(String id) {
            videoId = id;
            if (screen != null) screen.setText(id);
            positionMillis = 0;
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(id);
                stateListener.onVideoStarted();
            }
            if (playbackListener != null) playbackListener.onPlaying();
        }

        @Override
        public void play() {
            if (!playing) {
                playing = true;
                playingSince = SystemClock.uptimeMillis();
            }
            if (playbackListener != null) playbackListener.onPlaying();
        }

        @Override
        public void pause() {
            positionMillis = getCurrentTimeMillis();
            playing = false;
            if (playbackListener != null) playbackListener.onPaused();
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void seekToMillis(int millis) {
            positionMillis = Math.max(0, Math.min(VIDEO_LENGTH_MILLIS, millis));
            playingSince = SystemClock.uptimeMillis();
            if (playbackListener != null) playbackListener.onSeekTo(positionMillis);
        }

        @Override
        public int getCurrentTimeMillis() {
            long played = playing ? SystemClock.uptimeMillis() - playingSince : 0;
            return (int) Math.min(VIDEO_LENGTH_MILLIS, positionMillis + played);
        }

        @Override
        public int getDurationMillis() {
            // The same length for every id, unlike the library, which returns the loaded video's
            // own duration.
            return VIDEO_LENGTH_MILLIS;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }
    }
}
