/*
 * Client-side Binder proxy for the remote IStreetViewPanoramaFragmentDelegate interface, tied to
 * that descriptor in the constructor. Each method writes its arguments into the parcel from t() in
 * parameter order and passes it with a fixed transaction code to the inherited a or b call. Only
 * the calls made through a get a reply parcel back, and the method reads that reply and then
 * recycles it. The argument order and codes have to match what the remote side reads.
 */
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.bha;
import com.google.android.gms.internal.bhc;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

public final class x extends bha
  implements e
{
  x(IBinder binder)
  {
    super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate");
  }

  @Override
  public final com.google.android.gms.a.a a(com.google.android.gms.a.a wrapper, com.google.android.gms.a.a otherWrapper, Bundle bundle)
  {
    Parcel parcel = t();
    bhc.a(parcel, wrapper);
    bhc.a(parcel, otherWrapper);
    bhc.a(parcel, bundle);
    // Code 4 answers with a strong binder, which is turned into the returned object before the
    // reply is recycled.
    Parcel reply = a(4, parcel);
    com.google.android.gms.a.a result = com.google.android.gms.a.a.a_2.a(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  @Override
  public final void a()
  {
    b(5, t());
  }

  @Override
  public final void a(Bundle bundle)
  {
    Parcel parcel = t();
    bhc.a(parcel, bundle);
    b(3, parcel);
  }

  @Override
  public final void a(com.google.android.gms.a.a wrapper, StreetViewPanoramaOptions options, Bundle bundle)
  {
    Parcel parcel = t();
    bhc.a(parcel, wrapper);
    bhc.a(parcel, options);
    bhc.a(parcel, bundle);
    b(2, parcel);
  }

  @Override
  public final void a(u callback)
  {
    Parcel parcel = t();
    bhc.a(parcel, callback);
    b(12, parcel);
  }

  @Override
  public final void b()
  {
    b(6, t());
  }

  @Override
  public final void b(Bundle bundle)
  {
    // The caller's bundle is both sent and, when the reply's leading int is nonzero, refilled in
    // place from the reply; a zero leaves the bundle as it was.
    Parcel parcel = t();
    bhc.a(parcel, bundle);
    Parcel reply = a(10, parcel);
    // The remote side writes back the saved state when present.
    if (reply.readInt() != 0)
      bundle.readFromParcel(reply);
    reply.recycle();
  }

  @Override
  public final void c()
  {
    b(7, t());
  }

  @Override
  public final void d()
  {
    b(8, t());
  }

  @Override
  public final void e()
  {
    b(9, t());
  }
}
