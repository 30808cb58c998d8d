// Stand-in for Google Play services' base binder proxy (sends numbered transactions to a remote binder).
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class bha implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected bha(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel t() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected final Parcel a(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        boolean done = false;
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            done = true;
            return reply;
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
            if (!done) {
                reply.recycle();
            }
        }
    }

    protected final void b(int code, Parcel data) {
        a(code, data).recycle();
    }
}
