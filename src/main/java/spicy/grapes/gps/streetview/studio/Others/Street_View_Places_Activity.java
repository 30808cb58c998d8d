/*
 * Shows one category of landmarks chosen by the launching Intent and opens a map for the one the
 * user taps. onCreate inflates the layout, starts the ads, wires the toolbar and then passes the
 * "Type" extra to loadPlaces. loadPlaces fills the places list, sets the toolbar title and
 * attaches a PlaceAdapter with a click listener. A tap stores its position in selectedIndex, and
 * openMap sends that Place's coordinates to Map_Activity as "Lat" and "Lng" extras. The back key
 * and the toolbar arrow both go through exitWithAd, which either shows a preloaded interstitial
 * whose close finishes the activity or finishes at once.
 */
package spicy.grapes.gps.streetview.studio.Others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import spicy.grapes.gps.streetview.studio.R;

public class Street_View_Places_Activity extends android.support.v7.app.AppCompatActivity {
    /**
     * Set to this in onCreate; openMap uses it as the Intent's context, so it must be assigned
     * before any row can be tapped.
     */
    Activity activity;
    ListView listView;
    /**
     * Replaced on each call to loadPlaces; openMap indexes into it with selectedIndex, so it must
     * be the same list the adapter shows.
     */
    List<Place> places;
    /**
     * Found by setupToolbar; loadPlaces writes the category title into it, which is why
     * setupToolbar runs before loadPlaces in onCreate.
     */
    TextView titleView;
    ImageView arrowView;
    android.support.v7.app.ActionBar actionBar;
    /**
     * Created and loaded in setupAds ahead of time so it may be ready when the user leaves;
     * exitWithAd reads it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Position of the last tapped row, written by the item click listener just before openMap
     * reads it.
     */
    int selectedIndex = 0;

