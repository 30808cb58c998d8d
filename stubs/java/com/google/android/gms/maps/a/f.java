// Stand-in for Google Maps' IUiSettingsDelegate (the setters proxy a.y sends).
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface f extends IInterface {
    void a(boolean enabled);

    void b(boolean enabled);

    void c(boolean enabled);

    void d(boolean enabled);

    void e(boolean enabled);

    void f(boolean enabled);

    void g(boolean enabled);

    void h(boolean enabled);
}
