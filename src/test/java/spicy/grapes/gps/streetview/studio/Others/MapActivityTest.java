/*
 * Checks Map_Activity opened with Lat and Lng extras. Every marker and the camera must be at that
 * point with zoom 13, the radio buttons must switch the map type, and back must show the
 * interstitial first and leave on the second press. open builds the intent and the activity. mapOf
 * fetches the GoogleMap through the fragment's getMapAsync and reads the markers, cameraTarget,
 * cameraZoom and mapType fields that this GoogleMap exposes.
 */
package spicy.grapes.gps.streetview.studio.Others;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spicy.grapes.gps.streetview.studio.R;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    /**
     * Sent as the Lat and Lng extras and expected back unchanged on the markers and the camera.
     */
    private static final LatLng PLACE = new LatLng(27.175015, 78.042155);

    private static Map_Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Map_Activity.class)
                .putExtra("Lat", PLACE.latitude).putExtra("Lng", PLACE.longitude);
        Map_Activity activity = Robolectric.buildActivity(Map_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static GoogleMap mapOf(Map_Activity activity) {
        // A one-element array lets the lambda store the map, since a lambda may capture only
        // effectively final locals. Idling then lets the callback run, and the result stays null
        // if it never does.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    // Job 10: markers and camera at "Lat"/"Lng"; the radio group switches the map type.
    @Test
    public void markerAndCameraAtPlaceAndRadioGroupSwitchesType() {
        Map_Activity activity = open();
        GoogleMap map = mapOf(activity);
        assertFalse(map.markers.isEmpty());
        for (MarkerOptions marker : map.markers) {
            assertEquals(PLACE, marker.getPosition());
        }
        assertEquals(PLACE, map.cameraTarget);
        // A delta of 0 demands a zoom of exactly 13.
        assertEquals(13f, map.cameraZoom, 0);

        // buttons and types are paired by index. rb_normal comes last, so the switch back from
        // hybrid to normal is also checked.
        int[] buttons = {R.id.rb_satellite, R.id.rb_terrain, R.id.rb_hybride, R.id.rb_normal};
        int[] types = {GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_NORMAL};
        for (int i = 0; i < buttons.length; i++) {
            ((RadioButton) activity.findViewById(buttons[i])).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(types[i], map.mapType);
        }
    }

    // The first back shows the loaded interstitial and stays; the second leaves.
    @Test
    public void firstBackShowsInterstitialSecondLeaves() {
        Map_Activity activity = open();
        // The first back press shows the interstitial and must not finish the screen. The second
        // press then finishes at once.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
