/*
 * Checks NearByListActivity's grid of place categories. With location permissions and a last known
 * fix, a cell tap opens a geo: search in the maps app, the Wi-Fi view opens settings, and the
 * topline view stays hidden. With no fix the search is centred at 0,0. With activity checking on
 * and no maps app, a tap shows a toast. With no active network, a tap only shows a toast. open,
 * cell, name and tap build the activity, read grid children and click with the looper idled.
 */
package spicy.grapes.gps.streetview.studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NearByListTest {
    /**
     * The test application: its shadow grants permissions and records starts that are made through
     * the application rather than the activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private NearByListActivity open() {
        NearByListActivity activity = Robolectric.buildActivity(NearByListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View cell(NearByListActivity activity, int position) {
        // The position is a child index. It matches the adapter position only while every cell is
        // a child of the grid, which the first test checks with its count of 33.
        return ((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    private static String name(View cell) {
        return ((TextView) cell.findViewById(R.id.grid_text)).getText().toString();
    }

    private Intent tap(NearByListActivity activity, int position) {
        assertTrue(cell(activity, position).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    // Job 11: 33 cells; a tap searches the maps app at the last known location; Wi-Fi icon opens settings.
    @Test
    public void cellsSearchMapsAtLastKnownLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        // The same fix is set on every provider, so whichever provider the activity asks returns
        // 51.5, -0.12.
        for (String provider : lm.getAllProviders()) {
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).setLastKnownLocation(provider, fix);
        }
        NearByListActivity activity = open();
        ViewGroup grid = activity.findViewById(R.id.recycler_view);
        assertEquals(33, grid.getChildCount());
        assertEquals("Airport", name(cell(activity, 0)));
        assertEquals("Zoo", name(cell(activity, 32)));
        assertEquals(View.GONE, activity.findViewById(R.id.topline).getVisibility());

        // Cell 7 is Cafe. The search URI joins the fix and the cell name: geo:51.5,-0.12?q=Cafe.
        Intent search = tap(activity, 7);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("com.google.android.apps.maps", search.getPackage());
        assertEquals("geo:51.5,-0.12?q=Cafe", search.getData().toString());

        activity.findViewById(R.id.wifi).performClick();
        // The settings start is read from the application shadow and must carry
        // FLAG_ACTIVITY_NEW_TASK, which Android requires for starts from a non-activity context.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void withoutFixSearchesAtZeroAndWithoutMapsAppToasts() {
        // Only the fine permission is granted and no fix is set, so the search falls back to
        // geo:0,0.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NearByListActivity activity = open();
        assertEquals("geo:0,0?q=Zoo", tap(activity, 32).getData().toString());
        // With activity checking on, a start that resolves to no activity fails. No maps app is
        // registered, so tapping cell 1 starts nothing and shows the toast.
        shadowOf(app).checkActivities(true);
        assertNull(tap(activity, 1));
        assertEquals("Could not open maps.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTapOnlyToasts() {
        // The network is cleared before open so the activity starts offline and shows topline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NearByListActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topline).getVisibility());
        assertNull(tap(activity, 0));
        assertEquals("You are offline.", ShadowToast.getTextOfLatestToast());
    }
}
