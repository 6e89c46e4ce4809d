// Stand-in for the AdMob SDK: a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /** An anchored banner spans the given width and is about an eighth as high, 50 to 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores the context, unlike the SDK, which sizes the banner from the screen.
        return new AdSize(width, Math.max(50, Math.min(90, width / 8)));
    }
}
