/*
 * Base for the remote IBitmapDescriptorFactoryDelegate, whose static a turns an IBinder into a b.
 * A null binder gives null, and a local object found under the descriptor that implements b is
 * returned as is. Anything else is wrapped in the d proxy, so its calls cross the Binder.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.bhb;

public abstract class c extends bhb
  implements b
{
  public static b a(IBinder binder)
  {
    b delegate;
    if (binder == null)
    {
      delegate = null;
    }
    else
    {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
      if ((localInterface instanceof b))
        delegate = (b)localInterface;
      else
        delegate = new d(binder);
    }
    return delegate;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
  {
    throw new NoSuchMethodError();
  }
}
