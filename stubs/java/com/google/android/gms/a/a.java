// Stand-in for Google Play services' IObjectWrapper (an opaque object passed across a binder).
package com.google.android.gms.a;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.bha;
import com.google.android.gms.internal.bhb;

public interface a extends IInterface {
    public static abstract class a_2 extends bhb implements a {
        private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        public static a a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof a ? (a) local : new Proxy(binder);
        }

        private static final class Proxy extends bha implements a {
            Proxy(IBinder binder) {
                super(binder, DESCRIPTOR);
            }
        }
    }
}
