// Stand-in for the ad SDK's initialization, written for this project: ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Initializes the stand-in ads. There is nothing to set up, so completion is reported at once.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once on the caller's thread, unlike the SDK, which reports completion
        // later.
        listener.onInitializationComplete();
    }
}
