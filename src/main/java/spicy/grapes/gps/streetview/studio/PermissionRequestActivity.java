/*
 * Shows the system prompt for fine and coarse location as soon as it is created, and closes when
 * the prompt returns.
 */
package spicy.grapes.gps.streetview.studio;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

/**
 * Asks for the location permissions and closes once they are answered.
 */
public class PermissionRequestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_request);
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    /**
     * Finishes on any answer and any request code; grantResults is never read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
    }
}
