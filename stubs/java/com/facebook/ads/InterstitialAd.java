// Stand-in for Facebook Audience Network's InterstitialAd (ad services are not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    // Load: a placeholder ad arrives through the main looper, to the listener set by then.
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdError.failLoads) {
                if (listener != null) {
                    listener.onError(this, new AdError(1001, "No fill"));
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.a(this);
            }
        });
    }

    // Is loaded.
    public boolean b() {
        return loaded;
    }

    // Show: the ad is used up, then reports displayed and, on a later turn, dismissed.
    public boolean c() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener != null) {
                listener.d(this);
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.e(this);
                }
            });
        });
        return true;
    }
}
