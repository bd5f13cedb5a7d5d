/*
 * Enforces a minimum height equal to the larger of the declared minHeight and the height of the
 * first bitmap layer in the progress drawable. The value is computed once in the constructor,
 * passed to setMinimumHeight, and applied again in onMeasure by stretching the measured height
 * when it comes out smaller.
 */
package com.prisatro.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

import com.prisatro.app.R;

public class BetterRatingBar extends AppCompatRatingBar {

    int minimumHeight;

    public BetterRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleAttributes(context, attrs);
    }

    @SuppressLint("ResourceType")
    private void applyStyleAttributes(Context context, AttributeSet attrs) {
        // Indices into the TypedArray follow this array's order: 0 is minHeight, 1 is
        // progressDrawable.
        int[] undefinedAttr = {
                android.R.attr.minHeight,
                R.attr.progressDrawable
        };
        final TypedArray a = context.obtainStyledAttributes(attrs, undefinedAttr);
        // -1 when minHeight is not set, so any bitmap height replaces it.
        minimumHeight = a.getDimensionPixelSize(0, -1);
        Drawable progress = a.getDrawable(1);
        if (progress instanceof LayerDrawable) {
            LayerDrawable progresses = (LayerDrawable) progress;
            // Only the first BitmapDrawable layer is checked, since the loop breaks after it. E.g.
            // minHeight 20px and a 32px bitmap layer give 32px.
            for (int i=0, count= progresses.getNumberOfLayers(); i<count; i++) {
                Drawable layer = progresses.getDrawable(i);
                if (layer instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) layer).getBitmap();
                    if (minimumHeight < bitmap.getHeight()) {
                        minimumHeight = bitmap.getHeight();
                    }
                    break;
                }
            }
        }
        a.recycle();
        setMinimumHeight(minimumHeight);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int currentW = getMeasuredWidth();
        int currentH = getMeasuredHeight();
        // Raises the measured height only and keeps the width; e.g. a measured 24px with
        // minimumHeight 32px becomes 32px, while 40px stays.
        if (currentH < minimumHeight) {
            setMeasuredDimension(currentW, minimumHeight);
        }
    }
}
