// Stand-in for Facebook Audience Network's MediaView (ad services are not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows a placeholder in place of the ad's cover image or video.
    public void setNativeAd(NativeAd ad) {
        removeAllViews();
        setBackgroundColor(0xFFB0BEC5);
        TextView text = new TextView(getContext());
        text.setText("Ad media");
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
