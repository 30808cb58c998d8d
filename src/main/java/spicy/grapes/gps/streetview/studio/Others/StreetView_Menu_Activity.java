/*
 * Shows one location at a time in a map and a Street View panorama, letting the user change it by
 * tapping the map, picking a place, or stepping through a fixed list of coordinates, and showing
 * an interstitial ad, when one is loaded, before several of these actions take effect. onCreate
 * inflates the layout and calls setupViews, which builds the list, wires the toolbar, ad and
 * buttons, and requests the map and panorama asynchronously. The shared field currentLocation
 * holds the point to show. moveTo and the full-view button record their intent in exitRequested
 * and fullViewRequested, show the ad if it is loaded, and leave onAdClosed to finish the action
 * once the ad is dismissed. googleMap and panorama stay null until their ready callbacks run, so
 * updates before then reach only whichever view is ready.
 */
package spicy.grapes.gps.streetview.studio.Others;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import java.util.ArrayList;
import java.util.List;

import spicy.grapes.gps.streetview.studio.R;

/**
 * Implements both ready callbacks itself, so setupViews passes this to getMapAsync and
 * getStreetViewPanoramaAsync and the results arrive in onMapReady and onStreetViewPanoramaReady.
 */
public class StreetView_Menu_Activity extends AppCompatActivity implements OnMapReadyCallback, OnStreetViewPanoramaReadyCallback {
    /**
     * Set to this at the start of setupViews and used as the Context for the ad, place picker,
     * package manager and toasts; it is null before setupViews runs.
     */
    Activity activity;
    /**
     * Point currently shown or about to be shown; seeded in loadLocations, replaced by map taps,
     * moveTo and place picks, and read by onAdClosed and the full-view button to build the Street
     * View link.
     */
    LatLng currentLocation;
    /**
     * Null until onStreetViewPanoramaReady stores it, so showLocation skips the panorama until
     * then.
     */
    StreetViewPanorama panorama;
    /**
     * Filled once by loadLocations and walked in order by the shuffle button through currentIndex.
     */
    List<LatLng2> locations;
    /**
     * A single ad instance reused for every show; onAdClosed requests a new ad each time, so
     * between a close and the next load finishing isLoaded() is false and actions run without an
     * ad.
     */
    private InterstitialAd interstitialAd;
    /**
     * Null until onMapReady runs; showOnMap does nothing while it is null.
     */
    private GoogleMap googleMap;
    /**
     * Passed to startActivityForResult for the place picker and matched in onActivityResult, so
     * results with other codes are ignored.
     */
    int placePickerRequestCode = 122;
    /**
     * True when the ad was shown in response to back navigation; onAdClosed then neither shows a
     * location nor opens Street View.
     */
    boolean exitRequested = false;
    /**
     * True when the ad was shown for the full-view button, so onAdClosed opens external Street
     * View instead of updating the embedded views.
     */
    boolean fullViewRequested = false;
    /**
     * Index into locations of the last point reached by the shuffle button; it starts at 0, so the
     * first tap moves to index 1.
     */
    private int currentIndex = 0;
    /**
     * Replaces whatever is on the map with one marker at location, titled with the text
     * NetworkUtils.getMarkerValue returns for its coordinates, then passes a camera update centred
     * on that point at zoom 13 to googleMap.b.
     */
    private void showOnMap(LatLng location) {
        if (googleMap != null) {
            // Clearing first removes the previous marker, so only the current point stays marked.
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(location).title(NetworkUtils.getMarkerValue(activity, location.latitude, location.longitude)));
            googleMap.b(CameraUpdateFactory.newLatLngZoom(location, 13));
        }
    }
    /**
     * Shows location in both views; each half is skipped while its view is not ready, and
     * currentLocation is not touched here, so callers set it themselves when it must change.
     */
    private void showLocation(LatLng location) {
        showOnMap(location);
        if (panorama != null) {
            panorama.setPosition(location);
        }
    }
    /**
     * Rebuilds the list from scratch and also seeds currentLocation, which the map and panorama
     * ready callbacks read, so it has to run before those callbacks can fire.
     */
    private void loadLocations() {
        locations = new ArrayList<>();
        // Starting point for both views until the user picks another.
        currentLocation = new LatLng(31.5881971,74.3106033);
        // Order matters: the shuffle button visits entries by index, so inserting or removing a
        // line shifts which point each later tap shows.
        locations.add(new LatLng2(31.588197,74.310603));
        locations.add(new LatLng2(31.583173,74.323248));
        locations.add(new LatLng2(31.588574,74.314857));
        locations.add(new LatLng2(30.749205,71.815355));
        locations.add(new LatLng2(31.120574,74.447965));
        locations.add(new LatLng2(30.666348,73.654009));
        locations.add(new LatLng2(31.58851,74.312295));
        locations.add(new LatLng2(31.708592,73.990438));
        locations.add(new LatLng2(31.70909,73.990061));
        locations.add(new LatLng2(31.587333,74.382072));
        locations.add(new LatLng2(31.742892,73.95642));
        locations.add(new LatLng2(33.872132,73.462546));
        locations.add(new LatLng2(30.625175,72.866206));
        locations.add(new LatLng2(31.568901,74.309167));
        locations.add(new LatLng2(31.568333,74.308207));
        locations.add(new LatLng2(31.583211,74.309754));
        locations.add(new LatLng2(31.588574,74.314857));
        locations.add(new LatLng2(31.622511,74.303384));
        locations.add(new LatLng2(31.582459,74.318482));
        locations.add(new LatLng2(31.588574,74.314857));
        locations.add(new LatLng2(32.965205,73.571571));
        locations.add(new LatLng2(31.574361,74.482115));
        locations.add(new LatLng2(31.572677,74.3065));
        locations.add(new LatLng2(31.081636,74.004072));
        locations.add(new LatLng2(29.773048,72.022419));
        locations.add(new LatLng2(30.91703,73.512948));
        locations.add(new LatLng2(32.723487,72.950912));
        locations.add(new LatLng2(32.962703,73.573653));
        locations.add(new LatLng2(31.569467,74.321351));
        locations.add(new LatLng2(31.554154,74.331592));
        locations.add(new LatLng2(28.423575,69.911458));
        locations.add(new LatLng2(31.569575,74.31308));
        locations.add(new LatLng2(31.548372,74.360071));
        locations.add(new LatLng2(31.817258,73.916479));
        locations.add(new LatLng2(31.538161,74.339606));
        locations.add(new LatLng2(31.588634,74.31483));
        locations.add(new LatLng2(31.567507,74.307659));
        locations.add(new LatLng2(30.633488,72.861289));
        locations.add(new LatLng2(31.622642,74.302576));
        locations.add(new LatLng2(31.606444,74.293234));
        locations.add(new LatLng2(31.5881971,74.3106033));
        locations.add(new LatLng2(25.1972652,55.2744235));
        locations.add(new LatLng2(62.093947,-7.413442));
        locations.add(new LatLng2(-23.8935,31.546686));
        locations.add(new LatLng2(19.3617076,-99.2759285));
        locations.add(new LatLng2(27.174628,78.041666));
        locations.add(new LatLng2(28.5674181,77.2086014));
        locations.add(new LatLng2(19.432567,-99.133045));
        locations.add(new LatLng2(47.527282,108.551732));
        locations.add(new LatLng2(29.560285,-95.085391));
        locations.add(new LatLng2(76.420794,-82.894116));
        locations.add(new LatLng2(48.197792,16.353052));
        locations.add(new LatLng2(22.448303,120.712419));
        locations.add(new LatLng2(55.751828,37.613355));
        locations.add(new LatLng2(-2.66387,-42.858229));
        locations.add(new LatLng2(-34.605717,-58.435908));
        locations.add(new LatLng2(20.593144,-100.389723));
        locations.add(new LatLng2(-31.534914,-68.529155));
        locations.add(new LatLng2(2.897892,104.168805));
        locations.add(new LatLng2(-8.680658,119.556821));
        locations.add(new LatLng2(37.828361,-75.994872));
        locations.add(new LatLng2(6.450035,3.397014));
        locations.add(new LatLng2(42.64028,18.112402));
        locations.add(new LatLng2(35.781168,129.222871));
        locations.add(new LatLng2(-22.903306,-43.191453));
        locations.add(new LatLng2(-36.455828,148.263492));
        locations.add(new LatLng2(21.083667,-99.658596));
        locations.add(new LatLng2(-27.26913,-58.243943));
        locations.add(new LatLng2(-25.365823,131.064245));
        locations.add(new LatLng2(26.202737,127.289096));
        locations.add(new LatLng2(36.42261,9.218203));
        locations.add(new LatLng2(35.901236,14.512841));
        locations.add(new LatLng2(29.608163,52.55278));
        locations.add(new LatLng2(43.837963,7.829236));
        locations.add(new LatLng2(14.695105,-91.274181));
        locations.add(new LatLng2(-44.685526,167.898206));
        locations.add(new LatLng2(-16.250015,168.135919));
        locations.add(new LatLng2(69.207943,-51.163007));
        locations.add(new LatLng2(-41.111308,-72.399388));
        locations.add(new LatLng2(43.317136,11.330675));
        locations.add(new LatLng2(60.132973,6.754007));
        locations.add(new LatLng2(47.421215,10.98632));
        locations.add(new LatLng2(1.221572,103.848377));
        locations.add(new LatLng2(46.807648,-71.208281));
        locations.add(new LatLng2(50.957255,-1.752088));
        locations.add(new LatLng2(52.058723,-4.785427));
        locations.add(new LatLng2(5.553927,-0.200554));
        locations.add(new LatLng2(-13.165071,-72.544715));
        locations.add(new LatLng2(14.673522,-17.449128));
        locations.add(new LatLng2(18.471385,-66.124589));
        locations.add(new LatLng2(45.832617,6.865173));
        locations.add(new LatLng2(7.213689,99.063963));
        locations.add(new LatLng2(23.487231,120.959349));
        locations.add(new LatLng2(26.202737,127.289096));
        locations.add(new LatLng2(-25.687667,-54.443836));
        locations.add(new LatLng2(37.729414,-119.635868));
        locations.add(new LatLng2(45.694772,10.08015));
        locations.add(new LatLng2(-45.394324,167.529843));
        locations.add(new LatLng2(37.24498,-122.145735));
        locations.add(new LatLng2(-34.607794,-58.370284));
        locations.add(new LatLng2(-32.023521,115.450708));
        locations.add(new LatLng2(30.321265,35.463307));
        locations.add(new LatLng2(20.394425,121.964275));
        locations.add(new LatLng2(47.181402,0.05171));
        locations.add(new LatLng2(-3.1377605,-60.4933549));
        locations.add(new LatLng2(53.5437527,9.9895097));
        locations.add(new LatLng2(27.1738903,78.0419927));
        locations.add(new LatLng2(13.412283,103.8667697));
        locations.add(new LatLng2(51.7782918,-3.5549115));
        locations.add(new LatLng2(19.3021021,-99.1866006));
        locations.add(new LatLng2(-33.4273637,-70.6270822));
        locations.add(new LatLng2(22.4167711,114.1344739));
        locations.add(new LatLng2(0.5738056,37.5750334));
        locations.add(new LatLng2(-33.8573944,151.2154351));
        locations.add(new LatLng2(35.3594829,138.7312602));
        locations.add(new LatLng2(29.9803885,31.1329825));
        locations.add(new LatLng2(25.6011274,56.275658));
        locations.add(new LatLng2(22.2814232,114.1892491));
        locations.add(new LatLng2(-4.675536,29.6239701));
        locations.add(new LatLng2(36.7307426,138.8485201));
        locations.add(new LatLng2(44.5961715,-63.5532612));
        locations.add(new LatLng2(38.4810385,-122.9935721));
        locations.add(new LatLng2(-0.6130748,30.8167786));
        locations.add(new LatLng2(33.8818358,133.7601358));
        locations.add(new LatLng2(-33.9888381,18.4310415));
        locations.add(new LatLng2(37.7431068,-119.5929432));
        locations.add(new LatLng2(47.6151872,-122.3559095));
        locations.add(new LatLng2(37.7431068,-119.5929432));
        locations.add(new LatLng2(44.4716284,9.9273314));
        locations.add(new LatLng2(44.9966156,7.6060196));
        locations.add(new LatLng2(34.1017962,136.2063821));
        locations.add(new LatLng2(52.0815499,4.3051539));
        locations.add(new LatLng2(59.3258838,18.0718926));
        locations.add(new LatLng2(44.4968649,11.3524586));
        locations.add(new LatLng2(-3.8387836,-32.4107365));
        locations.add(new LatLng2(45.4570045,10.7074594));
        locations.add(new LatLng2(-51.2929155,-60.5571657));
        locations.add(new LatLng2(43.2748019,-8.990355));
        locations.add(new LatLng2(44.9443399,6.4963337));
        locations.add(new LatLng2(50.3794235,2.773595));
        locations.add(new LatLng2(-21.1854322,55.5295826));
        locations.add(new LatLng2(48.865766,2.3123589));
        locations.add(new LatLng2(51.0965481,1.2034026));
        locations.add(new LatLng2(13.51481,144.8068167));
        locations.add(new LatLng2(25.2618177,51.6133991));
        locations.add(new LatLng2(57.3247028,-4.4403388));
        locations.add(new LatLng2(27.7834303,86.7232438));
        locations.add(new LatLng2(68.5090469,27.481808));
        locations.add(new LatLng2(42.4243778,11.6350514));
        locations.add(new LatLng2(39.4514162,-120.2931912));
        locations.add(new LatLng2(40.6662307,16.6105394));
        locations.add(new LatLng2(42.1335346,12.0785144));
        locations.add(new LatLng2(47.59525,-122.3316443));
        locations.add(new LatLng2(52.3598717,4.8860311));
        locations.add(new LatLng2(35.7090719,139.720969));
        locations.add(new LatLng2(-22.9121653,-43.2302485));
        locations.add(new LatLng2(19.4264742,-99.186645));
        locations.add(new LatLng2(-3.078972,-60.038147));
        locations.add(new LatLng2(36.0977305,-112.0955717));
        locations.add(new LatLng2(36.4522249,-111.8371627));
        locations.add(new LatLng2(50.0861736,14.413668));
        locations.add(new LatLng2(-1.2392027,-90.3857351));
        locations.add(new LatLng2(23.0676658,53.7880529));
        locations.add(new LatLng2(30.7409413,104.1392259));
        locations.add(new LatLng2(35.4284078,138.8618192));
        locations.add(new LatLng2(55.4443692,14.2509393));
        locations.add(new LatLng2(45.4328051,12.3405832));
        locations.add(new LatLng2(-8.7370392,119.412259));
        locations.add(new LatLng2(64.571418,-149.0163929));
        locations.add(new LatLng2(37.0121949,24.7122498));
        locations.add(new LatLng2(37.0121949,24.7122498));
        locations.add(new LatLng2(32.5436465,34.9357438));
        locations.add(new LatLng2(-33.7990738,18.3749873));
        locations.add(new LatLng2(48.8583734,2.2943675));
        locations.add(new LatLng2(38.4119183,141.331895));
        locations.add(new LatLng2(-5.3045936,72.2518816));
        locations.add(new LatLng2(35.0545247,135.6696805));
        locations.add(new LatLng2(40.724394,-73.9929852));
        locations.add(new LatLng2(47.507172,19.0417304));
        locations.add(new LatLng2(25.3077605,83.0108226));
        locations.add(new LatLng2(40.0498116,26.219028));
        locations.add(new LatLng2(7.3377012,117.0478841));
        locations.add(new LatLng2(24.4131884,54.4757479));
        locations.add(new LatLng2(46.3991741,12.0620557));
        locations.add(new LatLng2(57.1887296,-3.8528745));
        locations.add(new LatLng2(33.2464793,126.5547625));
        locations.add(new LatLng2(42.9141199,0.1360764));
        locations.add(new LatLng2(34.6874547,135.5254503));
        locations.add(new LatLng2(40.5396746,-108.9939756));
        locations.add(new LatLng2(-22.9518225,-43.2103652));
        locations.add(new LatLng2(46.5385039,8.8214263));
        locations.add(new LatLng2(46.02574,9.8780285));
        locations.add(new LatLng2(44.3432726,6.8553789));
        locations.add(new LatLng2(48.1020789,7.0786572));
        locations.add(new LatLng2(45.9848649,7.748707));
        locations.add(new LatLng2(43.7363698,7.4261142));
        locations.add(new LatLng2(55.9054329,-2.1338347));
        locations.add(new LatLng2(42.4338148,143.4013077));
        locations.add(new LatLng2(-54.0082926,-37.6931339));
        locations.add(new LatLng2(42.8886938,-9.1136128));
        locations.add(new LatLng2(19.4848077,-99.117759));
        locations.add(new LatLng2(0.0579368,-78.4923612));
        locations.add(new LatLng2(42.0887445,14.1937039));
        locations.add(new LatLng2(19.0200445,-98.2448384));
        locations.add(new LatLng2(25.195232,55.276428));
        locations.add(new LatLng2(41.0989375,-8.0816618));
        locations.add(new LatLng2(32.6280054,129.7379019));
        locations.add(new LatLng2(45.4248361,-75.6997489));
        locations.add(new LatLng2(43.298942,42.4641058));
        locations.add(new LatLng2(35.6822479,139.7662536));
        locations.add(new LatLng2(56.3061475, -78.8758921));
        locations.add(new LatLng2(38.3558153, -122.2700231));
        locations.add(new LatLng2(59.5370001, -112.2302705));
        locations.add(new LatLng2(29.9803885, 31.1329825));
        locations.add(new LatLng2(37.3257889, 126.8139818));
        locations.add(new LatLng2(53.0633154, -4.0817971));
        locations.add(new LatLng2(42.8719328, 140.6669047));
        locations.add(new LatLng2(48.8634585, 2.3129887));
        locations.add(new LatLng2(35.3346711, 25.2245672));
        locations.add(new LatLng2(55.0223933, -2.3154889));
        locations.add(new LatLng2(37.2737157, -76.7020864));
        locations.add(new LatLng2(37.2901001, 13.5896609));
        locations.add(new LatLng2(14.1927108, 145.2254694));
        locations.add(new LatLng2(50.7398844, 15.3463993));
        locations.add(new LatLng2(51.5005644, -0.1223387));
        locations.add(new LatLng2(53.167435, -1.309288));
        locations.add(new LatLng2(41.497808, 76.425437));
        locations.add(new LatLng2(49.9827869, 20.0544207));
        locations.add(new LatLng2(62.214195, 25.772552));
        locations.add(new LatLng2(34.667009, 133.936379));
        locations.add(new LatLng2(58.758444, -93.231829));
        locations.add(new LatLng2(41.403609, 2.174448));
        locations.add(new LatLng2(41.904209, 140.650305));
        locations.add(new LatLng2(36.109859, -115.170842));
        locations.add(new LatLng2(46.309863, 6.076324));
        locations.add(new LatLng2(35.667228, 139.708859));
        locations.add(new LatLng2(28.605348, -80.669766));
        locations.add(new LatLng2(66.543514, 25.847051));
        locations.add(new LatLng2(35.012762, 135.750338));
        locations.add(new LatLng2(46.414382, 10.013988));
        locations.add(new LatLng2(42.435147, 1.536002));
        locations.add(new LatLng2(39.925177, 32.837174));
        locations.add(new LatLng2(25.242656, 55.371904));
        locations.add(new LatLng2(30.029001, 31.259644));
        locations.add(new LatLng2(30.85155, 29.664294));
        locations.add(new LatLng2(53.254919, 5.253953));
        locations.add(new LatLng2(-22.98695, -43.196101));
        locations.add(new LatLng2(-22.951879, -43.210216));
        locations.add(new LatLng2(32.878537, 131.051635));
        locations.add(new LatLng2(31.213635, 29.885642));
        locations.add(new LatLng2(30.005567, 31.229815));
        locations.add(new LatLng2(29.86907, 31.215795));
        locations.add(new LatLng2(43.704182, -72.288673));
        locations.add(new LatLng2(51.756454, -1.260214));
        locations.add(new LatLng2(41.08337, 29.051893));
        locations.add(new LatLng2(30.360837, 130.531898));
        locations.add(new LatLng2(36.800525, 117.841945));
        locations.add(new LatLng2(36.000712, 138.694797));
        locations.add(new LatLng2(34.557692, 117.74251));
        locations.add(new LatLng2(53.782392, -2.887673));
        locations.add(new LatLng2(63.734793, -68.515493));
        locations.add(new LatLng2(51.113958, 17.033783));
        locations.add(new LatLng2(52.288829, -1.205545));
        locations.add(new LatLng2(19.921671, 99.040533));
        locations.add(new LatLng2(40.975863, 29.07033));
        locations.add(new LatLng2(54.416269, -1.200632));
        locations.add(new LatLng2(49.936337, -124.831295));
        locations.add(new LatLng2(32.805619, 130.706046));
        locations.add(new LatLng2(-62.59609, -59.901651));
        locations.add(new LatLng2(-85.00001, -54.150798));
        locations.add(new LatLng2(36.732633, 138.462177));
        locations.add(new LatLng2(24.48213, 54.354727));
        locations.add(new LatLng2(-35.842016, 138.133209));
        locations.add(new LatLng2(25.030517, 88.976545));
        locations.add(new LatLng2(50.84637, 4.35292));
        locations.add(new LatLng2(32.250472, -64.823307));
        locations.add(new LatLng2(-16.495603, -68.133494));
        locations.add(new LatLng2(-2.945071, -60.676237));
        locations.add(new LatLng2(42.694163, 23.326531));
        locations.add(new LatLng2(11.576137, 104.922918));
        locations.add(new LatLng2(59.537, -112.230271));
        locations.add(new LatLng2(33.14786, 129.672837));
        locations.add(new LatLng2(41.403609, 2.174448));
        locations.add(new LatLng2(-46.296347, -71.933337));
        locations.add(new LatLng2(44.06181, 7.711943));
        locations.add(new LatLng2(4.837607, -75.548666));
        locations.add(new LatLng2(4.657327, -74.088447));
        locations.add(new LatLng2(44.893379, 15.603609));
        locations.add(new LatLng2(50.08687, 14.4165));
        locations.add(new LatLng2(56.159226, 10.191424));
        locations.add(new LatLng2(56.846954, -5.093128));
        locations.add(new LatLng2(4.837607, -75.548666));
        locations.add(new LatLng2(29.867805, 31.216356));
        locations.add(new LatLng2(47.249767, 0.29165));
        locations.add(new LatLng2(52.521621, 13.396513));
        locations.add(new LatLng2(35.582077, 23.593284));
        locations.add(new LatLng2(19.419751, -155.288204));
        locations.add(new LatLng2(32.806162, 130.706371));
        locations.add(new LatLng2(13.51481, 144.806817));
        locations.add(new LatLng2(46.250057, 20.146363));
        locations.add(new LatLng2(43.436051, 142.667102));
        locations.add(new LatLng2(33.165089, -110.79161));
        locations.add(new LatLng2(65.827953, -16.383705));
        locations.add(new LatLng2(53.339545, -6.2715));
        locations.add(new LatLng2(32.8813, 35.578729));
        locations.add(new LatLng2(44.530143, 10.861284));
        locations.add(new LatLng2(41.890062, 12.492549));
        locations.add(new LatLng2(34.828293, 137.66825));
        locations.add(new LatLng2(37.276597, 140.996672));
        locations.add(new LatLng2(32.281739, 35.891208));
        locations.add(new LatLng2(37.577886, 126.976966));
        locations.add(new LatLng2(35.973165, 138.263109));
        locations.add(new LatLng2(17.966526, 102.593592));
        locations.add(new LatLng2(37.129604, 140.038028));
        locations.add(new LatLng2(-20.250515, 44.418992));
        locations.add(new LatLng2(20.682512, -88.568789));
        locations.add(new LatLng2(47.807421, 107.530221));
        locations.add(new LatLng2(52.356341, 4.879227));
        locations.add(new LatLng2(33.414742, 131.627942));
        locations.add(new LatLng2(-32.252115, -70.09057));
        locations.add(new LatLng2(-16.398309, -71.536861));
        locations.add(new LatLng2(52.240364, 21.019292));
        locations.add(new LatLng2(39.659188, -8.826204));
        locations.add(new LatLng2(51.507826, 156.994889));
        locations.add(new LatLng2(37.577886, 126.976966));
        locations.add(new LatLng2(44.815939, 20.459167));
        locations.add(new LatLng2(49.133269, 20.428262));
        locations.add(new LatLng2(46.37607, 14.128075));
        locations.add(new LatLng2(-33.98885, 18.431044));
        locations.add(new LatLng2(36.915956, -4.77238));
        locations.add(new LatLng2(6.93092, 79.842328));
        locations.add(new LatLng2(48.842014, 2.252968));
        locations.add(new LatLng2(45.983426, 7.763384));
        locations.add(new LatLng2(51.878515, -3.746025));
        locations.add(new LatLng2(55.948673, -3.199851));
        locations.add(new LatLng2(-34.957816, -54.937016));
        locations.add(new LatLng2(37.912654, 139.06231));
        locations.add(new LatLng2(35.674973, 135.287543));

    }
    /**
     * Does all one-time setup after onCreate has set the layout, since the view and fragment
     * lookups below need the inflated views.
     */
    private void setupViews() {
        // Must come first, because the ad, the place picker and the click handlers all use
        // activity.
        activity = this;
        // Runs before the map and panorama are requested so currentLocation is not null when their
        // ready callbacks fire.
        loadLocations();
        setupToolbar();
        interstitialAd = new InterstitialAd(activity);
        // The ad unit id comes from string resources, and the first request starts loading at once
        // so an ad may be ready by the first user action.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Every deferred action finishes here: the flags set before show() decide whether closing
        // the ad exits, opens external Street View, or displays currentLocation.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts loading the next ad straight away so a later action can show one again.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                // A close after back navigation does nothing more; exitRequested stays true, so
                // the next back press or back arrow finishes the activity instead of showing an ad
                // again.
                if (!exitRequested) {
                    if (fullViewRequested) {
                        // Builds a google.streetview URI with cbll set to latitude,longitude, for
                        // example google.streetview:cbll=10.5,-20.25, and limits the intent to the
                        // Google Maps app package.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=" + currentLocation.latitude + "," + currentLocation.longitude));
                        intent.setPackage("com.google.android.apps.maps");
                        // resolveActivity returns null when no installed app handles the intent;
                        // nothing is started then, since startActivity would otherwise throw
                        // ActivityNotFoundException.
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } else {
                        // Completes moveTo: the point was stored before the ad showed and is
                        // displayed only now that the ad is dismissed.
                        showLocation(currentLocation);
                    }
                }
            }
        });
        // Initializes the Maps SDK before its factories and fragments are used.
        MapsInitializer.initialize(activity);
        // The panorama is a framework fragment found through getFragmentManager, while the map is
        // a support fragment found through getSupportFragmentManager; a layout with a different
        // fragment type under either id makes the cast throw at startup.
        StreetViewPanoramaFragment fragment = (StreetViewPanoramaFragment) getFragmentManager().findFragmentById(R.id.streetviewpanorama);
        // The panorama arrives later in onStreetViewPanoramaReady; until then the panorama field
        // is null.
        fragment.getStreetViewPanoramaAsync(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Raises the full-view icon above its siblings so the map or panorama does not cover it.
        findViewById(R.id.ivFullView).bringToFront();
        findViewById(R.id.ivFullView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before showing the ad so onAdClosed opens external Street View;
                // exitRequested is cleared in case an earlier back press left it set, which would
                // make the close do nothing.
                fullViewRequested = true;
                exitRequested = false;
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    // With no loaded ad, external Street View opens at once using the same URI and
                    // checks as onAdClosed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=" + currentLocation.latitude + "," + currentLocation.longitude));
                    intent.setPackage("com.google.android.apps.maps");
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        });
        findViewById(R.id.ivSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the place picker; the chosen place returns through onActivityResult
                    // under placePickerRequestCode, and if Play services is missing or needs
                    // repair the exceptions are caught and the tap has no effect.
                    startActivityForResult(new PlacePicker.IntentBuilder().build(activity), placePickerRequestCode);
                } catch (GooglePlayServicesRepairableException e) {

                } catch (GooglePlayServicesNotAvailableException e) {

                }
            }
        });
        findViewById(R.id.ivShuffle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step to the next saved location, wrapping around at the end
                if (locations != null && locations.size() > 0) {
                    // With 5 entries, successive taps give indexes 1, 2, 3, 4, 0, 1; the size
                    // check above keeps an empty list from reaching get().
                    if (currentIndex == locations.size() - 1) {
                        currentIndex = 0;
                    } else {
                        currentIndex = currentIndex + 1;
                    }
                    // Copies the entry's latitude and longitude into a new LatLng and goes through
                    // moveTo, so a shuffle may show the ad before the point appears.
                    moveTo(new LatLng(locations.get(currentIndex).latitude, locations.get(currentIndex).longitude));
                }
            }
        });
    }
    /**
     * Makes the toolbar the action bar with a back arrow that follows the same rule as
     * onBackPressed but ends with finish(); if any step throws, the exception is caught and the
     * remaining toolbar setup is skipped.
     */
    private void setupToolbar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the ad only on the first exit attempt while an ad is loaded; once
                    // exitRequested is true, the next tap finishes.
                    if (!exitRequested && interstitialAd != null && interstitialAd.isLoaded()) {
                        exitRequested = true;
                        interstitialAd.show();
                    } else {
                        finish();
                    }
                }
            });
        } catch (Exception exception) {
        }
    }
    /**
     * Stores the map, sets the normal map type, lets taps choose a new point, and marks
     * currentLocation as soon as the map exists.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The parameter shadows the field, so this.googleMap below refers to the stored map.
        if (googleMap != null) {
            try {
                this.googleMap = googleMap;
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        // Map taps bypass moveTo: no ad is shown and the flags are untouched, so
                        // the point appears at once in whichever views are ready.
                        currentLocation = latLng;
                        showLocation(currentLocation);
                    }
                });
                // Draws the first marker at the point seeded by loadLocations, or at any point
                // chosen before the map was ready.
                showOnMap(currentLocation);
            } catch (Exception exception) {
            }
        }
    }
    /**
     * Moves the panorama to currentLocation, attaches the availability check, then stores it; the
     * field is assigned last, so if an earlier step throws, panorama stays null and showLocation
     * keeps skipping it.
     */
    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        try {
            panorama.setPosition(currentLocation);
            panorama.setOnStreetViewPanoramaChangeListener(new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
                @Override
                public void onStreetViewPanoramaChange(StreetViewPanoramaLocation location) {
                    // A null location or null links means the panorama found no imagery at the
                    // requested point, and a long toast says so; this runs on each panorama
                    // change, including those caused by showLocation.
                    if (location == null || location.links == null) {
                        try {
                            Toast.makeText(activity.getApplicationContext(), "Street View Not Available at this Location", Toast.LENGTH_LONG).show();
                        } catch (Exception exception) {
                        }
                    }
                }
            });
            this.panorama = panorama;
        } catch (Exception exception) {
        }
    }
    /**
     * Used by the shuffle button and the place picker: it stores latLng first, clears both flags
     * so onAdClosed will display the point, then either shows the ad and leaves display to
     * onAdClosed, or displays at once when no ad is loaded.
     */
    public void moveTo(LatLng latLng) {
        fullViewRequested = false;
        exitRequested = false;
        this.currentLocation = latLng;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showLocation(latLng);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results tagged with placePickerRequestCode are handled; a cancelled picker or a
        // result without data leaves the current point unchanged.
        if (requestCode == placePickerRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    // Reads the chosen place from the result intent; an exception while reading it
                    // or moving there is caught, leaving the views as they were.
                    Place place = PlacePicker.getPlace(activity, data);
                    LatLng latLng = place.getLatLng();
                    moveTo(latLng);
                } catch (Exception exception) {

                }
            }
        }
    }
    /**
     * The first back press while an ad is loaded shows the ad and sets exitRequested; closing the
     * ad leaves the activity open, and the next press reaches super.onBackPressed because the flag
     * stays set until moveTo or the full-view button clears it.
     */
    @Override
    public void onBackPressed() {
        if (!exitRequested && interstitialAd != null && interstitialAd.isLoaded()) {
            exitRequested = true;
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * The layout has to be set before setupViews, which looks up the toolbar, buttons and
     * fragments by id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view_menu);
        setupViews();
    }
    /**
     * onDestroy, onPause and onResume only forward to the superclass, with no extra handling for
     * the ad, map or panorama.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
