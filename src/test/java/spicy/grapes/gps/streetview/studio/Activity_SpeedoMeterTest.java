/*
 * Drives Activity_SpeedoMeter with GPS fixes on the equator and checks the distance label, the
 * gauge and the Start/Stop button. Fixes alternate between longitude 0 and EAST_500_M, so each
 * step covers 500 m. Expected speeds are that step divided by the gap between the fixes' own time
 * fields. Further tests cover the redirect to the permission screen and the removal of updates on
 * destroy.
 */
package spicy.grapes.gps.streetview.studio;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.github.anastr.speedviewlib.SpeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Activity_SpeedoMeterTest {
    /** 500 m east along the equator, in degrees of longitude. */
    private static final double EAST_500_M = 500 / 111319.4908;
    /**
     * Base clock time in milliseconds; tests add offsets to it to set the gap between fixes.
     */
    private static final long T = 1_000_000L;

    private Activity_SpeedoMeter activity;
    private long elapsedNanos;

    /**
     * When granted is false, permissions stay at Robolectric's ungranted default; idling runs
     * whatever setup posted.
     */
    private void open(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        }
        activity = Robolectric.buildActivity(Activity_SpeedoMeter.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GPS fix on the equator at the given longitude and clock time. */
    private void fix(double longitude, long timeMillis) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(0);
        location.setLongitude(longitude);
        location.setTime(timeMillis);
        elapsedNanos += 10_000_000_000L; // keeps fixes past the request's update interval
        location.setElapsedRealtimeNanos(elapsedNanos);
        // Sent through the same LocationManager the activity uses, then idled so the activity
        // handles the fix before any assert.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private float speed() {
        return ((SpeedView) activity.findViewById(R.id.speedView)).getSpeed();
    }

    private String distance() {
        return ((TextView) activity.findViewById(R.id.tvDistance)).getText().toString();
    }

    private void clickStartStop() {
        activity.findViewById(R.id.btnStart).performClick();
    }

    @Test
    public void startThenTwoFixesShowDistanceAndSpeedThenStop() {
        open(true);
        Button button = activity.findViewById(R.id.btnStart);
        clickStartStop();
        // A tap while stopped starts tracking and switches the label to Stop.
        assertEquals("Stop", button.getText().toString());
        fix(0, T);
        fix(EAST_500_M, T + 100_000);
        assertEquals("0.5KM", distance());
        // 500 m over the 100 000 ms gap is 5 m/s, which is 18 km/h.
        assertEquals(18f, speed(), 0.1f);
        clickStartStop();
        assertEquals("Start", button.getText().toString());
    }

    @Test
    public void withoutPermissionOpensPermissionScreen() {
        open(false);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), started.getComponent().getClassName());
        // Exactly one screen is started, the permission screen, and nothing after it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leavingWhileTrackingRemovesUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        ActivityController<Activity_SpeedoMeter> controller = Robolectric.buildActivity(Activity_SpeedoMeter.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.btnStart).performClick();
        LocationManager manager = controller.get().getSystemService(LocationManager.class);
        // Start registers exactly one location listener, which destroy must remove.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void speedRules() {
        open(true);
        fix(0, T); // while stopped: becomes the origin, but Start must drop it
        clickStartStop();
        fix(EAST_500_M, T + 1_500); // first fix after Start: only the new origin
        assertEquals(0f, speed(), 0f);
        assertEquals("0.0KM", distance());
        fix(0, T + 3_000); // 500 m in 1.5 s, fractions of a second count
        assertEquals("0.5KM", distance());
        // 500 m in 1.5 s is about 333.3 m/s, and times 3.6 that is 1200 km/h.
        assertEquals(1200f, speed(), 1f);
        fix(EAST_500_M, T + 3_000); // no time since the last fix; the path adds up
        assertEquals(0f, speed(), 0f);
        assertEquals("1KM", distance());
        fix(0, T + 103_000); // back to the start: speed since the last fix, not since Start
        assertEquals("1.5KM", distance());
        // From T + 3 000 to T + 103 000 is 100 s, so 500 m again gives 18 km/h.
        assertEquals(18f, speed(), 0.1f);
        clickStartStop();
        fix(EAST_500_M, T + 104_500); // while stopped the gauge resets
        assertEquals(0f, speed(), 0f);
        clickStartStop(); // a new Start counts from zero
        fix(0, T + 106_000);
        fix(EAST_500_M, T + 206_000);
        // Only the two fixes after the second Start count, so the total is 0.5 km and not the
        // earlier run's 1.5 km.
        assertEquals("0.5KM", distance());
    }
}
