/*
 * Covers PackageDetailActivity: loading a package's contents, the toolbar title, error panels, and
 * what a tap on a content row or a package row does. open builds an unstarted controller from the
 * activity's own createIntent, always with the asset name SEE ALL, so a test can inspect the
 * screen before the load. openLoaded runs setup and waits until the list shows titles. Taps are
 * checked through the next started activity, toasts and Item Clicked events.
 */
package com.jalrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jalrevex.cricket.R;
import com.jalrevex.model.album.Content;
import com.jalrevex.ui.packageDetail.PackageDetailActivity;
import com.jalrevex.ui.videoPlayer.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The package screen: its list and its taps. */
public class PackageDetailTest extends AppTest {

    private static ActivityController<PackageDetailActivity> open(String packageId, String title) {
        // Building the intent through the companion factory keeps the extra keys the same as those
        // the activity reads.
        Intent intent = PackageDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), packageId, title, "SEE ALL");
        return Robolectric.buildActivity(PackageDetailActivity.class, intent);
    }

    private static PackageDetailActivity openLoaded(String packageId, String title) {
        // Waiting for at least one detail title means the asynchronous load has bound rows before
        // the caller inspects them.
        PackageDetailActivity activity = open(packageId, title).setup().get();
        waitFor(() -> !texts(activity.findViewById(R.id.detailView), R.id.detailTitle).isEmpty());
        return activity;
    }

    private static String toolbarTitle(PackageDetailActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void packageScreenListsItsContentsUnderItsTitle() {
        // Only create() runs at first, so the progress view can be seen before the load finishes.
        ActivityController<PackageDetailActivity> controller = open("pkg_latest", "Latest Matches").create();
        View progress = controller.get().findViewById(R.id.progress_root_layout);
        assertEquals(View.VISIBLE, progress.getVisibility());
        PackageDetailActivity activity = controller.start().resume().visible().get();
        View list = activity.findViewById(R.id.detailView);
        waitFor(() -> !texts(list, R.id.detailTitle).isEmpty());

        assertEquals(View.GONE, progress.getVisibility());
        // The toolbar shows the title passed in the intent.
        assertEquals("Latest Matches", toolbarTitle(activity));
        assertEquals(Arrays.asList("World Final", "Semi Final", "Classic Innings", "Nets Session"), texts(list, R.id.detailTitle));
        // An empty subtitle stays empty on this screen, whereas the home rails show "-".
        assertEquals(Arrays.asList("India vs Australia", "", "Collection", "Training"), texts(list, R.id.tvArtist));
        // View counts are abbreviated; for example, 1250000, sent raw to the player from the home
        // screen, shows here as 1.2M Views.
        assertEquals(Arrays.asList("1.2M Views", "950 Views", "0 Views", "4.3K Views"), texts(list, R.id.tvDetailViews));
        assertEquals("08:45", texts(list, R.id.duration).get(0));
        assertEquals(View.VISIBLE, views(list, R.id.duration).get(0).getVisibility());
        // The fourth row hides its duration view while the first row shows 08:45.
        assertEquals(View.GONE, views(list, R.id.duration).get(3).getVisibility());
        // The Screen Visible event carries the asset name and package id from the intent.
        assertEquals("SEE ALL", events("Screen Visible").get(0).getAttributes().get("asset_name"));
        assertEquals("pkg_latest", events("Screen Visible").get(0).getAttributes().get("package_id"));

        // The toolbar's home item finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineAtOpenShowsNoConnectionAndTryAgainLoadsOnceOnline() {
        // Going offline before setup makes the first load fail at once, with no waiting needed.
        setOnline(false);
        PackageDetailActivity activity = open("pkg_latest", "Latest Matches").setup().get();
        View panel = activity.findViewById(R.id.pd_connectivity_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("No Connection", ((TextView) activity.findViewById(R.id.connectivity_heading)).getText().toString());

        activity.findViewById(R.id.try_again).performClick();
        assertEquals("Please connect to Internet!!", ShadowToast.getTextOfLatestToast());

        setOnline(true);
        activity.findViewById(R.id.try_again).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // After a successful retry all four Latest Matches rows appear.
        waitFor(() -> texts(activity.findViewById(R.id.detailView), R.id.detailTitle).size() == 4);
    }

    @Test
    public void serverErrorShowsTheServerErrorMessage() {
        // An unknown package id gets an error answer from the server, shown with the server-error
        // heading.
        PackageDetailActivity activity = open("pkg_missing", "Missing").setup().get();
        waitFor(() -> activity.findViewById(R.id.pd_connectivity_view).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) activity.findViewById(R.id.connectivity_heading)).getText().toString()
                .startsWith("We could not establish a connection to our servers."));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void contentRowOpensThePlayerAndPackageRowLoadsInPlace() {
        PackageDetailActivity activity = openLoaded("pkg_latest", "Latest Matches");
        View list = activity.findViewById(R.id.detailView);

        // Row 0 is a content item: it starts the player with the whole four-item list.
        views(list, R.id.root_item).get(0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("vid_final", player.getStringExtra("play_id"));
        assertEquals(4, ((ArrayList<Content>) player.getSerializableExtra("list")).size());
        assertEquals("c_final", events("Item Clicked").get(0).getAttributes().get("content_id"));

        // Row 2 is a package: it reloads this same screen with that package's contents and
        // retitles the toolbar, and no activity is started.
        views(list, R.id.root_item).get(2).performClick();
        assertEquals("Classic Innings", toolbarTitle(activity));
        waitFor(() -> texts(list, R.id.detailTitle).equals(Arrays.asList("Famous Chase", "Last Ball Six", "More Legends")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("pkg_classics", events("Item Clicked").get(1).getAttributes().get("content_id"));
        // A package row here is recorded as CONTENT with the package id, unlike the PACKAGE action
        // the home screen records.
        assertEquals("CONTENT", events("Item Clicked").get(1).getAttributes().get("action_type"));

        // Row 2 of the new list is again a package, so a second in-place load follows.
        views(list, R.id.root_item).get(2).performClick();
        assertEquals("More Legends", toolbarTitle(activity));
        waitFor(() -> texts(list, R.id.detailTitle).get(0).equals("The Master Blaster"));
    }

    @Test
    public void offlineRowTapShowsTheInternetErrorAndARowWithoutVideoOpensNothing() {
        PackageDetailActivity activity = openLoaded("pkg_latest", "Latest Matches");
        setOnline(false);
        // Offline, a row tap shows the internet toast and records no Item Clicked event.
        views(activity.findViewById(R.id.detailView), R.id.root_item).get(0).performClick();
        assertEquals(activity.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertTrue(events("Item Clicked").isEmpty());

        // A Content with nulls in most fields starts no activity.
        activity.openVideoPlayer(new Content("c_x", "CONTENT", null, null, "No Video", null, null, null, null, null, null, null, null),
                new ArrayList<>());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
