// Stand-in for Play services' PlacePicker: builds the picker intent and reads the picked place back.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

public final class PlacePicker {
    /** Result intent extra holding the picked Place. */
    public static final String EXTRA_PLACE = "selected_place";

    private PlacePicker() {
    }

    public static Place getPlace(Context context, Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE, Place.class);
    }

    public static class IntentBuilder {
        public IntentBuilder() {
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // Never throws; Google's throws when Play services is missing or needs repair.
            return new Intent("com.google.android.gms.location.places.ui.PICK_PLACE").setPackage("com.google.android.gms");
        }
    }
}
