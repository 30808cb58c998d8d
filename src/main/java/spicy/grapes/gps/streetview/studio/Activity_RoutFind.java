/*
 * Map screen that marks the user's current position. onCreate sets up optional ads, the geocoder
 * and the views, then requests the map asynchronously. onMapReady checks location permission,
 * styles the map, shows a first fix from the last known location and subscribes to updates. Each
 * fix goes through onLocationChanged to updateLocation, which redraws the single marker,
 * reverse-geocodes the address and moves the camera. The address and coordinate strings kept in
 * fields feed the info dialog. The ad objects exist only if a network was available at creation,
 * so every use of them checks for null.
 */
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Activity_RoutFind extends k implements LocationListener, GoogleMap.b, OnMapReadyCallback, View.OnClickListener {
    private GoogleMap googleMap;
    /**
     * Network state sampled once in onCreate. It decides only the initial offline layout, since
     * onLocationChanged checks the network again on every fix.
     */
    private boolean online;
    private ImageView wifiIcon;
    /**
     * Set when onBackPressed shows the interstitial; it stops onAdClosed from loading another ad.
     */
    private boolean interstitialShown = false;
    private LinearLayout topLine;
    /**
     * Last resolved address. It stays null until the first successful geocode and keeps its old
     * value when a later lookup fails or finds nothing.
     */
    private String addressText;
    /**
     * Set together with longitudeText on each fix, as the default string forms of the coordinates;
     * null before the first fix.
     */
    private String latitudeText;
    private String longitudeText;
    private TextView locationText;
    private LinearLayout latLongLayout;
    List<Address> addresses;
    Geocoder geocoder;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private ProgressBar progressBar;

    /**
     * Looks up at most one address for the fix. An IOException, or a null or empty result, leaves
     * addressText and the on-screen text unchanged.
     */
    private void updateAddress(Location location) {
        try {
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            String address = addresses.get(0).getAddressLine(0);
            // Some results carry no first address line; in that case a line is built from the
            // locality, admin area and country, joined by commas.
            if (address == null) {
                address = addresses.get(0).getLocality() + ", " + addresses.get(0).getAdminArea() + ", " + addresses.get(0).getCountryName();
            }
            addressText = address;
            locationText.setText("Your Location " + address);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    private void showLocationDialog() {
        // Back and outside taps do not close this dialog, so the Okay button below is the only way
        // out.
        final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.location_dialog);
        dialog.setTitle("Location Information!");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView longLocat = dialog.findViewById(R.id.longText);
        TextView latLocat = dialog.findViewById(R.id.latText);
        TextView currentAddress = dialog.findViewById(R.id.locationText);
        // Shows whatever updateLocation last stored, which may still be null if no geocode has
        // succeeded.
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
        // Clearing first removes the previous fix's marker, so only the current position stays
        // marked.
        googleMap.clear();
        // These strings of the raw coordinates are read later by the location dialog.
        latitudeText = "" + location.getLatitude();
        longitudeText = "" + location.getLongitude();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The address is resolved before the marker is built, so its title names this fix.
        updateAddress(location);
        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(addressText);
        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.my_location_marker));
        googleMap.addMarker(markerOptions);
        // The camera update centres on the fix at zoom level 15.
        googleMap.a(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is ready, so the loading spinner is hidden whatever the permission check
        // decides.
        progressBar.setVisibility(View.GONE);
        this.googleMap = googleMap;
        // Either fine or coarse permission is enough. With neither, the activity finishes instead
        // of showing the map.
        if ((android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Enabling the my-location layer needs one of those permissions, which is why it sits
            // inside the check.
            this.googleMap.setMyLocationEnabled(true);
            googleMap.setMapStyle(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(this, R.raw.night_modemap));
            UiSettings settings = this.googleMap.getUiSettings();
            settings.a(true);
            settings.b(true);
            settings.c(true);
            settings.d(true);
            settings.e(true);
            settings.f(true);
            settings.g(true);
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // Only enabled providers are chosen; if none is, the provider name is null and no
                // fix is asked for.
                String locationProvider = locationManager.getBestProvider(new Criteria(), true);
                if (locationProvider == null) {
                    return;
                }
                // A last known fix, if there is one, is drawn straight away, before the first
                // update arrives.
                Location location = locationManager.getLastKnownLocation(locationProvider);
                if (location != null) {
                    onLocationChanged(location);
                }
                // Updates are requested with a 20,000 ms minimum interval and a 1 metre minimum
                // distance, and each one arrives through onLocationChanged.
                locationManager.requestLocationUpdates(locationProvider, 20000, 1, this);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A loaded ad is shown instead of leaving. The flag keeps onAdClosed from reloading, and
        // closing the ad does not itself leave the screen.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialShown = true;
        } else {
            if (interstitialAd != null) {
                // Clearing the listener means a later close event from this ad cannot trigger a
                // reload.
                interstitialAd.setAdListener((com.google.android.gms.ads.AdListener) null);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi:
                spicy.grapes.gps.streetview.studio.Others.NetworkUtils.openWifiSettings(getApplicationContext());
                break;
            case R.id.latlonglayout:
                // updateLocation sets both coordinate strings together, so the dialog opens only
                // after the first fix.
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
        // Window features have to be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_maps);
        // Ads are created only when a network is available at this point. Otherwise interstitialAd
        // and adView stay null for the whole life of the screen, since nothing else assigns them.
        if (spicy.grapes.gps.streetview.studio.Others.NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial unless it was shown on leaving the screen
                    if (!interstitialShown) {
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }
            });
            adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
            // Once loaded, the banner is raised so that it draws above its sibling views.
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                    adView.bringToFront();
                }
            });
        }
        // The geocoder uses the device locale, so address text comes back in the user's language.
        geocoder = new Geocoder(this, Locale.getDefault());
        online = spicy.grapes.gps.streetview.studio.Others.NetworkUtils.isNetworkAvailable(getApplicationContext());
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync((OnMapReadyCallback) this);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        wifiIcon = (ImageView) findViewById(R.id.wifi);
        locationText = (TextView) findViewById(R.id.latlong);
        locationText.setText("Your Location" + '\n');
        findViewById(R.id.image).setBackgroundResource(R.drawable.my_location_marker);
        latLongLayout = (LinearLayout) findViewById(R.id.latlonglayout);
        topLine = (LinearLayout) findViewById(R.id.topline);
        wifiIcon.setOnClickListener(this);
        latLongLayout.setOnClickListener(this);
        // Offline at start: show the top line, drop the spinner and hide the coordinates area
        // until onLocationChanged finds a network.
        if (!online) {
            topLine.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            latLongLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The network is checked on every fix, so the layout switches between the coordinates area
        // and the top line as connectivity changes. The map is updated either way.
        if (spicy.grapes.gps.streetview.studio.Others.NetworkUtils.isNetworkAvailable(getApplicationContext())) {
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
        // adView is null when onCreate skipped the ads.
        if (adView != null) {
            adView.pause();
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
        // The banner is made visible and raised again on each resume before it is resumed.
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            adView.bringToFront();
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    protected void onDestroy() {
        // Stops the updates requested in onMapReady, so the closed screen is not kept receiving fixes.
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        if (adView != null) {
            adView.destroy();
        }
        super.onStop();
    }
}
