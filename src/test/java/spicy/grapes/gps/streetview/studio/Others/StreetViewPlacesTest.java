/*
 * Checks Street_View_Places_Activity for a given Type extra. Desert shows a Deserts title and 19
 * rows, and a row tap starts Map_Activity with that place's Lat and Lng. A Rivers row does the
 * same. An unknown type gives no rows, and back leaves through the interstitial.
 */
package spicy.grapes.gps.streetview.studio.Others;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spicy.grapes.gps.streetview.studio.R;

@RunWith(RobolectricTestRunner.class)
public class StreetViewPlacesTest {

    private static Street_View_Places_Activity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Street_View_Places_Activity.class).putExtra("Type", type);
        Street_View_Places_Activity activity = Robolectric.buildActivity(Street_View_Places_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String rowText(ListView list, int position) {
        // Builds a new row for the position through the adapter, so it does not depend on which
        // rows the list has laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.famustextname)).getText().toString();
    }

    // Job 9: title and rows of the type; a tapped row opens the place map at its coordinates.
    @Test
    public void listShowsTypeAndRowOpensMapAtPlace() {
        Street_View_Places_Activity activity = open("Desert");
        assertEquals("Deserts", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(19, list.getAdapter().getCount());
        assertEquals("ANTARCTICA", rowText(list, 0));
        assertEquals("SAHARA DESERT", rowText(list, 1));

        // Position 1 and id 1 go to the list's item click listener. Row 1 is SAHARA DESERT, which
        // must give Lat 23.4162 and Lng 25.66283.
        assertTrue(list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Map_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(23.4162, started.getDoubleExtra("Lat", 0), 0);
        assertEquals(25.66283, started.getDoubleExtra("Lng", 0), 0);
    }

    @Test
    public void riverRowOpensMapAtTheRiver() {
        Street_View_Places_Activity activity = open("Rivers");
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals("Paraná Miní River", rowText(list, 7));
        assertTrue(list.performItemClick(list.getAdapter().getView(7, null, list), 7, 7));
        // No idle comes before the read, so the row tap must start Map_Activity directly in the
        // click handler.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(-34.05, started.getDoubleExtra("Lat", 0), 0);
        assertEquals(-58.45, started.getDoubleExtra("Lng", 0), 0);
    }

    @Test
    public void unknownTypeShowsNoRows() {
        ListAdapter adapter = ((ListView) open("Volcano").findViewById(R.id.list_view)).getAdapter();
        // Accepts either no adapter at all or an empty one for a type that has no rows.
        assertTrue(adapter == null || adapter.getCount() == 0);
    }

    // Back shows the loaded interstitial; its closing finishes the screen.
    @Test
    public void backLeavesThroughInterstitial() {
        Street_View_Places_Activity activity = open("Rivers");
        // Back does not finish at once. The screen finishes only after the looper runs and the
        // interstitial closes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
