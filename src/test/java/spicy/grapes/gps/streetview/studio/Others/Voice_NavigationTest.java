/*
 * Checks Voice_Navigation. The recorder button asks for speech recognition, and spoken phrases
 * fill the rvItems list. A tapped phrase opens a geo: search in the maps app, or nothing when no
 * maps app is installed. With no recogniser, a warning dialog appears. A place picked through
 * tvVoice starts google.navigation to its text. start installs activities into the package manager
 * so intent resolution matches each case, and speak answers the speech request.
 */
package spicy.grapes.gps.streetview.studio.Others;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import spicy.grapes.gps.streetview.studio.R;

@RunWith(RobolectricTestRunner.class)
public class Voice_NavigationTest {
    private static final String MAPS = "com.google.android.apps.maps";

    @Test
    public void spokenPhrasesListAndTapOpensMapsSearch() {
        // Both a recogniser and the maps app are installed, so speech and search both resolve.
        Voice_Navigation activity = start(true, true);
        RecyclerView rows = speak(activity, "Eiffel Tower", "Big Ben");
        assertEquals(2, rows.getChildCount());
        assertEquals("Eiffel Tower", ((TextView) rows.getChildAt(0).findViewById(R.id.texticon_new)).getText().toString());
        assertEquals("Big Ben", ((TextView) rows.getChildAt(1).findViewById(R.id.texticon_new)).getText().toString());

        assertTrue(rows.getChildAt(1).performClick());
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The phrase is URL-encoded in the query, so the space in Big Ben becomes %20.
        assertEquals("geo:0,0?q=Big%20Ben", search.getData().toString());
        assertEquals(MAPS, search.getPackage());
    }

    @Test
    public void withoutMapsAppTappingAPhraseStartsNothing() {
        Voice_Navigation activity = start(true, false);
        RecyclerView rows = speak(activity, "Big Ben");
        assertTrue(rows.getChildAt(0).performClick());
        // No maps app answers the geo intent, so the tap is handled but starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutSpeechRecogniserRecorderShowsWarning() {
        Voice_Navigation activity = start(false, true);
        assertTrue(activity.findViewById(R.id.ivRecorder).performClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Warning!", shadowOf(dialog).getTitle().toString());
        assertEquals("Voice Recognition Engine on Your Device is Not Active", shadowOf(dialog).getMessage().toString());
        // With no recogniser, no speech request may be started; only the dialog appears.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickedPlaceStartsNavigationToItsAddress() {
        Voice_Navigation activity = start(false, true);
        assertTrue(activity.findViewById(R.id.tvVoice).performClick());
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The Place Picker must use request code 11, which is distinct from the speech request
        // code 12.
        assertEquals(11, picker.requestCode);

        Intent result = new Intent().putExtra(PlacePicker.EXTRA_PLACE,
                new Place("Champ de Mars, Paris", new LatLng(48.8584, 2.2945)));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertNotNull(navigation);
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The navigation URI carries the picked place's text with its spaces left as they are.
        assertEquals("google.navigation:q=Champ de Mars, Paris", navigation.getData().toString());
        assertEquals(MAPS, navigation.getPackage());
    }

    private static Voice_Navigation start(boolean recogniser, boolean mapsApp) {
        Voice_Navigation activity = Robolectric.buildActivity(Voice_Navigation.class, new Intent()).setup().get();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        if (recogniser) {
            install(pm, new ComponentName("com.example.speech", "com.example.speech.Recognise"),
                    filter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        }
        // One filter lists both schemes, so the same maps activity answers geo: searches and
        // google.navigation: starts.
        if (mapsApp) {
            IntentFilter view = filter(Intent.ACTION_VIEW);
            view.addDataScheme("geo");
            view.addDataScheme("google.navigation");
            install(pm, new ComponentName(MAPS, "com.google.android.maps.MapsActivity"), view);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static IntentFilter filter(String action) {
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents sent with startActivity carry CATEGORY_DEFAULT, so a filter without it
        // would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    private static void install(ShadowPackageManager pm, ComponentName component, IntentFilter filter) {
        // The activity is registered before its filter, so the filter has a component to attach
        // to.
        pm.addActivityIfNotPresent(component);
        pm.addIntentFilterForActivity(component, filter);
    }

    /** Taps the recorder, answers the speech request with the phrases, returns the list. */
    private static RecyclerView speak(Voice_Navigation activity, String... phrases) {
        assertTrue(activity.findViewById(R.id.ivRecorder).performClick());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        // The speech request must use code 12, and the result below is routed back to that
        // request.
        assertEquals(12, request.requestCode);
        shadowOf(activity).getNextStartedActivity(); // the same start, in the plain queue
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(phrases)));
        // Delivers the phrases as EXTRA_RESULTS. The list is read afterwards, so the activity must
        // fill rvItems when it handles the result.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        return activity.findViewById(R.id.rvItems);
    }
}
