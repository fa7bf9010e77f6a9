/*
 * Tests VideoPlayerActivity as the home screen opens it from the Highlights rail, which holds four
 * videos, vid_high1 to vid_high4. openFromHome taps a play button on home, starts the player from
 * the resulting intent and waits for the related list. Through the YouTube fragment's player, the
 * tests check which videos are cued, what the detail and related views show, fullscreen and back
 * handling, and start failures. The cue list always begins with the current video and wraps round
 * the rail; the related list shows the others in that same order.
 */
package com.jalrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.jalrevex.cricket.R;
import com.jalrevex.ui.main.MainActivity;
import com.jalrevex.ui.videoPlayer.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The video player screen, opened from a tap on the home screen's Highlights rail. */
public class VideoPlayerTest extends AppTest {

    /** Opens the player as a tap on the n-th item of the Highlights rail (Day 1 to Day 4) does. */
    private static ActivityController<VideoPlayerActivity> openFromHome(int item) {
        // The player is built from the intent home actually started, so it gets the real extras
        // and the rail list.
        MainActivity home = startHome();
        views(home.findViewById(R.id.galleryView), R.id.playBtn).get(item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // Related rows are bound asynchronously, and every test reads them.
        waitFor(() -> related(controller.get()).getChildCount() > 0);
        return controller;
    }

    private static RecyclerView related(VideoPlayerActivity activity) {
        // The related-list fragment's root view is the RecyclerView itself.
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.relatedListFragment).getView();
    }

    private static YouTubePlayerSupportFragment.Player player(VideoPlayerActivity activity) {
        return ((YouTubePlayerSupportFragment) activity.getSupportFragmentManager()
                .findFragmentById(AppResources.ViewIds.youtube_fragment)).getPlayer();
    }

    private static List<String> relatedTitles(VideoPlayerActivity activity) {
        return texts(related(activity), R.id.tvTitle);
    }

    private static String detailTitle(VideoPlayerActivity activity) {
        return texts(activity.getWindow().getDecorView(), R.id.tv_video_title).get(0);
    }

    @Test
    public void playerShowsTheVideoItsRelatedListAndCuesThePlaylist() {
        VideoPlayerActivity activity = openFromHome(2).get();
        View screen = activity.getWindow().getDecorView();

        // Item 2 is Day 3, so its title and the cue order start there.
        assertEquals("Test Match Highlights: Day 3", detailTitle(activity));
        assertEquals("Test Match", texts(screen, R.id.video_artist).get(0));
        assertTrue(texts(screen, R.id.videoViews).get(0).endsWith(" Views"));
        assertTrue(texts(screen, R.id.videoLikes).get(0).endsWith(" Likes"));
        assertFalse(texts(screen, R.id.video_description).get(0).isEmpty());
        // The related list starts after the current video and wraps: Day 4, then Day 1 and Day 2.
        assertEquals(Arrays.asList("Highlights: Day 4", "Highlights: Day 1", "Highlights: Day 2"), relatedTitles(activity));
        List<View> upNext = views(related(activity), R.id.playingNext);
        // Only the first related row shows the playing-next marker.
        assertEquals(View.VISIBLE, upNext.get(0).getVisibility());
        assertEquals(View.GONE, upNext.get(1).getVisibility());
        assertEquals("2.5K Views", texts(related(activity), R.id.tvDetailViews).get(1));
        assertFalse(texts(related(activity), R.id.duration).get(0).isEmpty());
        // Cued: 3, 4, 1, 2. This is the current video followed by the related order.
        assertEquals(Arrays.asList("vid_high3", "vid_high4", "vid_high1", "vid_high2"), player(activity).getCuedVideos());
        // Index 1, because the home screen's visit recorded Screen Visible first.
        assertEquals("VideoPlayer Screen", events("Screen Visible").get(1).getAttributes().get("screen_name"));
        assertTrue(((AdView) activity.findViewById(AppResources.ViewIds.mVideoAdView)).isLoaded());
    }

