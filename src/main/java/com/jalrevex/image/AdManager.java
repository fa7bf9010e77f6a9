package com.jalrevex.image;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    /** Requests an ad, unless there is none or it is already loading or loaded. */
    public static void loadAd(InterstitialAd interstitialAd) {
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
