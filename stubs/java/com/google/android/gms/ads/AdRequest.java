// Stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt here).
package com.google.android.gms.ads;

public class AdRequest {
    // Tests set this to make every later Google ad load fail (onAdFailedToLoad, nothing loaded).
    public static boolean failLoads;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
