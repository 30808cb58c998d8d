// Stand-in for Google Maps' GoogleMap (a renderer, not rebuilt): keeps what the app sets so a run can read it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public final List<MarkerOptions> markers = new ArrayList<>();
    public final h uiSettings = new h();
    public int mapType = MAP_TYPE_NORMAL;
    public LatLng cameraTarget;
    public float cameraZoom;
    /** The value given to b(boolean): the my-location layer. */
    public boolean myLocationEnabled;
    /** The value given to a(boolean). */
    public boolean aEnabled;
    public com.google.android.gms.maps.model.e style;
    public a clickListener;

    /** Map click listener. */
    public interface a {
        void a(LatLng latLng);
    }

    public interface b {
        void B_();
    }

    GoogleMap() {
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void clear() {
        markers.clear();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void a(boolean enabled) {
        aEnabled = enabled;
    }

    public void b(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void a(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public void b(CameraUpdate update) {
        a(update);
    }

    public h b() {
        return uiSettings;
    }

    public void a(a listener) {
        clickListener = listener;
    }

    public boolean a(com.google.android.gms.maps.model.e style) {
        this.style = style;
        return true;
    }
}
