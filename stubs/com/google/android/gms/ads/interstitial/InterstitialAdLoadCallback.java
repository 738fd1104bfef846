// Stand-in for the ad SDK's interstitial load callback, written for this project.
package com.google.android.gms.ads.interstitial;

/**
 * Receives the result of a load.
 */
public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);

    /**
     * Takes a String, not the SDK's LoadAdError.
     */
    public abstract void onAdFailedToLoad(String message);
}
