/*
 * Compass screen that, while resumed, listens to the orientation sensor; for each reading it shows
 * the rounded heading as text and animates the compass image to the opposite angle. onCreate has
 * to run initViews first, because that creates the SensorManager that onResume registers with and
 * onPause unregisters from. A Facebook banner and an interstitial start loading at creation. The
 * back key, and the toolbar arrow routed to it, show the interstitial when it is loaded, and
 * closing the interstitial finishes the activity.
 */
package spicy.grapes.gps.streetview.studio;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

public class Activity_Compass extends AppCompatActivity implements SensorEventListener {

    private SensorManager sensorManager;
    private ImageView compassImage;
    private TextView degreeText;
    TextView titleView;
    ImageView arrowView;
    /**
     * Angle in degrees that the image was last animated to. It is not kept within 0 to 360, so it
     * keeps growing or shrinking as the image turns past north.
     */
    private float currentDegree = 0f;
    private InterstitialAd interstitialAd;
    Activity activity;
    DecimalFormat decimalFormat;
    android.support.v7.app.ActionBar actionBar;

    private void setupAds() {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.FB_Banner), AdSize.c);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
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
        adView.loadAd();
        // The interstitial is always created here during onCreate, so onBackPressed calls it
        // without a null check.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // Closing the ad finishes the activity, which completes the back press that showed
                // it.
                finish();
            }
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.main_toolbar_actionbar);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Show Your Direction");
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize(25f);
        arrowView = findViewById(R.id.arrow);
        // The toolbar arrow goes through onBackPressed, so it gets the same ad-then-finish path as
        // the system back key.
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The action-bar title is hidden because the custom title view set above already shows the
        // text.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    private void initViews() {
        activity = this;
        // The pattern prints whole numbers only, so 271.0 shows as 271.
        decimalFormat = new DecimalFormat("###");
        compassImage = findViewById(R.id.imageViewCompass);
        degreeText = findViewById(R.id.tvDegree);
        // onResume and onPause use this manager and skip their sensor calls if it is null.
        sensorManager = (SensorManager) activity.getSystemService(SENSOR_SERVICE);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onBackPressed() {
        // With no loaded ad, back finishes at once; with one, finishing waits for onAdClosed.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        initViews();
        setupAds();
        setupToolbar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering stops readings, and so image animations, while the screen is not in the
        // foreground.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensorManager != null) {
            // The listener is registered again on each resume at the game-rate delay, which pairs
            // with the unregister in onPause.
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Math.round returns an int that is stored as a float. For example, 359.6 rounds to 360,
        // so the text can read 360 as well as 0.
        float degree = Math.round(event.values[0]);
        degreeText.setText(decimalFormat.format(degree) + "\u00b0");
        // Rotates by the negative heading so north on the image stays pointing north; pivot is the
        // image center. The target is the angle nearest the current one, so crossing north turns
        // the short way.
        float target = currentDegree + ((-degree - currentDegree) % 360 + 540) % 360 - 180;
        RotateAnimation raQuick = new RotateAnimation(
                currentDegree,
                target,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        raQuick.setDuration(210);
        // fillAfter keeps the image at the end angle after the 210 ms animation, so the next
        // animation starts where currentDegree says it is.
        raQuick.setFillAfter(true);
        compassImage.startAnimation(raQuick);
        // The next reading animates from this stored angle.
        currentDegree = target;
    }
}
