// Stand-in for Google Maps' SupportMapFragment: a platform fragment showing a plain "Map" panel.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A platform fragment, where Google's extends the support library Fragment.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return panel(inflater.getContext(), Color.rgb(170, 210, 160), "Map");
    }

    // The plain labelled panel both map fragments show in place of a rendered view.
    static View panel(Context context, int color, String text) {
        FrameLayout panel = new FrameLayout(context);
        panel.setBackgroundColor(color);
        TextView label = new TextView(context);
        label.setText(text);
        panel.addView(label);
        return panel;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
