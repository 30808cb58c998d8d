/*
 * A menu screen of five image buttons, each of which opens Street_View_Places_Activity with a
 * different "Type" extra, with a Google banner, a Google interstitial and a Facebook interstitial.
 * onCreate sets the layout and then runs initButtons, initAds and initToolbar, which all look
 * views up by id, so they need that layout in place first. A tap starts the target screen and then
 * shows the Facebook interstitial if it has loaded, and that ad loads again each time it is
 * dismissed. Back, from the device or the toolbar arrow, shows the Google interstitial when it is
 * loaded, and the screen finishes when that ad closes.
 */
package spicy.grapes.gps.streetview.studio.Others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import spicy.grapes.gps.streetview.studio.R;

public class Activity_Favourite_Places extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    Activity activity;
    private ImageButton gpsFinderButton, aroundMeButton, directionButton, streetViewButton, speedoMeterButton;
    private InterstitialAd interstitialAd;
    /**
     * Holds the id of the most recently tapped view, and stays 0 until the first tap.
     */
    int lastClickedId = 0;

    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * All five buttons share this activity as their listener, so onClick tells them apart by view
     * id. This must run after setContentView, or findViewById returns null and setOnClickListener
     * throws.
     */
    private void initButtons() {
        activity = this;
        gpsFinderButton = (ImageButton) findViewById(R.id.btn_gps_finder);
        aroundMeButton = (ImageButton) findViewById(R.id.btn_around_me);
        directionButton = (ImageButton) findViewById(R.id.btn_direction);
        streetViewButton = (ImageButton) findViewById(R.id.btn_streetView);
        speedoMeterButton = (ImageButton) findViewById(R.id.btn_speedo_meter);

        gpsFinderButton.setOnClickListener(this);
        aroundMeButton.setOnClickListener(this);
        directionButton.setOnClickListener(this);
        streetViewButton.setOnClickListener(this);
        speedoMeterButton.setOnClickListener(this);
    }

    /**
     * Starts the banner load and both interstitial loads at creation, so an ad may be ready by the
     * time the user taps or presses back.
     */
    private void initAds() {
        ((AdView) findViewById(R.id.google_ad_banner)).loadAd(new AdRequest.Builder().build());

        //Initializing Interstitial ad
        interstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before loadAd is called.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // This is the only way back closes the screen when an ad was shown:
                // showInterstitialOrFinish leaves finishing to this callback.
                finish();
            }
        });

        //facebook Intrestial Add////////////////////
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.FB_Intrestial));
        fbInterstitialAd.loadAd();
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            // This callback calls reloadFbInterstitial, which calls loadAd() on the Facebook interstitial
            // again, the same call made just after construction.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                reloadFbInterstitial();
            }
        });
    }

    private void reloadFbInterstitial() {

        fbInterstitialAd.loadAd();

    }

    /**
     * Shows the Facebook interstitial only when isAdLoaded() reports it ready; otherwise a tap just
     * navigates with no ad.
     */
    private void showFbAdIfReady() {
        if (fbInterstitialAd.isAdLoaded())
            fbInterstitialAd.show();
    }

    /**
     * Back shows the Google interstitial when isLoaded() reports it loaded and lets the close listener
     * finish the screen; otherwise the screen finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
        else
            finish();
    }
    TextView titleView;
    ImageView arrowView;
    android.support.v7.app.ActionBar actionBar;

    /**
     * Hides the action bar's own title and up arrow, so only the custom title text and arrow image
     * show. The arrow calls onBackPressed, so it takes the same ad-then-finish path as the device
     * back key.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("Your Favourite Place");
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize(25f);
        arrowView = (ImageView) findViewById(R.id.arrow);
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // setSupportActionBar must come before getSupportActionBar, which would otherwise return
        // null and make the two calls below throw.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onBackPressed() {
        showInterstitialOrFinish();
    }

    @Override
    public void onClick(View view) {
        lastClickedId = view.getId();
        // Any id that is not one of the five cases falls through and does nothing. For example,
        // tapping R.id.btn_gps_finder starts the places screen with Type "Desert".
        switch (lastClickedId) {
            case R.id.btn_gps_finder:
                startActivity(new Intent(this, Street_View_Places_Activity.class).putExtra("Type", "Desert"));
                // The ad call comes after startActivity, so the user navigates whether or not an
                // ad is ready.
                showFbAdIfReady();
                break;
            case R.id.btn_around_me:
                startActivity(new Intent(this, Street_View_Places_Activity.class).putExtra("Type", "Rivers"));
                showFbAdIfReady();
                break;
            case R.id.btn_speedo_meter:
                startActivity(new Intent(this, Street_View_Places_Activity.class).putExtra("Type", "Forest"));
                showFbAdIfReady();
                break;
            case R.id.btn_direction:
                startActivity(new Intent(this, Street_View_Places_Activity.class).putExtra("Type", "WorldWonders"));
                showFbAdIfReady();
                break;
            case R.id.btn_streetView:
                startActivity(new Intent(this, Street_View_Places_Activity.class).putExtra("Type", "Mountain"));
                showFbAdIfReady();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_places);
        initButtons();
        initAds();
        initToolbar();
    }
}
