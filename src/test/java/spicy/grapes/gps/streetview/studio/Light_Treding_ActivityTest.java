package spicy.grapes.gps.streetview.studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import exitapps.ExitAppsServer;
import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class Light_Treding_ActivityTest {
    private static final String OWN = "spicy.grapes.gps.streetview.studio";
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ExitAppsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 seconds makes HttpServer.stop close at once, without waiting for open
        // exchanges.
        server.stop(0);
    }

    @Test
    public void listsLoadWithoutOwnAppAndButtonsOpenTheirTargets() throws Exception {
        Light_Treding_Activity activity = startLoaded();
        AbsListView list = activity.findViewById(R.id.nice_list);
        AbsListView grid = activity.findViewById(R.id.treding_gridlist);

        // tapEach returns a set, so this check ignores row order and would not notice two rows for
        // the same package.
        assertEquals(new HashSet<>(Arrays.asList("com.example.quicknotes", "com.example.skycast",
                "com.example.trailcompass", "com.example.brighttorch")), tapEach(activity, list, R.id.youlike_txtname));
        Set<String> trending = tapEach(activity, grid, R.id.treding_txtname);
        // The adapter count of 6 together with a set size of 6 means the grid shows six different
        // packages with no repeats, and the next line excludes the app's own package.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(6, trending.size());
        assertFalse(trending.contains(OWN));

        // The rate button must open the store page of the app's own package, not of a listed app.
        activity.findViewById(R.id.btnRate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + OWN, rate.getDataString());

        // No must start StartActivity and also finish this screen.
        activity.findViewById(R.id.btnNo).performClick();
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yesEndsTheApp() throws Exception {
        Light_Treding_Activity activity = startLoaded();
        // While ExitTrap is installed, System.exit throws a SecurityException and records the
        // status instead of stopping the JVM that runs the tests.
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            activity.findViewById(R.id.btnYes).performClick();
            // Reached only if the click returned without any exit attempt.
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            // thrown by ExitTrap in place of ending the JVM
        } finally {
            // Removes the trap even when an assertion fails, so later tests run without it.
            System.setSecurityManager(null);
        }
        // The exit status must be 0, and the process kill must also be recorded by ShadowProcess.
        assertEquals(Integer.valueOf(0), trap.status);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void offlineShowsAlertAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the activity is built.
        shadowOf(cm).setActiveNetworkInfo(null);

        Light_Treding_Activity activity = Robolectric.buildActivity(Light_Treding_Activity.class).setup().get();
        // Runs posted work so any dialog the activity queues is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        // Offline, the list keeps a null adapter, meaning nothing was loaded.
        assertNull(((AbsListView) activity.findViewById(R.id.nice_list)).getAdapter());
    }

    private static Light_Treding_Activity startLoaded() throws InterruptedException {
        Light_Treding_Activity activity = Robolectric.buildActivity(Light_Treding_Activity.class).setup().get();
        AbsListView list = activity.findViewById(R.id.nice_list);
        AbsListView grid = activity.findViewById(R.id.treding_gridlist);
        // Gives a deadline 10 seconds from now. Each pass sleeps 20 ms and then idles the main
        // looper so that results posted from other threads are delivered. The loop ends as soon as
        // both adapters are set or time runs out, and the asserts below then name whichever view
        // never loaded.
        long end = System.currentTimeMillis() + 10_000;
        while ((list.getAdapter() == null || grid.getAdapter() == null) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("you-may-like list not loaded", list.getAdapter());
        assertNotNull("trending grid not loaded", grid.getAdapter());
        return activity;
    }

    // Taps every row, checks the dialog names the row's app, answers Yes and returns the store packages opened.
    private static Set<String> tapEach(Light_Treding_Activity activity, AbsListView list, int nameId) {
        Set<String> packages = new HashSet<>();
        // getView with a null convertView builds a new row each time. The row is never attached to
        // the list, so the click works only if the adapter sets the listener on the row view
        // itself.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(nameId)).getText().toString();
            row.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Do you want to open " + name + " in Google Play Store?",
                    shadowOf(dialog).getMessage().toString());
            // Answers Yes. Idling then runs any posted work before the started intent is read.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));
            packages.add(store.getData().getQueryParameter("id"));
        }
        return packages;
    }

    /**
     * A SecurityManager that lets every check pass except exit, which it records and refuses.
     */
    private static final class ExitTrap extends SecurityManager {
        /**
         * Stays null until checkExit runs, so a null value means no exit was attempted.
         */
        Integer status;

        /**
         * Both checkPermission overrides are empty, so installing the trap blocks nothing else the
         * test does.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit " + status);
        }
    }
}
