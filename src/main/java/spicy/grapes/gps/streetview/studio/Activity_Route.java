/*
 * Shows a Google map whose type comes from the launching intent's "style" extra. When the device
 * can report a last known location, it also centres the map there at zoom 15. onCreate sets up the
 * toolbar and back arrow and then asks the map fragment for its map. onMapReady runs once that map
 * is ready and does both the styling and the positioning.
 */
package spicy.grapes.gps.streetview.studio;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map centred on the last known location, drawn in the style the "style" extra names:
 * "satellite", "2d" or "3d".
 */
public class Activity_Route extends AppCompatActivity implements OnMapReadyCallback {

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A missing extra is null; null, "2d" and any unknown value all fall through to the normal
        // map, while "3d" picks the terrain type.
        String style = getIntent().getStringExtra("style");
        if ("satellite".equals(style)) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if ("3d".equals(style)) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
        // getLastKnownLocation throws SecurityException without location permission and may return
        // null, which makes location.getLatitude() throw; the one catch covers both cases.
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(new android.location.Criteria(), true));
            googleMap.b(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
        } catch (Exception e) {
            // Without a permission or a fix the camera stays where it is.
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("Route Map");
        // The toolbar's own arrow calls onBackPressed, so it behaves exactly like the system back
        // button.
        findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // getSupportActionBar() is only non-null once setSupportActionBar has run, so the built-in
        // title can only be hidden after it; the text set on toolbar_title is then the only title
        // shown.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }
}
