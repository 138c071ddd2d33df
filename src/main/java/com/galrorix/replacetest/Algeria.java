/*
 * Plays a list of YouTube video IDs from a string array resource in an embedded player that sits
 * above a three-column grid of the same IDs. The player has a play/pause button, ten-second skip
 * buttons and two time labels. onCreate fills the ID list before it initializes the player and
 * builds the adapter, because the initialization callback and the grid both read that list. When
 * the player is ready it is stored in a field that each control checks for null, so taps that come
 * before initialization do nothing. While playback runs, a self-reposting Runnable on mHandler
 * refreshes the labels every 100 ms, and the playback listener callbacks start and stop that loop.
 */
package com.galrorix.replacetest;

import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.galrorix.replacetest.utils.RecyclerViewOnClickListener;

import java.util.ArrayList;
import java.util.Collections;

public class Algeria extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    /**
     * Holds the video IDs in resource order; a grid position is used directly as an index into
     * this list.
     */
    private ArrayList<String> youtubeVideoArrayList;
    private YouTubePlayerSupportFragment youTubePlayerFragment;
    /**
     * Stays null until onInitializationSuccess stores the player, and every method that uses it
     * checks for null first.
     */
    private YouTubePlayer youTubePlayer;
    private Button playPauseButton;
    private TextView mCurrentTime;
    private TextView mDuration;
    private Button myButton;
    /**
     * Runs the label refresh loop. The same Handler must both post and remove runnable, because
     * removeCallbacks only finds callbacks that were posted to this instance.
     */
    private Handler mHandler = null;
    private Handler mHandlerSeekBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.algeria);
        overridePendingTransition(R.anim.from_left, R.anim.to_left);
        // Must run before initializeYoutubePlayer and populateRecyclerView, which both read
        // youtubeVideoArrayList.
        loadVideoIdList();
        initializeYoutubePlayer();
        setUpRecyclerView();
        populateRecyclerView();
        playPauseButton = findViewById(R.id.play_pause);
        mCurrentTime = findViewById(R.id.time_left);
        mDuration = findViewById(R.id.time_right);
        mHandler = new Handler();
        mHandlerSeekBar = new Handler();
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays when paused and pauses when playing, and swaps the background to the icon
                // for the other action. Before the player exists neither branch runs.
                if (youTubePlayer != null && !youTubePlayer.isPlaying()) {
                    youTubePlayer.play();
                    playPauseButton.setBackgroundResource(R.drawable.pause);
                } else if (youTubePlayer != null && youTubePlayer.isPlaying()) {
                    youTubePlayer.pause();
                    playPauseButton.setBackgroundResource(R.drawable.play);
                }
            }
        });
    }

    private void populateRecyclerView() {
        // Declared final so the click listener below can call setSelectedPosition on it.
        final YoutubeVideo adapter = new YoutubeVideo(this, youtubeVideoArrayList);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                // The highlight and the video load both happen only after the player exists, so an
                // early tap changes neither.
                if (youTubePlayerFragment != null && youTubePlayer != null) {
                    adapter.setSelectedPosition(position);
                    youTubePlayer.loadVideo(youtubeVideoArrayList.get(position));
                }
            }
        }));
    }

    private void setUpRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // The grid has three columns; setHasFixedSize lets RecyclerView skip relayout of itself
        // when item contents change.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void loadVideoIdList() {
        youtubeVideoArrayList = new ArrayList<>();

        // If the array is empty, the get(0) in onInitializationSuccess throws
        // IndexOutOfBoundsException.
        String[] youtubeVideos = getResources().getStringArray(R.array.algeria);
        Collections.addAll(youtubeVideoArrayList, youtubeVideos);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.from_right, R.anim.to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending refresh so runnable stops re-posting itself after the activity is
        // destroyed.
        mHandler.removeCallbacks(runnable);
    }

    private void initializeYoutubePlayer() {
        // Looks up the player fragment declared in the layout under youtube_player_fragment.
        youTubePlayerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment);
        if (youTubePlayerFragment == null) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.commit();
        }
        youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean restored) {
                // A restored player keeps the video it had, so only a new one loads the first
                // entry.
                Algeria.this.youTubePlayer = youTubePlayer;
                // Fills both labels at once, before any playback event arrives.
                displayDuration();
                displayCurrentProgress();
                // MINIMAL style shows only a time bar and play/pause controls, which leaves the
                // on-screen buttons to do the rest of the control.
                Algeria.this.youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                Algeria.this.youTubePlayer.setPlayerStateChangeListener(mPlayerStateChangeListener);
                Algeria.this.youTubePlayer.setPlaybackEventListener(mPlaybackEventListener);
                if (!restored) {
                    Algeria.this.youTubePlayer.loadVideo(youtubeVideoArrayList.get(0));
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });
    }

    public void twoclick(View item) {
        if (youTubePlayer == null) return;
        TextView txt=new TextView(this);
        txt.setText("10sec >>");
        txt.setTypeface(null, Typeface.BOLD);
        txt.setTextSize(16);
        txt.setTextColor(R.color.toastTEXT);
        // Seeks forward 10,000 ms from the current position; for example, at 65,000 ms it seeks to
        // 75,000 ms.
        youTubePlayer.seekToMillis(youTubePlayer.getCurrentTimeMillis()+10000);
        final Toast toast = Toast.makeText(Algeria.this,txt.getText().toString(),Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP|Gravity.RIGHT, 70, 130);
        // Clearing the toast's background resource leaves only its text floating over the player.
        toast.getView().setBackgroundResource(0);
        toast.show();
        // Cancels the toast after 200 ms, well before LENGTH_SHORT ends, so it only flashes.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                toast.cancel();
            }
        }, 200);
    }
    public void back_click(View item) {
        if (youTubePlayer == null) return;
        // Seeks back 10,000 ms from the current position; for example, at 30,000 ms it seeks to
        // 20,000 ms.
        youTubePlayer.seekToMillis(youTubePlayer.getCurrentTimeMillis()-10000);
        final Toast toastback = Toast.makeText(Algeria.this,"<< 10sec",Toast.LENGTH_SHORT);
        toastback.setGravity(Gravity.TOP|Gravity.LEFT, 70, 130);
        toastback.getView().setBackgroundResource(0);
        toastback.show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                toastback.cancel();
            }
        }, 200);
    }

    YouTubePlayer.PlaybackEventListener mPlaybackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            // Called when playback starts, either due to user action or call to play().
            mHandler.postDelayed(runnable, 100);
            // Updates the labels right away instead of waiting for the first 100 ms tick of
            // runnable.
            displayDuration();
            displayCurrentProgress();
        }
        @Override
        public void onPaused() {
            // Called when playback is paused, either due to user action or call to pause().
            mHandler.removeCallbacks(runnable);
        }
        @Override
        public void onStopped() {
            // Called when playback stops for a reason other than being paused.
            mHandler.removeCallbacks(runnable);
        }
        @Override
        public void onBuffering(boolean isBuffering) {
            // Called when buffering starts or ends.
        }
        @Override
        public void onSeekTo(int newPositionMillis) {
            // Called when a jump in playback position occurs, either
            // due to user scrubbing or call to seekRelativeMillis() or seekToMillis()
            mHandler.postDelayed(runnable, 100);
        }
    };
    YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        /**
         * Called when the player is loading a video
         * At this point, it's not ready to accept commands affecting playback such as play() and pause()
         */
        @Override
        public void onLoading() {
        }
        /**
         * Called when the player is loaded with a specific video
         * At this point, it's ready to accept commands affecting playback such as play() and pause()
         */
        @Override
        public void onLoaded(String videoId) {
        }
        /**
         * Called when an advertisement starts playing
         */
        @Override
        public void onAdStarted() {
        }
        /**
         * Called when the player is actively playing a video
         */
        @Override
        public void onVideoStarted() {
            // Refreshes the labels when a video starts, including one loaded from the grid, so the
            // duration label shows the new video's length.
            displayDuration();
            displayCurrentProgress();
        }
        /**
         * Called when the player is not playing any video
         */
        @Override
        public void onVideoEnded() {
        }
        /**
         * Called when an error occurs
         */
        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }
    };
    /**
     * Refreshes both time labels every 100 ms by re-posting itself. The loop runs until onPaused,
     * onStopped or onDestroy removes it from mHandler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            displayDuration();
            displayCurrentProgress();
            // Re-posting itself here is what keeps the loop going; without this line the labels
            // would update only once per start.
            mHandler.postDelayed(this, 100);
        }
    };

    private void displayDuration()
    {
        if (null == youTubePlayer) return;

        String formattedTime = formatTime(youTubePlayer.getDurationMillis());
        mDuration.setText(formattedTime);
    }

    private void displayCurrentProgress()
    {
        if (null == youTubePlayer) return;

        // One millisecond is added before formatting; for example, 59,999 ms shows as 01:00
        // instead of 00:59.
        String formattedTime = formatTime( (youTubePlayer.getCurrentTimeMillis() + 1));

        mCurrentTime.setText(formattedTime);
    }

    private String formatTime(int millis) {
        // Integer division truncates each unit. For 3,725,000 ms this gives 3,725 s, 62 min and 1
        // h, formatted as 1:02:05. Below one hour the hour part is left out, so 65,000 ms gives
        // 01:05.
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        return (hours == 0 ? "" : hours + ":") +
                String.format("%02d:%02d", minutes % 60, seconds % 60);
    }
}
