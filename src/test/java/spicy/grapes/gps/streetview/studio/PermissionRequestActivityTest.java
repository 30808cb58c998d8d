/*
 * Checks that PermissionRequestActivity asks for fine and coarse location together on setup and
 * finishes once the answer comes back, here one grant and one denial.
 */
package spicy.grapes.gps.streetview.studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestActivityTest {

    @Test
    public void asksForLocationPermissionsAndClosesWhenAnswered() {
        PermissionRequestActivity activity =
                Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();

        // The shadow keeps the last requestPermissions call; null would mean nothing was asked
        // during setup.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(request.requestedPermissions));
        assertFalse(activity.isFinishing());

        // Reusing the request's own code and permission names makes the reply match the request it
        // answers.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
