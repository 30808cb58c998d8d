// Stand-in for Facebook Audience Network's AdListener (ad services are not rebuilt here).
package com.facebook.ads;

public interface AdListener {
    // Loaded.
    void a(Ad ad);

    void onError(Ad ad, AdError error);

    // Clicked.
    void b(Ad ad);

    // Impression logged.
    void c(Ad ad);
}
