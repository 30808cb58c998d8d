// Stand-in for Google Maps' UiSettings (letter setters as the app calls them); keeps each flag.
package com.google.android.gms.maps;

public final class UiSettings {
    /** The values last given to a() .. g(), in that order. */
    public final boolean[] flags = new boolean[7];

    UiSettings() {
    }

    public void a(boolean enabled) {
        flags[0] = enabled;
    }

    public void b(boolean enabled) {
        flags[1] = enabled;
    }

    public void c(boolean enabled) {
        flags[2] = enabled;
    }

    public void d(boolean enabled) {
        flags[3] = enabled;
    }

    public void e(boolean enabled) {
        flags[4] = enabled;
    }

    public void f(boolean enabled) {
        flags[5] = enabled;
    }

    public void g(boolean enabled) {
        flags[6] = enabled;
    }
}
