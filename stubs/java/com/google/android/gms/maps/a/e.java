// Stand-in for Google Maps' IStreetViewPanoramaFragmentDelegate (the calls proxy a.x sends).
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface e extends IInterface {
    com.google.android.gms.a.a a(com.google.android.gms.a.a wrapper, com.google.android.gms.a.a otherWrapper, Bundle bundle);

    void a();

    void a(Bundle bundle);

    void a(com.google.android.gms.a.a wrapper, StreetViewPanoramaOptions options, Bundle bundle);

    void a(u callback);

    void b();

    void b(Bundle bundle);

    void c();

    void d();

    void e();
}
