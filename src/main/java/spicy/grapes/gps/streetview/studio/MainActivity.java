/*
 * Runs the main menu screen: six image buttons each start a different feature activity, and the
 * screen carries a Facebook native ad plus two interstitials. onCreate sets the layout and then
 * calls bindButtons, setupAds and setupToolbar in that order, because all three look views up in
 * that layout. The ad objects that setupAds stores in fields are read later by onClick,
 * showInterstitial and onBackPressed. A button tap starts the target activity and then tries the
 * Facebook interstitial, while Back, and the toolbar arrow that calls it, goes through the AdMob
 * interstitial.
 */
package spicy.grapes.gps.streetview.studio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import spicy.grapes.gps.streetview.studio.Others.Activity_Favourite_Places;
import spicy.grapes.gps.streetview.studio.Others.Route_Finder_Menu;
import spicy.grapes.gps.streetview.studio.Others.StreetView_Menu_Activity;

/**
 * One listener object, the activity itself, serves all six buttons, and onClick tells them apart
 * by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activityRef;
    /**
     * Holds the id of the last tapped view; it stays 0 until the first tap.
     */
    int selectedButtonId = 0;
    TextView titleView;
    ImageView arrowView;
    android.support.v7.app.ActionBar actionBar;
    private ImageButton gpsFinderButton, nearByButton, streetViewButton, likePlacesButton,speedoMeterButton, compassButton;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAd adMobInterstitial;
    private NativeAd nativeAd;

    /**
     * Must run after setContentView, because each findViewById here searches activity_main and a
     * null result would throw at setOnClickListener.
     */
    private void bindButtons() {
        activityRef=this;
        gpsFinderButton = (ImageButton) findViewById(R.id.btn_gps_finder);
        nearByButton = (ImageButton) findViewById(R.id.btn_near_by);
        streetViewButton = (ImageButton) findViewById(R.id.btn_streetView);
        likePlacesButton = (ImageButton) findViewById(R.id.btn_like_places);
        speedoMeterButton = (ImageButton) findViewById(R.id.btn_speedo_meter);
        compassButton = (ImageButton) findViewById(R.id.btn_compass);

        gpsFinderButton.setOnClickListener(this);
        nearByButton.setOnClickListener(this);
        streetViewButton.setOnClickListener(this);
        likePlacesButton.setOnClickListener(this);
        speedoMeterButton.setOnClickListener(this);
        compassButton.setOnClickListener(this);
    }
    /**
     * Creates three ad objects and starts loading each one; loading finishes later, so any of them
     * may still be unready when the user first taps a button or presses Back.
     */
    private void setupAds() {
        //Native Ad Facebook
        nativeAd = new NativeAd(this, getResources().getString(R.string.FB_Native));
        // The listener is attached before loadAd() further down, so the load result reaches
        // onAdLoaded.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // The ad view is built only once content has arrived; inflate is given the
                // container for layout parameters but attachToRoot false, so the view is attached
                // by the explicit addView that follows.
                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);
                ImageView adIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
                TextView adTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                MediaView adMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                TextView adSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView adBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                Button adCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
                adTitle.setText(nativeAd.getAdTitle());
                adSocialContext.setText(nativeAd.getAdSocialContext());
                adBody.setText(nativeAd.getAdBody());
                adCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
                adMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(getApplicationContext(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Only the title and the call-to-action button are registered as clickable, so
                // taps on the icon, media or body text do nothing.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adTitle);
                clickableViews.add(adCallToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        nativeAd.loadAd();

        adMobInterstitial = new InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest interstitialFullScreenAdRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(interstitialFullScreenAdRequest);
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // onBackPressed() does not call finish() when adMobInterstitial.isLoaded() is true, so in
                // that case leaving this screen depends on this finish() call.
                finish();
            }
        });
        //Interstitial Ad Facebook
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.FB_Intrestial));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // The same Facebook object is reused and loadAd() is called on it again, the same call
                // made once in setupAds().
                reloadInterstitial();
            }
        });
    }
    /**
     * Called from onInterstitialDismissed so that a later button tap can find a loaded ad again
     * after one has been shown.
     */
    private void reloadInterstitial() {
        interstitialAd.loadAd();
    }
    private void showInterstitial(){
        // When isAdLoaded() is false nothing happens, and the activity started just before is left to show
        // without an ad.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    /**
     * Needs the toolbar, title and arrow views from activity_main, so it runs after
     * setContentView.
     */
    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(getResources().getString(R.string.app_name));
        titleView.setTextColor(getResources().getColor(R.color.white));
        // The one-argument setTextSize takes scaled pixels, so this is 25sp.
        titleView.setTextSize(25);
        arrowView = (ImageView) findViewById(R.id.arrow);
        // The arrow reuses onBackPressed, so it shows the AdMob ad exactly as the hardware Back
        // key does.
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The toolbar is set as the action bar before getSupportActionBar() is read, so actionBar refers to this
        // toolbar.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The built-in title is hidden because titleView already shows the app name inside the
        // toolbar layout.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }
    @Override//Override the Back button and show interstitial here
    public void onBackPressed() {
        // Back is routed through the AdMob object. When isLoaded() is false the screen finishes at
        // once.
        // Otherwise show() is called and the finish() in the listener's onAdClosed() is the way out.
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else {
            finish();
        }
    }
    @Override
    public void onClick(View v) {
        selectedButtonId = v.getId();
        // Ids that match no case do nothing. For example, a tap on btn_compass starts
        // Activity_Compass and then calls showInterstitial.
        switch (selectedButtonId) {
            case R.id.btn_compass:
                // The target activity is started first, so a loaded interstitial appears on top of
                // the new screen, not on the menu.
                startActivity(new Intent(this, Activity_Compass.class));
                showInterstitial();
                break;

            case R.id.btn_gps_finder:
                startActivity(new Intent(this, Route_Finder_Menu.class));
                showInterstitial();
                break;

            case R.id.btn_like_places:
                startActivity(new Intent(this, Activity_Favourite_Places.class));
                showInterstitial();
                break;

            case R.id.btn_near_by:
                startActivity(new Intent(this, NearByListActivity.class));
                showInterstitial();
                break;

            case R.id.btn_speedo_meter:
                startActivity(new Intent(this, Activity_SpeedoMeter.class));
                showInterstitial();
                break;

            case R.id.btn_streetView:
                startActivity(new Intent(this, StreetView_Menu_Activity.class));
                showInterstitial();
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the three setup calls below, which all search it with
        // findViewById.
        setContentView(R.layout.activity_main);
        System.gc();
        bindButtons();
        setupAds();
        setupToolbar();
    }
}
