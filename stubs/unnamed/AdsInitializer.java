// Stand-in for the ad SDK's initialization, written for this project: ad services are not rebuilt.
package unnamed;

import android.content.Context;

/**
 * Initializes the stand-in ads. There is nothing to set up, so completion is reported at once.
 */
public final class AdsInitializer {
    private AdsInitializer() {
    }

    public static void initialize(Context context, InitCompleteListener listener) {
        listener.onComplete();
    }
}
