/*
 * Shows a Google map centred on coordinates passed as "Lat" and "Lng" extras, with a radio group
 * that switches the map type and a Google interstitial. onCreate reads the extras, builds
 * position, finds the radio group and then asks for the map asynchronously. onMapReady wires the
 * radio listener, adds markers and positions the camera. The interstitial loads again every time
 * it closes. It is shown when satellite or hybrid is picked, and on back once; the
 * interstitialShown flag guards that, and any map-type change resets it.
 */
package spicy.grapes.gps.streetview.studio.Others;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import spicy.grapes.gps.streetview.studio.R;

public class Map_Activity extends android.support.v7.app.AppCompatActivity implements OnMapReadyCallback {
    private GoogleMap googleMap;
    InterstitialAd interstitialAd;
    RadioGroup viewsRadioGroup;
    double latitude, longitude;
    LatLng position;
    /**
     * Set when back shows the ad, so that the next back press goes to super. The radio listener
     * clears it, so after a type change back can show an ad again.
     */
    boolean interstitialShown = false;

    /**
     * Requests a fresh interstitial. It runs once at creation and again on every close, so a new
     * ad is loading after each display.
     */
    private void loadBannerAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * googleMap stays null until onMapReady assigns it, so calls made before then add nothing.
     */
    private void addMarkerIfMapReady() {
        if (googleMap != null)
            showMarkerAndLocation();
    }

    /**
     * Adds a marker titled "marker" at position. setMyLocationEnabled throws a SecurityException
     * without location permission, so it is enabled only when fine or coarse permission is already
     * granted.
     */
    private void showMarkerAndLocation() {
        try {
            googleMap.addMarker(new MarkerOptions()
                    .position(position)
                    .title("marker"));
            // Either fine or coarse location is enough to call setMyLocationEnabled(true).
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                googleMap.setMyLocationEnabled(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            this.googleMap = googleMap;
            if (this.googleMap != null) {
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // The listener is attached only once the map exists, so checking a radio button
                // before onMapReady changes nothing.
                viewsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        try {
                            interstitialShown = false;
                            if (checkedId == R.id.rb_normal) {
                                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                            } else if (checkedId == R.id.rb_satellite) {
                                // Only satellite and hybrid show the interstitial first; normal
                                // and terrain switch without an ad.
                                if (interstitialAd != null && interstitialAd.isLoaded())
                                    interstitialAd.show();
                                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                            } else if (checkedId == R.id.rb_terrain) {
                                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                            } else if (checkedId == R.id.rb_hybride) {
                                if (interstitialAd != null && interstitialAd.isLoaded())
                                    interstitialAd.show();
                                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                this.googleMap.a(true);
            }
            // Runs after googleMap is assigned, so the marker above is added here as well as the
            // position marker below.
            addMarkerIfMapReady();
            googleMap.addMarker(new MarkerOptions()
                    .position(position).title("Marker"));
            this.googleMap.b(CameraUpdateFactory.newLatLngZoom(position, 13));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // For example, the first back press with an ad loaded shows the ad and keeps the screen
        // open. The next press finds the flag set and leaves the screen. Closing the ad only
        // reloads it and does not finish the screen.
        if (!interstitialShown && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialShown = true;
            interstitialAd.show();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to run before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_map);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            loadBannerAd();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadBannerAd();
                }
            });
            // When there are no extras, or a key is absent, latitude and longitude stay at 0.0, so
            // the map centres on (0, 0).
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                latitude = extras.getDouble("Lat");
                longitude = extras.getDouble("Lng");
            }
            position = new LatLng(latitude, longitude);
            // The radio group must be found before getMapAsync, because onMapReady uses
            // viewsRadioGroup.
            viewsRadioGroup = (RadioGroup) findViewById(R.id.rg_views_masha);
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        } catch (Exception e) {
        }
    }
}
