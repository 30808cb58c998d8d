// Stand-in for Facebook Audience Network's AdView banner (ad services are not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final AdSize size;
    private AdListener listener;

    /**
     * The placement ID is ignored; the library's banner sends it when loading an ad.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // A placeholder banner ("Ad", the size's height) arrives through the main looper.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdError.failLoads) {
                if (listener != null) {
                    listener.onError(this, new AdError(1001, "No fill"));
                }
                return;
            }
            if (getChildCount() == 0) {
                TextView text = new TextView(getContext());
                text.setText("Ad");
                text.setGravity(Gravity.CENTER);
                float density = getResources().getDisplayMetrics().density;
                addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (size.height * density)));
            }
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }
}
