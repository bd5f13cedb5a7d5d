/*
 * Implements a drawer container with a handle child and a content child that slides along one
 * axis, vertical or horizontal and optionally inverted. Touches on the handle are intercepted, the
 * handle follows the finger through moveHandle, and on release settleOnRelease chooses a direction
 * from position and speed. The snap to rest is a small physics simulation: startAnimation seeds
 * position, velocity and acceleration, and a Handler message loop steps them until stepAnimation
 * reaches an end and calls openDrawer, closeDrawer or dockAtMiddle. When docking is enabled,
 * animateOpen can stop at a middle offset instead of opening fully. While the handle moves, the
 * content stays GONE and dispatchDraw paints it beside the handle; at rest onLayout puts both
 * children in place.
 */
package com.prisatro.call_base.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.prisatro.app.R;
import com.prisatro.util.Log;

/**
 * Positions along the sliding axis are handle top coordinates when vertical and handle left
 * coordinates when horizontal. In the non-inverted layout a smaller value is nearer the open end;
 * the inverted setup negates its speed constants so the same comparisons work the other way round.
 */
public class BetterSlidingDrawer extends ViewGroup {

    private static final String TAG = BetterSlidingDrawer.class.getSimpleName();
    /**
     * startAnimation and prepareTracking remove any pending copy of this message before
     * scheduling, so frames are not doubled.
     */
    private static final int MSG_ANIMATE = 1000;
    /**
     * Integer division gives 16 ms per frame, roughly 60 frames a second.
     */
    private static final int ANIMATION_FRAME_DURATION = 1000 / 60;

    /**
     * Sentinel positions for moveHandle that jump the handle straight to the fully open or fully
     * closed end instead of clamping a coordinate.
     */
    private static final int EXPANDED_FULL_OPEN = -10001;
    private static final int COLLAPSED_FULL_CLOSED = -10002;

    /**
     * These are density-scaled pixel thresholds set once in the constructor. For density 2,
     * touchSlop is 12, flingThreshold 200, maxVelocity 300, snapVelocity 400, maxAcceleration 4000
     * and velocityUnits 2000. maxVelocity, snapVelocity and maxAcceleration are negated when
     * inverted.
     */
    private final int flingThreshold;
    private final int maxAcceleration;
    private final int maxVelocity;
    private final int velocityUnits;
    /**
     * Scratch rectangle reused for hit tests and invalidation, so touch and move handling allocate
     * nothing; its contents are only meaningful right after getHitRect fills it.
     */
    private final Rect hitRect = new Rect();

    private final Rect invalidateRect = new Rect();
    private final int topOffset;
    private final int bottomOffset;
    private final boolean allowSingleTap;
    /**
     * Both tap flags are fixed true, so a recognised tap always toggles when allowSingleTap is
     * set.
     */
    private final boolean closeOnTap = true;
    private final boolean openOnTap = true;
    private final int handleId;
    private final int contentId;
    private final int touchSlop;
    private final boolean vertical;
    private final boolean inverted;

    /**
     * Pixels cut from the top and bottom edges in dispatchDraw; zero means no clipping on that
     * side.
     */
    private int topClip = 0;
    private int bottomClip = 0;

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the view; it drives the animation loop.
     */
    private final Handler mHandler = new AnimationHandler();
    /**
     * Speed that a release must exceed in startAnimation to override the position-based choice of
     * end.
     */
    private final int snapVelocity;
    private final boolean animateOnClick;

    private OnDrawerOpenListener openListener;
    private OnDrawerDockListener dockListener;
    private OnDrawerCloseListener closeListener;
    private OnDrawerScrollListener scrollListener;

    private View mContent;
    private View handle;
    private int handleHeight;
    private int handleWidth;
    /**
     * Distance from the finger to the handle's leading edge at ACTION_DOWN. It is subtracted on
     * each move so the handle keeps the same grab point instead of jumping its edge to the finger.
     */
    private int touchOffset;

    /**
     * Simulation state along the sliding axis; updatePosition advances it using elapsed seconds.
     */
    private float position;
    private float velocity;
    private float acceleration;
    /**
     * lastUpdateTime is the uptime of the previous physics step. nextFrameTime is the scheduled
     * uptime of the next frame; it advances by a fixed step, so frames keep a steady cadence even
     * if one is handled late.
     */
    private long lastUpdateTime;
    private long nextFrameTime;

    /**
     * Set while the snap animation runs, and also from the start of an opening drag in
     * prepareTracking; layoutContent skips its work while it is true.
     */
    private boolean animating;
    // true = open, false = close
    private boolean mExpanded;
    /**
     * While true, touch interception, touch handling and handle clicks are all ignored.
     */
    private boolean locked;
    /**
     * True from ACTION_DOWN on the handle until startAnimation calls stopTracking; onLayout and
     * dispatchDraw change behaviour while it is set.
     */
    private boolean tracking;

    private VelocityTracker mVelocityTracker;

    /**
     * Docking lets animateOpen stop the handle dockAtMiddleOffset pixels from the top instead of
     * opening fully. dockPending asks stepAnimation to stop there, and dockedAtMiddle records that
     * it did; measurement, layout and drawing then treat the drawer as partly open.
     */
    private boolean dockEnabled = false;
    /**
     * The default of 400 is in raw pixels and is not density scaled; setDockAtMiddleOffset
     * replaces it.
     */
    private int dockAtMiddleOffset = 400;
    private boolean dockPending = false;
    private boolean dockedAtMiddle = false;

    public BetterSlidingDrawer(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    /**
     * Reads the style attributes and derives the orientation flags and thresholds. An orientation
     * value of 1 or 3 makes the drawer vertical, and 2 or 3 makes it inverted; 1 is the default.
     */
    public BetterSlidingDrawer(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);

        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.BetterSlidingDrawer, defStyle, 0);
        int orientation = a.getInt(R.styleable.BetterSlidingDrawer_fromOrientation, 1);
        vertical = (orientation == 1) || (orientation == 3);
        bottomOffset = (int) a.getDimension(R.styleable.BetterSlidingDrawer_bottomOffset, 0.0f);
        topOffset = (int) a.getDimension(R.styleable.BetterSlidingDrawer_topOffset, 0.0f);
        allowSingleTap = a.getBoolean(R.styleable.BetterSlidingDrawer_allowSingleTap, true);
        animateOnClick = a.getBoolean(R.styleable.BetterSlidingDrawer_animateOnClick, true);

