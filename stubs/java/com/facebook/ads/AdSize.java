// Stand-in for Facebook Audience Network's AdSize (ad services are not rebuilt here).
package com.facebook.ads;

public class AdSize {
    // Full-width banner, 50dp high.
    public static final AdSize c = new AdSize(-1, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
