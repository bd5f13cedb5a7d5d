/*
 * Shows a swipeable stack of cards filled from a CardAdapter, on a FrameLayout that inflates six
 * child containers: four slots for adapter cards (slot 0 on top), an inserted card above them and
 * a placeholder below them. loadMissingCards pulls items with hasNext, moveToNext and
 * getItemViewType, takes a holder from a per-type pool or from the adapter, and binds it into the
 * next empty slot. Touches pass from onInterceptTouchEvent and onTouchEvent to SwipeHelper, whose
 * spring updates come back through onSpringUpdate to tilt or scale the back cards and notify the
 * CardListener; animatePop drives the same kind of updates through a CardsAnimator and its
 * listener. When a card leaves, restoreCards runs popAndUpdateData, which shifts every slot up by
 * one, pools the old top holder and refills. A hint wiggle is posted on a main-looper Handler, and
 * one still waiting is dropped when a touch or a swipe begins.
 */
package me.tango.android.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

import java.util.LinkedList;

import me.tango.android.Widgets;

/**
 * TangoCards - custom view implementation of Tinder-like behavior.
 *
 * TangoCards handles swipe, bind, recycle operations internally.
 * Feed it with data via {@link CardAdapter}.
 *
 * A placeholder view can be set with {@link #setPlaceholder(View)}.
 *
 * There are also several notifications are supported, via {@link CardListener} interface.
 * Control how cards are animated out via {@link CardsAnimator}.
 */
public class TangoCards extends FrameLayout implements SpringListener {
    private static final String TAG = "TangoCards";

    /**
     * Fraction of the card that must be swiped out before it pops. The code-only constructor uses
     * it, it is the fallback when the threshold attribute is absent, and it is then handed to
     * SwipeHelper.
     */
    public static final float THRESHOLD_DEFAULT_VALUE = 0.2f;

    /**
     * Child index of the adapter content inside a card container. Content is added at 0, which
     * pushes the overlay added at construction to index 1. The same value also serves as slot 0,
     * the top card, in mCardViews and mViewHolders.
     */
    private static final int CONTENT_INDEX = 0;
    /**
     * Overlay position once content is present; before that the overlay is the only child, and
     * getOverlayView accounts for this.
     */
    private static final int OVERLAY_INDEX = 1;

    /**
     * Child indices of this FrameLayout. A higher index is drawn later, so the unexpected card (5)
     * sits above the top card (4) and the placeholder (0) sits below everything. Slot i of
     * mCardViews is child FIRST_CARD - i.
     */
    public static final int UNEXPECTED_CARD = 5;
    public static final int FIRST_CARD = 4;
    public static final int SECOND_CARD = 3;
    public static final int THIRD_CARD = 2;
    public static final int FOURTH_CARD = 1;
    public static final int PLACEHOLDER_CARD = 0;

    /**
     * Number of adapter-bound slots. Only slots 0 to 2 are shown at rest; slot 3 is a hidden spare
     * that is revealed while the top card moves.
     */
    private static final int CARDS_COUNT = 4;
    private static final int OTHER_CARDS_COUNT = CARDS_COUNT - 2;

    /**
     * Set and cleared by the attach and detach callbacks. wiggle, its animation listeners and
     * animatePop check it before touching views or starting animations.
     */
    private boolean mAttachedToWindow;

    /**
     * Slot 0 is the top card. mViewHolders runs parallel to mCardViews, and slots 0 to
     * mLoadedCardsCount - 1 are filled with no gaps.
     */
    private InternalCardView[] mCardViews = new InternalCardView[CARDS_COUNT];
    private InternalCardView mUnexpectedCard;
    private InternalCardView mPlaceholderCard;
    private ViewHolder[] mViewHolders = new ViewHolder[CARDS_COUNT];

    /**
     * Back-card tilt in degrees. Zero switches the stack to scale-and-offset mode (see
     * applyStackTransformations), and only positive values are applied as tilt. The code-only
     * constructor leaves it at 0.
     */
    private float mRotation = 0.0f;
    private float mThreshold;
    /**
     * -1 means there is no corner-radius attribute, so the layout's radius is kept. The code-only
     * constructor leaves this at 0, so sharedConstructor sets a zero radius in that case.
     */
    private float mCardCornerRadius;
    private boolean mAnimateBackCardsAppearing;
    private TangoCardOverlay mTopOverlay;

    /**
     * Spring for the unexpected card's drop-in. onSpringUpdate returns at once for it, so stack
     * movement and listener callbacks come only from the other springs this view listens to.
     */
    private Spring mInsertSpring = SpringSystem.create().createSpring();

    private SwipeHelper mSwipeHelper;

    private CardListener mListener;

    private TopCardTranslationObserver mTopCardTranslationObserver;

    /**
     * When true, onTouchEvent consumes events without moving the card, and the intercept path
     * claims the gesture.
     */
    private boolean mDisallowInteraction = false;
    /**
     * Deferred re-enable: if set, the next ACTION_DOWN clears mDisallowInteraction. restoreCards
     * sets it when a pop finishes mid-gesture, and setDisallowInteraction clears it so that an
     * explicit choice is not overridden.
     */
    private boolean mShouldAllowInteractionOnGestureStateChange = true;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, as seen by onInterceptTouchEvent.
     */
    private boolean mIsGestureInProgress = false;
    /**
     * When true, both touch entry points return false and leave events to children and parents.
     * Programmatic move() still works.
     */
    private boolean mDisallowSwipe = false;

    /**
     * Null when the color attribute is absent, in which case the card views keep their layout
     * color.
     */
    private Integer mCardBackgroundColor = null;

    private CardAdapter mAdapter;
    private DataSetObserver mDataSetObserver;

    /**
     * Count of filled slots, from 0 to CARDS_COUNT. At zero, onTouchEvent ignores touches.
     */
    private int mLoadedCardsCount = 0;
    /**
     * Set when SwipeHelper reports that a pop has begun. Whichever comes first, onPop or the next
     * ACTION_DOWN, clears it and runs restoreCards, so the pop is applied once.
     */
    private boolean mNeedRestore = false;

    /**
     * Cards popped since the stack was last empty or reset. Its parity picks the tilt direction in
     * applyCardRotation and applyLevelOnStack.
     */
    private int mSwiped = 0;
    /**
     * Total items pulled from the adapter since the same point. Each newly loaded card is tagged
     * with the value it has before the increment.
     */
    private int mViewRequestedCount = 0;
    /**
     * Pool of released holders, with one FIFO list per item type.
     */
    private SparseArray<LinkedList<ViewHolder>> mRecycledViews = new SparseArray<>();
    /**
     * Last rounded level passed to the listener. It is shared by onDrag and onAnimate, so a
     * repeated value is dropped whichever callback it would go to.
     */
    private float mLastLevelNotified;

    private AnimationSet mWiggleAnimationForth;
    private AnimationSet mWiggleAnimationBack;
    /**
     * Runnable waiting on mHandler to start a wiggle. It nulls itself when it runs, which lets
     * cancelWiggle tell a waiting wiggle from a started one.
     */
    private Runnable mWiggleRunnablePending;

    private CardsAnimator mOutAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * When non-null at the next popAndUpdateData, handleUnexpectedCard moves it into the
     * unexpected card and clears this field.
     */
    private View mCardToInsert;

    /**
     * Bridges a CardsAnimator into the stack. Start reports level 0, each update reports the level
     * and advances the back cards, and the end runs restoreCards to pop and refill.
     */
    private CardsAnimator.CardAnimationListener mOutAnimationListener =
            new CardsAnimator.BaseCardAnimationListener() {
                @Override
                public void onCardAnimationStart(TangoCards cards, View view,
                        CardsAnimator animator) {
                    notifyAnimate(0.0f);
                }

                @Override
                public void onCardAnimationUpdate(TangoCards cards, View view,
                        CardsAnimator animator, float level) {
                    notifyAnimate(level);
                    applyLevelOnStack(level);
                }

                @Override
                public void onCardAnimationEnd(TangoCards cards, View view,
                        CardsAnimator animator) {
                    restoreCards();
                }
            };

