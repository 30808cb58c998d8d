// Stand-in for Google Maps' StreetViewPanoramaLink (a link to a neighbouring panorama; no imagery data here).
package com.google.android.gms.maps.model;

public final class StreetViewPanoramaLink {
}