    /**
     * Rebuilds places from a fixed table for the given category key and shows them. The known keys
     * are "Famous" (22 entries), "Rivers" (25), "WorldWonders" (7), "Mountain" (14), "Forest" (13)
     * and "Desert" (19), and each case also sets the toolbar title. Any other key matches no case,
     * including the empty string onCreate passes when "Type" is absent. The list then stays empty,
     * the title is not changed and no adapter is attached. Any exception here is caught and
     * dropped, which can leave the screen only partly set up.
     */
    private void loadPlaces(String type) {
        try {
            places = new ArrayList<>();
            // A switch on a String compares with equals, so the keys are case-sensitive: "rivers"
            // matches nothing.
            switch (type) {
                case "Famous":
                    titleView.setText(String.valueOf("Famous Places"));
                    places.add(new Place("Statue of Liberty", 40.689249, -74.0445));
                    places.add(new Place("Eiffel tower", 48.85837, 2.294481));
                    places.add(new Place("Taj Mahal", 27.175015, 78.042155));
                    places.add(new Place("Sagrada Família", 41.40363, 2.174356));
                    places.add(new Place("Louvre rivoli", 48.860719, 2.340958));
                    places.add(new Place("Tower of London", 51.508112, -0.075949));
                    places.add(new Place("Roman Forum", 41.892462, 12.485325));
                    places.add(new Place("Colosseum", 41.89021, 12.492231));
                    places.add(new Place("Buckingham Palace", 51.501364, -0.14189));
                    places.add(new Place("Acropolis of Athens", 37.9715322, 23.725749));
                    places.add(new Place("Siena", 43.318809, 11.330757));
                    places.add(new Place("Notre-Dame de Paris", 48.852968, 2.349902));
                    places.add(new Place("Edinburgh Castle", 55.948595, -3.199913));
                    places.add(new Place("Tower Bridge", 51.505597, -0.075338));
                    places.add(new Place("Van Gogh Museum", 52.358416, 4.881076));
                    places.add(new Place("Stonehenge", 51.178882, -1.826215));
                    places.add(new Place("London Eye", 51.503324, -0.119543));
                    places.add(new Place("Zandvoort", 52.371149, 4.533355));
                    places.add(new Place("Centre Georges Pompidou", 48.860642, 2.352245));
                    places.add(new Place("Ming tombs", 40.255149, 116.223556));
                    places.add(new Place("Kaaba", 21.422524, 39.826182));
                    places.add(new Place("Burj Khalifa", 25.197197, 55.274376));
                    break;
                case "Rivers":
                    titleView.setText(String.valueOf("Rivers"));
                    places.add(new Place("Nile River", 29.533438, 31.270695));
                    places.add(new Place("Amazon River", -2.163106, -55.126648));
                    places.add(new Place("Yangtze River", 30.514649, 112.868837));
                    places.add(new Place("Mississippi River", 36.102375, -89.978027));
                    places.add(new Place("Yenisei River", 69.71811, 84.73755));
                    places.add(new Place("Yellow River Delta", 43.152714, -91.513799));
                    places.add(new Place("Ob River", 66.533889, 71.394722));
                    places.add(new Place("Paraná Miní River", -34.05, -58.45));
                    places.add(new Place("Congo River", -2.420088, 16.181619599999976));
                    places.add(new Place("Amur River", 50.602507, 131.30414));
                    places.add(new Place("Lena River", 63.66179, 117.579436));
                    places.add(new Place("Mekong River", 16.342651, 103.081023));
                    places.add(new Place("Mackenzie River", 61.052384, -116.713909));
                    places.add(new Place("Niger River", 17.607789, 8.081666000000041));
                    places.add(new Place("Murray River", -35.383882, 143.74242));
                    places.add(new Place("Tocantins River", -7.553816, -48.561977));
                    places.add(new Place("Volga River", 51.934396, 41.75655));
                    places.add(new Place("Shatt al-Arab River", 30.851121, 47.596595));
                    places.add(new Place("Madeira River", -6.89699, -62.10655));
                    places.add(new Place("Amazon Rainforest", -3.465305, -62.215881));
                    places.add(new Place("Yukon River", 63.592942, -149.631312));
                    places.add(new Place("Indus River", 29.90355, 73.449091));
                    places.add(new Place("São Francisco River", -14.463617, -41.471574));
                    places.add(new Place("Syr Darya", 43.176699, 66.307546));
                    places.add(new Place("Fengjie", 31.018497, 109.463989));
                    break;
                case "WorldWonders":
                    titleView.setText(String.valueOf("World Wonders"));
                    places.add(new Place("Colossus of Rhodes", 36.451066, 28.225833));
                    places.add(new Place("Great Pyramid of Giza", 29.979235, 31.134202));
                    places.add(new Place("Hanging Gardens of Babylon", 48.919861, 2.343222));
                    places.add(new Place("Lighthouse of Alexandria", 38.790405, -77.040581));
                    places.add(new Place("Mausoleum at Halicarnassus", 37.038132, 27.424385));
                    places.add(new Place("Statue of Zeus at Olympia", 38.099974, 21.58332));
                    places.add(new Place("Temple of Artemis at Ephesus", 37.949872, 27.363381));
                    break;
                case "Mountain":
                    titleView.setText(String.valueOf("Mountains"));
                    places.add(new Place("Mount Everest", 27.986065, 86.922623));
                    places.add(new Place("K2 Mount", 35.880981, 76.508102));
                    places.add(new Place("Nanga Parbat", 35.23583239, 74.586830986));
                    places.add(new Place("Kanchenjunga", 28.6298, 77.2254));
                    places.add(new Place("Lhotse", 27.956996172, 86.9333296));
                    places.add(new Place("Makalu", -27.90186, 153.204));
                    places.add(new Place("Cho Oyu", 28.0999996, 86.6499974));
                    places.add(new Place("Manaslu Trek", 28.65185, 84.47196));
                    places.add(new Place("Denali", 63.06917, -151.00698));
                    places.add(new Place("Kilimanjaro", -3.065653, 37.352013));
                    places.add(new Place("Matterhron", 45.97249611, 7.65499738));
                    places.add(new Place("Chimborazo", -1.468164794, -78.817163398));
                    places.add(new Place("Mont Blanc", 45.832119, 6.865575));
                    places.add(new Place("Aconcagua", -32.653179, -70.010864));
                    break;
                case "Forest":
                    titleView.setText(String.valueOf("Forests"));
                    places.add(new Place("Mossy Forest", 4.524223, 101.381927));
                    places.add(new Place("Humboldt Redwoods State Park", 40.283723, -123.890317));
                    places.add(new Place("Great Otway National Park", -38.791218, 143.5419233));
                    places.add(new Place("Amazon Rainforest", -3.465305, -62.215881));
                    places.add(new Place("Arashiyama Bamboo Grove", 35.017042, 135.671874));
                    places.add(new Place("Black Forest", 48.277486, 8.185997));
                    places.add(new Place("Tandayapa Cloud Forest", -0.016039, -78.680877));
                    places.add(new Place("Kelp Forest", 36.617569, -121.901098));
                    places.add(new Place("Biosphere Reserve", 19.850951, -87.639343));
                    places.add(new Place("Tsingy de Bemaraha National Park", -18.89767, 44.82981));
                    places.add(new Place("Sinharaja Forest Reserve", 6.389722, 80.501389));
                    places.add(new Place("The Tongass National Forest", 55.34975, -131.606925));
                    places.add(new Place("Sundarbans", 21.949727, 89.18333));
                    break;
                case "Desert":
                    titleView.setText(String.valueOf("Deserts"));
                    places.add(new Place("ANTARCTICA", -75.25097, -0.07139));
                    places.add(new Place("SAHARA DESERT", 23.4162, 25.66283));
                    places.add(new Place("ARABIAN LN", 32.66832, -114.66847));
                    places.add(new Place("GOBI DESERT", 42.79515, 105.03236));
                    places.add(new Place("KALAHARI CBDC ", -26.63826, 22.42915));
                    places.add(new Place("WESTERN AUSTRALIA", -29.5076, 128.14773));
                    places.add(new Place("Patagonian Desert", -50.0998, -73.62185));
                    places.add(new Place("Syrian Desert", 32.054379, 41.189285));
                    places.add(new Place("Great Basin Desert", 36.191879, -115.279388));
                    places.add(new Place("CHIHUAHUAN DESERT TRAIL", 29.27188, -103.13715));
                    places.add(new Place("Great Sandy Desert", -19.3612, 127.60733));
                    places.add(new Place("Karakum Desert", 40.2513989944, 58.4371815846));
                    places.add(new Place("Colorado Plateau", 37.00028, -110.000956));
                    places.add(new Place("Sonoran Desert", 32.66539, -113.108826));
                    places.add(new Place("Taklamakan Desert", 38.887996448, 82.17333264));
                    places.add(new Place("Thar Desert", 27.469489, 70.621679));
                    places.add(new Place("Gibson Desert", -24.72652, 124.32748));
                    places.add(new Place("Dasht-e Margo", 31.0878, 63.1664));
                    places.add(new Place("Registan Desert", 26.6295108795166, 71.9048461914063));
                    break;
            }

            // Only a non-empty list gets an adapter and click listener; with an unknown key the
            // list view is left without one.
            if (places != null && places.size() > 0) {
                listView = findViewById(R.id.list_view);
                // PlaceAdapter receives this same list instance, so row positions map one-to-one
                // onto indexes in places.
                listView.setAdapter(new PlaceAdapter(Street_View_Places_Activity.this, places));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Example: with "Rivers" loaded, tapping row 2 sets selectedIndex to 2,
                        // and openMap then sends the Yangtze River entry at 30.514649, 112.868837.
                        selectedIndex = i;
                        openMap();
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads the banner at once and starts loading the interstitial in the background. The listener
     * acts only in onAdClosed, where closing the full-screen ad finishes the activity; this is how
     * the show branch of exitWithAd ends the screen. Load failures are ignored, so exitWithAd then
     * takes its finish branch.
     */
    private void setupAds() {
        AdView adView = findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    /**
     * Leaves through the interstitial when one is ready, and finish then happens in onAdClosed. If
     * no ad has loaded yet, or loading failed, it finishes immediately. It needs setupAds to have
     * run first, since it reads interstitialAd.
     */
    private void exitWithAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /**
     * Binds the custom toolbar views and installs the toolbar as the support action bar. The
     * built-in title and up arrow are hidden because titleView and arrowView take their place. The
     * arrow calls onBackPressed, so it follows the same ad-then-finish path as the system back
     * key. The size 25 is in scale-independent pixels, the unit TextView.setTextSize(float) uses.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.main_toolbar_actionbar);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize(25);
        arrowView = findViewById(R.id.arrow);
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
     * Starts Map_Activity with the selected place's latitude and longitude as double extras keyed
     * "Lat" and "Lng". An out-of-range selectedIndex or a failure to start is caught and ignored,
     * so the tap does nothing.
     */
    private void openMap() {
        try {
            Place place = places.get(selectedIndex);
            Intent intent = new Intent(activity, Map_Activity.class).
                    putExtra("Lat", place.latitude).
                    putExtra("Lng", place.longitude);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Overridden so back never finishes directly; exitWithAd decides whether an ad is shown first.
     */
    @Override
    public void onBackPressed() {
        exitWithAd();
    }

    /**
     * The order matters here. setContentView must come before any findViewById in the setup
     * methods, setupToolbar must run before loadPlaces writes the title, and activity is set
     * before any row can be tapped. The whole body sits in a catch-all, so if one step fails the
     * remaining steps are silently skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_street_view_places);
            setupAds();
            setupToolbar();
            activity = this;

            // getString with a default returns "" when "Type" is missing; with no extras at all,
            // loadPlaces is never called and the list stays empty.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                loadPlaces(bundle.getString("Type", ""));
            }
        } catch (Exception e) {
        }
    }
}
