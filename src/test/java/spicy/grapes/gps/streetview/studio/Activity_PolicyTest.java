/*
 * Opens Activity_Policy with and without a network connection. It checks that the policy page
 * loads into the WebView when online, and that a connection toast appears instead when offline.
 */
package spicy.grapes.gps.streetview.studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_PolicyTest {

    @Test
    public void onlineLoadsThePolicyPage() {
        // Nothing changes connectivity here, so the activity sees Robolectric's default network
        // state and takes the online path.
        Activity_Policy activity = Robolectric.buildActivity(Activity_Policy.class).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://www.privacy-pages.example/policy/app_privacy.html",
                shadowOf(webView).getLastLoadedUrl());
        // Finding no toast at all confirms the offline branch did not also run.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void offlineToastsAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null active network is set before the activity is built, so the check made during
        // setup already sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity_Policy activity = Robolectric.buildActivity(Activity_Policy.class).setup().get();

        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
