/*
 * Renders one chat message as an abstract bubble row: onCreateView inflates a shared container and
 * puts the subclass view from onCreateBubble inside the bubble frame, and onBind fills header,
 * bubble, caption, avatar, like, retry, report and timestamp from a MessageBubble and its
 * neighbours in the adapter context. A full bind flips the row's child order by message direction,
 * then runs updateBubble, which also runs updateCaption and updateAvatar. A partial bind replays
 * only the parts named by adapter payloads. Bound views and the author-continuity flag set during
 * binding are shared with the add animation, which fades the row in after moves finish, and with
 * one click listener that routes taps back to the attached message.
 */
package me.tango.android.chat.history.binder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.tango.android.Widgets;
import me.tango.android.chat.history.R;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.model.MessageItem;
import me.tango.android.chat.history.ui.BubbleFrameLayout;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;
import me.tango.android.chat.history.ui.ChatHistoryView;
import me.tango.android.widget.LikeButtonView;
import me.tango.android.widget.avatars.RoundAvatarView;

/**
 * Binder for rendering {@link MessageBubble} with chat bubble and optional avatar.
 */
public abstract class BubbleBinder<T extends MessageBubble> extends MessageBinder<T> implements ChatHistoryView.AnimationListener {
    /**
     * Gets inserted into the view hierarchy.
     */
    public abstract View onCreateBubble(@NonNull ViewGroup parent);

    /**
     * @param bubble - a bubble to bind to the view
     */
    public abstract void onBindBubble(@NonNull T bubble);

    /**
     * Views found once in onCreateView and reused on every bind; they stay null until onCreateView
     * runs.
     */
    private TextView mHeader;
    private BubbleFrameLayout mBubble;
    private LinearLayout mCaptionContainer;
    private RoundAvatarView mAvatar;
    private ViewStub mAvatarBadgeStub;
    private TextView mCaption;
    private ImageView mRetry;
    private TextView mReport;
    private LikeButtonView mLikeButton;
    private View mAvatarContainer;
    private View mLikeButtonContainer;
    private View mHeaderAndBubbleAndFooter;
    private TextView mTimestamp;

    /**
     * Read once per binder and applied as equal padding on all four sides whenever the bubble has
     * a background.
     */
    private final int mBubblePadding;
    private final Drawable mErrorIcon;
    /**
     * Direct parent of the avatar, bubble and like containers, whose children onBind reorders by
     * direction.
     */
    private ViewGroup mRoot;
    /**
     * Replaced on each animateAdd, so endAnimation can only cancel the most recent fade.
     */
    private ValueAnimator mValueAnimator;

    /**
     * True when the previous message has the same author; set in updateBubble and read by
     * animateAdd to skip fading the avatar.
     */
    private boolean mSameAuthorPrevious = false;

