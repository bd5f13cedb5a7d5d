/*
 * Base row for contact lists. The constructor inflates a layout chosen by the subclass and finds
 * the shared child views. bind() fills in the name, avatar and click handlers, and calls the
 * subclass hook bindRow partway through. All subtitle changes go through setSubtitleAnimated,
 * which either sets the text directly or runs a slide-and-fade animation. That animation needs the
 * subtitle's height, so on its first run it waits for a global layout pass. It only animates when
 * the value from TangoUtils.getTag on the subtitle equals the contact hash stored at bind time.
 */
package com.prisatro.app.contact.swig;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;

/**
 * An abstract contact row view base on {@link android.widget.FrameLayout}.
 */
abstract public class AbstractContactRowView<L extends AbstractContactRowView.ContactRowListener> extends FrameLayout {

    /**
     * May be null. The thumbnail click handler checks for null, but several subclass handlers call
     * getListener() without a check.
     */
    private L mListener;
    private Contact mContact = null;
    /**
     * Cached from the contact's hash in bind and read by the tag comparison in
     * setSubtitleAnimated.
     */
    private String mContactHash = null;
    /**
     * Created once on first use and reused. Its update listeners are removed on cancel, and each
     * run adds a fresh one holding that run's start values.
     */
    private ValueAnimator mSubtitleAnimator;
    private AnimatorSet mSubtitleAnimatorSet;
    /**
     * The direction of the animator's current run. It is set to null by the animator's cancel
     * callback.
     */
    private SubtitleState mSubtitleState;
    /**
     * Zero means the subtitle has not been measured yet. It is set once from the first layout
     * callback and never reset, and only serves as a gate.
     */
    private int mSubtitleHeight = 0;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    protected final View mHighlightIndicator;
    private final View mTextContainer;
    private final TextView mSectionView;
    private final RoundedAvatarDraweeView mThumbnailView;
    private final TextView mNameView;
    private final TextView mSubtitleView;

    private View.OnClickListener mThumbnailClickListener;
    private View.OnClickListener mRowClickListener;

    /**
     * Runs inside bind after the name, avatar and subtitle reset, but before thumbnail and row
     * listeners are wired. State set here can therefore affect shouldEnableThumbnailClick.
     */
    abstract protected void bindRow(ContactTable contactTable, Contact contact);

    abstract protected int getLayoutResId();

    /**
     * The default keeps the thumbnail unclickable.
     */
    protected boolean shouldEnableThumbnailClick(Contact contact) {
        return false;
    }

    /**
     * The default null result leaves the row with no click listener.
     */
    protected View.OnClickListener getRowOnClickListener() {
        return null;
    }

    public interface ContactRowListener {
        void onContactThumbnailClick(Contact contact);
    }

    /**
     * getLayoutResId() is called here, during construction, before subclass field initializers
     * have run. Overrides must return a value that does not depend on subclass fields. The layout
     * must contain all six ids looked up below.
     */
    public AbstractContactRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(getLayoutResId(), this);

        mHighlightIndicator = findViewById(R.id.contact_list_highlight_indicator);
        mTextContainer = findViewById(R.id.contact_list_text_container);
        mSectionView = (TextView) findViewById(R.id.contact_list_section);
        mThumbnailView = (RoundedAvatarDraweeView) findViewById(R.id.contact_list_thumbnail);
        mNameView = (TextView) findViewById(R.id.contact_list_name);
        mSubtitleView = (TextView) findViewById(R.id.contact_list_subtitle);

