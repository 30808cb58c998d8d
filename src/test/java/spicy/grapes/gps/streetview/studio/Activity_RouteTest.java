/*
 * Starts Activity_Route once for each style extra and reads back the type set on its map:
 * satellite for "satellite", normal for "2d" and terrain for "3d".
 */
package spicy.grapes.gps.streetview.studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Activity_RouteTest {

    @Test
    public void mapTypeFollowsStyle() {
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, mapFor("satellite").mapType);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, mapFor("2d").mapType);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, mapFor("3d").mapType);
    }

    /**
     * By the end of setup the activity has styled its map; asking the same fragment again and
     * idling hands the test that map so its mapType can be read.
     */
    private static GoogleMap mapFor(String style) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Route.class)
                .putExtra("style", style);
        Activity_Route activity = Robolectric.buildActivity(Activity_Route.class, intent).setup().get();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }
}
