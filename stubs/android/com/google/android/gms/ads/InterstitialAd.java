// Stand-in for Google Mobile Ads' interstitial (an ad service, not rebuilt here): no network; a load
// answers onAdLoaded at once, and show() closes the ad again (onAdClosed).
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    /** When a test sets an error code here, loads answer onAdFailedToLoad with it instead. */
    public static Integer loadError;

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** A load here answers at once, so an ad is never left loading. */
    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        Integer error = loadError;
        loaded = error == null;
        if (adListener == null) {
            return;
        }
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(error);
        }
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
