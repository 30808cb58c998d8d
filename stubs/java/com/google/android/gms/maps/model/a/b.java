// Stand-in for Google Maps' IBitmapDescriptorFactoryDelegate (the call proxy model.a.d sends).
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

public interface b extends IInterface {
    com.google.android.gms.a.a a(int resourceId);
}