        inverted = (orientation == 3) || (orientation == 2);

        // A missing handle id, a missing content id, or the same id for both fails here at
        // inflation rather than at first layout.
        final int handleId = a.getResourceId(R.styleable.BetterSlidingDrawer_handle, 0);
        if (handleId == 0) {
            throw new IllegalArgumentException("The handle attribute is required and must refer "
                    + "to a valid child.");
        }

        final int contentId = a.getResourceId(R.styleable.BetterSlidingDrawer_content, 0);
        if (contentId == 0) {
            throw new IllegalArgumentException("The content attribute is required and must refer "
                    + "to a valid child.");
        }

        if (handleId == contentId) {
            throw new IllegalArgumentException("The content and handle attributes must refer "
                    + "to different children.");
        }

        this.handleId = handleId;
        this.contentId = contentId;

        final float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 2.625 gives 15.75 +
        // 0.5 = 16.25, stored as 16.
        touchSlop = (int) ((density * 6) + 0.5f);
        flingThreshold = (int) ((density * 100) + 0.5f);

        final int minVelocity = (int) ((density * 150) + 0.5f);
        final int minSnapVelocity = (int) ((density * 200) + 0.5f);
        final int minAcceleration = (int) ((density * 2000) + 0.5f);
        // velocityUnits is passed to VelocityTracker.computeCurrentVelocity, so release speeds are
        // measured in pixels per velocityUnits milliseconds.
        velocityUnits = (int) ((density * 1000) + 0.5f);

        // Inverted drawers open in the positive direction, so these signed constants are negated
        // to match the mirrored comparisons in startAnimation and settleOnRelease.
        if (inverted) {
            maxAcceleration = -minAcceleration;
            snapVelocity = -minSnapVelocity;
            maxVelocity = -minVelocity;
        } else {
            maxAcceleration = minAcceleration;
            snapVelocity = minSnapVelocity;
            maxVelocity = minVelocity;
        }

        a.recycle();

