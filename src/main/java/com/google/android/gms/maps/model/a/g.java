/*
 * Proxy for IMarkerDelegate. a() sends no arguments under code 17 and reads an int from the reply.
 * a(e) writes the other delegate under code 16 and reads the boolean reply through bhc. Both
 * methods recycle the reply after reading.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.bha;
import com.google.android.gms.internal.bhc;

public final class g extends bha
  implements e
{
  g(IBinder binder)
  {
    super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
  }

  @Override
  public final int a()
  {
    Parcel reply = a(17, t());
    int result = reply.readInt();
    reply.recycle();
    return result;
  }

  @Override
  public final boolean a(e other)
  {
    Parcel parcel = t();
    bhc.a(parcel, other);
    Parcel reply = a(16, parcel);
    boolean result = bhc.a(reply);
    reply.recycle();
    return result;
  }
}
