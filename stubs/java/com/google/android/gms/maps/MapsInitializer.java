// Stand-in for Google Maps' MapsInitializer (nothing to load: the map is not rebuilt).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
