// Stand-in for Google Maps' StreetViewPanorama (no imagery here): keeps its position and reports it.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewPanorama {
    public LatLng position;
    public OnStreetViewPanoramaChangeListener changeListener;

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    StreetViewPanorama() {
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
        // Reported through the main looper, to the listener set by then.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (changeListener != null) {
                // Always the exact point; Google's reports null where no panorama is found.
                changeListener.onStreetViewPanoramaChange(new StreetViewPanoramaLocation(new StreetViewPanoramaLink[0], latLng, null));
            }
        });
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        changeListener = listener;
    }
}
