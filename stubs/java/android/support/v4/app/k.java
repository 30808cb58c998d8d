// Stand-in for the support library's FragmentActivity (obfuscated as k): its fragment manager is the platform one.
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

public class k extends Activity {

    /**
     * Returns the platform manager; FragmentActivity returns the support library's own
     * FragmentManager.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
