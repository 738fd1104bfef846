package fantasy.videopeshayarilikhe.Activity;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Listener that does nothing, passed to the ads initialization.
 */
public final class NoOpListener implements OnInitializationCompleteListener {
    /**
     * Its completion is ignored, and banners are requested regardless.
     */
    @Override
    public final void onInitializationComplete() {}
}
