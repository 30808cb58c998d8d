/*
 * Checks Route_Finder_Menu: six buttons each start exactly one screen. These are
 * Activity_RoutFind, Voice_Navigation, Activity_Route with style satellite, 2d or 3d, and
 * Street_View_Places_Activity with Type Famous.
 */
package spicy.grapes.gps.streetview.studio.Others;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import spicy.grapes.gps.streetview.studio.Activity_Route;
import spicy.grapes.gps.streetview.studio.Activity_RoutFind;
import spicy.grapes.gps.streetview.studio.R;

@RunWith(RobolectricTestRunner.class)
public class Route_Finder_MenuTest {

    @Test
    public void eachButtonOpensItsScreen() {
        // Built with an empty Intent, so the menu must open without any extras.
        Route_Finder_Menu menu = Robolectric.buildActivity(Route_Finder_Menu.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity_RoutFind.class.getName(), tap(menu, R.id.btn_route_finder).getComponent().getClassName());
        assertEquals(Voice_Navigation.class.getName(), tap(menu, R.id.btn_Voice_navigation).getComponent().getClassName());
        assertRoute(tap(menu, R.id.btn_satelite), "satellite");
        assertRoute(tap(menu, R.id.btn_two_d), "2d");
        assertRoute(tap(menu, R.id.btn_three_d), "3d");
        Intent famous = tap(menu, R.id.btn_famous_places);
        assertEquals(Street_View_Places_Activity.class.getName(), famous.getComponent().getClassName());
        assertEquals("Famous", famous.getStringExtra("Type"));
    }

    /**
     * Requires the click to be handled and exactly one start, which the second read proves by
     * being null. The queue is left empty, so the next tap is checked on its own.
     */
    private static Intent tap(Route_Finder_Menu menu, int id) {
        assertTrue(menu.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertNotNull(started);
        assertNull(shadowOf(menu).getNextStartedActivity());
        return started;
    }

    /**
     * All three map styles go to the same Activity_Route and differ only in the style extra.
     */
    private static void assertRoute(Intent intent, String style) {
        assertEquals(Activity_Route.class.getName(), intent.getComponent().getClassName());
        assertEquals(style, intent.getStringExtra("style"));
    }
}