        mSubtitleView.setVisibility(GONE);
    }

    public final void setListener(L listener) {
        mListener = listener;
    }

    protected L getListener() {
        return mListener;
    }

    protected Contact getContact() {
        return mContact;
    }

    /**
     * contact must be non-null, since its hash is read at once. The subtitle is hidden and any
     * animation cancelled before bindRow, so subtitle state from an earlier bind does not carry
     * over.
     */
    public final void bind(ContactTable table, Contact contact, String nameQuery) {
        mContact = contact;
        mContactHash = mContact.getHash();
        mNameView.setText(highlightMatch(contact.getDisplayName(AppServices.getInstance().getContactHelpService()), nameQuery));
        mThumbnailView.setContact(contact);
        hideSubtitle();

        bindRow(table, contact);

        if (shouldEnableThumbnailClick(contact)) {
            // The thumbnail listener is built once and reused on later binds. A subclass factory
            // therefore runs at most once per view.
            if (mThumbnailClickListener == null) {
                mThumbnailClickListener = getOnContactThumbnailClickListener();
            }
            mThumbnailView.setDimOnPressedEnabled(true);
            mThumbnailView.setOnClickListener(mThumbnailClickListener);
        } else {
            mThumbnailView.setDimOnPressedEnabled(false);
            // A listener attached on an earlier bind stays in place; only clickability is switched
            // off.
            mThumbnailView.setClickable(false);
        }

        // Cached like the thumbnail listener. A null result is asked for again on each bind.
        if (mRowClickListener == null) {
            mRowClickListener = getRowOnClickListener();
        }
        setOnClickListener(mRowClickListener);

        // The tag is updated after bindRow. An animated setSubtitleAnimated call made inside
        // bindRow therefore compares against the previous bind's hash, and animates only when the
        // view is rebound to the same contact.
        TangoUtils.setTag(mSubtitleView, mContactHash);
    }

    protected View.OnClickListener getOnContactThumbnailClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onContactThumbnailClick(mContact);
                }
            }
        };
    }

    protected void setSubtitleMaxLines(int maxLines) {
        mSubtitleView.setMaxLines(maxLines);
    }

    /**
     * Unlike setSubtitleAnimated, this does not cancel a running animation or reset alpha.
     */
    public void setSubtitle(String subtitle) {
        mSubtitleView.setVisibility(VISIBLE);
        mSubtitleView.setText(subtitle);
    }

    /**
     * Alpha is restored to 1 so a later direct show is fully opaque even if a fade was cut short.
     */
    public void hideSubtitle() {
        cancelSubtitleAnimation();
        mSubtitleView.setAlpha(1f);
        mSubtitleView.setVisibility(GONE);
    }

    /**
     * A null subtitle means hide. Animation runs only when animated is true and the subtitle tag
     * matches the bound contact's hash; otherwise the change is applied at once.
     */
    protected final void setSubtitleAnimated(CharSequence subtitle, boolean animated) {
        // Already hidden with no show animation in flight: only the text is cleared.
        if (subtitle == null && mSubtitleView.getVisibility() == GONE && !isAnimatingState(SubtitleState.SHOW)) {
            mSubtitleView.setText(null);
            return;
        }

        // The same text is already visible and not being hidden, so nothing changes.
        if (subtitle != null && mSubtitleView.getVisibility() == VISIBLE && subtitle.equals(mSubtitleView.getText()) && !isAnimatingState(SubtitleState.HIDE)) {
            return;
        }

        if (animated && TangoUtils.getTag(mSubtitleView) != null && TangoUtils.getTag(mSubtitleView).equals(mContactHash)) {
            if (subtitle == null) {
                animateSubtitle(subtitle, SubtitleState.HIDE);
            } else {
                animateSubtitle(subtitle, SubtitleState.SHOW);
            }
        } else {
            // Cancelling first stops a pending update callback from overwriting the values set
            // directly below.
            cancelSubtitleAnimation();
            if (subtitle == null) {
                mSubtitleView.setVisibility(View.GONE);
                mSubtitleView.setText(null);
            } else {
                mSubtitleView.setText(subtitle);
                mSubtitleView.setAlpha(1f);
                mSubtitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected final void setSubtitleColor(int color) {
        mSubtitleView.setTextColor(color);
    }

    private boolean isAnimatingState(SubtitleState state) {
        return mSubtitleAnimator != null && mSubtitleAnimator.isRunning()
                && mSubtitleState == state;
    }

    private enum SubtitleState {
        SHOW, HIDE;
    }

    /**
     * Cancelling the animator fires its cancel callback, which clears mSubtitleState. Update
     * listeners are dropped so the next run adds only its own. The text container is put back at
     * rest.
     */
    private void cancelSubtitleAnimation() {
        removeLayoutListener();
        if (mSubtitleAnimator != null) {
            mSubtitleAnimator.cancel();
            mSubtitleAnimator.removeAllUpdateListeners();
        }
        if (mSubtitleAnimatorSet != null) {
            mSubtitleAnimatorSet.cancel();
        }
        mTextContainer.setTranslationY(0);
    }

    /**
     * Show slides the text container up while fading the subtitle in; hide does the reverse. A run
     * in the opposite direction picks up from the values currently on screen.
     */
    private void animateSubtitle(final CharSequence subtitle, final SubtitleState state) {
        // The same direction is already running, so it is not restarted.
        if (isAnimatingState(state)) {
            return;
        }

        // We need to know the subtitle height first.
        if (mSubtitleHeight == 0) {
            // The subtitle is made visible so layout measures it. The callback records the height
            // and calls this method again with the same arguments.
            mSubtitleView.setVisibility(View.VISIBLE);
            removeLayoutListener();
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mSubtitleHeight = mSubtitleView.getHeight();
                    removeLayoutListener();
                    animateSubtitle(subtitle, state);
                }
            };
            mSubtitleView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            return;
        }

        float translationY, dstTranslationY;
        float alpha, dstAlpha;
        // The live height is used for distances; mSubtitleHeight only decides whether to wait for
        // measurement.
        final int subtitleHeight = mSubtitleView.getHeight();

        if (state == SubtitleState.SHOW) {
            final String currentSubtitle = mSubtitleView.getText().toString();

            // If the subtitle is already fully shown with non-empty text, the text is cross-faded
            // instead of slid.
            if (mTextContainer.getTranslationY() == 0
                    && mSubtitleView.getVisibility() == View.VISIBLE
                    && subtitleHeight > 0
                    && !TextUtils.isEmpty(currentSubtitle)) {
                fadeSubtitleText(subtitle);
                return;
            } else {
                mSubtitleView.setText(subtitle);
            }

            // If it's interrupting a animation, continue from the last update.
            translationY = isAnimatingState(SubtitleState.HIDE) ? mTextContainer.getTranslationY() : subtitleHeight / 2f;
            // A fresh show starts half the height down. For example, a 40 px subtitle starts the
            // container at 20 px with alpha 0, then moves to 0 px and alpha 1. If a hide is still
            // running, the animator's run has not been cancelled yet, so its current values are
            // read.
            alpha = isAnimatingState(SubtitleState.HIDE) ? mSubtitleView.getAlpha() : 0f;

            dstTranslationY = 0;
            dstAlpha = 1f;
        } else {
            // If it's interrupting a animation, continue from the last update.
            translationY = mTextContainer.getTranslationY();
            // Hide always starts from the current on-screen translation and alpha.
            alpha = mSubtitleView.getAlpha();

            // For a 40 px subtitle, hide moves the container toward 20 px and alpha toward 0. The
            // last frame then snaps the translation back to 0 and sets the view to GONE.
            dstTranslationY = subtitleHeight / 2f;
            dstAlpha = 0f;
        }

        // The start values are captured here, before cancelSubtitleAnimation resets the
        // translation to 0. For example, a hide interrupted at 8 px and alpha 0.6 turns into a
        // show with deltas of -8 and +0.4.
        final float translationYDelta = dstTranslationY - translationY;
        final float alphaDelta = dstAlpha - alpha;
        final float startTranslationY = translationY;
        final float startAlpha = alpha;

        // On first use this builds a 200 ms animator whose start callback makes the subtitle
        // visible. Later runs cancel the previous one instead.
        if (mSubtitleAnimator == null) {
            mSubtitleAnimator = ValueAnimator.ofFloat(0, 1f);
            mSubtitleAnimator.setDuration(200);
            mSubtitleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mSubtitleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mSubtitleView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mSubtitleState = null;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        } else {
            cancelSubtitleAnimation();
        }

        // This is set after the cancel, because the cancel callback would otherwise clear it back
        // to null.
        mSubtitleState = state;
        mSubtitleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Frames below 1 interpolate linearly from the captured start values. The final
                // frame resets the translation, sets visibility by direction, and clears the text
                // when hiding.
                if (value < 1f) {
                    mTextContainer.setTranslationY(startTranslationY + value * translationYDelta);
                    mSubtitleView.setAlpha(startAlpha + value * alphaDelta);
                } else {
                    mTextContainer.setTranslationY(0);
                    mSubtitleView.setVisibility(state == SubtitleState.SHOW ? View.VISIBLE : View.GONE);
                    if (state == SubtitleState.HIDE) {
                        mSubtitleView.setText(null);
                    }
                }
            }
        });
        mSubtitleAnimator.start();
    }

    /**
     * Cross-fades the text in two 100 ms steps: alpha down to 0, the new text swapped in at the
     * end of the first step, then alpha from 0 to 1. It returns early if the same text is already
     * visible.
     */
    private void fadeSubtitleText(final CharSequence subtitle) {
        if (mSubtitleView.getVisibility() == View.VISIBLE
                && mSubtitleView.getText().equals(subtitle)) {
            return;
        }

        mSubtitleView.setVisibility(View.VISIBLE);

        Animator animator1 = ObjectAnimator.ofFloat(
                mSubtitleView, "alpha", mSubtitleView.getAlpha(), 0f);
        animator1.setDuration(100);
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSubtitleView.setText(subtitle);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        Animator animator2 = ObjectAnimator.ofFloat(
                mSubtitleView, "alpha", 0f, 1f);
        animator2.setDuration(100);

        // Only one cross-fade runs at a time. The old set's callbacks clear this field, and the
        // new set is assigned only afterwards.
        if (mSubtitleAnimatorSet != null) {
            mSubtitleAnimatorSet.cancel();
        }

        mSubtitleAnimatorSet = new AnimatorSet();
        mSubtitleAnimatorSet.playSequentially(animator1, animator2);
        mSubtitleAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSubtitleAnimatorSet = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mSubtitleAnimatorSet = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mSubtitleAnimatorSet.start();
    }

    protected String getContactHash() {
        return mContactHash;
    }

    /**
     * Null or empty text hides the header.
     */
    protected void setSectionHeader(String text) {
        if (TextUtils.isEmpty(text)) {
            mSectionView.setVisibility(View.GONE);
        } else {
            mSectionView.setText(text);
            mSectionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing if no layout listener was ever registered.
     */
    private void removeLayoutListener() {
        if (mLayoutListener == null) {
            return;
        }
        TangoUtils.removeGlobalLayoutListener(
                mSubtitleView.getViewTreeObserver(), mLayoutListener);
    }

    public final void setHighlighted(boolean highlighted) {
        mHighlightIndicator.setVisibility(highlighted ? View.VISIBLE : View.GONE);
    }

    // Bolds the first match of the query that starts the text or follows a space.
    private CharSequence highlightMatch(String text, String query) {
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(text)) {
            return text;
        }
        String lowerText = text.toLowerCase();
        String lowerQuery = query.toLowerCase();
        int startIndex;
        for (startIndex = 0; startIndex >= 0; startIndex++) {
            startIndex = lowerText.indexOf(lowerQuery, startIndex);
            if (startIndex < 0) {
                break;
            }
            if (startIndex != 0 && !Character.isSpaceChar(text.charAt(startIndex - 1))) {
                continue;
            }
            break;
        }
        if (startIndex < 0) {
            return text;
        }
        SpannableString spText = new SpannableString(text);
        spText.setSpan(
                new StyleSpan(Typeface.BOLD),
                Math.min(startIndex, text.length()),
                Math.min(startIndex + query.length(), text.length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spText;
    }

}
