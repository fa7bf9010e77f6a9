/*
 * Drives the home screen of MainActivity under Robolectric against the stub content server and
 * checks what each rail shows, which screen a tap starts, which analytics events it records, and
 * how load failures and the banner carousel behave. Most tests call startHome, inherited from
 * AppTest, then reach into the gallery RecyclerView through rail and tap. tap reads the next
 * started activity from the activity's shadow, and that call removes the intent from the queue, so
 * successive taps in one test each see their own intent. The failure tests restart the server on
 * stubs/server in a finally block so that later tests find it running.
 */
package com.jalrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.answers.CustomEvent;
import com.jalrevex.cricket.R;
import com.jalrevex.model.album.Content;
import com.jalrevex.ui.main.MainActivity;
import com.jalrevex.ui.packageDetail.PackageDetailActivity;
import com.jalrevex.ui.videoPlayer.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen: its rails, taps, See all, load failures and banner arrows. */
public class HomeTest extends AppTest {

    /**
     * Returns the child laid out at this position of the gallery RecyclerView, which is also the
     * rail's adapter position while all four rails fit on screen.
     */
    private static View rail(MainActivity activity, int position) {
        return ((ViewGroup) activity.findViewById(R.id.galleryView)).getChildAt(position);
    }

    /**
     * Clicks the item-th view with viewId inside one rail and returns the activity that the click
     * started, or null when nothing was started.
     */
    private static Intent tap(MainActivity activity, int railPosition, int viewId, int item) {
        views(rail(activity, railPosition), viewId).get(item).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheKnownRailsInCatalogueOrderWithTheirItems() {
        MainActivity activity = startHome();

        // Four rails in a fixed order: video, collection, banner and album.
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.galleryView)).getChildCount());
        assertEquals(Arrays.asList("Highlights"), texts(rail(activity, 0), R.id.videoRailTitle));
        assertEquals(Arrays.asList("Latest Matches"), texts(rail(activity, 1), R.id.collectionRailTitle));
        // Passes only when the banner rail holds exactly one banner image view, because one plus
        // two is three.
        assertEquals(3, views(rail(activity, 2), R.id.banner_imageView).size() + 2);
        assertEquals(Arrays.asList("Legends"), texts(rail(activity, 3), R.id.album_rail_title));
        // Three titles appear although the adapter holds four items (see the next test), because
        // texts only finds item views that exist.
        assertEquals(Arrays.asList("World Final", "Semi Final", "Classic Innings"),
                texts(rail(activity, 1), R.id.collectionTitle));
        // A missing subtitle shows "-" on collection and video rails.
        assertEquals(Arrays.asList("India vs Australia", "-", "Collection"), texts(rail(activity, 1), R.id.collectionSubtitle));
        assertEquals(Arrays.asList("The Master Blaster", "The Wall", "Swing King"), texts(rail(activity, 3), R.id.albumTitle));
        // On a video rail a present subtitle is shown as it is.
        assertEquals("Test Match", texts(rail(activity, 0), R.id.videoSubTitle).get(0));
        // Images load asynchronously, so the test polls until the first collection tile has a
        // drawable.
        waitFor(() -> ((ImageView) views(rail(activity, 1), R.id.collection_imageView).get(0)).getDrawable() != null);
    }

    @Test
    public void aRailBoundAgainShowsItsItemsOnce() {
        MainActivity activity = startHome();
        // Binding each rail's view holder a second time must replace its items, not append them.
        RecyclerView rails = activity.findViewById(R.id.galleryView);
        for (int i = 0; i < 4; i++) {
            // findViewHolderForAdapterPosition only returns holders that are laid out; all four
            // rails are on screen here.
            rails.getAdapter().bindViewHolder(rails.findViewHolderForAdapterPosition(i), i);
        }

        // Counts stay 4, 4, 3 and 3 after the extra bind. Appending would double them to 8, 8, 6
        // and 6.
        assertEquals(4, ((RecyclerView) rail(activity, 0).findViewById(R.id.videoListView)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) rail(activity, 1).findViewById(R.id.collectionListView)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) rail(activity, 2).findViewById(R.id.bannerListView)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) rail(activity, 3).findViewById(R.id.albumListView)).getAdapter().getItemCount());
    }

    @Test
    public void progressBarShowsWhileTheHomePageLoads() {
        // Only create() runs, so the progress bar is checked before the page request can finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        ProgressBar bar = (ProgressBar) ((ViewGroup) activity.findViewById(R.id.progress_root_layout)).getChildAt(0);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // The bar is hidden once the page is loaded, and by then the gallery adapter holds all
        // four rails.
        waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.galleryView)).getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingAContentOpensThePlayerWithItsRailAndAPackageOpensItsScreen() {
        MainActivity activity = startHome();

        // Item 0 of the Latest Matches rail is a content item, so the tap opens the video player.
        Intent player = tap(activity, 1, R.id.collection_imageView, 0);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("vid_final", player.getStringExtra("play_id"));
        assertEquals("World Final", player.getStringExtra("title"));
        assertEquals("India vs Australia", player.getStringExtra("artist"));
        // Long_Title joins the title and the artist with ": ".
        assertEquals("World Final: India vs Australia", player.getStringExtra("Long_Title"));
        // The view count goes through as the raw number, with no formatting.
        assertEquals("1250000", player.getStringExtra("views"));
        List<String> ids = new ArrayList<>();
        // The list extra is the whole rail in rail order, including the package item pkg_classics,
        // so the player receives every neighbour of the tapped item.
        for (Content content : (ArrayList<Content>) player.getSerializableExtra("list")) {
            ids.add(content.getId());
        }
        assertEquals(Arrays.asList("c_final", "c_semi", "pkg_classics", "c_nets"), ids);
        // Each successful tap records one Item Clicked event, and this index-0 event belongs to
        // the first tap.
        CustomEvent click = events("Item Clicked").get(0);
        assertEquals("c_final", click.getAttributes().get("content_id"));
        assertEquals("CONTENT", click.getAttributes().get("action_type"));
        assertEquals("World Final", click.getAttributes().get("content_name"));

        // Item 2 of the same rail is a package, so the tap opens PackageDetailActivity with the
        // asset name TILE instead of the player.
        Intent pack = tap(activity, 1, R.id.collection_imageView, 2);
        assertEquals(PackageDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("pkg_classics", pack.getStringExtra("packageId"));
        assertEquals("Classic Innings", pack.getStringExtra("title"));
        assertEquals("TILE", pack.getStringExtra("asset_name"));
        // The second click is recorded as a PACKAGE action rather than a CONTENT one.
        assertEquals("PACKAGE", events("Item Clicked").get(1).getAttributes().get("action_type"));
    }

    @Test
    public void everyRailReportsItsOwnItems() {
        MainActivity activity = startHome();

        // Each rail reacts to its own clickable view: playBtn on video rails, the image on
        // collection, banner and album rails.
        assertEquals("vid_high2", tap(activity, 0, R.id.playBtn, 1).getStringExtra("play_id"));
        assertEquals("vid_semi", tap(activity, 1, R.id.collection_imageView, 1).getStringExtra("play_id"));
        assertEquals("vid_trophy", tap(activity, 2, R.id.banner_imageView, 0).getStringExtra("play_id"));
        assertEquals("vid_legend2", tap(activity, 3, R.id.album_imageView, 1).getStringExtra("play_id"));
    }

    @Test
    public void offlineTapShowsTheInternetErrorAndOpensNothing() {
        MainActivity activity = startHome();
        // Goes offline after the page has loaded, so the rails are present but no tap should
        // navigate.
        setOnline(false);

        assertNull(tap(activity, 1, R.id.collection_imageView, 0));
        // See all is blocked offline in the same way as an item tap.
        views(rail(activity, 1), R.id.tv_seeAll).get(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        // Blocked taps record no Item Clicked event.
        assertTrue(events("Item Clicked").isEmpty());
    }

    @Test
    public void seeAllOpensTheRailsPackageAndAnEmptyIdOpensNothing() {
        MainActivity activity = startHome();

        // See all on the album rail opens that rail's package with the asset name SEE ALL.
        Intent pack = tap(activity, 3, R.id.tv_seeAll, 0);
        assertEquals(PackageDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("pkg_legends", pack.getStringExtra("packageId"));
        assertEquals("Legends", pack.getStringExtra("title"));
        assertEquals("SEE ALL", pack.getStringExtra("asset_name"));
        // The collection rail's See all opens its own package, not the album rail's.
        assertEquals("pkg_latest", tap(activity, 1, R.id.tv_seeAll, 0).getStringExtra("packageId"));

        // An empty package id is refused before any intent is started.
        activity.openPackageDetail("", "Legends", "SEE ALL");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverDownShowsTheErrorPanelAndTryAgainReloadsWhenOnline() throws Exception {
        // With the server stopped, the home request fails to connect.
        stopServer();
        MainActivity activity;
        View panel;
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            panel = activity.findViewById(AppResources.ViewIds.connectivity_view);
            waitFor(() -> panel.getVisibility() == View.VISIBLE);
            String heading = ((TextView) activity.findViewById(AppResources.ViewIds.connectivity_heading)).getText().toString();
            // The heading includes the server's host, so the message shows which address could not
            // be reached.
            assertTrue(heading, heading.contains("127.0.0.1"));
            // The description is a single space rather than empty text.
            assertEquals(" ", ((TextView) activity.findViewById(AppResources.ViewIds.connectivity_description)).getText().toString());
        } finally {
            // Restarting inside finally keeps the server available for the rest of this test and
            // for later tests, even when an assertion above fails.
            restartServer("stubs/server");
        }

        setOnline(false);
        // Try again while offline only shows a toast; the error panel stays up.
        activity.findViewById(AppResources.ViewIds.try_again).performClick();
        assertEquals("Please connect to Internet!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, panel.getVisibility());

        setOnline(true);
        // Once online again, try again hides the panel at once and then reloads the rails
        // asynchronously.
        activity.findViewById(AppResources.ViewIds.try_again).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        waitFor(() -> !texts(activity.findViewById(R.id.galleryView), R.id.videoRailTitle).isEmpty());
    }

    @Test
    public void serverErrorShowsNoResponseAndOfflineShowsNoConnection() throws Exception {
        // Serving from this directory makes the home request get an answer that is not a page,
        // which is reported as No Response from Server rather than as a connection failure.
        restartServer("src/test/resources/no-pages");
        try {
            MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> online.findViewById(AppResources.ViewIds.connectivity_view).getVisibility() == View.VISIBLE);
            assertEquals("No Response from Server",
                    ((TextView) online.findViewById(AppResources.ViewIds.connectivity_heading)).getText().toString());

            // The second activity is built while offline, so the offline check runs before any
            // request and the heading becomes No Connection.
            setOnline(false);
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> offline.findViewById(AppResources.ViewIds.connectivity_view).getVisibility() == View.VISIBLE);
            assertEquals("No Connection",
                    ((TextView) offline.findViewById(AppResources.ViewIds.connectivity_heading)).getText().toString());
            assertEquals(offline.getString(R.string.no_connection),
                    ((TextView) offline.findViewById(AppResources.ViewIds.connectivity_description)).getText().toString());
        } finally {
            restartServer("stubs/server");
        }
    }

    @Test
    public void bannerArrowsScrollTheCarouselAndHideAtItsEnds() {
        MainActivity activity = startHome();
        View banners = rail(activity, 2);
        // Children 1 and 2 of the banner rail are its left and right arrows; on the first of the
        // three banners the left arrow starts hidden.
        View left = ((ViewGroup) banners).getChildAt(1);
        View right = ((ViewGroup) banners).getChildAt(2);
        assertEquals(View.GONE, left.getVisibility());

        // Banner 1 to banner 2: both arrows show. A second click reaches banner 3, where the right
        // arrow hides.
        right.performClick();
        waitFor(() -> left.getVisibility() == View.VISIBLE && right.getVisibility() == View.VISIBLE);
        right.performClick();
        // Scrolling is animated, so each arrow check waits for the visibility to change.
        waitFor(() -> right.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, left.getVisibility());

        // The last banner's own left arrow, then the middle one's.
        visibleBannerArrow(banners, R.id.left_arrow).performClick();
        waitFor(() -> right.getVisibility() == View.VISIBLE);
        // Banner 2 back to banner 1 hides the rail's left arrow again, and the first banner shows
        // its own right arrow.
        visibleBannerArrow(banners, R.id.left_arrow).performClick();
        waitFor(() -> left.getVisibility() == View.GONE);
        assertNotNull(visibleBannerArrow(banners, R.id.right_arrow));
    }

    /** The arrow with this id on the banner in view (not the rail's own arrows). */
    private static View visibleBannerArrow(View banners, int id) {
        // Each banner item has its own arrows, so more than one view can carry the id; only one of
        // them lies inside the list's width.
        View list = banners.findViewById(R.id.bannerListView);
        for (View arrow : views(list, id)) {
            int[] at = new int[2];
            // The x position on screen decides whether this banner is the one scrolled into view;
            // arrows of banners off to the side fall outside 0 to the list width.
            arrow.getLocationOnScreen(at);
            if (at[0] >= 0 && at[0] < list.getWidth() && arrow.getVisibility() == View.VISIBLE) {
                return arrow;
            }
        }
        // Null means no banner in view shows an arrow with this id.
        return null;
    }
}
