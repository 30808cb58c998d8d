// Stand-in for Google Maps' StreetViewPanoramaOptions (written into parcels by a.x).
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class StreetViewPanoramaOptions implements Parcelable {
    private LatLng position;

    public StreetViewPanoramaOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the position is parcelled, as a presence int then latitude and longitude; Google Maps'
     * own layout carries more fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(position == null ? 0 : 1);
        if (position != null) {
            parcel.writeDouble(position.latitude);
            parcel.writeDouble(position.longitude);
        }
    }

    public static final Creator<StreetViewPanoramaOptions> CREATOR = new Creator<StreetViewPanoramaOptions>() {
        @Override
        public StreetViewPanoramaOptions createFromParcel(Parcel parcel) {
            StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();
            if (parcel.readInt() != 0) {
                options.position(new LatLng(parcel.readDouble(), parcel.readDouble()));
            }
            return options;
        }

        @Override
        public StreetViewPanoramaOptions[] newArray(int size) {
            return new StreetViewPanoramaOptions[size];
        }
    };
}
