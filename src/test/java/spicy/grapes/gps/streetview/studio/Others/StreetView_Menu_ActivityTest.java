/*
 * Checks StreetView_Menu_Activity, whose map and Street View panorama follow a single point. The
 * point changes on start, on a map tap, on shuffle through activity.locations and on a Place
 * Picker result. A full-view button opens Street View in the maps app, and a toast appears when
 * the panorama reports no location. open stores the GoogleMap and StreetViewPanorama from their
 * fragments' async callbacks into fields. assertShownAt then checks the marker, the camera and the
 * panorama together.
 */
package spicy.grapes.gps.streetview.studio.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import spicy.grapes.gps.streetview.studio.R;

@RunWith(RobolectricTestRunner.class)
public class StreetView_Menu_ActivityTest {
    /**
     * All three fields are set by open. JUnit makes a new instance for each test, so no test sees
     * another test's activity or map.
     */
    private StreetView_Menu_Activity activity;
    private GoogleMap map;
    private StreetViewPanorama panorama;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        activity = Robolectric.buildActivity(StreetView_Menu_Activity.class).setup().get();
        idle();
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        ((StreetViewPanoramaFragment) activity.getFragmentManager().findFragmentById(R.id.streetviewpanorama))
                .getStreetViewPanoramaAsync(p -> panorama = p);
        // Lets both async callbacks run so map and panorama are set before any assert.
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The single marker, the camera (zoom 13) and the panorama are all at the point. */
    private void assertShownAt(double lat, double lng) {
        LatLng point = new LatLng(lat, lng);
        assertEquals(1, map.markers.size());
        MarkerOptions marker = map.markers.get(0);
        assertEquals(point, marker.getPosition());
        assertEquals(lat + "," + lng, marker.getTitle()); // no Geocoder result: the coordinates
        assertEquals(point, map.cameraTarget);
        assertEquals(13f, map.cameraZoom, 0f);
        assertEquals(point, panorama.position);
    }

    @Test
    public void mapAndPanoramaFollowTapsShuffleSearchAndFullView() throws Exception {
        open();
        assertShownAt(31.5881971, 74.3106033);

        // Calls the map's stored click listener directly, as a tap would.
        map.clickListener.onMapClick(new LatLng(40.0, -3.0));
        idle();
        assertShownAt(40.0, -3.0);

        click(R.id.ivShuffle); // through the loaded interstitial, moved when it closes
        assertShownAt(31.583173, 74.323248);

        click(R.id.ivSearch);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The Place Picker must be started with request code 122, and the result below is routed
        // back to that request.
        assertEquals(122, picker.requestCode);
        Intent picked = new Intent().putExtra(PlacePicker.EXTRA_PLACE, new Place("Eiffel Tower", new LatLng(48.8583734, 2.2943675)));
        // receiveResult delivers the picked place to the activity's onActivityResult for the
        // picker request.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        idle();
        assertShownAt(48.8583734, 2.2943675);

        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // Registers a maps activity that answers VIEW intents with the google.streetview scheme,
        // so the full-view start can resolve.
        packages.addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.streetview");
        packages.addIntentFilterForActivity(maps, filter);
        click(R.id.ivFullView);
        Intent street = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, street.getAction());
        // The cbll value is the last point shown, here the picked place.
        assertEquals("google.streetview:cbll=48.8583734,2.2943675", street.getDataString());
        assertEquals("com.google.android.apps.maps", street.getPackage());

        assertNull(ShadowToast.getLatestToast()); // every place so far had Street View
        // A null change stands for a panorama that found no imagery at the point.
        panorama.changeListener.onStreetViewPanoramaChange(null);
        assertEquals("Street View Not Available at this Location", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shuffleWrapsAroundAfterTheLastLocation() {
        open();
        // Starting at index 0, size - 1 shuffles reach the last index. For example, with 5
        // locations, 4 shuffles reach index 4 and the next one wraps to index 0.
        int size = activity.locations.size();
        for (int i = 1; i < size; i++) {
            click(R.id.ivShuffle);
        }
        LatLng2 last = activity.locations.get(size - 1);
        assertShownAt(last.latitude, last.longitude);
        click(R.id.ivShuffle);
        assertShownAt(31.588197, 74.310603); // index 0
        click(R.id.ivShuffle);
        assertShownAt(31.583173, 74.323248); // index 1
    }
}
