/*
 * Checks Activity_Favourite_Places: each of five buttons starts Street_View_Places_Activity with
 * the Type extra of its category, and no other start is made.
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

import spicy.grapes.gps.streetview.studio.R;

@RunWith(RobolectricTestRunner.class)
public class FavouritePlacesMenuTest {

    // Job 8: each button opens the place list of its category.
    @Test
    public void buttonsOpenTheirPlaceLists() {
        Activity_Favourite_Places activity = Robolectric.buildActivity(Activity_Favourite_Places.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // buttons and types are paired by index, and the pairs do not follow the button ids: for
        // example btn_around_me must send Rivers and btn_direction must send WorldWonders.
        int[] buttons = {R.id.btn_gps_finder, R.id.btn_around_me, R.id.btn_speedo_meter, R.id.btn_direction, R.id.btn_streetView};
        String[] types = {"Desert", "Rivers", "Forest", "WorldWonders", "Mountain"};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(activity.findViewById(buttons[i]).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Street_View_Places_Activity.class.getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getStringExtra("Type"));
        }
        // After five starts have been removed from the queue it must be empty, so no button
        // started a second screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