        // Turns off the ViewGroup flag that always draws children from their caches; the content's
        // cache is built explicitly in layoutContent.
        setAlwaysDrawnWithCacheEnabled(false);
    }

    /**
     * Resolves both children once inflation has added them, so findViewById can find them. The
     * content starts GONE because the drawer starts closed.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = findViewById(handleId);
        if (handle == null) {
            throw new IllegalArgumentException("The handle attribute is must refer to an"
                    + " existing child.");
        }
        // Clicks on the handle toggle the drawer through HandleClickListener, animated or instant
        // depending on animateOnClick.
        handle.setOnClickListener(new HandleClickListener());

        mContent = findViewById(contentId);
        if (mContent == null) {
            throw new IllegalArgumentException("The content attribute is must refer to an"
                    + " existing child.");
        }
        mContent.setVisibility(GONE);
    }

    /**
     * Takes its full size from the parent specs and gives the content an exact size equal to the
     * space left beside the handle. For a vertical 1000 px drawer with an 80 px handle, topOffset
     * 20 and docking at 400, the content gets 1000 - 80 - 20 - 400 = 500 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final View handle = this.handle;
        // The handle is measured first because its measured height or width is subtracted from the
        // content's size below.
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);

        if (vertical) {
            int height = heightSize - handle.getMeasuredHeight() - topOffset - (dockedAtMiddle ? dockAtMiddleOffset : 0);
            mContent.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            int width = widthSize - handle.getMeasuredWidth() - topOffset;
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Draws the handle, then the content. While tracking or animating, the content is painted
     * against the handle's current edge; at rest it is drawn only when open or docked, at its
     * laid-out position.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip applies to the whole drawer, handle included, and only when a clip amount is
        // positive.
        if (topClip > 0 || bottomClip > 0) {
            canvas.clipRect(0, topClip, getWidth(), getBottom() - bottomClip);
        }

        final long drawingTime = getDrawingTime();
        final View handle = this.handle;
        final boolean isVertical = vertical;

        drawChild(canvas, handle, drawingTime);

        //draw content if expand, docked at middle or tracking
        if (tracking || animating) {
            // This is the cache layoutContent may have built. When no bitmap is available, the
            // content is drawn live through a translated canvas instead.
            final Bitmap cache = mContent.getDrawingCache();
            if (cache != null) {
                if (isVertical) {
                    if (inverted) {
                        // Inverted vertical: the bitmap is offset upward from the handle top by
                        // the drawer height minus the handle height, placing it above the handle.
                        canvas.drawBitmap(cache, 0, handle.getTop() - (getBottom() - getTop()) + handleHeight, null);
                    } else {
                        // Non-inverted vertical: the bitmap starts at the handle's bottom edge, so
                        // the content trails directly below the handle.
                        canvas.drawBitmap(cache, 0, handle.getBottom(), null);
                    }
                } else {
                    if (inverted) {
                        canvas.drawBitmap(cache, handle.getLeft() - (cache.getWidth()), 0, null);
                    } else {
                        canvas.drawBitmap(cache, handle.getRight(), 0, null);
                    }
                }
            } else {
                // Without a cache the canvas is translated, and save/restore keeps that
                // translation from leaking into later drawing. For non-inverted vertical, shifting
                // by handle top minus topOffset moves content laid out at topOffset + handleHeight
                // onto the handle's bottom edge.
                canvas.save();
                if (inverted) {
                    canvas.translate(isVertical ? 0 : handle.getLeft() - topOffset - mContent.getMeasuredWidth(),
                            isVertical ? handle.getTop() - topOffset - mContent.getMeasuredHeight() : 0);
                } else {
                    canvas.translate(isVertical ? 0 : handle.getLeft() - topOffset, isVertical ? handle.getTop() - topOffset : 0);
                }
                drawChild(canvas, mContent, drawingTime);
                canvas.restore();
            }
            // Requests another draw each frame while tracking or animating, so the content keeps
            // following the handle.
            invalidate();
        } else if (mExpanded || dockedAtMiddle) {
            // At rest the content is drawn only when fully open or docked; a closed drawer skips
            // it entirely.
            drawChild(canvas, mContent, drawingTime);
        }
    }

    /**
     * Places the handle at its resting spot for the current open, closed or docked state, and
     * places the content beside the open position. It then caches the handle's size for
     * moveHandle, settleOnRelease and startAnimation.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // During a drag a relayout would snap the handle back to its resting spot, so layout is
        // skipped unless the size changed. In that case the stale content cache is dropped first.
        if (tracking) {
            if (changed) {
                mContent.destroyDrawingCache();
            } else {
                return;
            }
        }

        final int width = r - l;
        final int height = b - t;

        final View handle = this.handle;

        int handleWidth = handle.getMeasuredWidth();
        int handleHeight = handle.getMeasuredHeight();

        int handleLeft;
        int handleTop;

        View content = this.mContent;

        if (vertical) {
            // Vertical handles are centred across the width: a 1000 px drawer with a 200 px handle
            // gives left 400.
            handleLeft = (width - handleWidth) / 2;
            if (inverted) {
                if (mExpanded) {
                    handleTop = height - bottomOffset - handleHeight;
                } else {
                    handleTop = topOffset;
                }
                content.layout(0, topOffset, content.getMeasuredWidth(),
                        topOffset + content.getMeasuredHeight());
            } else {
                if (mExpanded) {
                    handleTop = topOffset;
                } else {
                    // Docking is handled only here, in the non-inverted vertical case, matching
                    // the restriction in setDockEnabled.
                    if (dockedAtMiddle) {
                        handleTop = dockAtMiddleOffset;
                    } else {
                        // Closed: the handle sits at the bottom edge, pushed further by
                        // bottomOffset. Height 1000, handle 80 and bottomOffset 0 give top 920.
                        handleTop = height - handleHeight + bottomOffset;
                    }
                }

                // Put the mContent view below the handle
                int contentTop = topOffset + handleHeight + (dockedAtMiddle ? dockAtMiddleOffset : 0);
                content.layout(0, contentTop, content.getMeasuredWidth(),
                        contentTop + content.getMeasuredHeight());
            }
        } else {
            handleTop = (height - handleHeight) / 2;
            if (inverted) {
                if (mExpanded) {
                    handleLeft = width - bottomOffset - handleWidth;
                } else {
                    handleLeft = topOffset;
                }
                content.layout(topOffset, 0, content.getMeasuredWidth()
                        + topOffset, content.getMeasuredHeight());
            } else {
                // if vertical=false, bottomOffset is the right offset
                if (mExpanded) {
                    handleLeft = topOffset;
                } else {
                    handleLeft = width - handleWidth + bottomOffset;
                }

                // Put the mContent view to the right of the handle
                content.layout(topOffset + handleWidth, 0, topOffset + handleWidth
                        + content.getMeasuredWidth(), content.getMeasuredHeight());
            }
        }

        handle.layout(handleLeft, handleTop, handleLeft + handleWidth, handleTop + handleHeight);
        // These cached sizes are read by moveHandle, settleOnRelease and startAnimation, so they
        // hold zero until the first layout.
        this.handleHeight = handle.getHeight();
        this.handleWidth = handle.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return interceptTouch(event, false);
    }

    /**
     * Public so callers can start a drag with forceTrack even when the touch is outside the
     * handle. It returns true, claiming the gesture, for any event on the handle or while
     * tracking; only ACTION_DOWN sets up tracking.
     */
    public boolean interceptTouch(MotionEvent event, boolean forceTrack) {
        if (locked) {
            return false;
        }

        final int action = event.getAction();

        float x = event.getX();
        float y = event.getY();

        final Rect hitRect = this.hitRect;

        final View handle = this.handle;
        handle.getHitRect(hitRect);

        // Touches away from the handle pass through to the children unless a drag is already
        // running or forceTrack is set.
        if (!tracking && !hitRect.contains((int) x, (int) y) && !forceTrack) {
            return false;
        }

        if (action == MotionEvent.ACTION_DOWN) {
            tracking = true;

            handle.setPressed(true);
            // Must be called before prepareTracking()
            layoutContent(false);
            final OnDrawerScrollListener scrollListener = this.scrollListener;
            if (scrollListener != null) {
                scrollListener.onScrollStarted();
            }

            if (vertical) {
                final int top = this.handle.getTop();
                // touchOffset remembers where on the handle the finger landed, so moves keep that
                // grab point.
                touchOffset = (int) y - top;
                prepareTracking(top);
            } else {
                final int left = this.handle.getLeft();
                touchOffset = (int) x - left;
                prepareTracking(left);
            }

            // prepareTracking has just obtained a fresh VelocityTracker, so the down event is its
            // first sample.
            mVelocityTracker.addMovement(event);
        }
        return true;
    }

    /**
     * Feeds every tracked event to the velocity tracker. Moves drag the handle, and up or cancel
     * schedule settleOnRelease.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }

        if (tracking) {
            mVelocityTracker.addMovement(event);
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // The handle's leading edge goes to the finger coordinate minus touchOffset;
                    // moveHandle clamps it between the open and closed ends.
                    moveHandle((int) (vertical ? event.getY() : event.getX()) - touchOffset);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Settling runs 50 ms later from the view's message queue, so tracking stays
                    // true until then. The first settle that starts an animation nulls the tracker
                    // through stopTracking, so a later posted settle returns at once.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            settleOnRelease();
                        }
                    }, 50);

                    break;
            }
        }

        // Consume all event to prevent event from being passed to topmost View
        return tracking || animating || super.onTouchEvent(event);
    }

    /**
     * Settles the drawer after the finger is released.
     * A weak release close to the resting position counts as a tap and, if single taps are allowed,
     * opens or closes the drawer; otherwise the drawer animates according to position and release velocity.
     */
    private void settleOnRelease() {
        if (mVelocityTracker == null) {
            return;
        }
        //calculate moving direction and release velocity
        mVelocityTracker.computeCurrentVelocity(velocityUnits);
        // Direction comes only from the sliding axis. The cross-axis speed is made positive and,
        // when not inverted, capped at maxVelocity before being combined, so sideways motion adds
        // speed but cannot flip the direction.
        float yVelocity = mVelocityTracker.getYVelocity();
        float xVelocity = mVelocityTracker.getXVelocity();
        boolean negative;

        final boolean isVertical = vertical;
        if (isVertical) {
            negative = yVelocity < 0;
            if (xVelocity < 0) {
                xVelocity = -xVelocity;
            }
            if ((!inverted && xVelocity > maxVelocity) || (inverted && xVelocity < maxVelocity)) {
                xVelocity = maxVelocity;
            }
        } else {
            negative = xVelocity < 0;
            if (yVelocity < 0) {
                yVelocity = -yVelocity;
            }
            if ((!inverted && yVelocity > maxVelocity) || (inverted && yVelocity < maxVelocity)) {
                yVelocity = maxVelocity;
            }
        }

        // The combined speed carries the sign of the sliding-axis velocity. With density 2 and not
        // inverted, y -600 and x 200 give about -632, beyond the 200 fling threshold, so the
        // drawer animates straight from that speed.
        float radialVelocity = (float) Math.hypot(xVelocity, yVelocity);
        if (negative) {
            radialVelocity = -radialVelocity;
        }

        //calculate current drawer absolute position
        int top = handle.getTop();
        int left = handle.getLeft();
        int bottom = handle.getBottom();
        int right = handle.getRight();

        // Docked at the middle counts as expanded, so a weak release there is judged against the
        // docked position.
        final boolean expanded = mExpanded || dockedAtMiddle;
        // Below flingThreshold the release is too weak to decide a direction, so nearness to the
        // resting position decides whether it counts as a tap.
        if (Math.abs(radialVelocity) < flingThreshold) {
            // Fling is not strong enough to conclude the moving direction
            boolean toCollapsedDock = false;
            boolean toExpandedClose = false;
            boolean toCollapsedClose = false;
            boolean toExpandedOpen = false;

            if (inverted) {
                if (expanded && getBottom() - bottom < touchSlop + bottomOffset) {
                    toCollapsedDock = true;
                }
                if (!expanded && top < topOffset + handleHeight - touchSlop) {
                    toExpandedClose = true;
                }
                if (expanded && getRight() - right < touchSlop + bottomOffset) {
                    toCollapsedClose = true;
                }
                if (!expanded && left > topOffset + handleWidth + touchSlop) {
                    toExpandedOpen = true;
                }
            } else {
                int dockAtMiddleY = dockedAtMiddle ? dockAtMiddleOffset : 0;
                // Non-inverted vertical: an open drawer is at rest when top is within touchSlop of
                // topOffset (plus the dock offset when docked); a closed one when top is within
                // touchSlop of the bottom resting spot. With touchSlop 12, topOffset 0 and no
                // dock, a release at top 8 counts as a tap on an open drawer.
                if (expanded && top < dockAtMiddleY + touchSlop + topOffset) {
                    toCollapsedDock = true;
                }
                if (!expanded && top > bottomOffset + getBottom() - getTop() - handleHeight - touchSlop) {
                    toExpandedClose = true;
                }
                // The left-based flags serve horizontal drawers. They are computed for every
                // orientation, but only those matching the orientation are read below.
                if (expanded && left < touchSlop + topOffset) {
                    toCollapsedClose = true;
                }
                if (!expanded && left > bottomOffset + getRight() - getLeft() - handleWidth - touchSlop) {
                    toExpandedOpen = true;
                }
            }

            // The handle is still near its resting position: treat the release as a tap
            final boolean tapped;
            if (isVertical) {
                tapped = toCollapsedDock || toExpandedClose;
            } else {
                tapped = toCollapsedClose || toExpandedOpen;
            }

            if (tapped) {
                // With single taps allowed, a tap plays a click and animates open or closed from
                // the current handle position; otherwise it falls through to the velocity-based
                // animation.
                if (allowSingleTap) {
                    if ((closeOnTap && expanded) || (openOnTap && !expanded)) {
                        playSoundEffect(SoundEffectConstants.CLICK);

                        if (expanded) {
                            animateCloseFrom(isVertical ? top : left);
                        } else {
                            animateOpenFrom(isVertical ? top : left);
                        }
                    }
                } else {
                    startAnimation(isVertical ? top : left, radialVelocity, false);
                }
            } else {
                startAnimation(isVertical ? top : left, radialVelocity, false);
            }
        } else {
            // Fling is strong enough to conclude the moving direction
            startAnimation(isVertical ? top : left, radialVelocity, false);
        }
    }

    /**
     * Starts a forced close. prepareTracking stops any running animation and moves the handle to
     * start; immediate=true makes startAnimation take its close branch for an expanded drawer,
     * with maxAcceleration as the initial speed.
     */
    private void animateCloseFrom(int start) {
        prepareTracking(start);
        startAnimation(start, maxAcceleration, true);
    }

    /**
     * Starts a forced open with speed -maxAcceleration. For a closed drawer, prepareTracking first
     * parks the handle at the closed end, and immediate=true selects the open branch in
     * startAnimation.
     */
    private void animateOpenFrom(int start) {
        prepareTracking(start);
        startAnimation(start, -maxAcceleration, true);
    }

    /**
     * Picks the end to head for and sets acceleration toward it, zeroing any initial velocity that
     * points the other way. It then starts the frame loop and ends tracking. immediate skips the
     * speed and position tests and heads for the opposite end from the current state.
     */
    private void startAnimation(final int start, final float initialVelocity, final boolean immediate) {
        this.position = start;
        this.velocity = initialVelocity;

        // Read before dockedAtMiddle is cleared below, so a docked drawer is judged as open.
        final boolean expanded = mExpanded || dockedAtMiddle;
        if (expanded) {
            final int close = vertical ? getBottom() : getRight();
            final int handleSize = vertical ? this.handleHeight : this.handleWidth;
            // An open drawer closes when flung toward closed faster than snapVelocity, or when
            // dragged more than a handle's length from the open end without being flung back
            // faster than snapVelocity. With density 2, topOffset 0 and an 80 px handle, a release
            // at 300 with speed -100 closes; with speed -500 it springs back open.
            final boolean increaseAcceleration = inverted ? ((initialVelocity < snapVelocity)) : ((initialVelocity > snapVelocity));
            final boolean atCloseWithOffset = inverted ? close - (start + handleSize) + bottomOffset > handleSize : (start > topOffset + (vertical ? handleHeight : handleWidth));
            final boolean decreaseAcceleration = inverted ? ((initialVelocity < -snapVelocity)) : ((initialVelocity > -snapVelocity));

            if (!immediate && !(increaseAcceleration || (atCloseWithOffset && decreaseAcceleration))) {
                // move back open
                this.acceleration = -maxAcceleration;
                // Zeroing a velocity that points away from the chosen end keeps the handle from
                // drifting the wrong way before the acceleration turns it.
                if (inverted) {
                    if (initialVelocity < 0) {
                        this.velocity = 0;
                    }
                } else {
                    if (initialVelocity > 0) {
                        this.velocity = 0;
                    }
                }
            } else {
                // move close
                this.acceleration = maxAcceleration;
                if (inverted) {
                    if (initialVelocity > 0) {
                        this.velocity = 0;
                    }
                } else {
                    if (initialVelocity < 0) {
                        this.velocity = 0;
                    }
                }
            }
        } else {
            final boolean increaseAcceleration;
            final boolean atCloseWithOffset;
            final boolean decreaseAcceleration;

            // For a closed drawer the halfway mark decides. With height 1000, a release at 700
            // with speed -100 returns closed, while speed -600 (past -snapVelocity of -400) opens.
            int amount = vertical ? getHeight() : getWidth();
            if (inverted) {
                increaseAcceleration = initialVelocity < snapVelocity;
                atCloseWithOffset = start < amount / 2;
                decreaseAcceleration = initialVelocity < -snapVelocity;
            } else {
                increaseAcceleration = initialVelocity > snapVelocity;
                atCloseWithOffset = start > amount / 2;
                decreaseAcceleration = initialVelocity > -snapVelocity;
            }

            if (!immediate && (increaseAcceleration || atCloseWithOffset && decreaseAcceleration)) {
                // move back closed
                this.acceleration = maxAcceleration;
                if (inverted) {
                    if (initialVelocity > 0) {
                        this.velocity = 0;
                    }
                } else {
                    if (initialVelocity < 0) {
                        this.velocity = 0;
                    }
                }
            } else {
                // move open
                this.acceleration = -maxAcceleration;
                if (inverted) {
                    if (initialVelocity < 0) {
                        this.velocity = 0;
                    }
                } else {
                    if (initialVelocity > 0) {
                        this.velocity = 0;
                    }
                }
            }
        }
        // Timing restarts from now so the first step does not integrate time spent dragging; the
        // first frame is queued one frame ahead.
        long now = SystemClock.uptimeMillis();
        lastUpdateTime = now;
        nextFrameTime = now + ANIMATION_FRAME_DURATION;
        animating = true;
        // Any animation leaves the docked state; stepAnimation re-enters it only through
        // dockAtMiddle.
        dockedAtMiddle = false;
        mHandler.removeMessages(MSG_ANIMATE);
        mHandler.sendMessageAtTime(mHandler.obtainMessage(MSG_ANIMATE), nextFrameTime);
        // stopTracking recycles the velocity tracker and reports onScrollEnded, so the scroll
        // listener hears the end when the animation starts, not when it finishes.
        stopTracking();
    }

    /**
     * Readies a drag or a forced animation from position; each call sets tracking and obtains a
     * new VelocityTracker. For a closed drawer it parks the handle at the closed end and primes an
     * opening motion without queuing a frame. Otherwise it cancels any running animation and moves
     * the handle to position.
     */
    private void prepareTracking(int position) {
        final boolean wasDockedAtMiddle = dockedAtMiddle;

        tracking = true;
        mVelocityTracker = VelocityTracker.obtain();
        boolean opening = !mExpanded && !wasDockedAtMiddle;
        if (opening) {
            this.acceleration = maxAcceleration;
            this.velocity = snapVelocity;
            if (inverted) {
                this.position = topOffset;
            } else {
                if (wasDockedAtMiddle) {
                    this.position = position;
                } else {
                    // Non-inverted closed end: height 1000, handle 80 and bottomOffset 0 put the
                    // handle at 920.
                    this.position = bottomOffset + (vertical ? getHeight() - handleHeight : getWidth() - handleWidth);
                }
            }
            moveHandle((int) this.position);
            // animating is set without sending MSG_ANIMATE, so nothing steps until startAnimation
            // queues a frame. Meanwhile dispatchDraw already draws the content, and isAnimating
            // stays false while tracking.
            animating = true;
            mHandler.removeMessages(MSG_ANIMATE);
            long now = SystemClock.uptimeMillis();
            lastUpdateTime = now;
            nextFrameTime = now + ANIMATION_FRAME_DURATION;
            animating = true;
        } else {
            if (animating) {
                animating = false;
                mHandler.removeMessages(MSG_ANIMATE);
            }
            moveHandle(position);
        }
    }

    /**
     * Moves the handle with offsetTopAndBottom or offsetLeftAndRight rather than a full layout,
     * then invalidates only the area touched. Regular positions are clamped between topOffset and
     * the closed end; the two sentinels jump to an end and invalidate everything.
     */
    private void moveHandle(int position) {
        final View handle = this.handle;

        if (vertical) {
            if (position == EXPANDED_FULL_OPEN) {
                if (inverted) {
                    handle.offsetTopAndBottom(bottomOffset + getBottom() - getTop() - handleHeight);
                } else {
                    handle.offsetTopAndBottom(topOffset - handle.getTop());
                }
                invalidate();
            } else if (position == COLLAPSED_FULL_CLOSED) {
                if (inverted) {
                    handle.offsetTopAndBottom(topOffset - handle.getTop());
                } else {
                    handle.offsetTopAndBottom(bottomOffset + getBottom() - getTop() - handleHeight - handle.getTop());
                }
                invalidate();
            } else {
                final int top = handle.getTop();
                int deltaY = position - top;
                // Clamp example with topOffset 0, height 1000, handle 80 and bottomOffset 0: from
                // top 920, a request for 950 gives delta 0, and a request for -20 gives delta
                // -920, landing at 0.
                if (position < topOffset) {
                    deltaY = topOffset - top;
                } else if (deltaY > bottomOffset + getBottom() - getTop() - handleHeight - top) {
                    deltaY = bottomOffset + getBottom() - getTop() - handleHeight - top;
                }
                handle.offsetTopAndBottom(deltaY);

                final Rect hitRect = this.hitRect;
                final Rect invalidateRect = this.invalidateRect;
                handle.getHitRect(hitRect);
                invalidateRect.set(hitRect);

                // The dirty area is the new handle rect, the old one (shifted back by delta), and
                // a full-width strip of content height starting at the old handle bottom, where
                // the content was last painted.
                invalidateRect.union(hitRect.left, hitRect.top - deltaY, hitRect.right,
                        hitRect.bottom - deltaY);
                invalidateRect.union(0, hitRect.bottom - deltaY, getWidth(),
                        hitRect.bottom - deltaY + mContent.getHeight());

                invalidate(invalidateRect);
            }
        } else {
            if (position == EXPANDED_FULL_OPEN) {
                if (inverted) {
                    handle.offsetLeftAndRight(bottomOffset + getRight() - getLeft() - handleWidth);
                } else {
                    handle.offsetLeftAndRight(topOffset - handle.getLeft());
                }
                invalidate();
            } else if (position == COLLAPSED_FULL_CLOSED) {
                if (inverted) {
                    handle.offsetLeftAndRight(topOffset - handle.getLeft());
                } else {
                    handle.offsetLeftAndRight(bottomOffset + getRight() - getLeft() - handleWidth - handle.getLeft());
                }
                invalidate();
            } else {
                final int left = handle.getLeft();
                int deltaX = position - left;
                if (position < topOffset) {
                    deltaX = topOffset - left;
                } else if (deltaX > bottomOffset + getRight() - getLeft() - handleWidth - left) {
                    deltaX = bottomOffset + getRight() - getLeft() - handleWidth - left;
                }
                handle.offsetLeftAndRight(deltaX);

                final Rect hitRect = this.hitRect;
                final Rect invalidateRect = this.invalidateRect;
                handle.getHitRect(hitRect);
                invalidateRect.set(hitRect);

                // Horizontal counterpart: the old handle rect plus a content-wide strip to the
                // right of the old handle.
                invalidateRect.union(hitRect.left - deltaX, hitRect.top, hitRect.right - deltaX,
                        hitRect.bottom);
                invalidateRect.union(hitRect.right - deltaX, 0, hitRect.right - deltaX
                        + mContent.getWidth(), getHeight());

                invalidate(invalidateRect);
            }
        }
    }

    /**
     * Measures and lays out the content for the rest state given by middle, prepares it to be
     * drawn as a bitmap, then hides it. Does nothing while an animation runs, so a moving drawer
     * is not re-measured.
     */
    private void layoutContent(boolean middle) {
        if (animating) {
            return;
        }

        final View content = mContent;
        // Layout is redone whenever docking is enabled, because the content height depends on
        // middle; otherwise only if the content requested it.
        if (isDockEnabled() || content.isLayoutRequested()) {
            if (vertical) {
                // Space left below the handle in the vertical orientation
                final int height = getBottom() - getTop() - handleHeight - topOffset - (middle ? dockAtMiddleOffset : 0);
                content.measure(MeasureSpec.makeMeasureSpec(getRight() - getLeft(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

                if (inverted) {
                    content.layout(0, topOffset,
                            content.getMeasuredWidth(), topOffset + content.getMeasuredHeight());
                } else {
                    // Put the mContent view below the handle
                    int contentTop = topOffset + handleHeight + (middle ? dockAtMiddleOffset : 0);
                    content.layout(0, contentTop,
                            content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
                }
            } else {
                // Space left beside the handle in the horizontal orientation
                final int width = handle.getWidth();
                content.measure(MeasureSpec.makeMeasureSpec(getRight() - getLeft() - width - topOffset, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getBottom() - getTop(), MeasureSpec.EXACTLY));

                // Put the mContent view to the right of the handle
                content.layout(topOffset + width, 0,
                        topOffset + width + content.getMeasuredWidth(), content.getMeasuredHeight());
            }
        }

        try {
            // Pre-draw listeners run before the cache is built, so the content can update itself
            // first. A software-rendered content view gets a bitmap cache that dispatchDraw paints
            // while the drawer moves. Runtime errors are only logged, so the drag continues
            // without the cache.
            content.getViewTreeObserver().dispatchOnPreDraw();
            if (!content.isHardwareAccelerated()) {
                content.buildDrawingCache();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "", e);
        }

        // The content stays GONE during motion; dispatchDraw paints it directly, and openDrawer or
        // dockAtMiddle make it visible at rest.
        content.setVisibility(GONE);
    }

    /**
     * Ends a drag: unpresses the handle, reports onScrollEnded and recycles the velocity tracker.
     * Nulling the tracker is what makes a late settleOnRelease return early.
     */
    private void stopTracking() {
        handle.setPressed(false);
        tracking = false;
        OnDrawerScrollListener listener = scrollListener;
        if (listener != null) {
            listener.onScrollEnded();
        }

        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Runs one frame of the snap: advances the physics, then either finishes at an end or moves
     * the handle. In the latter case it queues the next frame 16 ms after the previous scheduled
     * one.
     */
    private void stepAnimation() {
        if (animating) {
            updatePosition();

            int viewSize = vertical ? getHeight() : getWidth();
            if (inverted) {
                if (position < topOffset) {
                    // close
                    animating = false;
                    // closeDrawer(true) fires the close listener even if mExpanded was already
                    // false, as when a drawer that never opened snaps back closed.
                    closeDrawer(true);
                } else if (position >= topOffset + viewSize - 1) {
                    // open
                    animating = false;
                    openDrawer();
                } else {
                    // intermediate state
                    moveHandle((int) position);
                    nextFrameTime += ANIMATION_FRAME_DURATION;
                    mHandler.sendMessageAtTime(mHandler.obtainMessage(MSG_ANIMATE), nextFrameTime);
                }
            } else {
                // Non-inverted ends: closing needs position at least bottomOffset + viewSize - 1,
                // so a 1000 px drawer with bottomOffset 0 closes at 999. Opening needs position
                // below topOffset, so the handle must pass the open end before it settles.
                if (position >= bottomOffset + viewSize - 1) {
                    // close
                    animating = false;
                    closeDrawer(true);
                } else if (dockPending && position < dockAtMiddleOffset) {
                    dockPending = false;
                    animating = false;
                    dockAtMiddle();
                } else if (position < topOffset) {
                    // open
                    animating = false;
                    openDrawer();
                } else {
                    // intermediate state
                    moveHandle((int) position);
                    nextFrameTime += ANIMATION_FRAME_DURATION;
                    mHandler.sendMessageAtTime(mHandler.obtainMessage(MSG_ANIMATE), nextFrameTime);
                }
            }
        }
    }

    /**
     * Integrates constant acceleration over the elapsed time. With velocity -400, acceleration
     * -4000 and 16 ms, position moves by -6.4 - 0.512 = -6.912 and velocity becomes -464.
     */
    private void updatePosition() {
        long time = SystemClock.uptimeMillis();
        float t = (time - lastUpdateTime) / 1000.0f;
        float position = this.position;
        float velocity = this.velocity;
        float acceleration = this.acceleration;

        this.position = position + velocity * t + 0.5f * acceleration * t * t;
        this.velocity = velocity + acceleration * t;
        lastUpdateTime = time;
    }

    /**
     * Toggles the drawer open and close. Takes effect immediately.
     *
     * @see #open()
     * @see #animateToggle()
     */
    public void toggle() {
        // Only mExpanded is checked, so a drawer docked at the middle counts as closed and opens
        // fully.
        if (!mExpanded) {
            openDrawer();
        } else {
            closeDrawer();
        }
        invalidate();
        requestLayout();
    }

    /**
     * Toggles the drawer open and close with an animation.
     *
     * @see #open()
     * @see #toggle()
     */
    public void animateToggle() {
        // Unlike toggle, a docked drawer counts as open here and is animated closed.
        if (!mExpanded && !dockedAtMiddle) {
            animateOpen();
        } else {
            animateClose();
        }
    }

    /**
     * Opens the drawer immediately.
     *
     * @see #animateOpen()
     * @see #toggle()
     */
    public void open() {
        // openDrawer moves the handle straight to the open end; requestLayout then lets onLayout
        // place both children for the open state.
        openDrawer();
        invalidate();
        requestLayout();

        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    /**
     * Closes the drawer with an animation.
     *
     * @see #animateOpen()
     * @see #open()
     * @see #toggle()
     */
    public void animateClose() {
        // The content is laid out for its current docked or open shape before the motion, so the
        // cache drawn during the animation matches it. The scroll callbacks bracket only the start
        // of the animation, which keeps running on the handler afterwards.
        layoutContent(isDockedAtMiddle());
        final OnDrawerScrollListener scrollListener = this.scrollListener;
        if (scrollListener != null) {
            scrollListener.onScrollStarted();
        }
        animateCloseFrom(vertical ? handle.getTop() : handle.getLeft());
        if (scrollListener != null) {
            scrollListener.onScrollEnded();
        }
    }

    /**
     * Opens the drawer with an animation.
     *
     * @see #animateClose()
     * @see #open()
     * @see #toggle()
     */
    public void animateOpen() {
        // Docking is requested only when it is enabled, the drawer is not already docked, and the
        // configuration is not landscape. dockPending then shapes the content for the middle
        // position and lets stepAnimation stop there.
        if (isDockEnabled() && !isDockedAtMiddle() && getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // do not dock in landscape orientation
            dockPending = true;
        }
        layoutContent(dockPending);
        final OnDrawerScrollListener scrollListener = this.scrollListener;
        if (scrollListener != null) {
            scrollListener.onScrollStarted();
        }
        animateOpenFrom(vertical ? handle.getTop() : handle.getLeft());

        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        if (scrollListener != null) {
            scrollListener.onScrollEnded();
        }
    }

    /**
     * Final step of a docked open: mExpanded stays false, position and handle go to
     * dockAtMiddleOffset, and the content becomes visible before the dock listener runs.
     */
    private void dockAtMiddle() {
        this.dockedAtMiddle = true;
        this.position = dockAtMiddleOffset;
        moveHandle((int) position);

        mContent.setVisibility(VISIBLE);
        final OnDrawerDockListener dockListener = this.dockListener;
        if (dockListener != null) {
            dockListener.onDrawerDockedAtMiddle();
        }
    }

    private void closeDrawer() {
        closeDrawer(false);
    }

    /**
     * Always moves the handle to the closed end, hides the content and drops its cache. The state
     * change and the listener call happen only if the drawer was open or provideListener is set.
     */
    private void closeDrawer(boolean provideListener) {
        moveHandle(COLLAPSED_FULL_CLOSED);
        mContent.setVisibility(GONE);
        mContent.destroyDrawingCache();

        if (!mExpanded && !provideListener) {
            return;
        }

        mExpanded = false;
        final OnDrawerCloseListener closeListener = this.closeListener;
        if (closeListener != null) {
            closeListener.onDrawerClosed();
        }
    }

    /**
     * Always moves the handle to the open end and shows the content. An already open drawer gets
     * no repeat listener call; otherwise docking is cleared and the open listener fires.
     */
    private void openDrawer() {
        moveHandle(EXPANDED_FULL_OPEN);
        mContent.setVisibility(VISIBLE);

        if (mExpanded) {
            return;
        }

        mExpanded = true;
        dockedAtMiddle = false;

        final OnDrawerOpenListener openListener = this.openListener;
        if (openListener != null) {
            openListener.onDrawerOpened();
        }
    }

    /**
     * Each listener is a single slot: setting one replaces the previous, and null disables the
     * callback, since every call site checks for null.
     */
    public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
        openListener = onDrawerOpenListener;
    }

    public void setOnDrawerDockAtMiddleListener(OnDrawerDockListener onDrawerDockAtMiddleListener) {
        dockListener = onDrawerDockAtMiddleListener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener onDrawerCloseListener) {
        closeListener = onDrawerCloseListener;
    }

    public void setOnDrawerScrollListener(OnDrawerScrollListener onDrawerScrollListener) {
        scrollListener = onDrawerScrollListener;
    }

    /**
     * Returns the handle of the drawer.
     *
     * @return The View representing the handle of the drawer, identified by the "handle" id in
     * XML.
     */
    public View getHandle() {
        return handle;
    }

    /**
     * Returns the content of the drawer.
     *
     * @return The View representing the content of the drawer, identified by the "content" id in
     * XML.
     */
    public View getContent() {
        return mContent;
    }

    /**
     * Checks if the SlidingDrawer is opened.
     *
     * @return True if the SlidingDrawer is opened, false otherwise.
     */
    public boolean isOpened() {
        return mExpanded;
    }

    /**
     * True after an animated open stops at the middle offset; the next startAnimation, or
     * openDrawer on a drawer not yet expanded, clears it.
     */
    public boolean isDockedAtMiddle() {
        return dockedAtMiddle;
    }

    /**
     * Indicates whether the drawer is currently in motion. The drawer
     * can be moving because the user grabbed the handle to slide the
     * it open or closed manually, or because the drawer is animating
     * towards a resting position.
     *
     * @return True if the drawer is in motion, false otherwise.
     */
    public boolean isMoving() {
        return tracking || animating;
    }

    /**
     * Indicates whether the drawer is currently animating.
     * The drawer is animating when it is moving towards
     * a resting position.
     *
     * @return True if the drawer is animating, false otherwise.
     */
    public boolean isAnimating() {
        // False during a drag even when prepareTracking has already set animating for an opening
        // drag.
        return animating && !tracking;
    }

    /**
     * Runs when the handle view reports a click; it honours locked and chooses animated or instant
     * toggling by the animateOnClick attribute.
     */
    private class HandleClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (locked) {
                return;
            }

            if (animateOnClick) {
                animateToggle();
            } else {
                toggle();
            }
        }
    }

    /**
     * Runs one stepAnimation per MSG_ANIMATE; stepAnimation queues the next message itself until
     * the drawer settles.
     */
    private class AnimationHandler extends Handler {
        @Override
        public void handleMessage(Message m) {
            if (m.what == MSG_ANIMATE) {
                BetterSlidingDrawer.this.stepAnimation();
            }
        }
    }

    /**
     * Sets the height, in pixels, clipped from the top of the drawer when drawing.
     *
     * @param pixels The top clipping amount in pixels.
     */
    public void setTopClip(int pixels) {
        // Clip amounts are read in dispatchDraw; no redraw is requested here, so the change shows
        // on the next draw.
        topClip = pixels;
    }

    /**
     * Sets the height, in pixels, clipped from the bottom of the drawer when drawing.
     *
     * @param pixels The bottom clipping amount in pixels.
     */
    public void setBottomClip(int pixels) {
        bottomClip = pixels;
    }

    public boolean isDockEnabled() {
        return dockEnabled;
    }

    /**
     * Docking is accepted only for vertical, non-inverted drawers, the only case whose layout and
     * animation paths handle the middle position.
     */
    public void setDockEnabled(boolean enable) {
        if (enable && (inverted || !vertical)) {
            throw new UnsupportedOperationException("dock is only for vertical controls with invert set to off");
        }
        dockEnabled = enable;
    }

    /**
     * Offset in pixels from the drawer top. It feeds measurement, layout and the dock stop in
     * stepAnimation; no relayout is requested here.
     */
    public void setDockAtMiddleOffset(int offset) {
        dockAtMiddleOffset = offset;
    }

    /**
     * Callback invoked when the drawer is opened.
     */
    public static interface OnDrawerOpenListener {
        /**
         * Invoked when the drawer becomes fully open.
         */
        public void onDrawerOpened();
    }

    /**
     * Callback invoked when the drawer docks at the middle.
     */
    public static interface OnDrawerDockListener {
        /**
         * Called from dockAtMiddle after the handle has reached the middle offset and the content
         * is visible.
         */
        public void onDrawerDockedAtMiddle();
    }

    /**
     * Callback invoked when the drawer is closed.
     */
    public static interface OnDrawerCloseListener {
        /**
         * Invoked when the drawer becomes fully closed.
         */
        public void onDrawerClosed();
    }

    /**
     * Callback invoked when the drawer is scrolled.
     */
    public static interface OnDrawerScrollListener {
        /**
         * Invoked when the user starts dragging/flinging the drawer's handle.
         */
        public void onScrollStarted();

        /**
         * Invoked when the user stops dragging/flinging the drawer's handle.
         */
        public void onScrollEnded();
    }
}