    /**
     * Wiggle defaults: the angle is in degrees, the offsets are fractions of the top card's
     * measured width and height, and the delay and duration are in milliseconds. The duration is
     * split evenly between the forth and back halves.
     */
    public static final float WIGGLE_ANGLE_DEG_DEFAULT = 3.0f;
    private static final float WIGGLE_OFFSET_DEFAULT_X = 0.38f;
    private static final float WIGGLE_OFFSET_DEFAULT_Y = -0.08f;
    public static final long WIGGLE_DELAY_MS_DEFAULT = 1200;
    public static final long WIGGLE_DURATION_MS_DEFAULT = 900;

    /**
     * Scale for slots 0, 1 and 2 in zero-rotation mode. Slot 3 reuses slot 2's values, so it hides
     * exactly behind slot 2. The matching Y offsets are filled in by onSizeChanged.
     */
    private float[] mNoRotationScale = { 1.0f, 0.95f, 0.9f };
    private float[] mNoRotationTranslationY = { 0.f, 0.f, 0.f };

    /**
     * Code-only constructor. No attributes are read, so mRotation stays 0 and the stack uses scale
     * mode. The threshold is set here because processAttributes does not run.
     */
    public TangoCards(final Context context) {
        super(context);
        mThreshold = THRESHOLD_DEFAULT_VALUE;
        sharedConstructor();
    }

    public TangoCards(final Context context, final AttributeSet set) {
        // processAttributes must run before sharedConstructor, which reads the color, radius and
        // rotation that processAttributes sets.
        super(context, set);
        processAttributes(context, set);
        sharedConstructor();
    }

    public TangoCards(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        processAttributes(context, set);
        sharedConstructor();
    }

    /**
     * Rounds to three decimals before comparing, e.g. 0.12345 becomes Math.round(123.45) = 123 and
     * then 0.123, so tiny spring jitter does not trigger a callback. Without a listener nothing is
     * sent and the stored level is not updated.
     */
    private void notifyAnimate(float level) {
        level = (float) Math.round(level * 1000f) / 1000f;
        if (mListener != null && mLastLevelNotified != level) {
            mListener.onAnimate(getTopViewHolder(), level);
            mLastLevelNotified = level;
        }
    }

    private void notifyDrag(float level) {
        // Same rounding and de-duplication as notifyAnimate, but reporting to onDrag for the top
        // holder; both methods share mLastLevelNotified.
        level = (float) Math.round(level * 1000f) / 1000f;
        if (mListener != null && mLastLevelNotified != level) {
            mListener.onDrag(getTopViewHolder(), level);
            mLastLevelNotified = level;
        }
    }

    private void processAttributes(final Context context, final AttributeSet set) {
        // Rotation defaults to 2 degrees here. The threshold is read as a fraction with base 1, so
        // an attribute of 20% yields 0.2. The radius falls back to the -1 sentinel. The TypedArray
        // is recycled once every value has been read.
        final TypedArray array = context.obtainStyledAttributes(set, R.styleable.TangoCards);

        if (array.hasValue(R.styleable.TangoCards_card_background_color)) {
            mCardBackgroundColor = array.getColor(R.styleable.TangoCards_card_background_color,
                    Color.WHITE);
        }

        mRotation = array.getFloat(R.styleable.TangoCards_stack_rotation, 2.f);
        mThreshold = array
                .getFraction(R.styleable.TangoCards_threshold, 1, 1, THRESHOLD_DEFAULT_VALUE);
        mCardCornerRadius = array.getDimension(R.styleable.TangoCards_card_corner_radius, -1);

        mAnimateBackCardsAppearing = array
                .getBoolean(R.styleable.TangoCards_animate_back_cards_appearing, false);

        array.recycle();
    }

    /**
     * Set whether or not back cards should be animated on entering the view.
     * @param enabled - to enable animation.
     */
    public void setAnimateBackCardsAppearing(final boolean enabled) {
        mAnimateBackCardsAppearing = enabled;
    }
    /**
     * Returns true if animation of back cards enabled
     */
    public boolean isAnimateBackCardsAppearing() {
        return mAnimateBackCardsAppearing;
    }

    /**
     * Sets stack rotation
     */
    public void setStackRotation(float stackRotation) {
        this.mRotation = stackRotation;
    }

    /**
     * @return stack rotation
     */
    public float getStackRotation() {
        return this.mRotation;
    }

    /**
     * Returns {@link ViewHolder} at specific position from top of the stack
     * @param pos - position of the needed {@link ViewHolder} in the stack
     */
    public ViewHolder getViewHolderAt(final int pos) {
        // pos counts from the top, so 0 is the top card. Returns null past the last slot and also
        // for a slot that holds no card.
        if (pos >= mViewHolders.length) {
            return null;
        }

        return mViewHolders[pos];
    }

    public InternalCardView getCardContainer(final int card) {
        // card is a child index of this layout (FIRST_CARD is the top card), not a slot index of
        // mCardViews.
        if (card < UNEXPECTED_CARD && card > FIRST_CARD) {
            throw new IllegalArgumentException(
                    "card must be any of UNEXPECTED_CARD, FIRST_CARD, SECOND_CARD, THIRD_CARD, "
                            + "FOURTH_CARD");
        }

        return (InternalCardView) getChildAt(card);
    }

    /**
     * Emulates left swipe.
     */
    @SuppressLint("RtlHardcoded")
    public void left() {
        move(Gravity.LEFT);
    }

    /**
     * Emulates right swipe.
     */
    @SuppressLint("RtlHardcoded")
    public void right() {
        move(Gravity.RIGHT);
    }

    /**
     * Equivalent to {@link #left()} in case of normal layout direction. {@link #right()} if RTL.
     */
    public void start() {
        if (isRtl()) {
            right();
        } else {
            left();
        }
    }

    /**
     * Equivalent to {@link #right()} in case of normal layout direction. {@link #left()} if RTL.
     */
    public void end() {
        if (isRtl()) {
            left();
        } else {
            right();
        }
    }

