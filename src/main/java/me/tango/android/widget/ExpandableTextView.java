package me.tango.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A TextView that shows at most mMaxCollapsedLines lines until the "Read More" area at its bottom
 * is tapped, after which it shows every line. A tap never collapses it again; only
 * setExpanded(false) or new text does.
 */
@Deprecated
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {
    private static final int MAX_LINES = 8;
    private static final String TAG = "ExpandableTextView";
    /**
     * The Read More drawable, which draws the "Read More" text at the bottom end of the text.
     */
    private ReadMore mReadMoreDrawable;
    /**
     * The Click listener of this {@link android.widget.TextView}. We must remember this, because we
     * will override it, as this will be a "Read More" button.
     */
    private View.OnClickListener mNestedClickListener;
    /**
     * The flag that will trigger a re-layout.
     */
    private boolean mRelayout = false;
    /**
     * The flag indicating whether The Text View is expanded (set to {@code true}) or not.
     */
    private boolean mExpanded = false;
    /**
     * The Maximum collapsed lines displayed in The Layout if it is too long to be present in one.
     */
    private int mMaxCollapsedLines = MAX_LINES;
    /**
     * The "Read More" text to display.
     */
    private String mReadMoreText;
    /**
     * The color of "Read More" button.
     */
    private int mReadMoreTextColor;
    /**
     * The text size of "Read More" that will appear at the end of the view when it text gets too long.
     */
    private float mReadMoreTextSize;
    /**
     * The flag indicating whether the "Read More" text is visible.
     */
    private boolean mReadMoreTextVisible = true;
    /**
     * The flag indicating whether this {@code ExpandableTextView} can expand. If false, then
     * {@code mMaxCollapsedLines} will be ignored.
     */
    private boolean mEnableExpansion = true;
    /**
     * The previously measured width of The Layout.
     */
    private int mPreviousMeasuredWidth;
    /**
     * A flag indicating whether the Click event will come from a "Read More" button.
     */
    private boolean mReadMoreClicked;
    /**
     * The Expand state changed listener.
     */
    private OnExpandStateChangedListener mOnExpandStateChangedListener;

    public interface OnExpandStateChangedListener {
        /** Triggers when the View expanded or collapsed. */
        void onExpandStateChanged(ExpandableTextView textView, boolean isExpanded);
    }

    public ExpandableTextView(Context context) {
        super(context);
        sharedConstructor();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before sharedConstructor, which uses mEnableExpansion and the
        // read-more text, colour and size. The context-only constructor skips this, so the
        // read-more text stays null and the drawable draws an empty string.
        processAttributes(attrs);
        sharedConstructor();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processAttributes(attrs);
        sharedConstructor();
    }

    private void processAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        mMaxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, MAX_LINES);
        mEnableExpansion = typedArray.getBoolean(R.styleable.ExpandableTextView_enableExpansion, true);
        mReadMoreText = typedArray.getString(R.styleable.ExpandableTextView_readMoreText);
        if (mReadMoreText == null) {
            mReadMoreText = "…";
        }
        mReadMoreTextColor = typedArray.getColor(R.styleable.ExpandableTextView_readMoreTextColor,
                getResources().getColor(R.color.light_gray));
        mReadMoreTextSize = typedArray.getDimension(R.styleable.ExpandableTextView_readMoreTextSize,
                getResources().getDimension(R.dimen.text_size_micro));
        // Starts visible only when expansion is enabled; onMeasure then decides whether the text
        // is long enough to need it.
        mReadMoreTextVisible = mEnableExpansion;
        typedArray.recycle();
    }

    private void sharedConstructor() {
        // With expansion enabled the view is its own click listener, so every click passes through
        // onClick, which chooses between expanding and the caller's listener. Without expansion
        // the text counts as always expanded.
        if (mEnableExpansion) {
            mExpanded = false;
            super.setOnClickListener(this);
        } else {
            mExpanded = true;
        }
        updateReadMoreButton();
    }

    // EXPANSION

    /**
     * Sets whether or not this {@code TextView} is expanded to show the full text.
     *
     * @param expanded whether this {@code TextView} should be expanded. Setting to true immediately
     *                 expands the {@code TextView}, and setting to false immediately collapses the
     *                 {@code TextView}
     */
    public void setExpanded(boolean expanded) {
        // The state listener is not notified here; only a "Read More" tap reports a change.
        // mRelayout makes the next onMeasure count lines again.
        mExpanded = expanded;
        mRelayout = true;
        setMaxLines(mExpanded ? Integer.MAX_VALUE : mMaxCollapsedLines);
    }

    /**
     * Returns whether or not this {@code TextView} is expanded.
     *
     * @return whether this {@code TextView} is expanded
     */
    public boolean isExpanded() {
        return mExpanded;
    }

    public void setOnExpandStateChangedListener(OnExpandStateChangedListener listener) {
        mOnExpandStateChangedListener = listener;
    }

    // ON CLICK

    /**
     * We can't just do {@code super.setOnClickListener}, because that listener will be responsible
     * for "Read More" button click. This {@code ExpandableTextView} subclass will inject callbacks
     * before invoking the callback set with this method.
     *
     * @param l The callback that will run
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mNestedClickListener = l;
        // With expansion enabled, l is only stored and is called from onClick for taps that do not
        // expand. Registering it directly would replace this view as the listener.
        if (!mEnableExpansion) {
            super.setOnClickListener(mNestedClickListener);
        }
    }

    // OTHER

    @Override
    public void setText(CharSequence text, BufferType type) {
        // New text starts collapsed when expansion is enabled, and always expanded otherwise. The
        // pending relayout makes onMeasure recount its lines.
        mRelayout = true;
        mExpanded = !mEnableExpansion;
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidthMeasureSpec = widthMeasureSpec;
        int originalHeightMeasureSpec = heightMeasureSpec;
        // If no re-layout is pending (or the view is gone) and the width matches the previous
        // measure pass, the plain measure is enough
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // A width change also forces the line count below, since wrapping depends on width.
            if (mPreviousMeasuredWidth == getMeasuredWidth()) {
                return;
            }
        }
        mRelayout = false;
        // Measure with no line limit first, so getLineCount reports the full text rather than the
        // collapsed part.
        setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int lineCount = getLineCount();
        if (lineCount > mMaxCollapsedLines && mEnableExpansion) {
            if (mExpanded) {
                setReadMoreVisible(false);
            } else {
                // Collapsed: limit the lines and show "Read More"
                setMaxLines(mMaxCollapsedLines);
                setReadMoreVisible(true);
            }
            // Measure again so the size reflects the new line limit and the bottom shim added or
            // removed by setReadMoreVisible.
            super.onMeasure(originalWidthMeasureSpec, originalHeightMeasureSpec);
            mPreviousMeasuredWidth = getMeasuredWidth();
        } else {
            mPreviousMeasuredWidth = getMeasuredWidth();
            setReadMoreVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // getTotalPaddingBottom includes the bottom compound drawable, so this matches a
            // release inside the band reserved for "Read More" plus the bottom padding. The click
            // that follows reads this flag in onClick.
            mReadMoreClicked = event.getY() >= getMeasuredHeight() - getTotalPaddingBottom();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Only a tap that ended over the "Read More" band of a collapsed view expands it. Every
        // other click goes to the caller's listener.
        if (mReadMoreClicked && !mExpanded) {
            mReadMoreClicked = false;
            setExpanded(true);
            if (mOnExpandStateChangedListener != null) {
                mOnExpandStateChangedListener.onExpandStateChanged(this, true);
            }
        } else if (mNestedClickListener != null) {
            mNestedClickListener.onClick(v);
        }
    }

    /**
     * Sets whether or not the "Read More" {@code Drawable} will be drawn at the end of the text.
     *
     * @param visible if true, the "Read More" text will be drawn at the end of the text and space
     *                is reserved for it. If false, it is neither drawn nor is space reserved.
     */
    private void setReadMoreVisible(boolean visible) {
        mReadMoreTextVisible = visible;
        updateReadMoreVisibility();
    }

    /**
     * Updates the minimum width, bottom drawable and padding according to the
     * visibility of the "Read More" button.
     */
    private void updateReadMoreVisibility() {
        if (mReadMoreTextVisible && mEnableExpansion) {
            // The minimum width keeps room for the text. The zero-width transparent shim, set as
            // the bottom compound drawable, reserves height below the lines where draw() paints
            // "Read More".
            setMinWidth(mReadMoreDrawable.getMinWidth());
            setCompoundDrawables(null, null, null, mReadMoreDrawable.getBottomCompoundDrawable());
            // The cast applies to density alone, so a density of 2.75 gives 10 pixels, not 13.
            setCompoundDrawablePadding((int) getResources().getDisplayMetrics().density * 5);
        } else {
            setMinWidth(0);
            setCompoundDrawables(null, null, null, null);
            setCompoundDrawablePadding(0);
        }
        invalidate();
    }

    /**
     * Sets "Read More" text to display.
     *
     * @param readMoreText the text to set
     */
    public void setReadMoreText(String readMoreText) {
        mReadMoreText = readMoreText;
        updateReadMoreButton();
    }

    /**
     * Sets "Read More" text to display.
     *
     * @param resId the text resource to set
     */
    public void setReadMoreText(int resId) {
        mReadMoreText = getResources().getString(resId);
        updateReadMoreButton();
    }

    /**
     * Sets the color of the "Read More" button.
     *
     * @param color a color, not a resource id.
     */
    public void setReadMoreTextColor(int color) {
        mReadMoreTextColor = color;
        updateReadMoreButton();
    }

    /**
     * Sets the color of the "Read More" button.
     *
     * @param colorRes a color resource id
     */
    public void setReadMoreTextColorRes(int colorRes) {
        mReadMoreTextColor = getResources().getColor(colorRes);
        updateReadMoreButton();
    }

    /**
     * Sets the text size of the "Read More" button text.
     *
     * @param size a size in pixels (not sp).
     */
    public void setReadMoreTextSize(float size) {
        mReadMoreTextSize = size;
        updateReadMoreButton();
    }

    /**
     * Rebuilds the "Read More" drawable after configurable attributes are changed.
     */
    private void updateReadMoreButton() {
        // ReadMore fixes its text metrics at construction, so any change to text, size or colour
        // needs a new instance.
        mReadMoreDrawable = new ReadMore(getContext(), mReadMoreText, mReadMoreTextSize, mReadMoreTextColor);
        updateReadMoreVisibility();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        if (mReadMoreTextVisible && mEnableExpansion) {
            mReadMoreDrawable.draw(canvas);
        }
    }

    /**
     * Draws the "Read More" text at the bottom right of the View.
     */
    class ReadMore {
        /**
         * The "Read More" text paint.
         */
        private final TextPaint mPaint = new TextPaint();
        /**
         * The bounds of the "Read More" text.
         */
        private final Rect mTextBounds = new Rect();
        /**
         * The "Read More" text.
         */
        private final String mText;
        /**
         * Some amount of padding around the "Read More" text.
         */
        private final int mPadding;

        private final ColorDrawable mShim;

        /**
         * Creates a new "Read More" drawer.
         *
         * @param context  context
         * @param text     the text to draw
         * @param textSize the text size to draw
         * @param color    the color to draw the text
         */
        ReadMore(Context context, CharSequence text, float textSize, int color) {
            mText = text == null ? "" : text.toString();
            mPaint.setTextSize(textSize);
            mPaint.setColor(color);
            mPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
            // Same truncation as the compound padding: a density of 1.5 gives 5 pixels.
            mPadding = (int) context.getResources().getDisplayMetrics().density * 5;

            // Colour 0 is fully transparent and the width is 0, so the shim only adds height: the
            // text height plus padding above and below.
            mShim = new ColorDrawable(0);
            mShim.setBounds(0, 0, 0, mTextBounds.height() + mPadding * 2);
        }

        int getMinWidth() {
            // Example: text 40 pixels wide gives a minimum width of 60.
            return (int) (mTextBounds.width() * 1.5f);
        }

        void draw(@NonNull Canvas canvas) {
            // Example: a measured width of 300, a text width of 40 and a padding of 10 give x =
            // 240. The y value is the text baseline, placed the text height plus the padding above
            // the bottom edge.
            int left = getMeasuredWidth() - mTextBounds.width() - mPadding * 2;
            int bottom = getMeasuredHeight() - mTextBounds.height() - mPadding;
            canvas.drawText(mText, 0, mText.length(), left, bottom, mPaint);
        }

        Drawable getBottomCompoundDrawable() {
            return mShim;
        }
    }
}
