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

/**
 * Plays the ids from the chechnia string array in a YouTube fragment, with the ids listed in a
 * three-column grid. It uses R.layout.china, so only the id array differs from the China screen.
 */
public class Chechniya extends AppCompatActivity {
    /** The Constant TAG. */
    private static final String TAG = MainActivity.class.getSimpleName();
    /** The play/pause button. */
    private Button playPauseButton;
    private Button myButton;
    /**
     * Stays null until onCreate creates it. The runnable and the playback listener both
     * dereference it, so it must exist before any playback event arrives.
     */
    private Handler mHandler = null;
    /** The runnable used to refresh the displayed times. */
    private Runnable runnable = new Runnable() {
        public void run() {
            displayDuration();
            displayCurrentProgress();
            // The runnable reposts itself, so the times refresh about every 100 ms until onPaused,
            // onStopped or onDestroy removes it.
            mHandler.postDelayed(this, 100);
        }
    };
    private TextView mCurrentTime, mDuration;
    private RecyclerView recyclerView;
    private ArrayList<String> youtubeVideoArrayList;
    private YouTubePlayer youTubePlayer;
    private Handler mHandlerSeekBar;
    private YouTubePlayerSupportFragment youTubePlayerFragment;

    /** The playback event listener to handle the progress bar update (via
     * {@link #runnable}) when we do certain operations like play, pause or seek. */
    YouTubePlayer.PlaybackEventListener mPlaybackEventListener = new YouTubePlayer.PlaybackEventListener() {

        /** Called when the playback is paused via our media player controls. */
        public void onPaused() {
            // removeCallbacks drops every pending post of this runnable, including extra ones
            // queued by onPlaying and onSeekTo.
            mHandler.removeCallbacks(runnable);
        }

        /** Called when the playback is resumed via our media player controls. */
        public void onPlaying() {
            // The direct display calls show the times at once, and the posted runnable takes over
            // from 100 ms on.
            mHandler.postDelayed(runnable, 100);
            displayDuration();
            displayCurrentProgress();
        }

        /** Called when the playback has seeked to a new location (drag of seek bar,
         * pressing rewind/fast forward button in media player or double tap in
         * full screen mode). Adds a callback to update the progress bar. */
        public void onSeekTo(int newPositionMillis) {
            // This posts without removing first, so a seek during playback can start a second
            // refresh chain that runs until the next pause or stop.
            mHandler.postDelayed(runnable, 100);
        }

        /** Called when the playback is stopped via our controls or playback completed. */
        public void onStopped() {
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onBuffering(boolean isBuffering) {

        }
    };

    /** The state change listener that refreshes the displayed times when a video starts. */
    YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        /** Called when the player fails to load the given video. */
        public void onError(YouTubePlayer.ErrorReason reason) {
        }

        /** Called when a new YouTube video is loaded in the player. */
        public void onLoaded(String videoId) {

        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onAdStarted() {

        }

        /** Updates the duration and current time when the video starts. */
        public void onVideoStarted() {
            displayDuration();
            displayCurrentProgress();
        }

        /** Unused callback. */
        public void onVideoEnded() { }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.china);
        overridePendingTransition(R.anim.from_left, R.anim.to_left);
        // The id list must be filled before the player loads its first video and the adapter is
        // built, since both read it.
        loadVideoIdList();
        initializeYoutubePlayer();
        setUpRecyclerView();
        populateRecyclerView();

        playPauseButton= findViewById(R.id.play_pause); // play/pause button
        mCurrentTime = findViewById(R.id.time_left); // Current time of seekbar
        mDuration= findViewById(R.id.time_right); // End time of seekbar
        // Created in onCreate, so it posts to the main thread's looper and the refresh runnable
        // updates the time views on the UI thread.
        mHandler = new Handler();
        mHandlerSeekBar = new Handler();

        playPauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The icon shows the action the next tap performs: pause while playing, play while
                // paused. Taps do nothing until the player is assigned.
                if( (youTubePlayer != null)&&(!youTubePlayer.isPlaying()))
                {
                    youTubePlayer.play();
                    playPauseButton.setBackgroundResource(R.drawable.pause);

                }else if( (youTubePlayer != null)&&(youTubePlayer.isPlaying())){
                    youTubePlayer.pause();
                    playPauseButton.setBackgroundResource(R.drawable.play);
                }



            }
        });


    }

    private void populateRecyclerView() {
        final YoutubeVideo adapter =new YoutubeVideo(this, youtubeVideoArrayList);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(
                new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Taps before the player is ready are ignored, and the selection highlight
                        // stays where it was.
                        if (youTubePlayerFragment != null && youTubePlayer != null) {
                            // play
                            adapter.setSelectedPosition(position);

                            // The position indexes the same list the adapter was built from, so
                            // the grid order and the playback order match.
                            youTubePlayer.loadVideo(youtubeVideoArrayList.get(position));
                        }
                    }
                })
        );
    }

    private void setUpRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        //item size does not depend on adapter content
        recyclerView.setHasFixedSize(true);
        //set grid layout manager
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void loadVideoIdList() {
        youtubeVideoArrayList = new ArrayList<>();  // youtubeVideoArrayList contains video ids
        String[] youtubeIds = getResources().getStringArray(R.array.chechnia);
        Collections.addAll(youtubeVideoArrayList, youtubeIds);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:

                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed so the reverse slide applies to the finishing
        // transition.
        overridePendingTransition(R.anim.from_right, R.anim.to_right);}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
    }

    private void initializeYoutubePlayer() {
        String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
        youTubePlayerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager()
                .findFragmentById(R.id.youtube_player_fragment);
        if (youTubePlayerFragment == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.commit();
        }
        youTubePlayerFragment.initialize(YOUTUBE_API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                YouTubePlayer player, boolean wasRestored) {
                // A restored player keeps the video it had, so only a new one loads the first id.
                youTubePlayer = player;

                displayDuration();
                displayCurrentProgress();

                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);

                youTubePlayer.setPlayerStateChangeListener(mPlayerStateChangeListener);  // player state listener
                youTubePlayer.setPlaybackEventListener(mPlaybackEventListener);  // Video pause play listener
                if (!wasRestored) {
                    // Needs at least one id in the array, because an empty array makes get(0)
                    // throw IndexOutOfBoundsException.
                    youTubePlayer.loadVideo(youtubeVideoArrayList.get(0)); // value at position zero
                }

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult youTubeInitializationResult) {
            }
        });
    }

    /**
     * Skips ten seconds forward and shows a label at the top right for 200 ms. It does nothing
     * before the player is assigned.
     */
    public void twoclick (View view){
        if (youTubePlayer == null) return;

        // Only this view's text reaches the toast. Its bold typeface, size and colour are not
        // applied.
        TextView label = new TextView(this);
        label.setText("10sec >>");
        label.setTypeface(null, Typeface.BOLD);// == bold
        label.setTextSize(16);
        label.setTextColor(R.color.toastTEXT);

        // next 10 seconds
        youTubePlayer.seekToMillis(youTubePlayer.getCurrentTimeMillis()+10*1000);

        // toast gravity

        final Toast toast = Toast.makeText(this,label.getText().toString(), Toast.LENGTH_SHORT);
        // The label sits 70 px in from the right edge and 130 px down from the top.
        toast.setGravity(Gravity.TOP|Gravity.RIGHT, 70, 130);
        // remove toast background
        toast.getView().setBackgroundResource(0);
        toast.show();
        // Cancelling after 200 ms ends the toast well before LENGTH_SHORT would, so the label only
        // flashes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                toast.cancel();
            }
        }, 200);

    }

    public void back_click (View view){
        // The seek target below is the current time minus 10,000 ms, which is negative within the
        // first ten seconds of a video.
        if (youTubePlayer == null) return;

        // back previous 10 seconds
        youTubePlayer.seekToMillis(youTubePlayer.getCurrentTimeMillis()-10*1000);

        final Toast toast = Toast.makeText(this, "<< 10sec", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP|Gravity.LEFT, 70, 130);
        // remove toast background
        toast.getView().setBackgroundResource(0);
        toast.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                toast.cancel();
            }
        }, 200);
    }

    /**
     * Display the duration of the current video
     */
    private void displayDuration() {
        if (null == youTubePlayer) return;
        String formattedTime = formatTime(youTubePlayer.getDurationMillis());
        mDuration.setText(formattedTime);
    }

    /**
     * Display the current playback position
     */
    private void displayCurrentProgress() {
        if (null == youTubePlayer) return;
        // Adding 1 ms moves whole-second boundaries: 999 ms shows as 00:01, and 0 ms shows as
        // 00:00.
        String formattedTime = formatTime(youTubePlayer.getCurrentTimeMillis() + 1); // youTubePlayer current time + 1
        mCurrentTime.setText(formattedTime);
    }

    /**
     This method converts time (in milliseconds) to time (in hours, minutes and seconds)
     */
    private String formatTime(int millis) {
        // Integer division truncates. For example, 3,725,000 ms gives 3725 s, 62 min and 1 h, and
        // formats as "1:02:05".
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes /60;
        // Hours appear only from one hour on and are neither padded nor wrapped. For example,
        // 65,000 ms gives "01:05".
        String v= (hours == 0 ) ? "" : hours + ":";
        return v + String.format("%02d:%02d", (minutes % 60), (seconds % 60));
    }
}
