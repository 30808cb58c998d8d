// Stand-in for Google Maps' BitmapDescriptorFactory (letter name as the app calls it).
package com.google.android.gms.maps.model;

public final class b {
    private b() {
    }

    public static BitmapDescriptor a(int resId) {
        return new BitmapDescriptor(resId);
    }
}