    @Test
    public void nextAndPreviousMoveThroughTheListAndNextGoesOnAfterItsEnd() {
        VideoPlayerActivity activity = openFromHome(0).get();
        YouTubePlayerSupportFragment.Player player = player(activity);

        // previous on the first video does nothing; the cue list does not wrap backwards.
        player.previous();
        assertEquals("vid_high1", player.getCuedVideos().get(0));
        // next moves to Day 2, and the related list moves to start at Day 3.
        player.next();
        waitFor(() -> relatedTitles(activity).get(0).equals("Highlights: Day 3"));
        assertEquals(Arrays.asList("vid_high2", "vid_high3", "vid_high4", "vid_high1"), player.getCuedVideos());
        assertEquals("Test Match Highlights: Day 2", detailTitle(activity));
        player.previous();
        assertEquals("vid_high1", player.getCuedVideos().get(0));
        // Three nexts from Day 1 reach Day 4; the cue list then wraps to 4, 1, 2, 3.
        player.next();
        player.next();
        player.next();
        assertEquals(Arrays.asList("vid_high4", "vid_high1", "vid_high2", "vid_high3"), player.getCuedVideos());
        // next on the last video wraps to Day 1 instead of stopping.
        player.next();
        assertEquals("Test Match Highlights: Day 1", detailTitle(activity));
        assertEquals(Arrays.asList("vid_high1", "vid_high2", "vid_high3", "vid_high4"), player.getCuedVideos());
    }

    @Test
    public void tappingARelatedRowPlaysThatVideo() {
        VideoPlayerActivity activity = openFromHome(0).get();
        RecyclerView list = related(activity);
        // With Day 1 playing, related row 1 is Day 3, because the rows are Day 2, Day 3 and Day 4.
        View row = list.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // A raw down and up 10 pixels inside the row act as a tap on the list, not a click on a
        // child view.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getX() + 10, row.getY() + 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getX() + 10, row.getY() + 10, 0));

        waitFor(() -> relatedTitles(activity).get(0).equals("Highlights: Day 4"));
        assertEquals(Arrays.asList("vid_high3", "vid_high4", "vid_high1", "vid_high2"), player(activity).getCuedVideos());
        assertEquals("Test Match Highlights: Day 3", detailTitle(activity));
    }

    @Test
    public void landscapeGoesFullScreenAndBackThereLeavesItButKeepsTheScreen() {
        ActivityController<VideoPlayerActivity> controller = openFromHome(0);
        VideoPlayerActivity activity = controller.get();

        // Switching the qualifier and then sending the new configuration makes the activity react
        // to landscape as a rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        assertTrue(player(activity).isFullscreen());
        // In fullscreen, back only leaves fullscreen and keeps the screen open.
        activity.onBackPressed();
        assertFalse(player(activity).isFullscreen());
        assertFalse(activity.isFinishing());

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        // In portrait, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStartFailureShowsItsNameAndAnUnrecoverableOneOpensTheFallbackPlayer() {
        VideoPlayerActivity activity = openFromHome(0).get();

        // A recoverable failure shows a toast with the result name after a space, plus a dialog,
        // and starts nothing.
        activity.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
        assertEquals(" SERVICE_MISSING", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An unrecoverable failure records a PlayBack Error event with the reason and the current
        // play id, and opens a fallback player for a result.
        activity.onInitializationFailure(null, YouTubeInitializationResult.NETWORK_ERROR);
        assertEquals(" NETWORK_ERROR", ShadowToast.getTextOfLatestToast());
        // Index 1 is the second recorded playback error, the one from this call.
        assertEquals("NETWORK_ERROR", events("PlayBack Error").get(1).getAttributes().get("error_reason"));
        assertEquals("vid_high1", events("PlayBack Error").get(1).getAttributes().get("play_id"));
        ShadowActivity.IntentForResult fallback = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, fallback.requestCode);
        // The fallback intent's data ends with the current video id.
        assertTrue(fallback.intent.getData().toString().endsWith("vid_high1"));

        // Clearing the cues first shows that the RESULT_OK result itself cues the current video
        // again.
        player(activity).cueVideos(Arrays.asList());
        shadowOf(activity).receiveResult(fallback.intent, Activity.RESULT_OK, null);
        assertEquals("vid_high1", player(activity).getCuedVideos().get(0));
    }
}
