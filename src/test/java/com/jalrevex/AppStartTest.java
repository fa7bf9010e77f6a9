/*
 * Starts the app against the stub content server and checks the home screen's toolbar and its
 * three catalogue rails. The titles it expects come from the stub catalogue.
 */
package com.jalrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.Toolbar;

import com.jalrevex.cricket.R;
import com.jalrevex.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class AppStartTest extends AppTest {

    @Test
    public void appStartsFromItsManifestAndHomeShowsToolbarAndCatalogueRails() {
        // startHome returns only after the video rail has drawn a title.
        MainActivity activity = startHome();

        // Shows that the manifest's application class, AppController, was the one created.
        assertSame(AppController.class, RuntimeEnvironment.getApplication().getClass());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The id from AppResources and R.id.toolbar must lead to the same view.
        assertSame(toolbar, activity.findViewById(AppResources.ViewIds.toolbar));
        assertEquals("Cricket Videos", toolbar.getTitle());
        // Each rail type appears exactly once, with the title the stub catalogue gives it.
        assertEquals(Arrays.asList("Latest Matches"), texts(activity.getWindow().getDecorView(), R.id.collectionRailTitle));
        assertEquals(Arrays.asList("Legends"), texts(activity.getWindow().getDecorView(), R.id.album_rail_title));
        assertEquals(Arrays.asList("Highlights"), texts(activity.getWindow().getDecorView(), R.id.videoRailTitle));
    }
}
