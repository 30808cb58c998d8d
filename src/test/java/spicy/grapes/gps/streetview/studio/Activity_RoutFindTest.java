/*
 * Runs Activity_RoutFind under Robolectric, feeding location fixes through the shadow
 * LocationManager, a canned Geocoder answer and shadow connectivity. Results are read back from
 * the map the fragment hands out. The tests cover a fix followed by a fix elsewhere, the offline
 * layout and its Wi-Fi button, denied permissions, listener removal on destroy, and a device with
 * every provider switched off. State is always set before the step that uses it: permissions
 * before the activity is built, and the geocoder answer before the fix that triggers the lookup.
 */
package spicy.grapes.gps.streetview.studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_RoutFindTest {
    /**
     * Both come from the shared application, so shadow changes made through them are the ones the
     * activity sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Test
    public void fixPutsMarkerZoomsAndShowsAddressAndDialog() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With enabledOnly true, getBestProvider returns null when no provider is on; asserting
        // non-null makes sure the fixes below carry a usable provider name.
        String provider = locationManager.getBestProvider(new Criteria(), true);
        assertNotNull(provider);
        Activity_RoutFind activity = Robolectric.buildActivity(Activity_RoutFind.class, new Intent()).setup().get();
        GoogleMap map = mapOf(activity);
        // Set before the fix arrives, because the address lookup happens while the fix is being
        // handled.
        geocodeTo(activity, "Champ de Mars, Paris");
        shadowOf(locationManager).simulateLocation(fix(provider, 48.8584, 2.2945));
        // Idling the main looper delivers the fix and runs the work it triggers before the asserts
        // read the map.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, map.markers.size());
        assertEquals(48.8584, map.markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(2.2945, map.markers.get(0).getPosition().longitude, 1e-9);
        assertEquals("Champ de Mars, Paris", map.markers.get(0).getTitle());
        assertEquals(15f, map.cameraZoom, 0f);
        assertEquals("Your Location Champ de Mars, Paris", text(activity, R.id.latlong));

        // A second fix at another address, after the 20 s update interval: one marker, titled
        // with the new address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        geocodeTo(activity, "Westminster, London");
        shadowOf(locationManager).simulateLocation(fix(provider, 51.5007, -0.1246));
        shadowOf(Looper.getMainLooper()).idle();
        // A count of one after the second fix shows the first fix's marker is not kept beside the
        // new one.
        assertEquals(1, map.markers.size());
        MarkerOptions marker = map.markers.get(0);
        assertEquals(51.5007, marker.getPosition().latitude, 1e-9);
        assertEquals("Westminster, London", marker.getTitle());
        assertEquals(51.5007, map.cameraTarget.latitude, 1e-9);
        assertEquals("Your Location Westminster, London", text(activity, R.id.latlong));

        // performClick returns true only when a click listener ran, so this also checks that the
        // panel reacts to taps.
        assertTrue(activity.findViewById(R.id.latlonglayout).performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Latitude and longitude appear as the plain decimal strings of the fix, with the minus
        // sign kept.
        assertEquals("51.5007", ((TextView) dialog.findViewById(R.id.latText)).getText().toString());
        assertEquals("-0.1246", ((TextView) dialog.findViewById(R.id.longText)).getText().toString());
        assertEquals("Westminster, London", ((TextView) dialog.findViewById(R.id.locationText)).getText().toString());
    }

    @Test
    public void offlineShowsOfflineLineAndWifiIconOpensSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity_RoutFind activity = Robolectric.buildActivity(Activity_RoutFind.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Offline, the top line is shown and the location panel is hidden entirely.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topline).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.latlonglayout).getVisibility());
        assertTrue(activity.findViewById(R.id.wifi).performClick());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started.getAction());
        // The bit is tested with a mask because other flags may be set as well.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void withoutLocationPermissionScreenCloses() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity_RoutFind activity = Robolectric.buildActivity(Activity_RoutFind.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With both permissions denied, the activity closes itself once queued work has run.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noEnabledProviderKeepsScreenOpenAndLeavingRemovesUpdates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<Activity_RoutFind> controller = Robolectric.buildActivity(Activity_RoutFind.class, new Intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity registers itself as the listener; after pause, stop and destroy the set
        // must be empty, meaning the updates were removed.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().contains(controller.get()));
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        // With every provider off, the screen must stay open and hide its progress bar rather than
        // close.
        for (String provider : locationManager.getAllProviders()) {
            shadowOf(locationManager).setProviderEnabled(provider, false);
        }
        Activity_RoutFind activity = Robolectric.buildActivity(Activity_RoutFind.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
    }

    /**
     * Provider, accuracy, wall-clock time and elapsed-realtime are all set, so the fix is a full
     * Location and not just coordinates.
     */
    private static Location fix(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * Sets the answer of the shadow behind the activity's own geocoder field: one address whose
     * first line is the given text, returned by lookups after this call.
     */
    private static void geocodeTo(Activity_RoutFind activity, String line) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        shadowOf(activity.geocoder).setFromLocation(Collections.singletonList(address));
    }

    /**
     * A one-element array lets the lambda hand out the map; idling runs the callback before the
     * array is read.
     */
    private static GoogleMap mapOf(Activity_RoutFind activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static String text(Activity_RoutFind activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
