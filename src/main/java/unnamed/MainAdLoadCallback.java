/*
 * Delivers an interstitial load result to the home screen by writing the activity's interstitialAd
 * field, the one piece of state this callback and the screen share.
 */
package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import fantasy.videopeshayarilikhe.Activity.MainActivity;

/**
 * Keeps the home screen's interstitial ad once it has loaded. A failed load leaves none, and the
 * screen then skips showing it.
 */
public final class MainAdLoadCallback extends InterstitialAdLoadCallback {
    private final MainActivity activity;

    public MainAdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String message) {
        // Overwrites any ad an earlier load stored; SplashScreenTest calls this directly to check
        // the field ends up null.
        activity.interstitialAd = null;
    }
}
