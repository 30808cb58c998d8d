// Stand-in for Google Mobile Ads' AdView banner (ad services are not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // A placeholder banner ("Ad") arrives through the main looper.
    public void loadAd(AdRequest request) {
        // Needs no ad size or unit id, unlike Google's AdView, which throws without them.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdRequest.failLoads) {
                if (listener != null) {
                    listener.onAdFailedToLoad(3);
                }
                return;
            }
            if (getChildCount() == 0) {
                TextView text = new TextView(getContext());
                text.setText("Ad");
                addView(text);
            }
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    // A placeholder banner has nothing to refresh.
    public void resume() {
    }

    public void pause() {
    }

    // The banner goes and reports nothing more.
    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
