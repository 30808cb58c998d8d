/*
 * Contract for the remote IPolylineDelegate, with a nested a_2 base whose static a turns an
 * IBinder into an a. A null binder gives null, and an object registered locally under the
 * descriptor that implements a is returned directly. Any other binder is wrapped in the h proxy.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.bhb;

public interface a extends IInterface
{
  int a();

  boolean a(a other);

  public static abstract class a_2 extends bhb
    implements a
  {
    public static a a(IBinder binder)
    {
      a delegate;
      if (binder == null)
      {
        delegate = null;
      }
      else
      {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
        if ((localInterface instanceof a))
          delegate = (a)localInterface;
        else
          delegate = new h(binder);
      }
      return delegate;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    {
      throw new NoSuchMethodError();
    }
  }
}
