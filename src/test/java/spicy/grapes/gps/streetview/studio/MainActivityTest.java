/*
 * Checks MainActivity. Each of six buttons starts its screen, and the native ad container gets one
 * inflated ad with a title and a call to action. Back leaves through an interstitial, or at once
 * when ad loads fail. AdRequest.failLoads is a static switch shared by every test, so resetAds
 * clears it after each one.
 */
package spicy.grapes.gps.streetview.studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import spicy.grapes.gps.streetview.studio.Others.Activity_Favourite_Places;
import spicy.grapes.gps.streetview.studio.Others.Route_Finder_Menu;
import spicy.grapes.gps.streetview.studio.Others.StreetView_Menu_Activity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void resetAds() {
        AdRequest.failLoads = false;
    }

    @Test
    public void buttonsOpenScreensNativeAdFillsAndBackLeavesThroughInterstitial() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // buttons and screens are paired by index, so the two arrays must keep the same length and
        // order.
        int[] buttons = {R.id.btn_compass, R.id.btn_gps_finder, R.id.btn_like_places,
                R.id.btn_near_by, R.id.btn_speedo_meter, R.id.btn_streetView};
        Class<?>[] screens = {Activity_Compass.class, Route_Finder_Menu.class,
                Activity_Favourite_Places.class, NearByListActivity.class,
                Activity_SpeedoMeter.class, StreetView_Menu_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the start from the queue, so each pass sees only the
            // start its own button made.
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        LinearLayout container = activity.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Ad title",
                ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Learn More",
                ((TextView) container.findViewById(R.id.native_ad_call_to_action)).getText().toString());

        // Back does not finish at once. The screen finishes only after the looper runs, when the
        // interstitial has closed.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesAtOnceWhenTheInterstitialFailedToLoad() {
        // Set before the activity is built so the interstitial load fails, and back then finishes
        // without any idle.
        AdRequest.failLoads = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
