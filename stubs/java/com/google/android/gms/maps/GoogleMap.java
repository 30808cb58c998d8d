// Stand-in for Google Maps' GoogleMap (a renderer, not rebuilt): keeps what the app sets so a run can read it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public final List<MarkerOptions> markers = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public int mapType = MAP_TYPE_NORMAL;
    public LatLng cameraTarget;
    public float cameraZoom;
    /** The my-location layer. */
    public boolean myLocationEnabled;
    /** The value given to a(boolean). */
    public boolean aEnabled;
    public MapStyleOptions style;
    public OnMapClickListener clickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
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

    /**
     * No location permission check; Google Maps throws SecurityException without one.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void a(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public void b(CameraUpdate update) {
        a(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /**
     * Always true, with the JSON kept unparsed; Google Maps gives false for a style it cannot
     * parse.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }
}
