/*
 * Entry screen with two buttons that onCreate wires to onClick; each button opens another screen
 * while this one stays beneath it, whereas back replaces it.
 */
package spicy.grapes.gps.streetview.studio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen: start opens the main menu, the privacy button the policy, and back the exit
 * screen.
 */
public class StartActivity extends Activity implements View.OnClickListener {

    /**
     * Instead of just closing, back opens Light_Treding_Activity and then finishes, so this screen
     * is not kept on the stack behind it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Light_Treding_Activity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Other view ids do nothing, and neither case finishes, so back from the opened screen
        // returns here.
        switch (v.getId()) {
            case R.id.btn_start:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.btn_privacy:
                startActivity(new Intent(this, Activity_Policy.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);
    }
}
