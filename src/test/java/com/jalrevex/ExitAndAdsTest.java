/*
 * Tests the exit path from home, the thank-you screen's timed close, the banner ad's lifecycle and
 * the exit ad's retry schedule. InterstitialAd.loadError makes the exit ad's loads fail while it
 * is set; AppTest clears it before each test. Looper time is moved with idleFor, so the delays are
 * checked to the millisecond.
 */
package com.jalrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalrevex.ui.activity.ThankYouActivity;
import com.jalrevex.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Leaving the app and the ads. */
public class ExitAndAdsTest extends AppTest {

    /**
     * Runs main-looper tasks due within this span of virtual time.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Back on home must start the thank-you screen and finish home in the same step.
     */
    private static void assertLeftForThankYou(MainActivity activity) {
        assertEquals(ThankYouActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnHomeShowsTheLoadedExitAdThenOpensThankYou() {
        MainActivity activity = startHome();
        // By the time startHome's rails are shown, the exit ad has loaded.
        assertTrue(activity.getInterstitialAd().isLoaded());

        activity.onBackPressed();
        // Showing the ad uses it up, so it is no longer loaded.
        assertFalse(activity.getInterstitialAd().isLoaded());
        assertLeftForThankYou(activity);
    }

    @Test
    public void withoutALoadedExitAdBackOpensThankYouAtOnce() {
        // Set before the activity is created, so the first exit-ad load fails.
        InterstitialAd.loadError = 3;
        MainActivity activity = startHome();

        activity.onBackPressed();
        assertLeftForThankYou(activity);
    }

    /**
     * The thank-you screen finishes exactly 2000 ms after creation. It is still open at 1999 ms
     * and finished at 2000 ms.
     */
    @Test
    public void thankYouClosesItselfAfterTheDelayUnlessDestroyedBefore() {
        ThankYouActivity shown = Robolectric.buildActivity(ThankYouActivity.class).create().get();
        idleFor(1999);
        assertFalse(shown.isFinishing());
        idleFor(1);
        assertTrue(shown.isFinishing());

        // Destroying the screen before the delay ends means the timed finish never happens.
        ActivityController<ThankYouActivity> destroyed = Robolectric.buildActivity(ThankYouActivity.class).create().destroy();
        idleFor(2000);
        assertFalse(destroyed.get().isFinishing());
    }

    @Test
    public void bannerAdLoadsAndIsPausedResumedAndDestroyedWithItsScreen() {
        // Built with setup rather than startHome, since only the banner matters here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView ad = controller.get().findViewById(AppResources.ViewIds.mAdView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ad.isLoaded());

        controller.pause();
        assertTrue(ad.isPaused());
        controller.resume();
        assertFalse(ad.isPaused());
        // The ad is destroyed only when the screen is destroyed.
        controller.pause().stop().destroy();
        assertTrue(ad.isDestroyed());
    }

    @Test
    public void aFailedExitAdIsRetriedAfterAGrowingDelay() {
        InterstitialAd.loadError = 3;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        idleFor(5000);
        InterstitialAd.loadError = null;
        idleFor(9999);
        assertFalse(activity.getInterstitialAd().isLoaded());
        idleFor(1);
        assertTrue(activity.getInterstitialAd().isLoaded());
    }

    @Test
    public void aFailedExitAdStopsRetryingAfterItsFourthRetry() {
        InterstitialAd.loadError = 3;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // Retries fall at 5000, 15000, 45000 and 165000 ms after creation, and all four fail.
        idleFor(5000 + 10000 + 30000 + 120000);
        InterstitialAd.loadError = null;
        // Even after an hour with loads working, no fifth retry runs.
        idleFor(Duration.ofHours(1).toMillis());
        assertFalse(activity.getInterstitialAd().isLoaded());
    }
}
