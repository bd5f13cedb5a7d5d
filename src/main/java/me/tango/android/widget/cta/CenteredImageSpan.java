package me.tango.android.widget.cta;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * Image span that vertically centres its drawable within the line and adds padding on one side.
 */
class CenteredImageSpan extends ImageSpan {

    private final int padding;
    private final boolean padLeftSide;

    /**
     * An ImageSpan which receives a padding value to apply beside it.
     *
     * @param drawable Drawable to render instead of the text.
     * @param padding Padding to apply beside the image.
     * @param padLeftSide Pad left side or right.
     */
    public CenteredImageSpan(final Drawable drawable, final int padding, final boolean padLeftSide) {
        super(drawable);
        this.padding = padding;
        this.padLeftSide = padLeftSide;
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text,
                       final int start, final int end, final Paint.FontMetricsInt fm) {
        final Drawable drawable = getDrawable();
        final Rect bounds = drawable.getBounds();

        // Copies the paint's own metrics, so the image never makes the line taller or shorter than
        // the text.
        if (fm != null) {
            final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        // Width is the drawable's right bound plus the padding. For example, bounds of 0..24 with
        // padding 8 gives 32.
        return bounds.right + padding;
    }

    @Override
    public void draw(@NonNull final Canvas canvas, final CharSequence text,
                     final int start, final int end, final float x, final int top, final int y,
                     final int bottom, @NonNull final Paint paint) {
        final Drawable drawable = getDrawable();
        canvas.save();

        final int imageHeight = drawable.getBounds().height();
        // Centring offset from the line top. For example, bottom − top of 40 with an image height
        // of 24 gives top + 8.
        final int transY = top + (bottom - top - imageHeight) / 2;

        // Left padding shifts the image right. Right padding leaves the extra width after the
        // image.
        canvas.translate(padLeftSide ? x + padding : x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
