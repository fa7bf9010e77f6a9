// Stand-in for Google Mobile Ads (an ad service, not rebuilt here; its SDK needs Google Play services).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialized for " + applicationId);
    }
}
