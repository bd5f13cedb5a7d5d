/*
 * ImageSpan that draws its drawable centered vertically within the line rather than resting on the
 * baseline. getSize reports the drawable's width and copies the paint's own font metrics, so the
 * image does not enlarge the line height. draw shifts the canvas so the image sits midway between
 * the line's top and bottom. The drawable is held through a weak reference and fetched again once
 * it has been collected.
 */
package com.prisatro.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class VerticallyCenteredImageSpan extends ImageSpan {

    private WeakReference<Drawable> cachedDrawable;

    public VerticallyCenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public VerticallyCenteredImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fontMetricsInt) {
        Drawable dr = getCachedDrawable();
        Rect rect = dr.getBounds();

        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            fontMetricsInt.ascent = paintMetrics.ascent;
            fontMetricsInt.descent = paintMetrics.descent;

            fontMetricsInt.top = paintMetrics.top;
            fontMetricsInt.bottom = paintMetrics.bottom;
        }

        // The width is taken as the right edge of the drawable's bounds.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        Rect rect = b.getBounds();
        int height = rect.height();
        // Example: with top 0, bottom 40 and bounds 0..20 (height 20), transY = 40 - 20 + (20 - 40
        // + 0)/2 = 10, so the image spans 10 to 30.
        int transY = bottom - rect.bottom + (height - bottom + top) / 2;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the cached drawable while it is still reachable. Otherwise it calls getDrawable
     * again and re-caches the result.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null)
            d =  wr.get();

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(d);
        }

        return d;
    }
}
