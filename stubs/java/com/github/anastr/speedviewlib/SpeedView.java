// Stand-in for anastr's SpeedView gauge: an arc, a needle over 0..100 km/h and the speed as text (no animation).
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SpeedView extends View {
    private static final float MAX_SPEED = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float speed;

    public SpeedView(Context context) {
        super(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void speedTo(float speed) {
        // Stored unclamped, so getSpeed and the text may pass 100 while the needle stops; the
        // library clamps speed to its adjustable range.
        this.speed = speed;
        invalidate();
    }

    // Nothing moves here, so the shown speed stays.
    public void stop() {
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = Math.min(cx, cy) / 10f;
        float r = Math.min(cx, cy) - stroke;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 135, 270, false, paint);
        double angle = Math.toRadians(135 + 270 * Math.min(Math.max(speed, 0), MAX_SPEED) / MAX_SPEED);
        paint.setColor(Color.RED);
        canvas.drawLine(cx, cy, cx + (float) (0.8 * r * Math.cos(angle)), cy + (float) (0.8 * r * Math.sin(angle)), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 4);
        canvas.drawText(Math.round(speed) + " km/h", cx, cy + r * 0.6f, paint);
    }
}
