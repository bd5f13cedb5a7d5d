package me.tango.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * <p>A hex color picker. This view shows 7 hexagons of the specified {@link me.tango.android.widget.HexColorPickerView#setPalette(int[]) palette}
 * of colours. It has one hexagon selected at a time indicated by a thicker stroke around it.</p>
 * <p>In miniature mode it shows three small hexagons; tapping expands the picker. Tapping a hexagon
 * selects it and collapses the picker. Using {@link me.tango.android.widget.HexColorPickerView#setOnColorPickedListener(me.tango.android.widget.HexColorPickerView.OnColorPickedListener)
 * OnColorPickedListener} the selected hexagon may be queried</p>
 */
public class HexColorPickerView extends View {
    public static final float SQRT_OF_THREE = (float) Math.sqrt(3);
    public static final int DURATION = 300;
    /**
     * The index of the selected hexagon in {@link me.tango.android.widget.HexColorPickerView#mHexes}.
     * It is drawn with the thicker stroke.
     */
    private int mSelectedHex = 0;
    /**
     * The bounds of this {@code View}, excluding padding for other views to draw within.
     */
    private final RectF mBounds = new RectF();
    /**
     * The hexagonal grid.
     */
    private final Hex[] mHexes = new Hex[]{new Hex(), new Hex(), new Hex(), new Hex(), new Hex(), new Hex(), new Hex()};
    /**
     * The hexagonal grid collapsed.
     */
    private final Hex[] mMiniHexes = new Hex[3];

    {
        // Hex is an inner class that reads the enclosing view's resources. Instance initializers
        // run after the View constructor, so those resources are available here.
        for (int i = 0; i < mMiniHexes.length; i++) {
            mMiniHexes[i] = new Hex();
        }
    }

    private boolean mCollapsed = true;
    private boolean mMiniatureMode = true;
    private ValueAnimator mCollapseAnimator;
    private OnColorPickedListener mOnColorPickedListener;
    private OnPickerExpandedListener mOnPickerExpandedListener;

    /**
     * A gesture detector for queries if a hexagon is tapped.
     */
    private GestureDetector mGestureDetector;
    private final GestureDetector.OnGestureListener mGestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return handleTapUp(e);
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return handleScroll(distanceX, distanceY);
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true from onDown lets the detector receive the rest of the
                    // gesture. Otherwise the view would decline ACTION_DOWN, and no tap or scroll
                    // would follow.
                    return true;
                }
            };

    public HexColorPickerView(Context context) {
        super(context);
        sharedConstructor();
    }

    public HexColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructor();
    }

    public HexColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sharedConstructor();
    }

    private void sharedConstructor() {
        if (isInEditMode()) {
            // Sample palette for the layout editor preview only; at run time colours come from
            // setPalette.
            int[] palette = new int[]{Color.parseColor("#343742"), Color.parseColor("#ecec34"),
                    Color.parseColor("#ff0000"), Color.parseColor("#800080"), Color.parseColor("#2b65ec"),
                    Color.parseColor("#008000"), Color.parseColor("#808080")};
            setPalette(palette);
        }
        mGestureDetector = new GestureDetector(getContext(), mGestureListener);
    }

    private void startExpandWidthAnimation() {
        // The layout params must hold a fixed pixel height, because the target width is computed
        // from it.
        int height = getLayoutParams().height;
        ValueAnimator anim = ObjectAnimator.ofInt(height, getDesiredWidgetWidthExpanded(height));
        anim.setDuration(DURATION);
        anim.addUpdateListener(listener);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Leaving miniature mode at the start makes the resizes during the animation
                // rebuild the full row in onSizeChanged.
                mMiniatureMode = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnPickerExpandedListener != null) {
                    // Notified only after the width has finished growing.
                    mOnPickerExpandedListener.onPickerExpanded();
                }
            }
        });
        anim.start();
    }

    private void startCollapseWidthAnimation() {
        ValueAnimator anim = ObjectAnimator.ofInt(getLayoutParams().width,
                getDesiredWidgetWidthCollapsed(getLayoutParams().height));
        anim.setDuration(DURATION);
        anim.addUpdateListener(listener);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Miniature mode returns only when the shrink ends, so the row of hexes is drawn
                // for the whole animation.
                if (mCollapsed) {
                    mMiniatureMode = true;
                }
            }
        });
        mCollapseAnimator = anim;
        anim.start();
    }

    /**
     * Sets the selected hexagon's index.
     *
     * @param index a selected index.
     */
    public void setSelectedHexagon(int index) {
        setSelectedHexagon(index, false);
    }

    /**
     * See {@link me.tango.android.widget.HexColorPickerView#setSelectedHexagon(int)}.
     *
     * @param callListener should a listener be called.
     */
    private void setSelectedHexagon(int index, boolean callListener) {
        // The index must lie within 0..6, because getSelectedColor and drawHexes index mHexes with
        // it. In miniature mode the row is built later, when onSizeChanged runs outside that mode.
        mSelectedHex = index;
        // The full row of hexes is only rebuilt outside of miniature mode
        if (!mMiniatureMode) {
            buildHexes();
            invalidate();
        }
        // Only taps report a pick; the public setter passes false.
        if (mOnColorPickedListener != null && callListener) {
            mOnColorPickedListener.onColorPicked(mSelectedHex, getSelectedColor());
        }
    }

    public int getSelectedColor() {
        return mHexes[mSelectedHex].getColor();
    }

    /**
     * Sets a palette. The length should be the same as length of {@link me.tango.android.widget.HexColorPickerView#mHexes}
     *
     * @param palette a colour array consisting of {@link android.graphics.Color}.
     */
    public void setPalette(int[] palette) {
        // Exactly seven colours, one per hex; any other length throws before anything changes.
        if (palette.length != mHexes.length) {
            throw new IllegalArgumentException();
        }
        // The miniature shows palette entries 2, 3 and 6.
        mMiniHexes[0].setColor(palette[2]);
        mMiniHexes[1].setColor(palette[3]);
        mMiniHexes[2].setColor(palette[6]);
        for (int i = 0; i < palette.length; i++) {
            // Assign colours
            mHexes[i].setColor(palette[i]);
        }
    }

    /**
     * The invalidation method for re-drawing graphics.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Hex centres are laid out from the origin of the padded area, so the canvas is shifted by
        // the padding.
        canvas.translate(getPaddingLeft(), getPaddingTop());

        if (mMiniatureMode) {
            drawMiniaturesHexes(canvas);
        } else {
            drawHexes(canvas, mSelectedHex);
        }
        canvas.restore();
    }

    /**
     * Reassigns the bounds of the {@code HexColorPickerView} in response to a layout change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mBounds.set(getPaddingLeft(), getPaddingTop(),
                w - getPaddingRight(), h - getPaddingBottom()
        );
        if (mMiniatureMode) {
            buildMiniHexes();
        } else {
            buildHexes();
        }
        invalidate();
    }

    /**
     * Returns the index of the hexagon whose center is nearest to the point ({@code x}, {@code y}).
     *
     * @param x x
     * @param y y
     * @return the index of a hex in {@link me.tango.android.widget.HexColorPickerView#mHexes}.
     * {@code -1} if there are no hexagons
     */
    private int getHexIndex(float x, float y) {
        // Picks the nearest centre without checking that the point lies inside that hex. With
        // seven hexes it never returns -1, so every tap lands on one.
        float minDistance = Float.MAX_VALUE;
        int minIndex = -1;
        for (int i = 0; i < mHexes.length; i++) {
            float distance = mHexes[i].getDistanceToCenter(x, y);
            if (distance < minDistance) {
                minIndex = i;
                minDistance = distance;
            }
        }
        return minIndex;
    }

    /**
     * Draws the miniature hexagons.
     *
     * @param canvas the canvas
     */
    private void drawMiniaturesHexes(Canvas canvas) {
        for (int r = 0; r < mMiniHexes.length; r++) {
            mMiniHexes[r].draw(canvas, false);
        }
    }

    /**
     * Draws the row. Draws the hexagon at index {@code exceptX} last to make sure
     * that its stroke is not covered by its neighbours. That hexagon is drawn as selected.
     *
     * @param canvas  the canvas
     * @param exceptX the index of the hexagon to be drawn last
     */
    private void drawHexes(Canvas canvas, int exceptX) {
        // Example with exceptX 3: the order is 0, 1, 2, then 6, 5, 4, with 3 last and drawn with
        // the thick stroke.
        for (int i = 0; i < exceptX; i++) {
            mHexes[i].draw(canvas, false);
        }
        for (int i = mHexes.length - 1; i > exceptX; i--) {
            mHexes[i].draw(canvas, false);
        }
        mHexes[exceptX].draw(canvas, true);
    }

    /**
     * Rebuilds the miniature hexagons. May be called as soon as the bounds are known.
     */
    private void buildMiniHexes() {
        // Subtracting the stroke keeps the outer outline inside the bounds.
        float radius = Math.min(mBounds.height(), mBounds.width()) * 0.5f;
        radius -= mMiniHexes[0].getStrokeWidth();
        // calcHexHeight turns the radius into a corner-to-corner height, and each mini hex gets
        // half of it as its centre-to-corner size. Example: 100 by 100 bounds with a 2 pixel
        // stroke give a radius of 48, a height of about 55.4 and a size of about 27.7.
        float height = calcHexHeight(radius);

        float h = height * 0.5f;
        // vOff shifts along x to centre the group, which is 2 * radius wide. hOff shifts along y
        // to centre its 1.75 * height span: the top hex starts at 0, and the lower hexes end at
        // 1.25 + 0.5 heights.
        float vOff = (mBounds.width() - 2 * radius) * 0.5f;
        float hOff = (mBounds.height() - 1.75f * height) * 0.5f;
        mMiniHexes[0].setCenter(radius + vOff, h + hOff);
        mMiniHexes[1].setCenter(0.5f * radius + vOff, 1.25f * height + hOff);
        mMiniHexes[2].setCenter(1.5f * radius + vOff, 1.25f * height + hOff);

        for (int i = 0; i < mMiniHexes.length; i++) {
            mMiniHexes[i].setSize(h);
            mMiniHexes[i].build();
        }
    }

    /**
     * Rebuilds the row of hexagons. May be called as soon as the bounds are known.
     */
    private void buildHexes() {
        float y = mBounds.height() * 0.5f;
        // Each hex's centre-to-corner size is 0.4 of the height, leaving a fifth of the height for
        // strokes. minimizedWidth is the flat-to-flat width: a height of 100 gives a size of 40
        // and a width of about 69.3, so spreading needs more than about 103.9 pixels.
        float minimizedRadius = mBounds.height() * 0.4f;
        float minimizedWidth = calcHexWidth(minimizedRadius * 2);
        float xIncrement = mBounds.width() / mHexes.length;
        // Spread the hexes along the row only if there is room for more than one and a half hexes;
        // otherwise they are stacked on the same spot
        boolean overlayCollapsed = mBounds.width() > 1.5d * minimizedWidth;
        // The first centre is half a hex plus the thick stroke width in from the left, which keeps
        // the selected outline of hex 0 inside the bounds. xIncrement is one seventh of the width,
        // for example 86 pixels for a width of 606.
        float x = minimizedWidth * 0.5f + mHexes[0].getStrokeSelectedWidth();
        for (int i = 0; i < mHexes.length; i++) {
            mHexes[i].setSize(minimizedRadius);
            mHexes[i].setCenter(x, y);
            x += overlayCollapsed ? xIncrement : 0f;
        }

        for (int i = 0; i < mHexes.length; i++) {
            mHexes[i].build();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return mGestureDetector.onTouchEvent(e)
                || super.onTouchEvent(e);
    }

    private boolean handleTapUp(MotionEvent e) {
        boolean consumed;
        if (mMiniatureMode) {
            mMiniatureMode = false;
            consumed = true;
            // mCollapsed flips on every expand or collapse. On the row, a tap while it is false
            // picks the nearest hex and shrinks the picker; a tap while it is true widens it
            // again.
            mCollapsed = !mCollapsed;
            startExpandWidthAnimation();
        } else {
            int indexHit = getHexIndex(e.getX() - getPaddingLeft(), e.getY() - getPaddingTop());
            consumed = indexHit != -1;
            if (consumed) {
                if (!mCollapsed) {
                    mCollapsed = !mCollapsed;
                    setSelectedHexagon(indexHit, true);
                    startCollapseWidthAnimation();
                } else {
                    mCollapsed = !mCollapsed;
                    if (mCollapseAnimator != null) {
                        mCollapseAnimator.cancel();
                    }
                    startExpandWidthAnimation();
                }
            }
        }
        return consumed;
    }

    private boolean handleScroll(float distanceX, float distanceY) {
        if (!mMiniatureMode && !mCollapsed) {
            // Only a mostly horizontal scroll on the expanded row collapses it, and only then is
            // the scroll consumed.
            boolean ans = Math.abs(distanceX) > Math.abs(distanceY);
            if (ans) {
                mCollapsed = !mCollapsed;
                startCollapseWidthAnimation();
            }
            return ans;
        }
        return false;
    }

    public void setOnColorPickedListener(OnColorPickedListener onColorPickedListener) {
        mOnColorPickedListener = onColorPickedListener;
    }

    public void setOnPickerExpandedListener(OnPickerExpandedListener onPickerExpandedListener) {
        mOnPickerExpandedListener = onPickerExpandedListener;
    }

    /**
     * Calculates the width of a hexagon from its corner-to-corner height.
     *
     * @param rx the corner-to-corner height
     * @return the width of the hexagon
     */
    public static float calcHexWidth(float rx) {
        // Corner-to-corner height times √3/2: 100 gives about 86.6.
        return SQRT_OF_THREE * 0.5f * rx;
    }

    /**
     * Calculates the corner-to-corner height of a hexagon from its width.
     *
     * @param height the width of the hexagon
     * @return the corner-to-corner height
     */
    public static float calcHexHeight(float height) {
        // Inverse of calcHexWidth: 86.6 gives about 100.
        return height * 2f / SQRT_OF_THREE;
    }

    private int getDesiredWidgetWidthExpanded(int height) {
        // Seven hex widths across the inner height: 100 pixels inside with no padding give 606.
        return (int) calcHexWidth((height - (getPaddingTop() + getPaddingBottom())) * 7)
                + getPaddingLeft()
                + getPaddingRight();
    }

    private int getDesiredWidgetWidthCollapsed(int height) {
        // One hex width: 100 pixels inside give 86.
        return (int) calcHexWidth((height - (getPaddingTop() + getPaddingBottom())) * 1)
                + getPaddingLeft()
                + getPaddingRight();
    }

    /**
     * Called after a colour has been picked.
     */
    public interface OnColorPickedListener {
        void onColorPicked(int index, int color);

    }

    /**
     * Called after the picker is expanded.
     */
    public interface OnPickerExpandedListener {
        void onPickerExpanded();
    }

    private class Hex {
        private float mSize = 0;
        private final PointF mCenter = new PointF();
        private final PointF[] mCorners = new PointF[]{new PointF(), new PointF(), new PointF(),
                new PointF(), new PointF(), new PointF()};
        private final Path mPath = new Path();
        private final Paint mPaint;
        private final Paint mStrokeDefault;
        private final Paint mStrokeSelected;

        /**
         * Creates a hexagon with white default and selected strokes.
         */
        public Hex() {
            mPaint = new Paint();
            mStrokeDefault = new Paint();
            mStrokeSelected = new Paint();
            mPaint.setAntiAlias(true);

            for (Paint paint : new Paint[]{mStrokeDefault, mStrokeSelected}) {
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(getResources().getDimension(R.dimen.hex_color_picker_hex_stroke));
                paint.setAntiAlias(true);
            }
            // Same white as the default stroke, only thicker, so the selected hex differs by
            // stroke width alone.
            mStrokeSelected.setStrokeWidth(getResources().getDimension(R.dimen.hex_color_picker_hex_stroke_tick));
        }

        /**
         * Sets the center coordinates of this hex. Takes effect after {@code #build()}
         */
        public void setCenter(float cx, float cy) {
            mCenter.x = cx;
            mCenter.y = cy;
        }

        public void setSize(float size) {
            mSize = size;
        }

        public void setColor(int color) {
            mPaint.setColor(color);
        }

        /**
         * Computes the corners and path for caching.
         */
        public void build() {
            for (int i = 0; i < mCorners.length; i++) {
                buildCorner(i);
            }
            buildPath();
        }

        /**
         * Builds the corner
         *
         * @param index the index
         */
        private void buildCorner(int index) {
            // Corners sit at 30, 90, ..., 330 degrees. With y pointing down, 90 and 270 are
            // straight below and above, so hexes are pointy at top and bottom, and mSize is the
            // centre-to-corner distance.
            float angle = 60 * index + 30;
            float radians = (float) (angle * (Math.PI / 180));
            mCorners[index].x = (float) (mCenter.x + mSize * Math.cos(radians));
            mCorners[index].y = (float) (mCenter.y + mSize * Math.sin(radians));
        }

        /**
         * Builds the cached drawable {@code Path}.
         */
        private void buildPath() {
            mPath.reset();
            // Starting at the last corner and visiting all six closes the outline through corner
            // 0.
            mPath.moveTo(mCorners[5].x, mCorners[5].y);
            for (int i = 0; i < mCorners.length; i++) {
                PointF corner = mCorners[i];
                mPath.lineTo(corner.x, corner.y);
            }
            mPath.close();
        }

        public void draw(Canvas canvas, boolean highlight) {
            canvas.drawPath(mPath, mPaint);
            // Fill first, then outline, so the stroke stays on top of the colour.
            canvas.drawPath(mPath, highlight ? mStrokeSelected : mStrokeDefault);
        }

        private boolean rectContainsPoint(float x, float y) {
            float radiusMinusPadding = mSize;
            float w = SQRT_OF_THREE * 0.5f * radiusMinusPadding;
            float lft = mCenter.x - w;
            float rtt = mCenter.x + w;
            float top = mCenter.y - radiusMinusPadding
                    - getPaddingTop();
            float bot = mCenter.y + radiusMinusPadding
                    + getPaddingBottom();
            return lft <= x && x <= rtt
                    && top <= y && y <= bot;
        }

        public boolean contains(float x, float y) {
            return rectContainsPoint(x, y);
        }

        public float getDistanceToCenter(float x, float y) {
            return (float) Math.hypot(x - mCenter.x, y - mCenter.y);
        }

        public int getColor() {
            return mPaint.getColor();
        }

        public float getStrokeWidth() {
            return mStrokeDefault.getStrokeWidth();
        }

        public float getStrokeSelectedWidth() {
            return mStrokeSelected.getStrokeWidth();
        }
    }

    private ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame writes the width into the layout params and requests a layout, which
            // leads to onSizeChanged, and a rebuild of the hexes, whenever the size changes.
            getLayoutParams().width = (Integer) animation.getAnimatedValue();
            requestLayout();
        }
    };
}
