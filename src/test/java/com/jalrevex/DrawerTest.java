/*
 * Tests the home screen's navigation drawer and the about screen. Each drawer test opens the
 * drawer through the toolbar toggle, taps one row, waits for the drawer to close and reads the
 * intent the row started. settle drives the drawer's slide through waitFor, so the open and closed
 * checks see the finished state rather than the middle of an animation. The about test checks the
 * terms link, the version, the page text and that Up finishes the screen.
 */
package com.jalrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalrevex.cricket.R;
import com.jalrevex.ui.aboutUs.AboutUsActivity;
import com.jalrevex.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The navigation drawer and the about screen. */
public class DrawerTest extends AppTest {

    /**
     * Opens the drawer the way a user would, by tapping the toolbar's toggle, and returns once it
     * is fully open.
     */
    private static DrawerLayout openDrawer(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(AppResources.ViewIds.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toggle has no id of its own, so every ImageButton among the toolbar's children is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(drawer, true);
        return drawer;
    }

    /** Runs frames until the drawer is open or closed; its slide moves on each drawn frame. */
    private static void settle(DrawerLayout drawer, boolean open) {
        waitFor(() -> {
            // waitFor only idles the looper, so computeScroll is called here to step the slide on
            // each check.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START) == open;
        });
    }

    /**
     * Returns the next intent the activity started, or null if the row started none.
     */
    private static Intent tapRow(MainActivity activity, int row) {
        DrawerLayout drawer = openDrawer(activity);
        activity.findViewById(row).performClick();
        settle(drawer, false);
        // getNextStartedActivity also removes the intent, so each tapRow sees only the one its row
        // caused.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void toggleOpensTheDrawerWhoseRowsStartTheirScreensAndCloseIt() {
        MainActivity activity = startHome();
        View drawer = activity.findViewById(R.id.nav_frag);
        // The drawer rows, in this exact order.
        assertEquals(Arrays.asList("Rate App", "Feedback", "About Us", "Share App"), texts(drawer, R.id.tv));

        Intent about = tapRow(activity, AppResources.ViewIds.menu_about);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        Intent store = tapRow(activity, AppResources.ViewIds.menu_rate);
        // With activity checks off, the first intent is accepted as started, so the market link is
        // used.
        assertEquals("market://details?id=com.jalrevex.cricket", store.getDataString());

        // Feedback wraps a mail intent in a chooser; the address, subject with version and device
        // details are read from the wrapped intent.
        Intent chooser = tapRow(activity, AppResources.ViewIds.menu_feedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // For a mailto URI the scheme-specific part is the address alone.
        assertEquals("feedback@videoservice.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Feedback 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device model: "));

        // Share shows a dialog rather than starting an activity, so the test waits for a showing
        // dialog instead of reading an intent.
        tapRow(activity, AppResources.ViewIds.menu_share);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Tapping the drawer header also opens the about screen.
        activity.findViewById(AppResources.ViewIds.ivHeader).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreWebPageWhenNoStoreAppHandlesIt() {
        MainActivity activity = startHome();
        // With activity checks on, starting an intent that no activity resolves fails; the market
        // intent has none, so the app must fall back to the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.jalrevex.cricket"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser for the web page is what lets the fallback intent start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);

        assertEquals(web.getDataString(), tapRow(activity, AppResources.ViewIds.menu_rate).getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeAnythingElse() {
        // The drawer is opened first, so back must close it rather than leave the screen.
        MainActivity activity = startHome();
        DrawerLayout drawer = openDrawer(activity);

        activity.onBackPressed();
        settle(drawer, false);
        // The activity is still running, so this back press did not reach the exit path.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aboutShowsTermsLinkVersionAndTextAndUpGoesBack() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        TextView terms = activity.findViewById(AppResources.ViewIds.tv_tnc);

        assertEquals("Terms and Conditions", terms.getText().toString());
        // The terms text must carry a link, and the LinkMovementMethod check below is what makes
        // it tappable.
        URLSpan link = ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class)[0];
        assertEquals(activity.getString(R.string.tc_link), link.getURL());
        assertTrue(terms.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("Version 1.0", ((TextView) activity.findViewById(AppResources.ViewIds.tv_version)).getText().toString());
        String page = shadowOf((WebView) activity.findViewById(AppResources.ViewIds.wv_about)).getLastLoadData().data;
        assertTrue(page.contains(activity.getString(R.string.about_us_text)));
        assertNotNull(activity.getSupportActionBar());

        // Up is delivered as the android.R.id.home menu item.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
