// Stand-in for the support library's AppCompatActivity: the toolbar becomes the platform action bar.
package android.support.v7.app;

import android.support.v4.app.k;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends k {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Each call wraps in a new ActionBar, whereas AppCompatActivity returns the same instance
     * every time.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
