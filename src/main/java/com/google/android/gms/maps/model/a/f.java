/*
 * Base for the remote IMarkerDelegate, whose static a maps an IBinder to an e. A null binder
 * yields null, and a local object registered under the descriptor that implements e is returned
 * directly. Any other binder gets the g proxy.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.bhb;

public abstract class f extends bhb
  implements e
{
  public static e a(IBinder binder)
  {
    e delegate;
    if (binder == null)
    {
      delegate = null;
    }
    else
    {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
      if ((localInterface instanceof e))
        delegate = (e)localInterface;
      else
        delegate = new g(binder);
    }
    return delegate;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
  {
    throw new NoSuchMethodError();
  }
}