    /**
     * Resolves the bubble padding and retry icon against the context theme up front so binds don't
     * hit resources for them.
     */
    public BubbleBinder(@NonNull Context context) {
        super(context);

        mBubblePadding = context.getResources().getDimensionPixelSize(R.dimen.bubble_padding);
        mErrorIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_resend, context.getTheme());
    }

    private int getLayoutId() {
        return R.layout.bubble_container;
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        // Checked in onBind; a subclass overriding this method must call super or the first bind
        // throws.
        mOnCreateViewCalled = true;

        final View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false );
        mHeaderAndBubbleAndFooter = view.findViewById(R.id.header_and_bubble);
        mBubble = (BubbleFrameLayout) view.findViewById(R.id.bubble);
        mHeader = (TextView) view.findViewById(R.id.header);
        // The subclass view goes inside the bubble frame, so the frame's background, padding and
        // foreground wrap it.
        mBubble.addView(onCreateBubble(mBubble));
        mAvatarContainer = view.findViewById(R.id.avatar_container);
        mAvatar = (RoundAvatarView) mAvatarContainer.findViewById(R.id.avatar);
        mAvatarBadgeStub = (ViewStub) mAvatarContainer.findViewById(R.id.avatar_badge_stub);

        mCaptionContainer = (LinearLayout) view.findViewById(R.id.footer_container);
        mCaption = (TextView) mCaptionContainer.findViewById(R.id.caption);
        mReport = (TextView) mCaptionContainer.findViewById(R.id.report);
        // All tappable parts share mClickListener, which tells them apart by view identity.
        mReport.setOnClickListener(mClickListener);

        mLikeButtonContainer = view.findViewById(R.id.like_button_container);
        mLikeButton = (LikeButtonView) mLikeButtonContainer.findViewById(R.id.like_button);
        mLikeButton.setOnClickListener(mClickListener);

        mRetry = (ImageView) mLikeButtonContainer.findViewById(R.id.retry);
        mRetry.setImageDrawable(mErrorIcon);
        mRetry.setOnClickListener(mClickListener);

        mTimestamp = (TextView) view.findViewById(R.id.timestamp);

        mRoot = (ViewGroup) view.findViewById(R.id.root);
        return view;
    }

    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener listener) {
        mAvatar.setOnCreateContextMenuListener(listener);
        mLikeButton.setOnCreateContextMenuListener(listener);
        mBubble.setOnCreateContextMenuListener(listener);
        mReport.setOnCreateContextMenuListener(listener);
    }

    @Override
    public void onBind(@NonNull T bubble, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        // Guards against subclasses that build their own view tree, since every field used below
        // is set only in onCreateView.
        if (!mOnCreateViewCalled) {
            throw new IllegalStateException("BubbleBinder " + getClass().getName() + " did not call through to super.onCreateView(parent)");
        }

        // Views are removed before being re-added because Android throws if a child that already
        // has a parent is added again. Outgoing rows end up ordered like, bubble, avatar (avatar
        // at the end side); incoming rows are avatar, bubble, like.
        if (bubble.isFromMe()) {
            mRoot.removeView(mLikeButtonContainer);
            mRoot.removeView(mHeaderAndBubbleAndFooter);
            mRoot.removeView(mAvatarContainer);
            ((LinearLayout.LayoutParams) mBubble.getLayoutParams()).gravity = Gravity.END;
            ((LinearLayout.LayoutParams) mHeader.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            mRoot.addView(mLikeButtonContainer, 0);
            mRoot.addView(mHeaderAndBubbleAndFooter, 1);
            mRoot.addView(mAvatarContainer, 2);
        } else {
            mRoot.removeView(mLikeButtonContainer);
            mRoot.removeView(mHeaderAndBubbleAndFooter);
            mRoot.removeView(mAvatarContainer);
            ((LinearLayout.LayoutParams) mBubble.getLayoutParams()).gravity = Gravity.START;
            ((LinearLayout.LayoutParams) mHeader.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            mRoot.addView(mAvatarContainer, 0);
            mRoot.addView(mHeaderAndBubbleAndFooter, 1);
            mRoot.addView(mLikeButtonContainer, 2);
        }

        // The subclass content is bound before updateBubble, so a subclass may rely on the frame's
        // background and padding being replaced right after.
        onBindBubble(bubble);

        updateBubble(bubble, context);

        // GONE frees the like column's space, while INVISIBLE keeps it so rows stay aligned. For
        // YES the button becomes visible only when the retry icon, set just before in
        // updateCaption, is hidden, so the two never show at once.
        switch (bubble.canLike()) {
            case MessageBubble.Likeable.NOT_AVAILABLE:
                mLikeButton.setVisibility(View.GONE);
                break;
            case MessageBubble.Likeable.NO:
                mLikeButton.setVisibility(View.INVISIBLE);
                break;
            case MessageBubble.Likeable.YES:
                if (mRetry.getVisibility() == View.GONE) {
                    mLikeButton.setVisibility(View.VISIBLE);
                }
                mLikeButton.setLiked(bubble.isLiked());
                break;
        }

        // Runs after updateCaption, so in a full bind canReport alone decides report visibility,
        // while a caption payload applies the incoming-only rule from updateCaption.
        mReport.setVisibility(bubble.canReport() ? View.VISIBLE : View.GONE);

        applyThemeForTextOnBackground(mCaption);
        applyThemeForTextOnBackground(mHeader);

        // The default getTimestamp returns null, which hides the timestamp; subclasses supply
        // text, typically based on the previous message.
        final CharSequence timestamp = getTimestamp(bubble, context.previous);
        if (!TextUtils.isEmpty(timestamp)) {
            mTimestamp.setVisibility(View.VISIBLE);
            mTimestamp.setText(timestamp);
        } else {
            mTimestamp.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBind(@NonNull T bubble, @NonNull ChatHistoryAdapter.MessageItemContext context, @NonNull List<Object> payloads) {
        // remove both tests for and strips each known payload from the caller's list, so only
        // payloads this class does not handle reach onBindBubble(bubble, payloads). Because
        // updateBubble already reruns caption and avatar updates, a Bubble payload together with
        // the others repeats that work.
        if (payloads.remove(ChatHistoryAdapter.Payload.Bubble)) {
            updateBubble(bubble, context);
        }

        if (payloads.remove(ChatHistoryAdapter.Payload.Avatar)) {
            updateAvatar(bubble, context);
        }

        // The caption is refreshed at zero alpha because its position may still change during a
        // move animation.
        if (payloads.remove(ChatHistoryAdapter.Payload.Caption)) {
            updateCaption(bubble, context);
            //hidden until onMoveFinished shows it again
            mCaptionContainer.setAlpha(0f);
        }

        if (payloads.size() > 0) {
            onBindBubble(bubble, payloads);
        }
    }

    /**
     * The avatar shows only on the last message of a run by one author. For messages A1, A2, B1,
     * A1 hides its avatar and A2 shows it because the next message, B1, has another author.
     */
    private void updateAvatar(@NonNull T bubble, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        final boolean hiddenAvatar = !bubble.hasAvatar() ||
                (context.next != null && context.next instanceof MessageBubble
                        && bubble.isSameAuthor((MessageBubble) context.next));

        if (hiddenAvatar) {
            // A height of zero plus INVISIBLE keeps the container's width in the layout, so
            // bubbles in a run stay in line with the one that shows the avatar.
            mAvatar.getLayoutParams().height = 0;
            mAvatarContainer.setVisibility(View.INVISIBLE);
        } else {
            // Square avatar: the height is copied from the layout width.
            mAvatar.getLayoutParams().height = mAvatar.getLayoutParams().width;
            mAvatarContainer.setVisibility(View.VISIBLE);
            onBindAvatar(mAvatar, bubble);
        }

        // Needed because the height was changed through layout params, which doesn't re-measure
        // the view by itself.
        mAvatar.requestLayout();
        // Clickable is set before long-clickable; each helper recomputes enabled from both flags,
        // so the view ends up enabled if either kind of click is allowed.
        setClickable(mAvatar, bubble.isAvatarClickable());
        setLongClickable(mAvatar, bubble.isAvatarLongClickable());
    }

    /**
     * Subclasses may override this to bind the avatar differently. A null URL array leaves the
     * avatar's previous URIs in place.
     */
    protected void onBindAvatar(@NonNull View view, @NonNull T bubble) {
        if (bubble.hasAvatar()) {
            final String[] avatarUrls = bubble.getAvatarUrls(this);
            if (avatarUrls != null) {
                mAvatar.setAvatarUris(avatarUrls);
            }

            // bind badge
            if (bubble.hasAvatarBadge()) {
                // The layout resource is set before the stub is made visible because making a
                // ViewStub visible for the first time inflates that resource.
                mAvatarBadgeStub.setLayoutResource(bubble.getAvatarBadgeResource());
                mAvatarBadgeStub.setVisibility(View.VISIBLE);
            } else {
                mAvatarBadgeStub.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NewApi")
    private void updateBubble(@NonNull T bubble, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        // Neighbours that are not MessageBubble items, or missing ones at the list ends, count as
        // a different author.
        mSameAuthorPrevious = context.previous != null && context.previous instanceof MessageBubble && bubble.isSameAuthor((MessageBubble) context.previous);
        final boolean stacked = context.next != null && context.next instanceof MessageBubble && bubble.isSameAuthor((MessageBubble) context.next);

        // The background depends on stacking with the next message; for example an outgoing,
        // stacked, non-clickable bubble gets msg_bg_stack_outgoing_normal.
        mBubble.setBackground(getBubbleBackground(mSameAuthorPrevious, bubble, stacked));
        mBubble.setForeground(getBubbleForeground(bubble, stacked));

        // A subclass returning a null background gets zero padding, so its content fills the frame
        // edge to edge.
        if (mBubble.getBackground() != null) {
            mBubble.setPadding(mBubblePadding, mBubblePadding, mBubblePadding, mBubblePadding);
        } else {
            mBubble.setPadding(0, 0, 0, 0);
        }

        mBubble.setRoundedCorner(hasRoundedCorner(bubble, context));
        // The author name header appears only on the first message of a run. When it shows, the
        // avatar and like columns are pushed down by messages_spacing to line up with the bubble
        // below the header.
        if (mSameAuthorPrevious || bubble.getAvatarName() == null) {
            mHeader.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams)mLikeButtonContainer.getLayoutParams()).topMargin = 0;
            ((ViewGroup.MarginLayoutParams)mAvatarContainer.getLayoutParams()).topMargin = 0;
        } else {
            mHeader.setVisibility(View.VISIBLE);
            mHeader.setText(bubble.getAvatarName());
            ((ViewGroup.MarginLayoutParams)mLikeButtonContainer.getLayoutParams()).topMargin = mAvatar.getResources().getDimensionPixelSize(R.dimen.messages_spacing);
            ((ViewGroup.MarginLayoutParams)mAvatarContainer.getLayoutParams()).topMargin = mAvatar.getResources().getDimensionPixelSize(R.dimen.messages_spacing);
        }

        // Also rechecked on every rebind, since recycled views keep the flags from their previous
        // message.
        setClickable(mBubble, bubble.isBubbleClickable());

        updateCaption(bubble, context);
        updateAvatar(bubble, context);
    }

    private void updateCaption(@NonNull T bubble, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        // Incoming reportable messages always get a footer, to hold the report action even when
        // there is no caption text.
        final boolean captionSupported = !bubble.isFromMe() && bubble.canReport();
        mCaptionContainer.setVisibility(bubble.getCaption() != null || captionSupported ? View.VISIBLE : View.GONE);

        // While a footer shows, the avatar and like columns get a bottom margin of caption_height
        // plus caption_bottom_margin, so they line up with the bubble above the footer rather than
        // with the footer.
        if (mCaptionContainer.getVisibility() == View.GONE) {
            ((ViewGroup.MarginLayoutParams)mLikeButtonContainer.getLayoutParams()).bottomMargin = 0;
            ((ViewGroup.MarginLayoutParams)mAvatarContainer.getLayoutParams()).bottomMargin = 0;
        } else {
            ((ViewGroup.MarginLayoutParams)mLikeButtonContainer.getLayoutParams()).bottomMargin = mAvatar.getResources().getDimensionPixelSize(R.dimen.caption_height)
                    + mAvatar.getResources().getDimensionPixelSize(R.dimen.caption_bottom_margin);
            ((ViewGroup.MarginLayoutParams)mAvatarContainer.getLayoutParams()).bottomMargin = mAvatar.getResources().getDimensionPixelSize(R.dimen.caption_height)
                    + mAvatar.getResources().getDimensionPixelSize(R.dimen.caption_bottom_margin);
        }

        if (mCaptionContainer.getVisibility() == View.VISIBLE) {
            mCaption.setText(bubble.getCaption());

            // The caption gravity from the message is turned into the footer gravity. Incoming
            // START gives START and incoming END gives END, while outgoing START gives END and
            // outgoing END gives START. Any other value becomes 0, and CENTER_VERTICAL is always
            // added.
            int gravity = Gravity.END;
            switch (bubble.getCaptionGravity()) {
                case Gravity.LEFT:
                case Gravity.START:
                    if (!bubble.isFromMe()) {
                        gravity = Gravity.START;
                    }
                    break;
                case Gravity.RIGHT:
                case Gravity.END:
                    if (bubble.isFromMe()) {
                        gravity = Gravity.START;
                    }
                    break;
                default:
                    gravity = 0;
            }
            gravity |= Gravity.CENTER_VERTICAL;
            mCaptionContainer.setGravity(gravity);
        }

        // Restores full opacity in case an earlier caption payload or an unfinished fade left the
        // footer transparent.
        mCaptionContainer.setAlpha(1.0f);

        // Retry applies only to the user's own messages; its visibility also decides whether
        // onBind may show the like button.
        mRetry.setVisibility(bubble.isFromMe() && bubble.canRetry() ? View.VISIBLE : View.GONE);

        mReport.setVisibility(captionSupported ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps enabled equal to clickable or long-clickable and attaches the shared listener only
     * when allowed.
     */
    private void setLongClickable(View view, boolean clickable) {
        view.setLongClickable(clickable);
        view.setEnabled(view.isClickable() || view.isLongClickable());
        view.setOnLongClickListener(clickable ? mLongClickListener : null);
    }

    /**
     * Passing a listener also makes the view clickable in Android, matching the flag set just
     * before; passing null leaves the flag as set.
     */
    private void setClickable(View view, boolean clickable) {
        view.setClickable(clickable);
        view.setEnabled(view.isClickable() || view.isLongClickable());
        view.setOnClickListener(clickable ? mClickListener : null);
    }

    /**
     * Picks the bubble background by direction, stacking and clickability.
     */
    public Drawable getBubbleBackground(boolean hasPreviousMessage, @NonNull T bubble, boolean stacked) {
        // Clickable bubbles use the drawables without the _normal suffix; the hasPreviousMessage
        // argument does not affect the choice here.
        final Resources res = getContext().getResources();
        if (bubble.isFromMe()) {
            if (stacked) {
                return res.getDrawable(bubble.isBubbleClickable()
                        ? R.drawable.msg_bg_stack_outgoing
                        : R.drawable.msg_bg_stack_outgoing_normal);
            }
            return res.getDrawable(bubble.isBubbleClickable()
                    ? R.drawable.msg_bg_single_outgoing
                    : R.drawable.msg_bg_single_outgoing_normal);
        } else {
            if (stacked) {
                return res.getDrawable(bubble.isBubbleClickable()
                        ? R.drawable.msg_bg_stack_incoming
                        : R.drawable.msg_bg_stack_incoming_normal);
            }
            return res.getDrawable(bubble.isBubbleClickable()
                    ? R.drawable.msg_bg_single_incoming
                    : R.drawable.msg_bg_single_incoming_normal);
        }
    }

    /**
     * The default returns null, which leaves no foreground on the bubble frame; subclasses may
     * return an overlay.
     */
    public Drawable getBubbleForeground(@NonNull T bubble, boolean stacked) {
        return null;
    }

    /**
     * @return the avatar view
     */
    public View getAvatarView() {
        return mAvatar;
    }

    /**
     * previous is null for the first item in the list.
     */
    protected CharSequence getTimestamp(@NonNull T bubble, @Nullable MessageItem previous) {
        return null;
    }

    /**
     * The result is passed to the bubble frame on each updateBubble.
     */
    public boolean hasRoundedCorner(@NonNull T bubble, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        return false;
    }

    /**
     * The default ignores the payloads and rebinds all subclass content.
     */
    public void onBindBubble(@NonNull T bubble, List<Object> payloads) {
        onBindBubble(bubble);
    }

    @Override
    public boolean endAnimation(RecyclerView.ViewHolder item, DefaultItemAnimator animator) {
        if (mValueAnimator != null && mValueAnimator.isStarted()) {
            mValueAnimator.cancel();
            return true;
        }
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder item, DefaultItemAnimator animator) {
        // When the previous message has the same author, the avatar is not faded in. It is hidden
        // in that case anyway unless this is the last message of the run.
        final boolean animateAvatar = !mSameAuthorPrevious;
        // Sets the views to fully transparent right away, so the row stays hidden while the start
        // delay runs.
        setAlphaOnValueAnimator(item, animator, 0f, 1f, animateAvatar);
        mValueAnimator.setDuration(animator.getAddDuration());
        //start after the move animations
        mValueAnimator.setStartDelay(animator.getMoveDuration());
        mValueAnimator.start();
        // Returning true tells the caller this binder runs the add animation and dispatches its
        // start and finish itself.
        return true;
    }

    @Override
    public void onMoveFinished() {
        // Brings back the footer hidden after a Caption payload once the item has finished moving.
        mCaptionContainer.setAlpha(1.0f);
    }

    /**
     * Builds the animator but does not start it; the caller sets timing and starts it.
     */
    private void setAlphaOnValueAnimator(final RecyclerView.ViewHolder viewHolder, final DefaultItemAnimator defaultItemAnimator, final float startValue, final float endValue, final boolean animateAvatar) {
        mValueAnimator = new ValueAnimator();
        mValueAnimator.setFloatValues(startValue, endValue);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated fraction is used as the alpha, which equals the animated value only
                // for the 0-to-1 range passed by animateAdd.
                final float value = animation.getAnimatedFraction();
                if (animateAvatar) {
                    mAvatar.setAlpha(value);
                }
                mHeaderAndBubbleAndFooter.setAlpha(value);
                mLikeButtonContainer.setAlpha(value);
                mCaptionContainer.setAlpha(value);
            }
        });

        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The add start and finish events are sent to the item animator so RecyclerView
                // tracks this add as running and then done.
                defaultItemAnimator.dispatchAddStarting(viewHolder);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after onAnimationCancel too, so a cancelled fade
                // still reports the add as finished.
                defaultItemAnimator.dispatchAddFinished(viewHolder);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                //ensure the final values are set in case of cancel
                mAvatar.setAlpha(endValue);
                mHeaderAndBubbleAndFooter.setAlpha(endValue);
                mLikeButtonContainer.setAlpha(endValue);
                mCaptionContainer.setAlpha(endValue);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // The animator is never set to repeat, so this only runs if that changes; outside
                // production builds it fails loudly.
                if (!Widgets.getClient().isProductionBuild()) {
                    throw new UnsupportedOperationException("call to onAnimationRepeat should not happen");
                }
            }
        });

        // The initial alpha is applied before the animator starts, so the first frame does not
        // flash the fully visible row.
        if (animateAvatar) {
            mAvatar.setAlpha(startValue);
        }
        mHeaderAndBubbleAndFooter.setAlpha(startValue);
        mLikeButtonContainer.setAlpha(startValue);
        mCaptionContainer.setAlpha(startValue);

    }

    @Override
    public void onAddStarting() {

    }

    @Override
    public void onAddFinished() {

    }

    @Override
    public void onMoveStarting() {

    }

    @Override
    public void onChangeStarting(boolean oldItem) {

    }

    @Override
    public void onChangeFinished(boolean oldItem) {

    }

    @Override
    public void onRemoveStarting() {

    }

    @Override
    public void onRemoveFinished() {

    }

    @Override
    public void onAnimationStarted() {

    }

    @Override
    public void onAnimationFinished() {

    }

    /**
     * Only the avatar has a long-click action; other views return false, so the event is not
     * consumed by this listener.
     */
    private final View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (v == mAvatar) {
                // The attached message may be null between bindings, in which case the long click
                // is not consumed.
                final T bubble = getAttachedMessage();
                if (bubble != null) {
                    return bubble.onAvatarLongClicked(v, BubbleBinder.this);
                }
            }
            return false;
        }
    };

    /**
     * One shared listener routes a tap to the matching MessageBubble callback by comparing the
     * tapped view with the bound views; other views and taps with no attached message are ignored.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final T bubble = getAttachedMessage();
            if (bubble != null) {
                if (v == mLikeButton) {
                    bubble.onLikeClicked(v, BubbleBinder.this);
                } else if (v == mAvatar) {
                    bubble.onAvatarClicked(v, BubbleBinder.this);
                } else if (v == mBubble) {
                    bubble.onBubbleClicked(v, BubbleBinder.this);
                } else if (v == mRetry) {
                    bubble.onRetryClicked(v, BubbleBinder.this);
                } else if (v == mReport) {
                    bubble.onReportClicked(v, BubbleBinder.this);
                }
            }
        }
    };

    /**
     * Declared here but set by its initializer before any method can run, so it is false until
     * onCreateView sets it.
     */
    private boolean mOnCreateViewCalled = false;
}
