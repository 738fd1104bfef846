/*
 * Delivers an interstitial load result to the share screen by writing the activity's
 * interstitialAd field, the one piece of state this callback and the screen share.
 */
package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import fantasy.videopeshayarilikhe.Activity.Share_Activity;

/**
 * Keeps the share screen's interstitial ad once it has loaded. A failed load leaves none, and the
 * screen then skips showing it.
 */
public final class ShareAdLoadCallback extends InterstitialAdLoadCallback {
    private final Share_Activity activity;

    public ShareAdLoadCallback(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String message) {
        // Overwrites any ad an earlier load stored, so after a failure the field is always null.
        activity.interstitialAd = null;
    }
}
