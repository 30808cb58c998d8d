/*
 * Marker delegate contract with an int query and a comparison against another e, implemented
 * remotely by g.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

public interface e extends IInterface
{
  int a();

  boolean a(e other);
}
