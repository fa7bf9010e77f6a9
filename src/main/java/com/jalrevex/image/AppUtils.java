/*
 * Static helpers for the app: two OkHttp interceptors that rewrite Cache-Control headers based on
 * current connectivity, a connectivity check that both of them call, and helpers that read the app
 * version, open the store listing and start a feedback email. Connectivity and the feedback
 * address both come from the application context held by AppController. sendFeedback builds a
 * device-info block and hands it to sendFeedbackEmail, which puts the version in the subject and
 * shows a chooser.
 */
package com.jalrevex.image;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.jalrevex.AppController;
import com.jalrevex.cricket.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppUtils {

    /**
     * Read once when the class is first loaded, so AppController's context must already be set by
     * then; it becomes the mailto recipient in sendFeedbackEmail.
     */
    public static final String feedbackEmail = AppController.Companion.getAppContext().getString(R.string.feedback_email);

    public static Interceptor getOnlineCacheInterceptor() {
        return chain -> rewriteOnlineResponse(chain);
    }

    private static Response rewriteOnlineResponse(Interceptor.Chain chain) throws IOException {
        // The request goes out unchanged; only the headers of the returned response are rewritten.
        Response response = chain.proceed(chain.request());

        // Re-write response cache headers
        int maxAge = 0;
        // When connected, the header written is max-age=0, so a stored copy counts as stale at
        // once; when not connected, it is max-stale=604800 (7 days).
        CacheControl cacheControl = isNetworkAvailable() ?
                new CacheControl.Builder()
                        .maxAge(maxAge, TimeUnit.SECONDS)
                        .build()
                :
                new CacheControl.Builder()
                        .maxStale(7, TimeUnit.DAYS)
                        .build();

        return response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", cacheControl.toString())
                .build();
    }

    public static Interceptor getOfflineCacheInterceptor() {
        return chain -> rewriteOfflineRequest(chain);
    }

    /**
     * Works on the request side and changes the request only when there is no network.
     */
    private static Response rewriteOfflineRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // When offline, the request accepts a cached response up to 7 days past expiry.
        if (!isNetworkAvailable()) {
            CacheControl cacheControl = new CacheControl.Builder()
                    .maxStale(7, TimeUnit.DAYS)
                    .build();

            request = request.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .cacheControl(cacheControl)
                    .build();
        }

        // When online, the original request is passed on untouched.
        return chain.proceed(request);
    }

    public static boolean isNetworkAvailable() {
        try {
            // Any exception thrown while querying ConnectivityManager makes this return false.
            ConnectivityManager cm = (ConnectivityManager) AppController.Companion.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network; a connection still being set up
            // counts as available.
            return (networkInfo != null && networkInfo.isConnectedOrConnecting());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the version name of the application
     *
     * @param ctx context
     * @return version name, or null if it can't be read
     */
    public static String getVersionName(Context ctx) {
        // Any exception, not only NameNotFoundException, is swallowed and the method returns null.
        String versionName = null;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) { }
        return versionName;
    }

    /**
     * Launches the Play Store app to show this package
     *
     * @param pkg package name
     */
    public static void openPlayStore(Context ctx, String pkg) {
        // The market: URI opens a store app if one is installed; if none is, startActivity throws
        // and the web URL is opened instead.
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            ctx.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The fallback has no flags and no catch, so if nothing can handle http either, the
            // exception reaches the caller.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + pkg)));
        }
    }

    /**
     * Shows a feedback email dialog
     *
     * @param ctx context
     */
    public static void sendFeedback(Context ctx) {
        String deviceInfo = buildDeviceInfo(ctx);
        sendFeedbackEmail(ctx, deviceInfo);
    }

    private static void sendFeedbackEmail(Context ctx, String deviceInfo) {
        // If the package lookup fails, the stack trace is printed and the subject reads "Feedback
        // null".
        String versionName = null;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // ACTION_SENDTO with a mailto: URI limits the targets to apps that handle email addresses.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", feedbackEmail, null));
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + versionName);
        // The body is four empty lines followed by the device-info block.
        String body = "\n\n\n\n" + deviceInfo;
        i.putExtra(Intent.EXTRA_TEXT, body);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(Intent.createChooser(i, "Send email using..."));
    }

    private static String buildDeviceInfo(Context ctx) {
        // A dashed separator line, then one line each for model, Android release and device name.
        String deviceInfo = "--------------------------------------------\n";
        deviceInfo += "Device model: " + android.os.Build.MODEL + "\n";
        deviceInfo += "Android version: " + android.os.Build.VERSION.RELEASE + "\n";
        deviceInfo += "Device " + android.os.Build.DEVICE + "\n";
        return deviceInfo;
    }
}
