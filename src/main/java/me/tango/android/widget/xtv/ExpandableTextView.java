package me.tango.android.widget.xtv;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import me.tango.android.Widgets;

/**
 * A {@link TextView} subclass which collapses its text to a maximum number of lines,
 * ending it with a "read more" suffix, and can expand to the full text. Set the
 * View's text with setText(); the View cuts the text and appends the suffix when required.
 */
public class ExpandableTextView extends AppCompatTextView
{
    public interface OnExpandStateChangedListener
    {
        void onExpandStateChanged( ExpandableTextView textView, boolean isExpanded );
    }

    private static final String TAG = "ExpandableTextView";
    private static final int EXPAND_COLLAPSE_ANIMATION_DURATION_MS = 200;

    private @Nullable
    View.OnClickListener mExternalOnClickListener;
    private @Nullable OnExpandStateChangedListener mOnExpandStateChangedListener;
    private SpannableString mCachedTextWithReadMore;
    private Animation mAnimation;
    private boolean mExpanded;
    private boolean mProcessed;
    private int mCollapsedHeight;
    private int mExpandedHeight;
    private int mWidthMeasureSpecForCachedReadMore;

    private String mText;
    /**
     * Field initializers run only after the super constructor returns, so mConfig is still null
     * while the TextView constructor calls setText; the attribute-taking constructors then replace
     * this default.
     */
    private ExpandableTextViewConfig mConfig = new ExpandableTextViewConfig();

    public ExpandableTextView( final Context context )
    {
        super( context );
        sharedConstructor();
    }

    public ExpandableTextView( final Context context, final AttributeSet attrs )
    {
        super( context, attrs );
        mConfig = new ExpandableTextViewConfig( attrs, context );
        sharedConstructor();
    }

    public ExpandableTextView( final Context context, final AttributeSet attrs, final int defStyle )
    {
        super( context, attrs, defStyle );
        mConfig = new ExpandableTextViewConfig( attrs, context );
        sharedConstructor();
    }

    private void sharedConstructor()
    {
        mProcessed = !mConfig.enableCollapse;
        mExpanded = !mConfig.enableCollapse;

        // Force parsing the text again. It is already parsed by super constructors, but
        // state, such as mProcessed and mExpanded was reset. call it again to parse text again.
        // setText will cache original text internally, so that when we call getText() we have
        // text itself instead of text with ellipsize suffix
        //
        // will automatically cache original text
        setText( getText() );

        if( mConfig.enableCollapse && mConfig.autoExpansion )
        {
            // Set up click listener to manage expansion/contraction
            super.setOnClickListener( new OnClickListener()
            {
                @Override
                public void onClick( final View view )
                {
                    // The state flips only when the animation ends, so the outer listener still
                    // sees the old isExpanded() value.
                    runExpandCollapseAnimation();
                    if( mExternalOnClickListener != null )
                    {
                        mExternalOnClickListener.onClick( view );
                    }
                }
            } );
        }
    }

    @Override
    public void setOnClickListener( final OnClickListener onClickListener )
    {
        // Passing it to super would replace the internal listener that toggles expansion, so it is
        // called from there instead.
        if( mConfig != null && mConfig.enableCollapse && mConfig.autoExpansion )
        {
            // Lets android store this object, but don't register to receive click callback
            mExternalOnClickListener = onClickListener;
        }
        else
        {
            super.setOnClickListener( onClickListener );
        }
    }

