package spicy.grapes.gps.streetview.studio;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.k;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c;
import com.google.android.gms.maps.e;
import com.google.android.gms.maps.h;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Map screen showing the user's location, its address, and the coordinates in a dialog.
 */
public class Activity_RoutFind extends k implements LocationListener, c.b, e, View.OnClickListener {
    private c googleMap;
    private boolean online;
    private ImageView wifiIcon;
    /**
     * Set once the interstitial is shown on back, so the close listener does not request another.
     */
    private boolean interstitialShown = false;
    private LinearLayout topLine;
    private String addressText;
    private String latitudeText;
    private String longitudeText;
    private TextView locationText;
    private LinearLayout latLongLayout;
    List<Address> addresses;
    Geocoder geocoder;
    private AdView adView;
    private g interstitialAd;
    private ProgressBar progressBar;

    private void updateAddress(Location location) {
        try {
            // Asks for at most one result; a network or service failure lands in the catch and the
            // address stays unchanged.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            String address = addresses.get(0).getAddressLine(0);
            if (address == null) {
                // Used when the first address line is missing; any missing part prints as "null".
                address = addresses.get(0).getLocality() + ", " + addresses.get(0).getAdminArea() + ", " + addresses.get(0).getCountryName();
            }
            addressText = address;
            locationText.setText("Your Location " + address);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    private void showLocationDialog() {
        final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.location_dialog);
        dialog.setTitle("Location Information!");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView longLocat = dialog.findViewById(R.id.longText);
        TextView latLocat = dialog.findViewById(R.id.latText);
        TextView currentAddress = dialog.findViewById(R.id.locationText);
        currentAddress.setText(addressText);
        latLocat.setText(latitudeText);
        longLocat.setText(longitudeText);
        Button okay = dialog.findViewById(R.id.ok);
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void B_() {

    }

    public void updateLocation(Location location) {
        // Clears the previous marker so only the newest location is shown.
        googleMap.a();
        latitudeText = "" + location.getLatitude();
        longitudeText = "" + location.getLongitude();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        com.google.android.gms.maps.model.g ItemOverlay = new com.google.android.gms.maps.model.g();
        ItemOverlay.a(latLng);
        // The title is the last known address, so on the first fix it may still be null.
        ItemOverlay.a(addressText);
        ItemOverlay.a(com.google.android.gms.maps.model.b.a(R.drawable.my_location_marker));
        googleMap.a(ItemOverlay);
        // Zoom 15 centers the camera tightly on the new position.
        googleMap.a(com.google.android.gms.maps.b.a(latLng, 15.0f));
        // The address is resolved after the marker is placed, so the marker's title lags by one
        // update.
        updateAddress(location);
    }

    @Override
    public void a(c googleMap) {
        progressBar.setVisibility(View.GONE);
        this.googleMap = googleMap;
        // Either fine or coarse permission enables the location layer; without both the screen
        // closes.
        if ((android.support.v4.a.b.a(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (android.support.v4.a.b.a(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            this.googleMap.b(true);
            googleMap.a(com.google.android.gms.maps.model.e.a(this, R.raw.night_modemap));
            h settings = this.googleMap.b();
            settings.a(true);
            settings.b(true);
            settings.c(true);
            settings.d(true);
            settings.e(true);
            settings.f(true);
            settings.g(true);
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // Only enabled providers are chosen; if none is, the provider name is null.
                String locationProvider = locationManager.getBestProvider(new Criteria(), true);
                Location location = locationManager.getLastKnownLocation(locationProvider);
                if (location != null) {
                    onLocationChanged(location);
                }
                // Updates at most every 20 seconds and only after a move of at least 1 meter.
                locationManager.requestLocationUpdates(locationProvider, 20000, 1, this);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
            // Back is swallowed here; the close listener does not reload, and the next back press
            // leaves.
            interstitialShown = true;
        } else {
            if (interstitialAd != null) {
                // Clearing the listener before leaving stops it reloading an ad for a closing
                // screen.
                interstitialAd.a((com.google.android.gms.ads.a_2) null);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi:
                spicy.grapes.gps.streetview.studio.Others.NetworkUtils.f(getApplicationContext());
                break;
            case R.id.latlonglayout:
                // Either coordinate alone is enough to open the dialog.
                if (latitudeText != null || longitudeText != null) {
                    showLocationDialog();
                    break;
                } else {
                    break;
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_maps);
        // Ads are created only when online, so interstitialAd and adView may be null elsewhere.
        if (spicy.grapes.gps.streetview.studio.Others.NetworkUtils.b(getApplicationContext())) {
            interstitialAd = new g(this);
            interstitialAd.a(getString(R.string.interstitial_full_screen));
            interstitialAd.a(new c_2.a().a());
            interstitialAd.a(new com.google.android.gms.ads.a_2() {
                @Override
                public void c() {
                    // Load the next interstitial unless it was shown on leaving the screen
                    if (!interstitialShown) {
                        interstitialAd.a(new c_2.a().a());
                    }
                }
            });
            adView = (AdView) findViewById(R.id.adView);
            adView.a(new c_2.a().a());
            adView.setAdListener(new com.google.android.gms.ads.a_2() {
                @Override
                public void b() {
                    adView.setVisibility(View.VISIBLE);
                    adView.bringToFront();
                }
            });
        }
        geocoder = new Geocoder(this, Locale.getDefault());
        // The network state is read once here; later changes are checked only in
        // onLocationChanged.
        online = spicy.grapes.gps.streetview.studio.Others.NetworkUtils.b(getApplicationContext());
        ((SupportMapFragment) g().a(R.id.map)).a((e) this);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        wifiIcon = (ImageView) findViewById(R.id.wifi);
        locationText = (TextView) findViewById(R.id.latlong);
        locationText.setText("Your Location" + '\n');
        findViewById(R.id.image).setBackgroundResource(R.drawable.my_location_marker);
        latLongLayout = (LinearLayout) findViewById(R.id.latlonglayout);
        topLine = (LinearLayout) findViewById(R.id.topline);
        wifiIcon.setOnClickListener(this);
        latLongLayout.setOnClickListener(this);
        if (!online) {
            topLine.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            latLongLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Network state is checked on each fix to switch between the coordinates bar and the
        // offline line.
        if (spicy.grapes.gps.streetview.studio.Others.NetworkUtils.b(getApplicationContext())) {
            latLongLayout.setVisibility(View.VISIBLE);
            topLine.setVisibility(View.GONE);
        } else {
            topLine.setVisibility(View.VISIBLE);
            latLongLayout.setVisibility(View.GONE);
        }
        updateLocation(location);
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            // Pauses the banner before the activity pauses; onResume resumes it before calling
            // super.
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            adView.bringToFront();
            adView.a();
        }
        super.onResume();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    protected void onStop() {
        if (adView != null) {
            // Releases the banner before the activity stops.
            adView.c();
        }
        super.onStop();
    }
}
