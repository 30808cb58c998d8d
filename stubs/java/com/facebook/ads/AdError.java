// Stand-in for Facebook Audience Network's AdError (ad services are not rebuilt here).
package com.facebook.ads;

public class AdError {
    // Tests set this to make every later Facebook ad load fail (onError, nothing loaded).
    public static boolean failLoads;

    final int code;
    final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
