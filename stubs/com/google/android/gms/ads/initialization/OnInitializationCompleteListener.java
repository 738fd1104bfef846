// Stand-in for the ad SDK's initialization callback, written for this project.
package com.google.android.gms.ads.initialization;

/**
 * Told when the ads initialization has finished.
 */
public interface OnInitializationCompleteListener {
    /**
     * Takes no InitializationStatus, unlike the SDK.
     */
    void onInitializationComplete();
}