    /**
     * Puts the given text into the TextView, and governs whether it should be given "read more"
     * ellipsis.
     */
    @Override
    public void setText( final CharSequence text, final BufferType type )
    {
        // mConfig is null during the TextView constructor call, so mProcessed ends up false there;
        // sharedConstructor calls setText again once mConfig is set.
        mProcessed = mConfig != null && !mConfig.enableCollapse;
        cancelAnimation();
        if( getLayoutParams() != null )
        {
            // Undoes the fixed height pinned by runExpandCollapseAnimation.
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        final String newText = text == null ? "" : text.toString();
        if( !TextUtils.equals( mText, newText ) )
        {
            // The cached cut is dropped only when the content changes, so setting the same text
            // again keeps it.
            mCachedTextWithReadMore = null;
        }
        mText = newText;

        super.setText( text, type );

        requestLayout();
    }

    /**
     * Returns {@code true} if this instance is in the expanded state; {@code false} otherwise.
     *
     * @see ExpandableTextView#setExpanded(boolean, boolean)
     */
    public boolean isExpanded()
    {
        // With collapse disabled, the view always reports expanded whatever mExpanded holds.
        return !mConfig.enableCollapse || mExpanded;
    }

    /**
     * Sets if this view should be expanded or collapsed. Please check that this view
     * expanded and collapsed state is allowed first, see {@link ExpandableTextViewConfig#autoExpansion}
     *
     * @see ExpandableTextView#isExpanded()
     */
    public void setExpanded( final boolean expanded, final boolean animate )
    {
        if( mConfig.autoExpansion )
        {
            Widgets.Log.w( TAG, "Auto expansion is set, so external setExpanded is disabled" );
            return;
        }
        if( !mConfig.enableCollapse )
        {
            Widgets.Log.w( TAG, "Collapse is disabled, so external setExpanded is disabled too" );
            return;
        }
        if( mExpanded != expanded )
        {
            if( animate )
            {
                // Toggles the state, so it reaches the requested one; the listener is told at the
                // end. This is ignored while an animation is running.
                runExpandCollapseAnimation();
            }
            else
            {
                // jump directly to the end state without animating
                mExpanded = expanded;
                notifyListener();

                // Forces a fresh cut on the next measure when collapsing.
                mProcessed = false;
                cancelAnimation();
                if( getLayoutParams() != null )
                {
                    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                requestLayout();
            }
        }
    }

    /**
     * Sets listener to be notified about expanded or collapsed state changes.
     *
     * @param onExpandStateChangedListener listener to be notified about expanded or collapsed state changes
     */
    public void setOnExpandStateChangedListener( final OnExpandStateChangedListener onExpandStateChangedListener )
    {
        mOnExpandStateChangedListener = onExpandStateChangedListener;
    }

    /**
     * Given the arguments to {@code onMeasure}, figures out how tall the view's
     * text is (when expanded, and when collapsed), and cuts the text with the
     * "read more" suffix when collapsed.
     */
    @Override
    protected void onMeasure( final int widthMeasureSpec, final int heightMeasureSpec )
    {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );

        // While animating, the pinned layout height drives the size, and the text must not be cut
        // or the heights overwritten.
        if( !isAnimationRunning() )
        {
            // let's check if we should re-process last measurement, happens
            // when measured with different modes
            mProcessed &= mWidthMeasureSpecForCachedReadMore == widthMeasureSpec;

            // Expanded, or not yet cut, the height just measured is taken as the expanded height.
            if( mExpanded || !mProcessed )
            {
                mExpandedHeight = getMeasuredHeight();
            }

            if( shouldProcessCollapsedText() )
            {
                if( getLayout().getLineCount() > mConfig.maxCollapsedLines )
                {
                    if( mCachedTextWithReadMore != null && mWidthMeasureSpecForCachedReadMore == widthMeasureSpec )
                    {
                        // this string was already cut for the same width
                        super.setText( mCachedTextWithReadMore, BufferType.SPANNABLE );
                        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
                    }
                    else
                    {
                        // cut part of original text so that it can fit screen with given amount of lines
                        final int readMoreTextLength = mConfig.readMoreText.length();

                        // start one character before the end of the last collapsed line and move
                        // the cut point back until the text with the suffix fits
                        int collapsedLineEnd = getLayout().getLineEnd( mConfig.maxCollapsedLines - 1 ) - 1;
                        // Each pass sets the text and measures again, so the cost grows with the
                        // number of characters removed; getLineCount() reads the layout from the
                        // latest measure.
                        while( getLineCount() > mConfig.maxCollapsedLines )
                        {
                            // leave room for the "read more" suffix, never going below zero
                            final int cutPosition = Math.max( 0, collapsedLineEnd - readMoreTextLength );

                            final CharSequence text = mText.subSequence( 0, cutPosition ) + mConfig.readMoreText;
                            final SpannableString spannableString = new SpannableString( text );
                            // The span starts at the cut, so it covers the "… " separator as well
                            // as the label.
                            spannableString.setSpan( mConfig.colorStyle, cutPosition, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE );
                            if( mConfig.sizeStyle != null )
                            {
                                spannableString.setSpan( mConfig.sizeStyle, cutPosition, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE );
                            }

                            mCachedTextWithReadMore = spannableString;

                            // measure again to check if new text is still too long
                            super.setText( mCachedTextWithReadMore, BufferType.SPANNABLE );
                            super.onMeasure( widthMeasureSpec, heightMeasureSpec );
                            collapsedLineEnd--;
                        }
                        // A later measure at the same width reuses the cut instead of looping
                        // again.
                        mWidthMeasureSpecForCachedReadMore = widthMeasureSpec;
                    }

                    mProcessed = true;
                    // Measured after the final cut; this is the target when collapsing.
                    mCollapsedHeight = getMeasuredHeight();
                }
                else
                {
                    // The text fits, so both heights match and toggling animates by zero.
                    // mProcessed stays false, so the check repeats on every measure.
                    mCollapsedHeight = getMeasuredHeight();
                    mExpandedHeight = getMeasuredHeight();
                }
            }
            else
            {
                // we are after process of show more or show less
                if( mExpanded && !TextUtils.equals( mText, getText() ) )
                {
                    // need to set original text if we are in full state
                    super.setText( mText, BufferType.NORMAL );
                    super.onMeasure( widthMeasureSpec, heightMeasureSpec );
                }
            }
        }
    }

    /**
     * Returns whether the collapsed text still has to be cut and given the "read more" suffix.
     */
    private boolean shouldProcessCollapsedText()
    {
        // getLayout() is null until the first layout, so no cut can be made before then.
        return mConfig.enableCollapse && !mExpanded && !mProcessed && getLayout() != null;
    }

    private Animation createAnimation( final boolean expanding, final int initialHeight )
    {
        return new Animation()
        {
            private float cachedDelta = -1f;

            @Override
            protected void applyTransformation( final float interpolatedTime, final Transformation t )
            {
                if( !isAnimationRunning() )
                {
                    // animation was cancelled
                    return;
                }

                // Frames within 0.01 of the end, or frames of an animation that has been replaced,
                // finish instead of setting a height.
                if( Math.abs( 1.0 - interpolatedTime ) > 0.01 && mAnimation == this )
                {
                    // calculate the delta height
                    getLayoutParams().height = initialHeight + ( int )( interpolatedTime * targetDelta( expanding, initialHeight ) );
                    ExpandableTextView.this.requestLayout();
                }
                else
                {
                    onExpandCollapseAnimationEnded();
                }
            }

            @SuppressWarnings( "FloatingPointEquality" )
            private float targetDelta( final boolean expanding, final int initialHeight )
            {
                // -1 marks "not yet computed". The target is fixed on the first frame so that
                // remeasuring during the animation cannot move it.
                if( cachedDelta != -1.0f )
                {
                    return cachedDelta;
                }

                // Calculate the delta based on the size difference between the current height of the view and the
                // target height of the view
                if( expanding )
                {
                    if( getLayout() != null )
                    {
                        final int verticalPadding = getCompoundPaddingTop() + getCompoundPaddingBottom();
                        // The bottom of the last line of the full text plus the paddings. For
                        // example, 10 lines of 20px plus 16px padding from a start of 80 gives 200
                        // + 16 - 80 = 136.
                        cachedDelta = getLayout().getLineTop( getLineCount() ) + verticalPadding - initialHeight;
                        return cachedDelta;
                    }
                    // Used before any layout exists; this value is not cached, so a later frame
                    // tries the layout again.
                    return mExpandedHeight - initialHeight;
                }
                cachedDelta = mCollapsedHeight - initialHeight;
                return cachedDelta;
            }

            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };
    }

    private boolean isAnimationRunning()
    {
        return mAnimation != null && mAnimation.hasStarted() && !mAnimation.hasEnded();
    }

    private void runExpandCollapseAnimation()
    {
        // Clicks during an animation are ignored.
        if( !isAnimationRunning() )
        {
            final int startHeight = getMeasuredHeight();

            // pin the current height so the animation starts from it
            getLayoutParams().height = startHeight;
            // super.setText skips the override, so mProcessed, the cached cut and the pinned
            // height stay as they are. The full text is shown in both directions, with the pinned
            // height clipping it.
            super.setText( mText, BufferType.NORMAL );
            // The direction is the opposite of the current state; mExpanded flips only when the
            // animation ends.
            mAnimation = createAnimation( !mExpanded, startHeight );
            mAnimation.setInterpolator( new AccelerateDecelerateInterpolator() );
            mAnimation.setDuration( EXPAND_COLLAPSE_ANIMATION_DURATION_MS );
            startAnimation( mAnimation );
        }
    }

    private void onExpandCollapseAnimationEnded()
    {
        // Cleared first so that isAnimationRunning() is false, later frames return early, and
        // onMeasure runs normally again.
        mAnimation = null;
        mExpanded = !mExpanded;
        notifyListener();
        // The override resets the height to WRAP_CONTENT and clears mProcessed, so a collapsed
        // view is cut again. The same text keeps the cached cut, which is reused at the same
        // width.
        setText( mText, BufferType.NORMAL );
    }

    private void cancelAnimation()
    {
        if( mAnimation != null )
        {
            mAnimation.cancel();
            mAnimation = null;
        }
    }

    private void notifyListener()
    {
        if( mOnExpandStateChangedListener != null )
        {
            mOnExpandStateChangedListener.onExpandStateChanged( this, mExpanded );
        }
    }
}
