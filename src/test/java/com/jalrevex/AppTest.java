package com.jalrevex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.InterstitialAd;
import com.jalrevex.cricket.R;
import com.jalrevex.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the content server from stubs/ runs once per JVM and the app is
 * pointed at it; the screen is tall enough to show every home rail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public abstract class AppTest {

    private static final String SERVER = "content.server";

    static {
        if (System.getProperty("api.base.url") == null) {
            startServer("0", "stubs/server");
        }
    }

    /** Starts the content server from stubs/ on the port (0 for any) with the catalogue in dataDir. */
    protected static void startServer(String port, String dataDir) {
        try {
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/server/ContentServer.java", port, dataDir).redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            String ready = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            System.setProperty("api.base.url", ready.substring(ready.indexOf("http")));
            // Kept beside the URL, as every Robolectric sandbox has its own copy of this class.
            System.getProperties().put(SERVER, server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static void stopServer() throws InterruptedException {
        Process server = (Process) System.getProperties().get(SERVER);
        server.destroy();
        server.waitFor();
    }

    /** Starts the server again on its port, with the catalogue in dataDir. */
    protected static void restartServer(String dataDir) throws InterruptedException {
        stopServer();
        startServer(String.valueOf(URI.create(System.getProperty("api.base.url")).getPort()), dataDir);
    }

    @Before
    public void reset() {
        Answers.getInstance().getEvents().clear();
        InterstitialAd.loadError = null;
        setOnline(true);
    }

    /** Glide keeps the first test's cache folder, which Robolectric deletes after each test. */
    @After
    public void resetImageLoader() {
        Glide.tearDown();
    }

    /** Runs the main looper, letting time pass, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Launches the app's home screen and waits for its rails. */
    protected static MainActivity startHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !texts(activity.findViewById(R.id.galleryView), R.id.videoRailTitle).isEmpty());
        return activity;
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The texts of the views with this id under root, in layout order. */
    protected static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        for (View view : views(root, id)) {
            found.add(((TextView) view).getText().toString());
        }
        return found;
    }

    protected static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), id));
            }
        }
        return found;
    }

    protected static List<CustomEvent> events(String name) {
        List<CustomEvent> found = new ArrayList<>();
        for (CustomEvent event : Answers.getInstance().getEvents()) {
            if (event.getName().equals(name)) {
                found.add(event);
            }
        }
        return found;
    }
}
