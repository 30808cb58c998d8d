// Stand-in for Facebook Audience Network's NativeAd (ad services are not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import java.util.List;

public class NativeAd implements Ad {
    // An ad image; the placeholder is a plain colour.
    public static class Image {
        final int color;

        Image(int color) {
            this.color = color;
        }
    }

    private AdListener listener;
    private Image icon;
    private String title;
    private String body;
    private String callToAction;
    private String socialContext;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Placeholder content arrives through the main looper, to the listener set by then.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdError.failLoads) {
                if (listener != null) {
                    listener.onError(this, new AdError(1001, "No fill"));
                }
                return;
            }
            icon = new Image(0xFF3B5998);
            title = "Ad title";
            body = "Ad body";
            callToAction = "Learn More";
            socialContext = "Sponsored";
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public Image getAdIcon() {
        return icon;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    /**
     * Sets the colour at once; the real method downloads the image before showing it.
     */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageDrawable(new ColorDrawable(image.color));
    }

    // Clicks on the listed views report to the listener set at click time.
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
    }
}
