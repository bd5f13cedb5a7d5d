package com.prisatro.app.drawable.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;

/**
 * An arc of the oval inside the shape's bounds whose angles can change after creation (the
 * platform ArcShape's cannot). Angles are in degrees, 0 at 3 o'clock, clockwise; useCenter closes
 * the arc through the centre.
 */
public class ArcShape extends RectShape {
    private float startAngle;
    private float sweepAngle;
    private final boolean useCenter;

    public ArcShape(float startAngle, float sweepAngle, boolean useCenter) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.useCenter = useCenter;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF bounds = rect();
        canvas.drawArc(bounds, startAngle, sweepAngle, useCenter, paint);
    }
}
