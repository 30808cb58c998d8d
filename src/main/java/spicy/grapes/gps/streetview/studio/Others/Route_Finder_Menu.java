/*
 * A route menu of six image buttons. They start the route finder, voice navigation, Activity_Route
 * with a "style" extra, or Street_View_Places_Activity with Type "Famous". Alongside them it shows
 * a Facebook native ad, a Google interstitial on back and a Facebook interstitial after taps.
 * onCreate sets the layout and then runs initButtons, initAds and initToolbar in that order. The
 * native ad's views are built only when its load succeeds. Back, from the device or the toolbar
 * arrow, shows the Google interstitial if loaded, and that ad's close callback finishes the
 * screen; otherwise the screen finishes at once.
 */
package spicy.grapes.gps.streetview.studio.Others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import spicy.grapes.gps.streetview.studio.Activity_Route;
import spicy.grapes.gps.streetview.studio.Activity_RoutFind;
import spicy.grapes.gps.streetview.studio.R;

public class Route_Finder_Menu extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    Activity activity;
    private ImageButton routeFinderButton, twoDButton, satelliteButton, voiceNavigationButton, threeDButton,
            famousPlacesButton;
    TextView titleView;
    ImageView arrowView;
    android.support.v7.app.ActionBar actionBar;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    private NativeAd nativeAd;
    /**
     * Holds the id of the most recently tapped view, and stays 0 until the first tap.
     */
    int lastClickedId = 0;
    /**
     * Stays null until onAdLoaded finds the container, so nothing is added to the layout when the
     * native ad fails to load.
     */
    private LinearLayout nativeAdContainer;

    /**
     * The six buttons share this activity as their click listener. They must be looked up after
     * setContentView, or the setOnClickListener calls below throw.
     */
    private void initButtons() {
        activity = this;

        routeFinderButton = (ImageButton) findViewById(R.id.btn_route_finder);
        voiceNavigationButton = (ImageButton) findViewById(R.id.btn_Voice_navigation);
        satelliteButton = (ImageButton) findViewById(R.id.btn_satelite);
        twoDButton = (ImageButton) findViewById(R.id.btn_two_d);
        threeDButton = (ImageButton) findViewById(R.id.btn_three_d);
        famousPlacesButton = (ImageButton) findViewById(R.id.btn_famous_places);

        routeFinderButton.setOnClickListener(this);
        voiceNavigationButton.setOnClickListener(this);
        satelliteButton.setOnClickListener(this);
        twoDButton.setOnClickListener(this);
        threeDButton.setOnClickListener(this);
        famousPlacesButton.setOnClickListener(this);
    }

    /**
     * Holds the ad layout inflated in onAdLoaded, which the title, media, body and call-to-action
     * views are looked up in.
     */
    private LinearLayout nativeAdView;

    private void initAds() {

        // The listener is set before loadAd is called below, so the load result reaches onAdLoaded
        // or onError.
        nativeAd = new NativeAd(this, getResources().getString(R.string.FB_Native));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflate the Ad view.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
                // The layout is inflated with attachToRoot false, which only gives it layout
                // params from the container, so this explicit addView is what puts it on screen.
                nativeAdContainer.addView(nativeAdView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                // The text fields are filled from the loaded ad's metadata, which is available
                // only inside this callback.
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add adChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(Route_Finder_Menu.this.getApplicationContext(), nativeAd, true);
                // The AdChoices icon goes into a container looked up in the activity layout, not
                // inside nativeAdView.
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable; the
                // rest of the container does not trigger the ad.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);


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
        });
        // Request an ad
        nativeAd.loadAd();

        //Initializing Interstitial ad
        interstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before loadAd is called.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // Closing the Google interstitial ends the screen, which is how back finishes
                // after an ad has been shown.
                finish();
            }
        });

        // Built with the FB_Intrestial placement string and loaded at once; showFbAdIfReady shows
        // it only after isAdLoaded is true.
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

            // This callback calls reloadFbInterstitial, which repeats the loadAd() call made after
            // construction.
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
     * Shows the Facebook interstitial only when isAdLoaded() reports it loaded; otherwise a tap just
     * navigates.
     */
    private void showFbAdIfReady() {
        if (fbInterstitialAd.isAdLoaded())
            fbInterstitialAd.show();
    }

    /**
     * Hides the action bar's own title and up arrow in favour of the custom title and arrow. The
     * arrow calls onBackPressed, so it goes through the same interstitial check as the device back
     * key.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("Route Finder");
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize(25f);
        arrowView = (ImageView) findViewById(R.id.arrow);
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // setSupportActionBar must run before getSupportActionBar, which would otherwise return
        // null.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Shows the Google interstitial when isLoaded reports it ready and leaves finishing to its
     * close listener; otherwise the screen finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
        else
            finish();
    }

    @Override
    public void onBackPressed() {
        showInterstitialOrFinish();
    }

    @Override
    public void onClick(View view) {
        lastClickedId = view.getId();
        // Ids outside the six cases do nothing. For example, R.id.btn_two_d starts Activity_Route
        // with style "2d", and R.id.btn_satelite passes "satellite".
        switch (lastClickedId) {
            case R.id.btn_route_finder:
                // The route finder and voice navigation screens start with no extras.
                startActivity(new Intent(this, Activity_RoutFind.class));
                showFbAdIfReady();
                break;
            case R.id.btn_Voice_navigation:
                startActivity(new Intent(this, Voice_Navigation.class));
                showFbAdIfReady();
                break;
            case R.id.btn_satelite:
                startActivity(new Intent(this, Activity_Route.class).putExtra("style", "satellite"));
                showFbAdIfReady();
                break;
            case R.id.btn_two_d:
                startActivity(new Intent(this, Activity_Route.class).putExtra("style", "2d"));
                showFbAdIfReady();
                break;
            case R.id.btn_three_d:
                startActivity(new Intent(this, Activity_Route.class).putExtra("style", "3d"));
                showFbAdIfReady();
                break;

            case R.id.btn_famous_places:
                startActivity(new Intent(this, Street_View_Places_Activity.class).putExtra("Type", "Famous"));
                showFbAdIfReady();
                break;


        }
    }

    /**
     * setContentView must come first, because all three init methods look views up by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_finder_menu);
        initButtons();
        initAds();
        initToolbar();
    }
}
