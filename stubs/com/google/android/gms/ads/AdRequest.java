// Stand-in for the ad SDK's ad request, written for this project: ad services are not rebuilt.
package com.google.android.gms.ads;

/**
 * A request for an ad. The stand-in ads load without targeting, so it carries nothing.
 */
public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /**
     * Unlike the SDK's builder, this one has no build method.
     */
    public static final class Builder {
    }
}
