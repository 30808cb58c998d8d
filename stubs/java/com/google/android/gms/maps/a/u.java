// Stand-in for Google Maps' IOnStreetViewPanoramaReadyCallback (passed as a binder by a.x).
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface u extends IInterface {
}
