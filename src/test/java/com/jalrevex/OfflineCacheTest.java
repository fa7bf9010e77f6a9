/*
 * Checks that the app's HTTP client keeps API answers in its cache and uses them when the device
 * is offline and the server is down. The first test loads the home page once online, then stops
 * the server, goes offline and loads the home page again from the cache. The second test calls the
 * client from ApiClient directly and checks the Cache-Control header on a network answer and the
 * source of an offline answer. Each test restarts the server in finally.
 */
package com.jalrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.jalrevex.cricket.R;
import com.jalrevex.data.remote.ApiClient;
import com.jalrevex.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** API answers are kept in the cache and answer offline requests. */
public class OfflineCacheTest extends AppTest {

    @Test
    public void offlineHomeIsAnsweredFromTheCachedPage() throws Exception {
        // This online start fills the cache that the offline start below depends on.
        startHome();
        stopServer();
        try {
            setOnline(false);
            MainActivity offline = startHome();
            assertEquals(Arrays.asList("Latest Matches"),
                    texts(offline.findViewById(R.id.galleryView), R.id.collectionRailTitle));
        } finally {
            restartServer("stubs/server");
        }
    }

    @Test
    public void onlineAnswersAreRewrittenToMaxAgeZeroAndServedStaleOffline() throws Exception {
        // The Retrofit call factory is the OkHttpClient that holds the cache and interceptors, so
        // requests made here go through the same cache as the app's own.
        OkHttpClient client = (OkHttpClient) ApiClient.INSTANCE.getRetrofit(RuntimeEnvironment.getApplication()).callFactory();
        Request request = new Request.Builder().url(System.getProperty("api.base.url") + "package/pkg_legends").build();
        try (Response online = client.newCall(request).execute()) {
            // Whatever the server sent, the online answer carries max-age=0, and networkResponse
            // is set because it came over the wire.
            assertEquals("max-age=0", online.header("Cache-Control"));
            assertNotNull(online.networkResponse());
        }

        setOnline(false);
        stopServer();
        // With the server stopped, a 200 that has a cacheResponse and no networkResponse can only
        // have come from the cache. try-with-resources closes each Response so its body is
        // released.
        try (Response offline = client.newCall(request).execute()) {
            assertEquals(200, offline.code());
            assertNull(offline.networkResponse());
            assertNotNull(offline.cacheResponse());
        } finally {
            restartServer("stubs/server");
        }
    }
}
