/*
 * Clicks StartActivity's start and privacy buttons, then presses back, checking the screen each
 * one opens and that only back finishes StartActivity.
 */
package spicy.grapes.gps.streetview.studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void startPrivacyAndBackOpenTheirScreens() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        activity.findViewById(R.id.btn_start).performClick();
        // getNextStartedActivity takes the intent off the shadow's record, so each check sees the
        // launch its own click made.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_privacy).performClick();
        assertEquals(Activity_Policy.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // Back opens Light_Treding_Activity as well as finishing this screen.
        activity.onBackPressed();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Light_Treding_Activity.class.getName(), exit.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
