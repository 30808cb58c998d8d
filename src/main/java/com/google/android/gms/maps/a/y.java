/*
 * Client-side Binder proxy for the remote IUiSettingsDelegate interface. Each of the eight setters
 * writes one boolean into the parcel from t() and passes it to the inherited b call under its own
 * transaction code: 1 through 7 for a to g, and 18 for h. No reply is read, so nothing comes back
 * to the caller.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.bha;
import com.google.android.gms.internal.bhc;

public final class y extends bha
  implements f
{
  y(IBinder binder)
  {
    super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
  }

  @Override
  public final void a(boolean enabled)
  {
    Parcel parcel = t();
    bhc.a(parcel, enabled);
    b(1, parcel);
  }

  @Override
  public final void b(boolean enabled)
  {
    Parcel parcel = t();
    bhc.a(parcel, enabled);
    b(2, parcel);
  }

  @Override
  public final void c(boolean enabled)
  {
    Parcel parcel = t();
    bhc.a(parcel, enabled);
    b(3, parcel);
  }

  @Override
  public final void d(boolean enabled)
  {
    Parcel parcel = t();
    bhc.a(parcel, enabled);
    b(4, parcel);
  }

  @Override
  public final void e(boolean enabled)
  {
    Parcel parcel = t();
    bhc.a(parcel, enabled);
    b(5, parcel);
  }

  @Override
  public final void f(boolean enabled)
  {
    Parcel parcel = t();
    bhc.a(parcel, enabled);
    b(6, parcel);
  }

  @Override
  public final void g(boolean enabled)
  {
    Parcel parcel = t();
    bhc.a(parcel, enabled);
    b(7, parcel);
  }

  @Override
  public final void h(boolean enabled)
  {
    Parcel parcel = t();
    bhc.a(parcel, enabled);
    // Code 18 breaks the 1-to-7 run and must stay equal to the number the remote side expects for
    // this setter.
    b(18, parcel);
  }
}
