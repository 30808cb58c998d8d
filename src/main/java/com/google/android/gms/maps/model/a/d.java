/*
 * Client-side proxy for IBitmapDescriptorFactoryDelegate with a single call. It sends the int
 * resource id under transaction code 1 and turns the strong binder in the reply into the returned
 * object. It then recycles the reply.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.bha;

public final class d extends bha
  implements b
{
  d(IBinder binder)
  {
    super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }

  @Override
  public final com.google.android.gms.a.a a(int resourceId)
  {
    Parcel parcel = t();
    parcel.writeInt(resourceId);
    Parcel reply = a(1, parcel);
    com.google.android.gms.a.a result = com.google.android.gms.a.a.a_2.a(reply.readStrongBinder());
    reply.recycle();
    return result;
  }
}
