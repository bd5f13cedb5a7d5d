/*
 * FrameLayout that clips its children to a rounded rectangle and strokes a border along the same
 * outline. The constructor reads the corner radius and border colour from XML attributes once.
 * onSizeChanged rebuilds the outline path for the view's size, and draw clips to that path before
 * the children are drawn, then strokes it on top. Rounding applies only after
 * setRoundedCorner(true) and with a positive radius.
 */
package me.tango.android.chat.history.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import me.tango.android.Widgets;
import me.tango.android.chat.history.R;

public class BubbleFrameLayout extends FrameLayout {

    private final Paint mBorderPaint = new Paint();
    private boolean mRoundedCorner;
    private final Path mRoundedPath = new Path();
    private float mCornerRadius;
    private boolean mCanDrawRoundedCorner = true;
    private static boolean sClipRectErrorReported;

    public BubbleFrameLayout(Context context) {
        this(context, null);
    }

    public BubbleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // draws in software there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        // One dp wide; for example, density 3 gives a 3px stroke.
        mBorderPaint.setStrokeWidth(1f * getResources().getDisplayMetrics().density);
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleFrameLayout);
            // Defaults to fully transparent, so no border shows unless a colour is given.
            mBorderPaint.setColor(a.getColor(R.styleable.BubbleFrameLayout_bfl_border_color, 0x00000000));
            mCornerRadius = a.getDimension(R.styleable.BubbleFrameLayout_bfl_corner_radius, 0);
            a.recycle();
        } else {
            mBorderPaint.setColor(0);
            mCornerRadius = 0;
        }
    }

    public void setRoundedCorner(boolean roundedCorner) {
        mRoundedCorner = roundedCorner;
        // With willNotDraw set, the framework may skip this view's draw() and call dispatchDraw
        // directly, so it is cleared while rounding is on.
        setWillNotDraw(!mRoundedCorner);
    }

    public boolean hasRoundedCorner() {
        return mRoundedCorner && mCornerRadius > 0f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Uses the radius fixed at construction and is rebuilt only when the size actually
        // changes.
        if (w != oldw || h != oldh) {
            mRoundedPath.reset();
            mRoundedPath.addRoundRect(new RectF(0, 0, w, h), mCornerRadius, mCornerRadius,
                    Path.Direction.CW);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mCanDrawRoundedCorner && hasRoundedCorner()) {
            try {
                canvas.clipPath(mRoundedPath);
            } catch (UnsupportedOperationException e) {
                // After a failed clip, clipping stays off for this instance for good, though the
                // border is still stroked. The static flag limits the report to once per process,
                // with the layer type attached.
                mCanDrawRoundedCorner = false;
                if (!sClipRectErrorReported) {
                    Widgets.getClient().addCrashExtraData("LAYER_TYPE_SOFTWARE", String.valueOf(getLayerType()));
                    Widgets.getClient().reportException(e);
                    sClipRectErrorReported = true;
                }
            }
        }
        super.draw(canvas);
        // Stroked after super.draw so the border sits over the children.
        if (hasRoundedCorner()) {
            canvas.drawPath(mRoundedPath, mBorderPaint);
        }
    }
}
