/*
 * Drives a GPS speedometer screen: a fused-location client delivers fixes about every second, and
 * while tracking is on, each fix is compared with the previous one to grow a running distance and
 * set the gauge's speed in km/h. The Start/Stop button resets the distance and the stored fix, so
 * a trip is measured from the next fix received. The client is built in onCreate and connected in
 * onStart. onConnected then checks location permissions before requesting updates, and opens a
 * separate permission screen when they are missing. Leaving through the back arrow or back key
 * shows an interstitial if one has loaded; the activity finishes either at once or when that ad
 * closes.
 */
package spicy.grapes.gps.streetview.studio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.anastr.speedviewlib.SpeedView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.text.DecimalFormat;

/**
 * Acts as its own listener for client connection, connection failure and location updates, so all
 * of these callbacks arrive on this instance.
 */
public class Activity_SpeedoMeter extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    TextView titleView;
    ImageView backArrow;
    ActionBar actionBar;
    private InterstitialAd interstitialAd;

    /**
     * True between Start and Stop; decides whether fixes add distance and whether onStop removes
     * updates.
     */
    private boolean tracking = false;
    private TextView distanceView;
    private Button startButton;

    protected GoogleApiClient apiClient;
    /**
     * Previous fix, used as the start point of the next distance and time difference; null until a
     * fix arrives and again after Start clears it.
     */
    protected Location lastLocation;
    /**
     * Metres summed since the last Start; only Start resets it, so pressing Stop leaves the shown
     * total in place.
     */
    private float totalMeters;
    private Activity activity;
    private SpeedView speedView;
    DecimalFormat distanceFormat;
    protected LocationRequest locationRequest;

    /**
     * Converts metres over seconds to km/h by turning m/s into metres per hour and dividing by
     * 1000; for example 10 m in 2 s is 5 m/s, then 18000, then 18 km/h. A distance or time of zero
     * or less gives 0.
     */
    private float computeSpeed(float distanceInMeters, float timeInSeconds) {
        if (distanceInMeters <= 0) return 0;
        float mPerSec = 0;
        if (timeInSeconds > 0) {
            mPerSec = distanceInMeters / timeInSeconds;
        }
        float kmPerHour = 0;
        kmPerHour = (mPerSec * 60 * 60);
        if (kmPerHour > 0) {
            kmPerHour = (kmPerHour / 1000);
        } else {
            kmPerHour = 0;
        }
        return kmPerHour;
    }

    private void setupAds() {

        // The banner is added to the layout's container before it loads; its listener callbacks
        // are all empty, so a load error just leaves the container without an ad.
        final com.facebook.ads.AdView adViewfb = new com.facebook.ads.AdView(this,
                getResources().getString(R.string.FB_Banner), com
                .facebook.ads.AdSize.c);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adViewfb);
        adViewfb.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        adViewfb.loadAd();

        // The interstitial starts loading when the screen is created, so it may be ready by the
        // time the user leaves.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // When the interstitial was shown on exit, closing it is what finishes the screen.
                finish();
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

    /**
     * Both branches end the activity: either immediately, or after the ad closes through the
     * listener set in setupAds.
     */
    private void showAdOrFinish() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);

        titleView = (TextView) findViewById(R.id.toolbar_title);

        titleView.setText("GPS SpeedoMeter");
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize(25f);

        backArrow = (ImageView) findViewById(R.id.arrow);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the toolbar arrow through the same ad-or-finish path as the system back
                // key.
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();

        // The custom TextView carries the title, so the action bar's own title and up arrow are
        // hidden.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);

    }

    private void setupViews() {

        activity = this;

        // The pattern keeps at most one decimal; 1234 m becomes 1.234 km and is shown as 1.2.
        distanceFormat = new DecimalFormat("###.#");
        speedView = findViewById(R.id.speedView);
        distanceView = findViewById(R.id.tvDistance);
        startButton = findViewById(R.id.btnStart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tracking) {
                    // Stopping leaves the distance on screen and tells the gauge to stop.
                    tracking = false;

                    startButton.setText("Start");
                    speedView.stop();
                } else {

                    distanceView.setText("0.0KM");
                    totalMeters = 0;

                    tracking = true;
                    // Clearing the stored fix means the first fix after Start only becomes the
                    // reference point, so no jump from an older position is counted.
                    lastLocation = null;
                    startButton.setText("Stop");
                }
            }
        });

        // The client is only built here; it is connected in onStart, which runs after onCreate.
        buildGoogleApiClient();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects the same client after a suspension; onConnected then requests updates again.
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    /**
     * While tracking, shows the path travelled since Start and the speed since the previous fix;
     * otherwise stores the location as the new starting point.
     */
    @Override
    public void onLocationChanged(Location location) {

        // Each fix is measured from the previous one, so the distance shown is the path length
        // travelled and the speed is the current one.
        if ((lastLocation != null) && (tracking)) {
            // Straight-line metres between the two fixes, added to the running total.
            float distanceMeters = location.distanceTo(lastLocation);
            totalMeters += distanceMeters;

            float distanceKiloMeter = totalMeters / 1000;//convert into km

            distanceView.setText(String.valueOf(distanceFormat.format(distanceKiloMeter) + "KM"));

            // The millisecond difference is divided as a float, so fractions of a second count.
            float timeInSeconds = (location.getTime() - lastLocation.getTime()) / 1000f; //convert into seconds

            // Example: fixes 1500 ms apart give 1.5 s; if 30 m were covered in that time,
            // computeSpeed returns 20 m/s, which is 72 km/h.
            float speedOf = 0;

            // Fixes with an equal or earlier timestamp leave the speed at 0 rather than dividing
            // by zero.
            if (timeInSeconds > 0) {
                speedOf = computeSpeed(distanceMeters, timeInSeconds);//convert meter per second to kilometers per hour
            }
            if (speedOf >= 0)
                speedView.speedTo(speedOf);
            lastLocation = location;
        } else {
            // When tracking is off, or for the first fix after Start, the gauge is held at zero
            // and the fix only becomes the reference.
            speedView.speedTo(0);
            lastLocation = location;
        }
    }

    /**
     * Runs when a GoogleApiClient object successfully connects.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // If a reference fix is already stored, the last-known lookup is skipped.
        if (lastLocation == null) {

            // Both branches require fine and coarse permission before reading the last known
            // location. Only on Android M and later does a missing permission open the permission
            // screen; below M the code falls through to requesting updates.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if ((android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        && (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                    // The last known location becomes the reference point for the next fix.
                    lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);

                }
            } else {

                if ((android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                        (android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                    lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);

                } else {

                    // Without both permissions the permission screen is opened once, and updates are
                    // requested when onStart runs again after it.
                    activity.startActivity(new Intent(activity, PermissionRequestActivity.class));
                    return;
                }

            }
        }
        // Reached with either a stored fix or checked permissions; requestLocationUpdates checks
        // the permissions again on M and later.
        requestLocationUpdates();
    }

    /**
     * Runs when the GoogleApiClient object fails to connect.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Refer to the javadoc for ConnectionResult to see what error codes might be returned in
        // onConnectionFailed.
        if (result.hasResolution()) {
            // Request code 2 is the value onActivityResult matches to reconnect when the
            // resolution screen is cancelled.
            try {
                // Start an Activity that tries to resolve the error
                result.startResolutionForResult(activity, 2);

            } catch (IntentSender.SendIntentException e) {
                // Log the error
                e.printStackTrace();
                // If the resolution intent cannot be sent, the platform's error dialog for the
                // same error code is shown instead.
                GoogleApiAvailability.getInstance().getErrorDialog(activity, result.getErrorCode(), 0).show();
            }
        } else {
            Log.d("error", "cannot resolve connection issue");
        }
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #apiClient} by the
     * {@code #requestLocationUpdates()} and {@code #onConnected(Bundle)} methods.
     */
    protected synchronized void buildGoogleApiClient() {

        // Registers this activity for both connection callbacks and adds only the location API.
        // The new client replaces the field without being connected here; onStart connects it.
        apiClient = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        // The location request is recreated each time the client is built.
        createLocationRequest();
    }

    /**
     * Sets up the location request used for the location updates.
     */
    @SuppressLint("RestrictedApi")
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();

        // Asks for a fix about every second but accepts fixes as often as every half second, at
        // high accuracy; the speed uses each fix's own timestamps, so uneven spacing still gives
        // correct durations.
        locationRequest.setInterval(1000L);

        locationRequest.setFastestInterval(500L);

        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Requests location updates from the FusedLocationApi, rebuilding the client if it is not connected.
     */
    protected void requestLocationUpdates() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    (android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                //check if google api client connected and then gen location update

                if ((apiClient != null) && (apiClient.isConnected())) {
                    // Updates are delivered to this activity's onLocationChanged.
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
                } else buildGoogleApiClient();

            } else {
                // Without both permissions on M and later, the permission screen is opened and no
                // request is made.
                activity.startActivity(new Intent(activity, PermissionRequestActivity.class));
            }
        }

        //for devices below Android M
        else {
            // Below M no runtime permission check is made, since permissions there are granted at
            // install time.
            if ((apiClient != null) && (apiClient.isConnected())) {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            } else buildGoogleApiClient();

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // caso de erro por location settings.
            case 2:
                switch (resultCode) {
                    // -1 is Activity.RESULT_OK, meaning the resolution succeeded, and nothing more
                    // is done here.
                    case -1: {
                        break;
                    }
                    default: {
                        //Em caso de cancelar o acesso aos settings.
                        apiClient.connect();
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the ad-or-finish path, so the default back handling is never
        // called.
        showAdOrFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speedo_meter);

        // setupViews has to run before onStart because it assigns the activity field and builds
        // the client that onStart connects; setupAds needs the banner container from the layout
        // set above.
        setupViews();

        setupAds();

        setupToolbar();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A client that is built but not connected is connected here, and onConnected then
        // requests updates; otherwise updates are requested directly, which also rebuilds a
        // missing client.
        if ((apiClient != null) && (!apiClient.isConnected())) {
            apiClient.connect();
        } else requestLocationUpdates();
    }

    @Override
    public void onStop() {
        // While tracking, updates stay registered when the screen is hidden, so the distance keeps
        // growing in the background; they are removed here only when tracking is off.
        if (!tracking) {
            if (apiClient.isConnected()) {
                stopLocationUpdates();
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Updates kept running while tracking end with the screen.
        stopLocationUpdates();
        super.onDestroy();
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    protected void stopLocationUpdates() {
        // Does nothing when the client is missing or not connected.
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices
                    .FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }
}
