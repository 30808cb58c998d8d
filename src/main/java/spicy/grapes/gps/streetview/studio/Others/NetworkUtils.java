package spicy.grapes.gps.streetview.studio.Others;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.List;
import java.util.Locale;

/**
 * Network and address helpers shared by the map and list screens.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no active network at all.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Started from an application context, so the intent needs its own task.
     */
    public static void openWifiSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The point's address from the Geocoder, or its coordinates when none is found.
     */
    public static String getMarkerValue(Activity activity, double latitude, double longitude) {
        try {
            // The Geocoder can throw without network or service. Any exception falls through to
            // the coordinate string.
            List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            // An address can exist without a first line, so that line is checked as well.
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
        }
        // Plain Double.toString output with no space, e.g. "48.8584,2.2945".
        return latitude + "," + longitude;
    }
}
