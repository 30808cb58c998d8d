// Stand-in for Google Play services' base binder stub (the local side of an interface).
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class bhb extends Binder implements IInterface {
    public bhb() {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