    /**
     * Reads the layout direction from the resource configuration; before API 17 it reports
     * left-to-right.
     */
    private boolean isRtl() {
        boolean isRtl = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isRtl = getResources().getConfiguration().getLayoutDirection() ==
                    LAYOUT_DIRECTION_RTL;
        }
        return isRtl;
    }

    /**
     * Move card to side specified by {@link Gravity#LEFT} or {@link Gravity#RIGHT}
     */
    public void move(int gravity) {
        // Throws if no adapter is set. cancelWiggle(true) drops a wiggle that is still waiting to
        // start but lets a running one finish; SwipeHelper then moves the top card toward the
        // given side.
        if (mAdapter == null) {
            throw new IllegalStateException("Unable to swipe, no adapter attached");
        }

        cancelWiggle(true);

        mSwipeHelper.manualMove(getTopCard(), gravity);
    }

    /**
     * Assign an adapter to provide the data to cards mCardViews.
     * {@link CardAdapter} provides access it's data items.
     *
     * @param adapter The new {@link CardAdapter} to be used.
     */
    public void setAdapter(CardAdapter adapter) {
        // Tears down the old adapter: each held holder is reported as recycled, the content views
        // of the filled slots are removed, and the pool is dropped because its holders came from
        // the old adapter.
        if (mAdapter != null) {
            if (mViewHolders != null) {
                for (ViewHolder holder : mViewHolders) {
                    if (holder != null) {
                        mAdapter.onViewRecycled(holder);
                    }
                }

                for (int i = 0; i < mLoadedCardsCount; ++i) {
                    mCardViews[i].removeView(mViewHolders[i].getContentView());
                    mViewHolders[i] = null;
                }
                mLoadedCardsCount = 0;

                mRecycledViews.clear();
            }
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }

        // The observer is registered before mAdapter is set. With every slot now empty,
        // popAndUpdateData sees the initial state, zeroes the counters and loads from the new
        // adapter's current position.
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
        }

        mAdapter = adapter;

        if (mAdapter != null) {
            popAndUpdateData();
        }
    }

    /**
     * @return The currently assigned {@link CardAdapter};
     */
    public CardAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Assign a {@link CardsAnimator} to execute card pop animations.
     *
     * @param outAnimator The new {@link CardsAnimator} to be used.
     */
    public void setOutAnimator(CardsAnimator outAnimator) {
        mOutAnimator = outAnimator;
    }

    /**
     * Package-private so that a CardsAnimator can report progress back through
     * mOutAnimationListener.
     */
    CardsAnimator.CardAnimationListener getAnimationOutListener() {
        return mOutAnimationListener;
    }

    /**
     * Reset internal counters, recycle {@link ViewHolder}'s from {@link CardAdapter}
     * and load cards again.
     */
    public void reset() {
        // Releases from the last slot down to 0, so every holder goes back to the pool and can be
        // reused on reload. The counters then restart and the slots refill from the adapter's
        // current position.
        while (mLoadedCardsCount != 0) {
            int index = mLoadedCardsCount - 1;
            releaseCard(index);

            mLoadedCardsCount = mLoadedCardsCount - 1;
        }

        mSwiped = 0;
        mViewRequestedCount = 0;

        reloadData();
    }

    /**
     * Perform "wiggle" operation with the default animation setup.
     *
     * @param onEnd {@link java.lang.Runnable} to be run when animation end.
     */
    public void wiggle(@Nullable final Runnable onEnd) {
        wiggle(WIGGLE_DELAY_MS_DEFAULT, WIGGLE_DURATION_MS_DEFAULT, WIGGLE_ANGLE_DEG_DEFAULT,
                WIGGLE_OFFSET_DEFAULT_X, WIGGLE_OFFSET_DEFAULT_Y, onEnd);
    }

    /**
     * Perform "wiggle" operation, replacing a pending one.
     *
     * If mAttachedToWindow false, then no action performed.
     *
     * @param onEnd {@link java.lang.Runnable} to be run when animation end.
     */
    public void wiggle(final long delay, final long duration, final float angle,
            final float translateX, final float translateY, @Nullable final Runnable onEnd) {
        // Does nothing while detached. Any previously posted wiggle is removed, so only the latest
        // call runs, after delay milliseconds.
        if (!mAttachedToWindow) {
            return;
        }

        final InternalCardView topCard = getCardContainer(FIRST_CARD);
        final InternalCardView secondCard = getCardContainer(SECOND_CARD);

        // if card is already cleared - then ignore
        if (topCard == null) {
            return;
        }

        // cancel previously posted wiggle
        if (mWiggleRunnablePending != null) {
            mHandler.removeCallbacks(mWiggleRunnablePending);
        }

        mWiggleRunnablePending = new Runnable() {
            @Override
            public void run() {
                mWiggleRunnablePending = null;
                // Each half gets half the duration, e.g. 900 ms gives 450 ms forth and 450 ms
                // back.
                final long forthBackDuration = (long) (duration * 0.5);

                mWiggleAnimationForth = new AnimationSet(true);
                // Rotates about the card's bottom-right corner (pivot 1.0, 1.0 relative to
                // itself).
                mWiggleAnimationForth.addAnimation(
                        new RotateAnimation(0, angle, Animation.RELATIVE_TO_SELF, 1.0f,
                                Animation.RELATIVE_TO_SELF, 1.0f)
                );

                // Offsets scale with the card's measured size, e.g. the defaults on a 1000 x 1500
                // card move it 380 px right and 120 px up. These are tween animations, so they
                // change only the drawing, not the view's real position or touch area.
                mWiggleAnimationForth.addAnimation(new TranslateAnimation(0,
                        topCard.getMeasuredWidth() * translateX, 0,
                        topCard.getMeasuredHeight() * translateY));

                mWiggleAnimationBack = new AnimationSet(true);
                mWiggleAnimationBack.addAnimation(
                        new RotateAnimation(angle, 0, Animation.RELATIVE_TO_SELF, 1.0f,
                                Animation.RELATIVE_TO_SELF, 1.0f));
                mWiggleAnimationBack.addAnimation(new TranslateAnimation(
                        topCard.getMeasuredWidth() * translateX, 0,
                        topCard.getMeasuredHeight() * translateY, 0));

                mWiggleAnimationForth.setDuration(forthBackDuration);
                mWiggleAnimationForth.setInterpolator(new AccelerateDecelerateInterpolator());

                mWiggleAnimationBack.setDuration(forthBackDuration);
                mWiggleAnimationBack.setInterpolator(new AccelerateDecelerateInterpolator());

                mWiggleAnimationForth.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // second card content must not be clipped while the top card moves
                        if (mAttachedToWindow && secondCard != null) {
                            // Clipping is turned back on by restoreCardContent at the end of a
                            // pop.
                            secondCard.setClipContent(false);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (mAttachedToWindow && mWiggleAnimationBack != null) {
                            // Starts the back half once the forth half ends, unless the view was
                            // detached or cancelWiggle cleared mWiggleAnimationBack.
                            topCard.startAnimation(mWiggleAnimationBack);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                mWiggleAnimationBack.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // onEnd runs only if the view is still attached when the back half
                        // finishes.
                        if (mAttachedToWindow && onEnd != null) {
                            onEnd.run();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // topCard is the fixed top container captured when wiggle was called. If a pop
                // happened during the delay, that container now shows the new top content.
                topCard.startAnimation(mWiggleAnimationForth);
            }
        };
        mHandler.postDelayed(mWiggleRunnablePending, delay);
    }

    /**
     * Cancel pending wiggle animation.
     * Running wiggle animation cancelling available only in onlyIfNotRunning == false
     *
     * @param onlyIfNotRunning - be careful when cancel while animation running, it may produce
     * unexpected animation clips.
     *
     * @return true, if a wiggle animation was running
     */
    public boolean cancelWiggle(boolean onlyIfNotRunning) {
        // Running means the forth half has started and the back half has not ended, so a completed
        // wiggle counts as not running.
        boolean wiggleRunning = mWiggleAnimationForth != null && mWiggleAnimationBack != null
                && mWiggleAnimationForth.hasStarted()
                && !mWiggleAnimationBack.hasEnded();

        Widgets.Log.d(TAG, "cancelWiggle onlyIfNotRunning=" + onlyIfNotRunning);
        // With onlyIfNotRunning, a wiggle in mid-animation is left alone and true is returned.
        if (onlyIfNotRunning && wiggleRunning) {
            Widgets.Log.i(TAG, "Wiggle is running, cannot cancel");
            return true;
        }

        // A waiting runnable is unposted. Otherwise any animation sets are cancelled and dropped,
        // and the forth set is also reset. The return value still reports whether a wiggle was
        // running.
        if (mWiggleRunnablePending != null) {
            Widgets.Log.i(TAG, "Wiggle has not started yet, cancelling");
            mHandler.removeCallbacks(mWiggleRunnablePending);
        } else {
            Widgets.Log.i(TAG, "Wiggle is running, cancelling");
            if (mWiggleAnimationBack != null) {
                mWiggleAnimationBack.cancel();
                mWiggleAnimationBack = null;
            }
            if (mWiggleAnimationForth != null) {
                mWiggleAnimationForth.cancel();
                mWiggleAnimationForth.reset();
                mWiggleAnimationForth = null;
            }
        }

        return wiggleRunning;
    }

    /**
     * Pop cards count from the beginning of the start.
     */
    public int getPopCount() {
        // Zeroed whenever the stack passes through its initial state, e.g. after reset or after a
        // new adapter is set.
        return mSwiped;
    }

    /**
     * Set {@link CardListener} to observe TangoCard events.
     */
    public void setCardListener(CardListener cardListener) {
        this.mListener = cardListener;
    }

    /**
     * Set {@link TopCardTranslationObserver} to observe top card translation updates.
     */
    public void setTopCardTranslationObserver(TopCardTranslationObserver callback) {
        this.mTopCardTranslationObserver = callback;
    }

    /**
     * Sets the threshold before card is swiped out
     *
     * @param threshold A value between 0 and 1, representing the percentage of the card
     * which has to be swiped out
     */
    public void setThreshold(float threshold) {
        mThreshold = threshold;
        // mSwipeHelper exists from construction on, so this can be called at any time after the
        // view is built.
        mSwipeHelper.setThreshold(threshold);
    }

    /**
     * Sets placeholder using layout id
     *
     * @param layoutId layout id
     */
    public void setPlaceholder(int layoutId) {
        // Inflated against the placeholder card to get its layout params, but not attached;
        // setPlaceholder(View) adds it.
        setPlaceholder(LayoutInflater.from(getContext())
                .inflate(layoutId, mPlaceholderCard, false));
    }

    /**
     * Sets placeholder using View (view must be unattached)
     *
     * @param view item to add as placeholder
     */
    public void setPlaceholder(View view) {
        // Replaces any previous placeholder. It is shown only while at most one card is loaded;
        // see isPlaceHolderVisible.
        mPlaceholderCard.removeAllViews();
        mPlaceholderCard.addView(view);

        setupPlaceHolderVisibility();
    }

    /**
     * Removes set placeholder view, if exists.
     */
    public void removePlaceholder() {
        mPlaceholderCard.removeAllViews();
        setupPlaceHolderVisibility();
    }

    /**
     * Set whether the view can be swiped arbitrarily by the user
     *
     * @param disallowSwipe true - prevent swiping by the user, false allow user to swipe cards as
     * desired.
     */
    public void setDisallowSwipe(boolean disallowSwipe) {
        mDisallowSwipe = disallowSwipe;
    }

    /**
     * Inflates the fixed card layout and wires the parts together. The inflated layout must add
     * exactly six children, otherwise the constructor throws.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void sharedConstructor() {
        inflate(getContext(), R.layout.tango_cards, this);
        if (6 != getChildCount()) {
            throw new IllegalStateException();
        }

        for (int i = 0; i < CARDS_COUNT; ++i) {
            /* cards are taken in reverse child order, the top card is the last child */
            mCardViews[i] = (InternalCardView) getChildAt(FIRST_CARD - i);

            if (mCardBackgroundColor != null) {
                mCardViews[i].setCardBackgroundColor(mCardBackgroundColor);
            }

            if (mCardCornerRadius != -1) {
                mCardViews[i].setRadius(mCardCornerRadius);
            }

            // setShadowOnScale is turned on only in scale mode, where back cards are scaled rather
            // than tilted.
            if (mRotation == 0f) {
                mCardViews[i].setShadowOnScale(true);
            } else {
                mCardViews[i].setShadowOnScale(false);
            }

            // The overlay is added before any content, so it is the only child until
            // loadNextMissingCard inserts content at index 0. Only slot 0's overlay is flagged to
            // show, and every overlay starts hidden.
            final TangoCardOverlay overlay = new TangoCardOverlay(getContext());
            overlay.setShowOverlay(i == 0);
            mCardViews[i].addView(overlay, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            overlay.setVisibility(View.GONE); /* hide overlay at beginning */
        }

        mUnexpectedCard = (InternalCardView) findViewById(R.id.unexpected);
        mUnexpectedCard.setVisibility(GONE);

        if (mCardBackgroundColor != null) {
            mUnexpectedCard.setCardBackgroundColor(mCardBackgroundColor);
        }

        if (mCardCornerRadius != -1) {
            mUnexpectedCard.setRadius(mCardCornerRadius);
        }

        mPlaceholderCard = (InternalCardView) findViewById(R.id.placeholder);
        mPlaceholderCard.setVisibility(GONE);

        if (mCardBackgroundColor != null) {
            mPlaceholderCard.setCardBackgroundColor(mCardBackgroundColor);
        }

        if (mCardCornerRadius != -1) {
            mPlaceholderCard.setRadius(mCardCornerRadius);
        }

        // viewWillPop marks a pending restore and reports onSkip with the top holder before the
        // stack shifts; onPop then performs that restore once.
        mSwipeHelper = new SwipeHelper(this) {
            @Override
            public void viewWillPop(final View view) {
                // do not restore cards, waiting for animation to end
                mNeedRestore = true;

                if (mListener != null) {
                    mListener.onSkip(getTopViewHolder());
                }
            }

            @Override
            public void onPop(View view) {
                if (mNeedRestore) {
                    mNeedRestore = false;
                    restoreCards();
                }
            }

            @Override
            public void onReset(View v) {
                if (mListener != null) {
                    mListener.onReset(getTopViewHolder());
                }
            }
        };
        mSwipeHelper.setSpringListener(this);

        mSwipeHelper.setThreshold(mThreshold);

        mInsertSpring.removeAllListeners();
        mInsertSpring.setCurrentValue(0);
        mInsertSpring.addListener(this);
        // Tension 20 and friction 7 for the insert drop-in. The spring starts at 0 with this view
        // as its only listener.
        mInsertSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(20, 7));

        // set all cards to have hardware layer
        for (int i = 0; i < CARDS_COUNT; ++i) {
            mCardViews[i].setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        mUnexpectedCard.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mPlaceholderCard.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        setupCardsVisibility();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, the unexpected card sits one min_dp above the base elevation
            // and back slot i sits i min_dp below it. For example, with a base of 4 and a step of
            // 1, slots 1 to 3 get 3, 2 and 1. Slot 0 keeps the layout's value.
            mUnexpectedCard.setCardElevation(
                    getResources().getDimension(R.dimen.card_elevation) + getResources()
                            .getDimension(R.dimen.min_dp));

            for (int i = 1; i < CARDS_COUNT; ++i) {
                mCardViews[i].setCardElevation(
                        getResources().getDimension(R.dimen.card_elevation) - i * getResources()
                                .getDimension(R.dimen.min_dp));
            }
        }

        // back cards are not touchable and clip their content
        for (int i = 1; i < CARDS_COUNT; ++i) {
            mCardViews[i].setTouchActive(false);
            mCardViews[i].setClipContent(true);
        }

        mDataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                // A change rebinds every held holder with the adapter's current data and then
                // fills any empty slots without popping. An invalidation drops and reloads the
                // whole stack.
                rebindCurrent();
                reloadData();
            }

            @Override
            public void onInvalidated() {
                reset();
            }
        };
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // SwipeHelper's debug drawing is added only in debug builds of the app.
        if (Widgets.isAppBuildConfigDebug(getContext())) {
            mSwipeHelper.drawForDebug(canvas);
        }
    }

    private void popAndUpdateData() {
        Widgets.Log.i(TAG, "UpdatingData...");
        // Places any pending inserted card first. On the first load the counters are just zeroed;
        // otherwise the pop is counted, the deck is shifted and the new top is reported. Then the
        // slots refill and the top overlay is cached.
        handleUnexpectedCard();

        if (isCardsInInitialState()) {
            Widgets.Log.i(TAG, "isCardsInInitialState = true");
            mSwiped = 0;
            mViewRequestedCount = 0;
        } else {
            Widgets.Log.i(TAG, "isCardsInInitialState = false");

            // one card is removed
            mSwiped = mSwiped + 1;

            Widgets.Log.i(TAG, "we swiped " + mSwiped + " card");
            // Captured before the shift so that onTopChanged gets both the old and the new top.
            // The new top is null if the popped card was the last one, and a later refill of slot
            // 0 reports again with null as the old holder.
            final ViewHolder oldTopViewHolder = getViewHolderAt(0);
            popCardFromADeck();
            if (mAdapter != null && mListener != null) {
                mListener.onTopChanged(oldTopViewHolder, getViewHolderAt(0));
            }
        }

        loadMissingCards();

        mTopOverlay = getOverlayView(getTopCard());
        // Touches pass through the top overlay to the card. getOverlayView also handles an empty
        // top slot, where the overlay is the only child.
        mTopOverlay.setEatTouch(false);
    }

    private void reloadData() {
        loadMissingCards();
    }

    private void rebindCurrent() {
        if (mViewHolders != null && mAdapter != null) {
            for (ViewHolder holder : mViewHolders) {
                if (holder != null) {
                    mAdapter.rebind(holder);
                }
            }
        }
    }

    private ViewHolder recycleOrCreateViewHolder(final int itemType) {
        ViewHolder recycledHolder = recycleViewHolder(itemType);
        if (mAdapter != null && recycledHolder == null) {
            recycledHolder = mAdapter.createViewHolder(TangoCards.this, itemType);
        }

        return recycledHolder;
    }

    /**
     * Precondition: at least one card is loaded, which popAndUpdateData ensures by checking the
     * top holder. Every slot moves up by one and the old top wraps to the last slot, where it is
     * released. For example, with four cards the slots get old 1, 2, 3 and 0, and old 0 goes to
     * the pool.
     */
    private void popCardFromADeck() {
        Widgets.Log.i(TAG, "popCardFromADeck...");

        /* shift cards from back to top, making new top card */
        View[] contentViews = new View[mLoadedCardsCount];
        int[] types = new int[mLoadedCardsCount];
        boolean[] hasOverlays = new boolean[mLoadedCardsCount];

        ViewHolder[] viewHolders = new ViewHolder[mLoadedCardsCount];

        for (int i = 0; i < mLoadedCardsCount; ++i) {
            contentViews[i] = mViewHolders[i].getContentView();

            types[i] = getType(mCardViews[i]);
            hasOverlays[i] = getOverlay(mCardViews[i]);

            viewHolders[i] = mViewHolders[i];
        }

        // All content views are detached before any is attached, so none is moved into a container
        // while another still holds it.
        for (int i = 0; i < mLoadedCardsCount; ++i) {
            mCardViews[i].detachChild(contentViews[i]);
        }

        for (int i = 0; i < mLoadedCardsCount; ++i) {
            // shifting
            mViewHolders[i] = viewHolders[(i + 1) % mLoadedCardsCount];
            mCardViews[i].attachChild(contentViews[(i + 1) % mLoadedCardsCount], CONTENT_INDEX);
            setType(mCardViews[i], types[(i + 1) % mLoadedCardsCount]);
            setOverlay(mCardViews[i], hasOverlays[(i + 1) % mLoadedCardsCount]);

            /* first card is always have no rotation */
            mCardViews[i].setRotation(i == 0 ? 0 : mCardViews[(i + 1) % mLoadedCardsCount]
                    .getRotation());
        }

        // The old top card now sits in the last slot and is returned to the pool.
        releaseCard(mLoadedCardsCount - 1);

        mLoadedCardsCount--;
    }

    /**
     * Reads the type tag before releasing, so the holder goes into the matching pool list. The
     * slot must hold a holder.
     */
    private void releaseCard(int card) {
        Widgets.Log.i(TAG, "releasingCard " + card);
        ViewHolder viewHolder = mViewHolders[card];
        int cardType = getType(mCardViews[card]);
        View content = viewHolder.getContentView();
        mCardViews[card].removeView(content);

        releaseViewHolder(viewHolder, cardType);
        mViewHolders[card] = null;
    }

    /**
     * Fills slots until all four are used or the adapter has no next item, then updates which
     * cards and whether the placeholder are shown.
     */
    private void loadMissingCards() {
        Widgets.Log.i(TAG, "loadMissingCards...");
        while (loadNextMissingCard()) {
            Widgets.Log.i(TAG, "Card loaded");
        }

        setupCardsVisibility();
        setupPlaceHolderVisibility();
    }

    private boolean loadNextMissingCard() {
        if (mLoadedCardsCount == CARDS_COUNT) {
            return false;
        }

        if (mAdapter != null && mAdapter.hasNext()) {
            // The count is raised first, so cardIndex is the slot just claimed. moveToNext comes
            // before getItemViewType and bindView, so both refer to the item just moved to.
            mLoadedCardsCount++;

            mAdapter.moveToNext();

            final int type = mAdapter.getItemViewType();

            final int cardIndex = mLoadedCardsCount - 1;
            final InternalCardView cardView = mCardViews[cardIndex];
            final ViewHolder holder = recycleOrCreateViewHolder(type);
            mViewHolders[cardIndex] = holder;

            // A null holder means neither the pool nor createViewHolder produced one. The throw
            // leaves mLoadedCardsCount already raised.
            if (holder == null) {
                throw new NullPointerException();
            }

            setType(cardView, type);
            setOverlay(cardView, false);

            mAdapter.bindView(holder);

            // Content goes to child 0, beneath the overlay.
            cardView.addView(holder.getContentView(), 0);
            // Tagged with the running request count, e.g. the four initial cards get 0 to 3 and
            // the first refill after a pop gets 4.
            setIndex(cardView, mViewRequestedCount);

            // A card entering slot 0 here, on the first load or after the last card was popped, is
            // reported with null as the old top.
            if (cardIndex == 0 && mListener != null) {
                mListener.onTopChanged(null, holder);
            }

            applyCardRotation(cardIndex);

            mViewRequestedCount = mViewRequestedCount + 1;
            Widgets.Log
                    .i(TAG, "loadNextMissingCard(): index=" + cardIndex + ", hasNext=" + "true");
            return true;
        }

        Widgets.Log.i(TAG, "loadNextMissingCard(): index=" + mLoadedCardsCount + ", hasNext="
                + "false");

        return false;
    }

    private boolean isCardLoadedAt(int index) {
        return index < mLoadedCardsCount;
    }

    private void setupCardsVisibility() {
        // Slots 0 to 2 are visible when loaded. Slot 3 stays hidden at rest and is shown only
        // while a card moves.
        for (int i = 0; i < CARDS_COUNT; ++i) {
            final int oldVisibility = mCardViews[i].getVisibility();
            // only the first three cards are shown, the fourth one stays hidden
            final int newVisibility =
                    isCardLoadedAt(i) && (i == 0 || i == 1 || i == 2)
                    ? VISIBLE
                    : GONE;
            if (oldVisibility != newVisibility) {
                mCardViews[i].setVisibility(newVisibility);
            }
        }

        applyStackTransformations();
    }

    private boolean isOutOfCards() {
        return mLoadedCardsCount == 0;
    }

    private boolean isPlaceHolderVisible() {
        // True with one card or none, so the placeholder appears behind the last card before the
        // stack empties.
        return mLoadedCardsCount <= 1;
    }

    private void setupPlaceHolderVisibility() {
        // Also hidden when no placeholder view has been set.
        mPlaceholderCard.setVisibility(
                (mPlaceholderCard.getChildCount() == 0 || !isPlaceHolderVisible()) ? GONE : VISIBLE);
    }

    private boolean isCardsInInitialState() {
        // An empty top slot marks the initial state, both before the first load and after every
        // card is gone; the next popAndUpdateData then zeroes the counters.
        return getTopViewHolder() == null;
    }

    private void handleUnexpectedCard() {
        Widgets.Log.i(TAG, "handleUnexpectedCard...");

        // A pending inserted card starts one view height above its place, and the insert spring
        // targets 0 from there; meanwhile the top card stops taking touches. Without a pending
        // card, the unexpected card's children are removed.
        if (mCardToInsert != null) {
            mUnexpectedCard.setVisibility(VISIBLE);
            /* card is inserted above all other cards */

            mUnexpectedCard.addView(mCardToInsert);
            mCardToInsert = null;

            mUnexpectedCard.setTranslationY(-getMeasuredHeight());
            mInsertSpring.setCurrentValue(mUnexpectedCard.getTranslationY());
            mInsertSpring.setEndValue(0);

            mCardViews[0].setTouchActive(false);
        } else {
            mUnexpectedCard.removeAllViews();
        }
    }

    /**
     * Tilts back slot index by mRotation with an alternating sign. Slot 0 and non-positive
     * rotations are left alone.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void applyCardRotation(final int index) {
    /* first card is always has no rotation */
        if (index == 0) {
            return;
        }

        if (mRotation > 0) {
            final int poppedCount = mSwiped;
            float factor = 1.f;
            // The sign is + for odd slots and - for even ones, flipped when mSwiped is odd. With 2
            // degrees and no pops, slots 1 to 3 get +2, -2, +2. After one pop, the shifted cards
            // keep -2 and +2 in slots 1 and 2 and the new slot-3 card gets -2, so the pattern
            // keeps alternating.
            factor *= (poppedCount % 2 == 0 ? 1 : -1) * (index % 2 == 1 ? 1 : -1);
            final float perturbedRotation = factor * mRotation;

        /* animate second and third card appearing */
            final boolean needsToAnimate = mAnimateBackCardsAppearing &&
                    (index == 1 || index == 2) && mRotation != 0.f;

            // When enabled, slots 1 and 2 turn from upright to their tilt over 300 ms. Slot 3 is
            // hidden, so its tilt is set directly.
            if (needsToAnimate) {
                mCardViews[index].setRotation(0);
                mCardViews[index].animate().rotation(perturbedRotation).setDuration(300).start();
            } else {
                mCardViews[index].setRotation(perturbedRotation);
            }
        }
    }

    /**
     * CONTENT_INDEX doubles as slot 0 in these slot accessors.
     */
    private InternalCardView getTopCard() {
        return mCardViews[CONTENT_INDEX];
    }

    private InternalCardView getSecondCard() {
        return mCardViews[CONTENT_INDEX + 1];
    }

    private InternalCardView getThirdCard() {
        return mCardViews[CONTENT_INDEX + 2];
    }

    private InternalCardView getFourthCard() {
        return mCardViews[CONTENT_INDEX + 3];
    }

    private ViewHolder getTopViewHolder() {
        return mViewHolders[CONTENT_INDEX];
    }

    /**
     * Stores {@link ViewHolder} for reuse and notifies {@link CardAdapter} it was recycled.
     *
     * @param viewHolder View holder to be saved for later.
     * @param itemType Identifier provided along with each view, helps to distinguish types.
     */
    private void releaseViewHolder(@NonNull final ViewHolder viewHolder, final int itemType) {
        // Lists are created lazily per type, and the adapter is told after the holder has been
        // pooled.
        LinkedList<ViewHolder> viewHolders = mRecycledViews.get(itemType);
        if (viewHolders == null) {
            viewHolders = new LinkedList<>();
            mRecycledViews.put(itemType, viewHolders);
        }

        Widgets.Log.i(TAG, "Save view holder for later " + viewHolder);
        viewHolders.add(viewHolder);

        if (mAdapter != null) {
            mAdapter.onViewRecycled(viewHolder);
        }
    }

    /**
     * Returns a previously released {@link ViewHolder} of the given type, or null if none is
     * available.
     *
     * @param itemType Identifier provided along with each view, helps to distinguish types.
     */
    private ViewHolder recycleViewHolder(final int itemType) {
        final boolean couldRecycle;

        final LinkedList<ViewHolder> viewHolders = mRecycledViews.get(itemType);
        couldRecycle = viewHolders != null && viewHolders.size() > 0;

        if (couldRecycle) {
            // Takes the oldest released holder of that type. Null tells recycleOrCreateViewHolder
            // to ask the adapter instead.
            return viewHolders.remove();
        }

        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // SwipeHelper gets the new size in either mode.
        mSwipeHelper.onSizeChanged(w, h);
        // In scale mode each back slot is pushed down so its bottom edge shows below the card in
        // front. Scaling about the centre pulls each edge in by (h - s * h) / 2, and 5 or 10 dp
        // are added. For example, h = 1000 px at density 2 gives slot 1 25 + 10 = 35 px and slot 2
        // 50 + 20 = 70 px.
        if (mRotation == 0) {
            mNoRotationTranslationY[1] =
                    (h - mNoRotationScale[1] * h) / 2.0f + 5.f * getResources().getDisplayMetrics()
                            .density;
            mNoRotationTranslationY[2] =
                    (h - mNoRotationScale[2] * h) / 2.0f + 10.f * getResources().getDisplayMetrics()
                            .density;

            applyStackTransformations();
        }
    }

    /**
     * Start pop animation of the top card with the assigned {@link CardsAnimator}.
     */
    public void animatePop() {
        // Without an animator nothing happens. While detached the card is not animated: the
        // animator's start and end notifications are posted one after the other, and interaction
        // is re-enabled.
        if (mOutAnimator != null) {
            if (!mAttachedToWindow) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mOutAnimator.notifyStart();

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mOutAnimator.notifyEnd();
                                mDisallowInteraction = false;
                            }
                        });
                    }
                });
            } else {
                final InternalCardView cardView = getTopCard();

                // When attached, the stack is prepared for movement and the animator runs on the
                // top card. Touches stay blocked until restoreCards lifts the block, and a waiting
                // wiggle is dropped.
                prepareCardContentForMovement(cardView);

                mOutAnimator.start(cardView, this);

                mDisallowInteraction = true;
                cancelWiggle(true /* onlyIfNotRunning */);
            }
        }
    }

    /**
     * Disallow user interaction with the cards.
     *
     * @param disallowInteraction if true - disallow interaction.
     */
    public void setDisallowInteraction(final boolean disallowInteraction) {
        // Also cancels a deferred re-enable, so this setting holds past the next ACTION_DOWN.
        mDisallowInteraction = disallowInteraction;
        mShouldAllowInteractionOnGestureStateChange = false;
    }

    private float translate(float translationX, float translationY) {
        final View unexpectedCard = mUnexpectedCard;
        unexpectedCard.setTranslationX(translationX);
        unexpectedCard.setTranslationY(translationY);
        return 0;
    }

    private boolean hitCard(MotionEvent event) {
        // The event must fall strictly inside the padded content area; points on the border count
        // as misses.
        return event.getY() > getPaddingTop() && event.getY() < getMeasuredHeight()
                - getPaddingBottom()
                && event.getX() > getPaddingLeft() && event.getX()
                < getMeasuredWidth() - getPaddingRight();
    }

    private TangoCardOverlay getOverlayView(CardView cardView) {
        // With content present the overlay is child 1; an empty container holds only the overlay,
        // at 0.
        return (TangoCardOverlay) cardView
                .getChildAt(cardView.getChildCount() == 2 ? OVERLAY_INDEX : CONTENT_INDEX);
    }

    /**
     * Runs on every swipe spring update and at the start of an animated pop. Hides the top overlay
     * unless the card passed in is tagged as having one, caches drawing of the moving cards,
     * reveals a loaded slot 3 in rotation mode, and lets the second card draw unclipped.
     */
    private void prepareCardContentForMovement(CardView cardView) {
        final boolean hasOverlay = getOverlay(cardView);
        if (!hasOverlay) {
            mTopOverlay.setVisibility(View.GONE);
        }

        getTopCard().setDrawingCacheEnabled(true);
        getSecondCard().setDrawingCacheEnabled(true);
        if (mRotation != 0f) {
            getThirdCard().setDrawingCacheEnabled(true);
            getFourthCard().setDrawingCacheEnabled(true);

            final boolean isLoaded = isCardLoadedAt(3);
            if (isLoaded) {
                getFourthCard().setVisibility(VISIBLE);
            }
        }

        if (mUnexpectedCard.getVisibility() == VISIBLE) {
            mUnexpectedCard.setDrawingCacheEnabled(true);
        }

        getSecondCard().setClipContent(false);
    }

    /**
     * Undoes prepareCardContentForMovement for the whole stack regardless of the argument, so the
     * three calls in restoreCards all have the same effect. Slot 3 is hidden again and the second
     * card clips once more.
     */
    private void restoreCardContent(CardView cardView) {
        mTopOverlay.setVisibility(View.GONE);
        getTopCard().setDrawingCacheEnabled(false);
        getSecondCard().setDrawingCacheEnabled(false);
        if (mRotation != 0f) {
            getThirdCard().setDrawingCacheEnabled(false);
            getFourthCard().setDrawingCacheEnabled(false);

            final boolean isLoaded = isCardLoadedAt(3);
            if (isLoaded) {
                getFourthCard().setVisibility(GONE);
            }
        }

        mUnexpectedCard.setDrawingCacheEnabled(false);
        getSecondCard().setClipContent(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mAttachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared first, so posted wiggle steps and animation listeners stop acting.
        // The helper and animator are notified next, and super runs last.
        mAttachedToWindow = false;

        if (mSwipeHelper != null) {
            mSwipeHelper.onDetachedFromWindow();
        }

        if (mOutAnimator != null) {
            mOutAnimator.onDetachedFromWindow();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;

        // Gesture state is tracked before the mDisallowSwipe check, so it stays correct while
        // swiping is off. A deferred re-enable takes effect at the next ACTION_DOWN.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mIsGestureInProgress = true;

            if (mShouldAllowInteractionOnGestureStateChange) {
                mShouldAllowInteractionOnGestureStateChange = false;
                mDisallowInteraction = false;
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_UP) {
            mIsGestureInProgress = false;
        }

        if (mDisallowSwipe) {
            return false;
        }

        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A pop still waiting for its end is applied now, so the new gesture starts on the
                // refreshed stack. A SwipeHelper next or reset animation in progress is stopped at
                // rest.
                if (mNeedRestore) {
                    mNeedRestore = false;
                    restoreCards();
                }

                if (mSwipeHelper.getAnimationInProgress() == SwipeHelper.NEXT) {
                    mSwipeHelper.setAtRest();
                } else if (mSwipeHelper.getAnimationInProgress() == SwipeHelper.RESET) {
                    mSwipeHelper.setAtRest();
                }

                // True when a wiggle is mid-animation; the wiggle then keeps running, and
                // SwipeHelper receives false as the third argument.
                final boolean isCanceled = cancelWiggle(true /* onlyIfNotRunning */);

                // The gesture is claimed at ACTION_DOWN only when interaction is disallowed, so
                // children still get ordinary taps.
                result = mDisallowInteraction;

                mSwipeHelper.onActionDown(getTopCard(), ev, !isCanceled);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mSwipeHelper.reset();
                result = mDisallowInteraction;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are fed to onTouchEvent directly, so SwipeHelper tracks the drag before
                // interception. The gesture is claimed once a drag starts or interaction is
                // blocked.
                onTouchEvent(ev); /* feed the move to the swipe helper */

                if (mSwipeHelper.isDragging() || mDisallowInteraction) {
                    result = true;
                }
                break;
            default:
                result = mDisallowInteraction;
                break;
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored when swiping is off, when a down lands outside the padded area, or
        // when no card is loaded. Blocked interaction consumes them without moving the card.
        if (mDisallowSwipe) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN && !hitCard(event)) {
            return false;
        }

        if (isOutOfCards()) {
            return false;
        }

        if (mDisallowInteraction) {
            return true;
        }

        // Stops ancestors, such as scrolling parents, from taking over the gesture while the card
        // is being handled.
        getParent().requestDisallowInterceptTouchEvent(true);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Every move is recorded, but the card follows only once SwipeHelper reports
                // scrolling. On up, SwipeHelper.onActionUp handles the release.
                mSwipeHelper.add(event);

                if (mSwipeHelper.isScrolling()) {
                    mSwipeHelper.move();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mSwipeHelper.add(event);
                mSwipeHelper.reset();
                break;
            case MotionEvent.ACTION_UP:
                mSwipeHelper.add(event);
                mSwipeHelper.onActionUp();
                break;
            default:
                break;
        }

        return true;
    }

    private void applyStackTransformations() {
        // Applies the rest poses in scale mode only. In rotation mode, applyCardRotation sets the
        // tilt per card.
        if (mRotation == 0.f) {
            mCardViews[1].setScaleX(mNoRotationScale[1]);
            mCardViews[1].setScaleY(mNoRotationScale[1]);
            mCardViews[1].setTranslationY(mNoRotationTranslationY[1]);

            mCardViews[2].setScaleX(mNoRotationScale[2]);
            mCardViews[2].setScaleY(mNoRotationScale[2]);
            mCardViews[2].setTranslationY(mNoRotationTranslationY[2]);

            mCardViews[3].setScaleX(mNoRotationScale[2]);
            mCardViews[3].setScaleY(mNoRotationScale[2]);
            mCardViews[3].setTranslationY(mNoRotationTranslationY[2]);
        }
    }

    /**
     * level is how far the top card has travelled, 0 at rest. The back cards move toward the pose
     * of the slot ahead of them.
     */
    private void applyLevelOnStack(float level) {
        if (mRotation > 0f) {
            // In rotation mode the second card straightens, e.g. 2 degrees at level 0.5 gives 1
            // degree. Its sign follows the same mSwiped parity as slot 1 in applyCardRotation, so
            // there is no jump at level 0.
            float backCardRotation = mRotation * (1 - level);
            if (mSwiped % 2 == 0) {
                getSecondCard().setRotation(backCardRotation);
            } else {
                getSecondCard().setRotation(-backCardRotation);
            }
        } else {
            // In scale mode, with s = 1 - level, slot 1 goes from 0.95 to 1.0 and slot 2 from 0.9
            // to 0.95. For example, level 0.4 gives slot 1 a scale of 1 - 0.05 * 0.6 = 0.97. The
            // offsets slide the same way: slot 1 toward 0 and slot 2 toward slot 1's offset.
            float scale = 1 - level;

            float scale1 = mNoRotationScale[0] - (mNoRotationScale[0] - mNoRotationScale[1])
                    * scale;
            getSecondCard().setScaleX(scale1);
            getSecondCard().setScaleY(scale1);

            float scale2 = mNoRotationScale[1] - (mNoRotationScale[1] - mNoRotationScale[2])
                    * scale;
            getThirdCard().setScaleX(scale2);
            getThirdCard().setScaleY(scale2);

            float translation1 =
                    mNoRotationTranslationY[1] - mNoRotationTranslationY[0];
            getSecondCard().setTranslationY(translation1 * (scale));

            float translation2 =
                    mNoRotationTranslationY[2] - mNoRotationTranslationY[1];
            getThirdCard().setTranslationY(mNoRotationTranslationY[1] + translation2 * (scale));

            // Slot 3 holds slot 2's rest pose and is shown if loaded, so it fills the back as slot
            // 2 moves forward.
            getFourthCard().setScaleX(mNoRotationScale[2]);
            getFourthCard().setScaleY(mNoRotationScale[2]);
            getFourthCard().setTranslationY(mNoRotationTranslationY[2]);
            getFourthCard().setVisibility(isCardLoadedAt(3) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onSpringActivate(Spring spring) {
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // The insert spring does not drive the stack.
        if (spring == mInsertSpring) {
            return;
        }

        prepareCardContentForMovement(getTopCard());

        // The stack uses the absolute value, while the listener gets the signed value. Whether
        // onDrag or onAnimate is called depends on whether SwipeHelper is dragging.
        applyLevelOnStack((float) Math.abs(spring.getCurrentValue()));

        if (mSwipeHelper.isDragging()) {
            notifyDrag((float) spring.getCurrentValue());
        } else {
            notifyAnimate((float) spring.getCurrentValue());
        }

        if (mTopCardTranslationObserver != null) {
            mTopCardTranslationObserver.onTranslationUpdate(
                    TangoCards.this, getTopViewHolder(), getViewHolderAt(1),
                    getTopCard().getMatrix(), getSecondCard().getMatrix());
        }

        // Once a spring heading to 1 overshoots, it is stopped at rest instead of bouncing back.
        if (spring.isOvershooting() && spring.getEndValue() == 1) {
            spring.setAtRest();
        }
    }

    private void insertCard(View view) {
    }

    @Override
    public void onSpringAtRest(Spring spring) {
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
    }

    /**
     * Ends a pop: undoes the movement setup, puts SwipeHelper back without animation, then shifts
     * and refills the slots. Blocked interaction is lifted at once if no gesture is under way,
     * otherwise at the next ACTION_DOWN. Stack poses are reapplied last because the cards in each
     * slot have changed.
     */
    private void restoreCards() {
        restoreCardContent(getTopCard());
        restoreCardContent(getSecondCard());
        restoreCardContent(getThirdCard());

        mSwipeHelper.resetNonAnimated();

        popAndUpdateData();

        if (mDisallowInteraction) {
            if (mIsGestureInProgress) {
                mShouldAllowInteractionOnGestureStateChange = true;
            } else {
                mShouldAllowInteractionOnGestureStateChange = false;
                mDisallowInteraction = false;
            }
        }

        applyStackTransformations();
    }

    private static void setType(CardView cardView, int type) {
        // popCardFromADeck copies the type and overlay tags along with the content; the index tag
        // is not moved.
        cardView.setTag(R.id.card_type, type);
    }

    private static int getType(CardView cardView) {
        // Throws if the container was never loaded, because only loadNextMissingCard and
        // popCardFromADeck set the type tag.
        final Integer type = (Integer) cardView.getTag(R.id.card_type);
        if (type != null) {
            return type;
        }

        throw new NullPointerException();
    }

    private static void setIndex(CardView cardView, int index) {
        cardView.setTag(R.id.card_index, index);
    }

    private static int getIndex(CardView cardView) {
        final Integer index = (Integer) cardView.getTag(R.id.card_index);
        if (index != null) {
            return index;
        }

        throw new NullPointerException();
    }

    private static void setOverlay(CardView cardView, boolean map) {
        cardView.setTag(R.id.card_overlay, map);
    }

    private static boolean getOverlay(CardView cardView) {
        // The cast unboxes, so a container without an overlay tag throws.
        return (boolean) cardView.getTag(R.id.card_overlay);
    }

    /**
     * Special function that calculates current view rectangle including rotation
     */
    private static RectF getTransformedBound(final View view) {
        // Uses rotation only, about the view's pivot; translation and scale are ignored. For
        // example, a 100 x 100 view turned 45 degrees about its centre maps to a square about 141
        // px wide around the same centre.
        final Matrix matrix = new Matrix();
        matrix.setRotate(view.getRotation(), view.getPivotX(), view.getPivotY());

        final RectF rect = new RectF(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Builds a compact debug line: for each slot, a short id of its content view (0 if empty) and
     * of its holder, then the request, pop, loaded and pooled counts.
     */
    private String getStateString() {
        final StringBuilder builder = new StringBuilder();

        builder.append("vws[");
        for (int i = 0; i < CARDS_COUNT; i++) {
            final InternalCardView cardView = mCardViews[i];
            // Two children means content plus overlay.
            final boolean hasChild = cardView.getChildCount() == 2;
            if (hasChild) {
                builder.append(objectToShortId(cardView.getChildAt(
                        CONTENT_INDEX)) + " ");
            } else {
                builder.append(objectToShortId(null) + " ");
            }
        }
        builder.append("], ");

        builder.append("vhs[");
        for (int i = 0; i < CARDS_COUNT; i++) {
            builder.append(objectToShortId(mViewHolders[i]) + " ");
        }
        builder.append("], ");

        builder.append("reqC[" + mViewRequestedCount + "], ");

        builder.append("swpC[" + mSwiped + "], ");
        builder.append("loaC[" + mLoadedCardsCount + "], ");
        builder.append("recyC[" + countOfRecycledViews() + "], ");

        return builder.toString();
    }

    private int countOfRecycledViews() {
        int count = 0;
        for (int i = 0; i < mRecycledViews.size(); i++) {
            final int key = mRecycledViews.keyAt(i);
            final LinkedList<ViewHolder> holders = mRecycledViews.get(key);
            if (holders != null) {
                count += holders.size();
            }
        }

        return count;
    }

    private int objectToShortId(final Object object) {
        final int id = object != null ? object.hashCode() : 0;
        // Uses hashCode % 255, so ids range from -254 to 254 and different objects can share an
        // id.
        return id != 0 ? id % 255 : 0;
    }

    public void logState() {
        Widgets.Log.i(TAG, getStateString());
    }

    /**
     * Observes top card movements
     */
    public interface TopCardTranslationObserver {
        /**
         * This notification executed when top card moves.
         *
         * TangoCards provides topHolder as a current top card, and secondHolder as next card
         * view which will be displayed after current top card will be swiped away. You will not
         * receive data for third and fourth card elements.
         *
         * @param tangoCards - The view where observable cards are contained.
         * @param topHolder - The holder of a current top card.
         * @param secondHolder - The holder of a next top card.
         * @param top - The transformation matrix of the top card.
         * @param second - The transformation matrix of the second card.
         */
        void onTranslationUpdate(ViewGroup tangoCards, ViewHolder topHolder, ViewHolder secondHolder,
                Matrix top, Matrix second);
    }

    /**
     * Notifies view holders interaction events
     */
    public interface CardListener<T extends ViewHolder> {
        /**
         * When top card position has changed while user is dragging it.
         */
        void onDrag(T holder, float level);

        /**
         * Called from SwipeHelper's viewWillPop with the top holder, before the stack shifts.
         */
        void onSkip(T holder);

        /**
         * Called with the current top holder when SwipeHelper reports that the top card was reset.
         */
        void onReset(T holder);

        void onSwipePrevented(T holder);

        /**
         * When top card position has changed while animation is running.
         */
        void onAnimate(T holder, float level);

        /**
         * When top element has changed
         */
        void onTopChanged(T oldTopViewHolder, T newTopViewHolder);
    }

    /**
     * Wraps one content view. As cards pop, the content view moves between containers together
     * with its holder, and released holders are reused for later items of the same type.
     */
    public static abstract class ViewHolder {
        private final View mContentView;

        public ViewHolder(View contentView) {
            mContentView = contentView;
        }


        public View getContentView() {
            return mContentView;
        }
    }

    /**
     * Base adapter class, acts as a mediator between InternalCardView and data.
     * TangoCards handles recycling of view holders
     *
     * ItemType used just to distinguish between different things - there no assumption who this
     * types can go, but recycled views should come from view holders of the same type back.
     */
    public static abstract class CardAdapter<T extends ViewHolder> {
        /**
         * notifyDataSetChanged makes a registered TangoCards rebind its holders and fill empty
         * slots; notifyDataSetInvalidated makes it reset and reload.
         */
        private final DataSetObservable mDataSetObservable = new DataSetObservable();

        public final void registerDataSetObserver(final DataSetObserver dataSetObserver) {
            mDataSetObservable.registerObserver(dataSetObserver);
        }

        public final void unregisterDataSetObserver(final DataSetObserver dataSetObserver) {
            mDataSetObservable.unregisterObserver(dataSetObserver);
        }

        public final void notifyDataSetChanged() {
            mDataSetObservable.notifyChanged();
        }

        public final void notifyDataSetInvalidated() {
            mDataSetObservable.notifyInvalidated();
        }

        /**
         * Creates new {@link T} type for later usage as data holder.
         * Should inflate view of certain type but not setting of any data - binds later
         *
         * @param viewGroup Parent view group for inflating content view.
         * @param itemType TangoCards item type, unique for view.
         *
         * @return new instance of {@link T}.
         */
        public abstract ViewHolder createViewHolder(final ViewGroup viewGroup, final int itemType);

        /**
         * Binds existing {@link T} with package of data.
         *
         * @param holder existing holder for item type.
         */
        public abstract void bindView(@NonNull final T holder);

        /**
         * Rebinds the current data of an existing holder.
         *
         * @param holder existing holder to rebind.
         */
        public void rebind(@NonNull final T holder) {

        }

        /**
         * Called when TangoCards returns a holder to its pool, and for each held holder when the
         * adapter is replaced.
         */
        public void onViewRecycled(@NonNull final T holder) {

        }

        /**
         * True - if this provides new items
         */
        public abstract boolean hasNext();

        public boolean isEmpty() {
            return false;
        }

        /**
         * Moves to the next item.
         */
        public abstract void moveToNext();

        public boolean isSwipeable() {
            return true;
        }

        public void resetCircular() {

        }

        /**
         * Item type identifies the view that can be bound to several members of data.
         */
        public abstract int getItemViewType();
    }
}
