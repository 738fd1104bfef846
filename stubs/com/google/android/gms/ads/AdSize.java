// Stand-in for the ad SDK's banner size, written for this project: ad services are not rebuilt.
package com.google.android.gms.ads;

/**
 * A banner size in dp. INVALID marks a size that could not be computed.
 */
public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    /**
     * The SDK reads a size through getWidth and getHeight.
     */
    public final int width;
    public final int height;
    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
