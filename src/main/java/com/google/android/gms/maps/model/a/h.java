/*
 * Proxy for IPolylineDelegate with the same shape as the marker proxy g, but using codes 16 and
 * 15. a() reads an int reply, and a(a) writes the other delegate and reads a boolean reply through
 * bhc. Each method recycles its reply after reading.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.bha;
import com.google.android.gms.internal.bhc;

public final class h extends bha
  implements a
{
  h(IBinder binder)
  {
    super(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
  }

  @Override
  public final int a()
  {
    Parcel reply = a(16, t());
    int result = reply.readInt();
    reply.recycle();
    return result;
  }

  @Override
  public final boolean a(a other)
  {
    Parcel parcel = t();
    bhc.a(parcel, other);
    Parcel reply = a(15, parcel);
    boolean result = bhc.a(reply);
    reply.recycle();
    return result;
  }
}
