/*
 * Builds Activity_Compass with a fake orientation sensor and feeds it one reading. It then checks
 * the degree label and the dial's rotate animation. It also checks that back finishes only after
 * queued main-looper work runs.
 */
package spicy.grapes.gps.streetview.studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class Activity_CompassTest {

    @Test
    public void orientationReadingShowsRoundedDegreeAndTurnsTheDialAndBackLeavesThroughInterstitial() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added to the shadow SensorManager before the activity is built, so it
        // already exists when the activity looks for it during setup.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensorManager).addSensor(orientation);

        Activity_Compass activity = Robolectric.buildActivity(Activity_Compass.class).setup().get();
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{87.6f, 0f, 0f}).setTimestamp(1L).build());

        // The reading 87.6 is shown rounded to 88, with a degree sign.
        assertEquals("88\u00b0", ((TextView) activity.findViewById(R.id.tvDegree)).getText().toString());
        ImageView dial = activity.findViewById(R.id.imageViewCompass);
        Animation animation = dial.getAnimation();
        assertNotNull(animation);
        assertTrue(animation.getFillAfter());
        // Gives the animation a 100 by 100 view and parent to work its pivot out from; the first
        // getTransformation at time 0 fixes the start time, so the call at the full duration reads
        // the end angle.
        animation.initialize(100, 100, 100, 100);
        Transformation t = new Transformation();
        animation.getTransformation(0, t);
        assertEquals(0, angleOf(t.getMatrix()), 0.01);
        animation.getTransformation(animation.getDuration(), t);
        // The dial turns from 0 to minus the rounded reading.
        assertEquals(-88, angleOf(t.getMatrix()), 0.01);

        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        // Finishing is deferred: it is false straight after back and true only once the main
        // looper has run its queued work.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * For a rotation by θ, MSCALE_X holds cos θ and MSKEW_Y holds sin θ, so atan2 of the two gives
     * θ; at -88° they are about 0.035 and -0.999.
     */
    private static double angleOf(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }
}
