/*
 * The main looper runs queued tasks only when a test idles it, and idleFor also moves SystemClock,
 * from which the player fragment derives its position, so every label can be checked to the
 * second. That fragment shows the loaded id as its view's text and gives every video 205000 ms.
 * Taps go to the grid as real touch events, reaching whatever touch listeners the grid has.
 */
package com.galrorix.replacetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

/**
 * Playback, skips, grid taps, time labels and back on the three screens with code of their own
 * and on one screen built on China.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class VideoScreenTest {
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Chechniya is paired with the array named chechnia, and each test reads its expected ids
        // from the paired array.
        return Arrays.asList(new Object[][]{
                {Algeria.class, R.array.algeria}, {China.class, R.array.china},
                {Chechniya.class, R.array.chechnia}, {India.class, R.array.india}});
    }

    private final Class<? extends AppCompatActivity> screen;
    private final int idArray;

    public VideoScreenTest(Class<? extends AppCompatActivity> screen, int idArray) {
        this.screen = screen;
        this.idArray = idArray;
    }

    /**
     * Taken when the test instance is built, before any activity exists.
     */
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
    private ActivityController<? extends AppCompatActivity> controller;
    private AppCompatActivity activity;

    private AppCompatActivity open() {
        controller = Robolectric.buildActivity(screen).setup();
        activity = controller.get();
        return activity;
    }

    private String[] ids() {
        return activity.getResources().getStringArray(idArray);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String playerShows() {
        // The player fragment's view is a TextView holding the loaded id, so this shows which
        // video was last loaded or restored.
        return ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment).getView()).getText().toString();
    }

    private View cell(int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Null for a cell not laid out, which is why the not-ready test lays out the window
        // itself.
        return grid.getLayoutManager().findViewByPosition(position);
    }

    private void tap(View cell) {
        View grid = activity.findViewById(R.id.recycler_view);
        // getLeft and getTop are relative to the grid, the same frame as the grid's own touch
        // coordinates, so the touch lands on the cell's centre.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at one point make a single tap, not a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void opensGridOfOwnIdsAndPlaysFirst() {
        open();
        assertEquals(R.anim.from_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.to_left, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        String[] ids = ids();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(ids.length, grid.getAdapter().getItemCount());
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Every cell must be laid out after setup, or cell(i) returns null here.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], ((TextView) cell(i)).getText().toString());
        }
        assertEquals(ids[0], playerShows());
        // 205000 ms is 205 s, that is 3 min 25 s, hence 03:25.
        assertEquals("03:25", text(R.id.time_right));
        assertEquals("00:00", text(R.id.time_left));
    }

    @Test
    public void tapHighlightsCellAndLoadsItsId() {
        open();
        // Playing 4 s first makes the reset visible: a label still at 00:04 would mean the tapped
        // id never restarted from 0.
        mainLooper.idleFor(Duration.ofSeconds(4));
        tap(cell(2));
        mainLooper.idle();
        assertEquals(ids()[2], playerShows());
        assertEquals("00:00", text(R.id.time_left));
        int highlight = activity.getResources().getColor(R.color.selectedVideo);
        assertEquals(highlight, background(cell(2)));
        assertEquals(Color.TRANSPARENT, background(cell(1)));
    }

    @Test
    public void playPauseTogglesPlaybackAndArt() {
        open();
        View playPause = activity.findViewById(R.id.play_pause);
        // The player plays as soon as it loads, so the first click pauses it and the button
        // switches to the play art.
        playPause.performClick();
        assertEquals(R.drawable.play, shadowOf(playPause.getBackground()).getCreatedFromResId());
        mainLooper.idleFor(Duration.ofSeconds(3));
        // Paused before any time passed, the position stays at 0 through the 3 s.
        assertEquals("00:00", text(R.id.time_left));
        playPause.performClick();
        assertEquals(R.drawable.pause, shadowOf(playPause.getBackground()).getCreatedFromResId());
        mainLooper.idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", text(R.id.time_left));
    }

    @Test
    public void skipsMoveTenSecondsAndFlashTheirLabel() {
        open();
        mainLooper.idleFor(Duration.ofSeconds(12));
        activity.findViewById(R.id.skip_forward).performClick();
        assertEquals("10sec >>", ShadowToast.getTextOfLatestToast());
        mainLooper.idleFor(Duration.ofMillis(200));
        // The skip label is expected to be cancelled within 200 ms, not left for a normal toast
        // duration.
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        // Skip forward at 12000 ms gives 22000; 200 ms later that is 22200, truncated to 00:22.
        assertEquals("00:22", text(R.id.time_left));
        activity.findViewById(R.id.skip_back).performClick();
        assertEquals("<< 10sec", ShadowToast.getTextOfLatestToast());
        mainLooper.idleFor(Duration.ofMillis(200));
        // Back from 22200 gives 12200, which reaches 12400 after the wait and shows as 00:12.
        assertEquals("00:12", text(R.id.time_left));
        activity.findViewById(R.id.skip_back).performClick();
        activity.findViewById(R.id.skip_back).performClick();
        mainLooper.idleFor(Duration.ofMillis(100));
        // Two more backs go to 2400 and then below zero, which ends at 0, so after 100 ms the
        // label reads 00:00.
        assertEquals("00:00", text(R.id.time_left));
    }

    @Test
    public void labelsRefreshWhilePlayingAndStopOnPause() {
        open();
        mainLooper.idleFor(Duration.ofMillis(1900));
        // At 1900 ms the label must already read 00:01, so it refreshes within the first second
        // and drops the fraction.
        assertEquals("00:01", text(R.id.time_left));
        mainLooper.idleFor(Duration.ofMillis(100));
        assertEquals("00:02", text(R.id.time_left));
        activity.findViewById(R.id.play_pause).performClick();
        mainLooper.idle();
        assertTrue(mainLooper.isIdle());
        // ZERO here means nothing is queued: pausing must stop the periodic label refresh, not
        // leave it rescheduling itself.
        assertEquals(Duration.ZERO, mainLooper.getNextScheduledTaskTime());
    }

    @Test
    public void backSlidesOutToTheRight() {
        open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.from_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.to_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        controller.pause().stop().destroy();
        mainLooper.idle();
        // No task may stay queued after destroy, so no refresh loop outlives the activity.
        assertEquals(Duration.ZERO, mainLooper.getNextScheduledTaskTime());
    }

    @Test
    public void recreatedScreenKeepsControlOfRestoredPlayer() {
        open();
        mainLooper.idleFor(Duration.ofSeconds(5));
        // Recreation saves and restores the player fragment, whose onCreate brings back the id and
        // the 5000 ms position and whose initialize then reports wasRestored as true.
        activity = controller.recreate().get();
        mainLooper.idle();
        assertEquals(ids()[0], playerShows());
        // 00:05 shows the screen did not load the video again on restore, which would have reset
        // the position to 0.
        assertEquals("00:05", text(R.id.time_left));
        View playPause = activity.findViewById(R.id.play_pause);
        playPause.performClick();
        // Play art after one click means the new activity controls the restored player and that
        // player was still playing.
        assertEquals(R.drawable.play, shadowOf(playPause.getBackground()).getCreatedFromResId());
    }

    @Test
    public void controlsDoNothingBeforePlayerIsReady() {
        // Stops at resume without visible(); until that call the test expects the player not to be
        // ready.
        controller = Robolectric.buildActivity(screen).create().start().resume();
        activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        // Without visible() nothing is laid out, so the window is measured and laid out at 480 by
        // 800 by hand, giving cell(1) a view to tap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        tap(cell(1));
        View playPause = activity.findViewById(R.id.play_pause);
        playPause.performClick();
        activity.findViewById(R.id.skip_forward).performClick();
        activity.findViewById(R.id.skip_back).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(R.drawable.pause, shadowOf(playPause.getBackground()).getCreatedFromResId());
        assertFalse(text(R.id.time_left).length() > 0);

        controller.visible();
        assertEquals(ids()[0], playerShows());
        // The tap made before the player was ready leaves no highlight once it is ready.
        assertEquals(Color.TRANSPARENT, background(cell(1)));
    }
}
