package fantasy.videopeshayarilikhe.Activity;

import unnamed.InitCompleteListener;

/**
 * Listener that does nothing, passed to the ads initialization.
 */
public final class NoOpListener implements InitCompleteListener {
    /**
     * Its completion is ignored, and banners are requested regardless.
     */
    @Override
    public final void onComplete() {}
}
