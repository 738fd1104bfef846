// Stand-in for the ad SDK's full-screen (interstitial) ad, written for this project: ad services
// are not rebuilt. A load always succeeds, and showing the ad shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * A loaded interstitial ad.
 */
public final class InterstitialAd {
    private InterstitialAd() {
    }

    /**
     * Hands a loaded ad to the callback.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Calls back at once and ignores the ad unit and request, unlike the SDK's asynchronous
        // load.
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
    }
}
