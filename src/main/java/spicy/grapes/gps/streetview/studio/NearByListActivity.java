/*
 * Shows a grid of place categories and, when one is tapped, opens Google Maps with a geo search
 * near the last known location. onCreate builds the toolbar, starts ads only if the network is up,
 * fills places with loadPlaces and hands that same list to PlaceAdapter. A grid cell's click
 * listener writes selectedIndex and then calls openMaps, which reads it to pick the search text.
 * refreshRunnable, driven by handler, shows or hides the offline banner; it is posted in onCreate
 * and onResume and removed in onPause. Back runs through finishOrGoBack, which shows the AdMob
 * interstitial when loaded and otherwise finishes at once.
 */
package spicy.grapes.gps.streetview.studio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.e_2;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import spicy.grapes.gps.streetview.studio.Others.NetworkUtils;
import spicy.grapes.gps.streetview.studio.model.PlaceItem;

public class NearByListActivity extends AppCompatActivity {
    private ImageView wifiIcon;
    /**
     * Built by loadPlaces with 33 entries; its order is the grid order, and an item's name field
     * both labels its cell and becomes the Maps search text.
     */
    private List<PlaceItem> places;
    /**
     * Position in places of the last tapped cell, set just before openMaps runs; it stays 0 until
     * the first tap.
     */
    int selectedIndex = 0;
    private LinearLayout topLine;
    private AdView adView;
    private InterstitialAd adMobInterstitial;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    private NativeAd nativeAd;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * refreshRunnable runs there and may touch views directly.
     */
    private Handler handler=new Handler();
    TextView titleView;
    ImageView arrowView;
    android.support.v7.app.ActionBar actionBar;
    /**
     * Expects the toolbar, title and arrow ids in activity_near_by, and runs after setContentView
     * in onCreate.
     */
    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("Your Favourite Place");
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize(25);
        arrowView = (ImageView) findViewById(R.id.arrow);
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }
    /**
     * Builds a new list each call. Positions follow the add order, so tapping the third cell gives
     * selectedIndex 2 and the bank entry.
     */
    private void loadPlaces() {
        places = new ArrayList<>();

        places.add(new PlaceItem(R.drawable.airport, "airport","Airport"));
        places.add(new PlaceItem(R.drawable.atm, "atm","Atm"));
        places.add(new PlaceItem(R.drawable.bank, "bank","Bank"));
        places.add(new PlaceItem(R.drawable.bakery, "bakery","Bakery"));
        places.add(new PlaceItem(R.drawable.beauty_salon, "beauty_salon","Beauty Salon"));
        places.add(new PlaceItem(R.drawable.book_store, "book_store","Book Shop"));
        places.add(new PlaceItem(R.drawable.bus_station, "bus_station","Bus Stop"));
        places.add(new PlaceItem(R.drawable.cafe, "cafe","Cafe"));
        places.add(new PlaceItem(R.drawable.car_repair, "car_repair","Car Repair"));
        places.add(new PlaceItem(R.drawable.courthouse, "courthouse","Court"));
        places.add(new PlaceItem(R.drawable.church, "church","Church"));
        places.add(new PlaceItem(R.drawable.doctor, "doctor","Doctor"));
        places.add(new PlaceItem(R.drawable.furniture_store, "furniture_store","Furniture Store"));
        places.add(new PlaceItem(R.drawable.fastfood, "food","Food"));
        places.add(new PlaceItem(R.drawable.firestation, "fire_station","Fire Station"));
        places.add(new PlaceItem(R.drawable.gym, "gym","Gym"));
        places.add(new PlaceItem(R.drawable.health, "health","Health"));
        places.add(new PlaceItem(R.drawable.hospital, "hospital","Hospital"));
        places.add(new PlaceItem(R.drawable.temple, "hindu_temple","Temple"));
        places.add(new PlaceItem(R.drawable.laundry, "laundry","Laundry"));
        places.add(new PlaceItem(R.drawable.lawyer, "lawyer","Lawyer"));
        places.add(new PlaceItem(R.drawable.grocery_or_supermarket, "grocery_or_supermarket","Market"));
        places.add(new PlaceItem(R.drawable.museum, "museum","Museum"));
        places.add(new PlaceItem(R.drawable.mosque, "mosque","Mosque"));
        places.add(new PlaceItem(R.drawable.night_club, "night_club","Night Club"));
        places.add(new PlaceItem(R.drawable.parking, "parking","Parking"));
        places.add(new PlaceItem(R.drawable.post_office, "post_office","Post Office"));
        places.add(new PlaceItem(R.drawable.police, "police","Police"));
        places.add(new PlaceItem(R.drawable.restaurant, "restaurant","Restaurant"));
        places.add(new PlaceItem(R.drawable.school, "school","School"));
        places.add(new PlaceItem(R.drawable.travel_agency, "travel_agency","Travel Agency"));
        places.add(new PlaceItem(R.drawable.university, "university","University"));
        places.add(new PlaceItem(R.drawable.zoo, "zoo","Zoo"));

    }
    /**
     * adMobInterstitial is assigned in onCreate only when online, and again in every onResume.
     * When show() is called, leaving the screen depends on the finish() in that listener's
     * onAdClosed.
     */
    private void finishOrGoBack() {
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else {
            finish();
        }
    }
    /**
     * Builds a geo URI in one of three ways. With a cached fix at latitude 12.5 and longitude 77.1
     * it becomes "geo:12.5,77.1?q=" followed by the selected name. Without a fix or a provider it
     * uses 0,0, and without a LocationManager it uses 0,0 with no permission check.
     */
    private void openMaps() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // With true, only enabled providers are considered. When none is enabled this is
                // null, and the search falls back to 0,0 as without a cached fix.
                String provider = locationManager.getBestProvider(new Criteria(), true);
                // Without a location permission nothing is opened
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Location location = provider == null ? null : locationManager
                            .getLastKnownLocation(provider);
                    if (location != null) {
                        // places.get(selectedIndex) runs inside the try, so an index outside the
                        // list ends in the toast below, not in a crash.
                        Uri uri = Uri.parse("geo:" + location.getLatitude() + ","
                                + location.getLongitude() + "?q=" + places.get(selectedIndex).name);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // setPackage limits the intent to Google Maps. If that app is absent,
                        // startActivity throws and the catch at the end says so.
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    } else {
                        Uri uri = Uri.parse("geo:" + "0" + ","
                                + "0" + "?q=" + places.get(selectedIndex).name);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    }
                }
            } else {
                // This branch skips the permission check because no location is read.
                Uri uri = Uri.parse("geo:" + "0" + ","
                        + "0"
                        + "?q="+places.get(selectedIndex).name);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }

        } catch (Exception exception) {
            // Every exception thrown in the try, whether a missing Maps app or a bad index, ends
            // in this same short toast.
            Toast.makeText(getApplicationContext(), "Could not open maps.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Raw RecyclerView.Adapter, so onBindViewHolder casts the holder. As an inner class, its
     * holders can reach the activity's selectedIndex and openMaps.
     */
    private class PlaceAdapter extends RecyclerView.Adapter {

        /**
         * Shadows the activity field; the constructor stores the list it is given, and onCreate
         * passes the activity's own places.
         */
        private List<PlaceItem> places;
        private Context context;

        PlaceAdapter(Context context, List<PlaceItem> dataItems) {
            this.context = context;
            this.places = dataItems;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored, so every cell uses grid_single_row.
            return createPlaceHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because every holder comes from createPlaceHolder, which only builds
            // PlaceViewHolder.
            bindPlace((PlaceViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return places.size();
        }

        public void bindPlace(PlaceAdapter.PlaceViewHolder viewHolder, int position) {
            PlaceItem dataItem = places.get(position);
            viewHolder.titleView.setText(dataItem.name);
            e_2.a(context).a(Integer.valueOf(dataItem.iconResId)).a(viewHolder.iconView);
        }

        public PlaceAdapter.PlaceViewHolder createPlaceHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return new PlaceAdapter.PlaceViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_single_row, parent, false));
        }

        class PlaceViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView iconView;

            PlaceViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.grid_text);
                iconView = (ImageView) itemView.findViewById(R.id.grid_image);
                // The listener is set once, when the holder is created, and reads the holder's
                // position at tap time, so recycled holders still report the cell currently shown.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When offline, a toast is shown, selectedIndex is left unchanged and Maps
                        // is not opened.
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())){
                            // When the holder has no adapter position this is -1, places.get in
                            // openMaps then throws, and its catch shows the toast.
                            selectedIndex = PlaceViewHolder.this.getAdapterPosition();
                            openMaps();
                        }else {
                            Toast.makeText(getApplicationContext(),"You are offline.",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Each run sets the banner from the current network state and posts itself again 5000 ms
     * later; it keeps repeating until removeCallbacks in onPause.
     */
    private Runnable refreshRunnable =new Runnable() {
        @Override
        public void run() {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())){
                // GONE also frees the banner's space in the layout, whereas VISIBLE gives it back.
                topLine.setVisibility(View.GONE);
            }else {
                topLine.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(refreshRunnable, 5000);
        }
    };
    @Override
    public void onBackPressed() {
        // The toolbar arrow calls onBackPressed too, so both paths reach finishOrGoBack.
        finishOrGoBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by);
        setupToolbar();
        // Offline at creation means no native ad is requested and no interstitial is made here;
        // onResume, which always follows onCreate, still creates one.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            //load native Ads
            nativeAd = new NativeAd(this, getResources().getString(R.string.FB_Native));
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Views are looked up only once the ad has loaded; inflate with attachToRoot
                    // false leaves the attaching to the addView below.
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
                    // Only the title and the call-to-action button are registered for taps on the
                    // ad.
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
            // The callback above is set before loadAd() is called.
            nativeAd.loadAd();


            //Admob interestitial initialization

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
                    // finishOrGoBack() does not finish when adMobInterstitial.isLoaded() is true, so in
                    // that case leaving the screen depends on this finish() call.
                    finish();
                }
            });
        }

        // Must come before the adapter is built, since PlaceAdapter keeps this list and reads it
        // for count and binding.
        loadPlaces();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(null);
        layoutManager.f(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PlaceAdapter(this, places));

        wifiIcon = (ImageView) findViewById(R.id.wifi);
        topLine = (LinearLayout) findViewById(R.id.topline);
        // Sets the banner at once, because the first refresh runs only 5000 ms after the post
        // below.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            topLine.setVisibility(View.GONE);

        } else {
            topLine.setVisibility(View.VISIBLE);
        }
        wifiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the wifi icon open the system Wi-Fi settings through NetworkUtils.
                NetworkUtils.openWifiSettings(getApplicationContext());
            }
        });

        handler.postDelayed(refreshRunnable,5000);


    }
    @Override
    protected void onPause() {

        super.onPause();
        // removeCallbacks drops every pending post of refreshRunnable, so banner updates stop
        // while the screen is paused.
        handler.removeCallbacks(refreshRunnable);
        if (adView != null) {
            adView.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Restarts the banner loop on each resume, matching the removal in onPause.
        handler.postDelayed(refreshRunnable,5000);
        // Any exception in this block is caught and ignored, so resuming never fails because of ad
        // setup.
        try {
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
                adView.bringToFront();
                adView.resume();

            }
            // Each resume replaces the interstitial with a new object and a new request, so after
            // returning from Maps, Back works with a freshly loading ad.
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
                    // Same as the listener set in onCreate: when show() was used, closing the ad
                    // is what finishes the screen.
                    finish();
                }
            });

        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (adView != null) {
            adView.destroy();
        }
    }


}
