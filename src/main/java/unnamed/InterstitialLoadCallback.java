package unnamed;

import fantasy.videopeshayarilikhe.Activity.Edit_Activity;

/**
 * Keeps the editor's interstitial ad once it has loaded. A failed load leaves none, and the
 * screen then skips showing it.
 */
public final class InterstitialLoadCallback extends InterstitialAdWrapper.LoadCallback {
    private final Edit_Activity activity;

    public InterstitialLoadCallback(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAdWrapper ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String message) {
        activity.interstitialAd = null;
    }
}
