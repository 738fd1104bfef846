// Stand-in for the ad SDK's full-screen (interstitial) ad, written for this project: ad services
// are not rebuilt. A load always succeeds, and showing the ad shows nothing.
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * A loaded interstitial ad.
 */
public final class InterstitialAdWrapper {
    private InterstitialAdWrapper() {
    }

    /**
     * Hands a loaded ad to the callback.
     */
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        callback.onAdLoaded(new InterstitialAdWrapper());
    }

    public void show(Activity activity) {
    }

    /**
     * Receives the result of a load.
     */
    public abstract static class LoadCallback {
        public abstract void onAdLoaded(InterstitialAdWrapper ad);

        public abstract void onAdFailedToLoad(String message);
    }
}
