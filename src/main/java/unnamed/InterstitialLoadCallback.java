/*
 * Delivers an interstitial load result to the editor by writing the activity's interstitialAd
 * field, the one piece of state this callback and the screen share.
 */
package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import fantasy.videopeshayarilikhe.Activity.Edit_Activity;

/**
 * Keeps the editor's interstitial ad once it has loaded. A failed load leaves none, and the
 * screen then skips showing it.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    private final Edit_Activity activity;

    public InterstitialLoadCallback(Edit_Activity activity) {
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
