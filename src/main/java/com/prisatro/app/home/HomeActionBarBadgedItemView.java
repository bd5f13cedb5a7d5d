/*
 * A RelativeLayout that inflates an action-bar item with an icon, a badge and two dividers, and
 * sends clicks and long clicks through its inner root view. A badge count change dims the icon to
 * half alpha when the count is nonzero (if tinting is on) and passes the count to the badge. An
 * icon swap is either instant or a 150 ms fade-and-shrink out followed by a fade-and-grow in. A
 * long click shows the title as a toast placed near the item. Running animators are kept in fields
 * so that a new change can cancel them.
 */
package com.prisatro.app.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prisatro.call_base.widget.BadgeTextView;

@Keep
public class HomeActionBarBadgedItemView extends RelativeLayout {
    private View m_root;
    private ImageView m_icon;
    private BadgeTextView m_badge;
    private View m_leftDivider;
    private View m_rightDivider;
    /**
     * Starts negative, so it differs from the 0 passed in the constructor and that first
     * setBadgeCount call is not skipped; any negative previous count also lets animation through
     * in setBadgeCount.
     */
    private int m_badgeCount = -3;
    /**
     * Zero means no icon has been set through the resource-id setters, and
     * setIconResIdWithAnimation then switches instantly.
     */
    private int m_iconResourceId = 0;
    /**
     * Resting alpha of the icon: the fade-in ends at it, and a cancelled swap restores it.
     */
    private float m_iconAlpha;
    private AnimatorSet m_replaceIconAnimatorSet;
    private ObjectAnimator m_alphaAnimator;
    private AnimatorSet m_pulseAnimationSet;
    private String m_title;
    private boolean mIsTintWhenBadged = true;

    public HomeActionBarBadgedItemView(Context context) {
        this(context, null);
    }

    public HomeActionBarBadgedItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeActionBarBadgedItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(com.prisatro.app.R.layout.home_actionbar_badged_item, this);

        m_root = findViewById(com.prisatro.app.R.id.home_root);
        m_icon = (ImageView) findViewById(com.prisatro.app.R.id.home_icon);
        m_badge = (BadgeTextView) findViewById(com.prisatro.app.R.id.home_badge);
        m_leftDivider = findViewById(com.prisatro.app.R.id.home_divider_left);
        m_rightDivider = findViewById(com.prisatro.app.R.id.home_divider_right);
        // Read before setBadgeCount(0) below, so setIconAlpha compares against the inflated
        // layout's alpha; if that is already 1.0, the call returns early.
        m_iconAlpha = m_icon.getAlpha();

        setSelected(false);
        // Zero differs from the initial count, so this call runs: it sets the icon alpha to 1.0
        // without animation and clears the badge.
        setBadgeCount(0, false, false);
        setRightDividerVisibility(View.GONE);
        setLeftDividerVisibility(View.GONE);

        m_root.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return HomeActionBarBadgedItemView.this.onLongClick();
            }
        });

        // Saved after inflation so setEnabled can put the background back after removing it.
        m_backgroundDrawable = m_root.getBackground();
    }

    private Drawable m_backgroundDrawable;

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // A disabled item loses its background and its root stops taking clicks and long clicks.
        Drawable background = enabled ? m_backgroundDrawable : null;
        m_root.setBackground(background);
        m_root.setClickable(enabled);
        m_root.setLongClickable(enabled);
    }

    private OnClickListener m_onClickListenerExternal;
    private OnClickListener m_onClickListenerInternal;

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The external listener is stored, and one reusable wrapper on m_root forwards each click
        // with this view as the source instead of the inner root; a null listener clears both.
        if (m_onClickListenerExternal == listener) {
            return;
        }

        m_onClickListenerExternal = listener;

        if (m_onClickListenerExternal == null) {
            m_onClickListenerInternal = null;
            m_root.setOnClickListener(null);
        } else {
            // Created once because it reads the current external listener at click time.
            if (m_onClickListenerInternal == null) {
                m_onClickListenerInternal = new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (m_onClickListenerExternal != null) {
                            m_onClickListenerExternal.onClick(HomeActionBarBadgedItemView.this);
                        }
                    }
                };
            }
            m_root.setOnClickListener(m_onClickListenerInternal);
        }
    }

    public void setBadgeCount(int badgeCount, boolean allowAnimation, boolean forceUpdateUxFrameworkCounter) {
        // An unchanged count is skipped unless the caller forces an update.
        if (m_badgeCount == badgeCount && !forceUpdateUxFrameworkCounter) {
            return;
        }

        // Animation stays on only if the previous count was negative, the new count is zero or
        // less, or the count grows; e.g. 5 to 3 turns it off, while 3 to 5 or 5 to 0 keeps the
        // caller's choice.
        allowAnimation &= (m_badgeCount < 0 || badgeCount <= 0 || badgeCount >= m_badgeCount);

        m_badgeCount = badgeCount;

        if (mIsTintWhenBadged) {
            // Any nonzero count, negative ones included, dims the icon to 0.5; zero restores 1.0.
            setIconAlpha(m_badgeCount == 0 ? 1.0f : 0.5f, allowAnimation);
        }
        m_badge.updateBadge(badgeCount, allowAnimation);
    }

    public void setBadgeStyle(int minWidth, float textSize, int textColor) {
        if (m_badge != null) {
            m_badge.setMinimumWidth(minWidth);
            // textSize is read as raw pixels.
            m_badge.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            m_badge.setTextColor(textColor);
        }
    }

    public void setIconResId(int resId) {
        if (resId == m_iconResourceId) {
            return;
        }

        // Cancelling a running swap triggers its cancel listener, which resets alpha and scale
        // before the new image is shown.
        if (m_replaceIconAnimatorSet != null) {
            m_replaceIconAnimatorSet.cancel();
        }

        m_iconResourceId = resId;
        Drawable image = getResources().getDrawable(resId);
        // Mutated so changes to this drawable's state don't spread to other drawables loaded from
        // the same resource.
        image.mutate();
        m_icon.setImageDrawable(image);
    }

    public void setIconResIdWithAnimation(final int resId) {
        if (resId == m_iconResourceId) {
            return;
        }

        // With no previous icon there is nothing to fade out, so the new one is set at once.
        if (m_iconResourceId == 0) {
            setIconResId(resId);
            return;
        } else {
            // Stored before animating, so the fade-out's end listener loads the latest id and
            // repeat calls with the same id return early.
            m_iconResourceId = resId;
        }

        final long duration = 150;

        AnimatorSet animatorSetOut = new AnimatorSet();
        animatorSetOut.setInterpolator(new AccelerateDecelerateInterpolator());
        // The fade-out starts from the icon's current alpha and scale, so an interrupted swap
        // continues from wherever the icon is.
        animatorSetOut.playTogether(
                ObjectAnimator.ofFloat(m_icon, View.ALPHA, m_icon.getAlpha(), 0.0f),
                ObjectAnimator.ofFloat(m_icon, View.SCALE_X, m_icon.getScaleX(), 0.75f),
                ObjectAnimator.ofFloat(m_icon, View.SCALE_Y, m_icon.getScaleY(), 0.75f));
        animatorSetOut.setDuration(duration);
        animatorSetOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The image changes only at the point where the icon is invisible and shrunk to
                // 0.75.
                m_icon.setImageResource(m_iconResourceId);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });

        AnimatorSet animatorSetIn = new AnimatorSet();
        animatorSetIn.setInterpolator(new AccelerateDecelerateInterpolator());
        // The fade-in ends at the resting alpha, e.g. 0.5 while badged, not at 1.0.
        animatorSetIn.playTogether(
                ObjectAnimator.ofFloat(m_icon, View.ALPHA, 0.0f, m_iconAlpha),
                ObjectAnimator.ofFloat(m_icon, View.SCALE_X, 0.75f, 1.0f),
                ObjectAnimator.ofFloat(m_icon, View.SCALE_Y, 0.75f, 1.0f));
        animatorSetIn.setDuration(duration);

        // The old set's cancel listener nulls the field, so it has to be cancelled before the new
        // set is assigned here.
        if (m_replaceIconAnimatorSet != null) {
            m_replaceIconAnimatorSet.cancel();
        }

        m_replaceIconAnimatorSet = new AnimatorSet();
        m_replaceIconAnimatorSet.playSequentially(animatorSetOut, animatorSetIn);
        m_replaceIconAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared so later calls don't cancel a finished set.
                m_replaceIconAnimatorSet = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel the icon snaps back to its resting alpha and full scale.
                m_icon.setAlpha(m_iconAlpha);
                m_icon.setScaleX(1.0f);
                m_icon.setScaleY(1.0f);

                m_replaceIconAnimatorSet = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        m_replaceIconAnimatorSet.start();

    }

    public void setWidth(int width) {
        // Changes the inner root's width, not this view's.
        final ViewGroup.LayoutParams layoutParams = m_root.getLayoutParams();
        layoutParams.width = width;
        m_root.setLayoutParams(layoutParams);
    }

    public void setLeftDividerVisibility(int visibility) {
        m_leftDivider.setVisibility(visibility);
    }

    public void setRightDividerVisibility(int visibility) {
        m_rightDivider.setVisibility(visibility);
    }

    public void setIconAlpha(float alpha) {
        setIconAlpha(alpha, false);
    }

    private void setIconAlpha(float iconAlpha, boolean allowAnimate) {
        // The equality check runs before clamping, so e.g. 1.5 with a stored 1.0 passes it and is
        // then clamped to 1.0.
        if (iconAlpha == m_iconAlpha) {
            return;
        }

        if (iconAlpha < 0.0f) {
            iconAlpha = 0.0f;
        }

        if (iconAlpha > 1.0f) {
            iconAlpha = 1.0f;
        }

        m_iconAlpha = iconAlpha;

        // Without animation, or while the window isn't visible, the alpha is set directly.
        if (!allowAnimate || getWindowVisibility() != View.VISIBLE) {
            m_icon.setAlpha(iconAlpha);
        } else {
            // Starts from the icon's live alpha, so cancelling a running fade and starting a new
            // one causes no jump.
            float startAlpha = m_icon.getAlpha();
            if (m_alphaAnimator != null) {
                m_alphaAnimator.cancel();
                m_alphaAnimator = null;
            }

            m_alphaAnimator = ObjectAnimator.ofFloat(m_icon, View.ALPHA, startAlpha, iconAlpha);
            m_alphaAnimator.setDuration(250);
            m_alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            m_alphaAnimator.start();
        }
    }

    public void pulseIcon(long pulseCount) {
        // The returned set is kept so cancelPulseIcon can stop it.
        m_pulseAnimationSet = HomeAnimationUtils.pulse(m_icon, pulseCount);
    }

    public void cancelPulseIcon(boolean toDefaultAlpha) {
        if (m_pulseAnimationSet != null) {
            m_pulseAnimationSet.cancel();
            m_pulseAnimationSet = null;
        }
        // Runs even when no pulse is stored, so the icon is always reset.
        HomeAnimationUtils.resetPulse(m_icon, toDefaultAlpha);
    }

    public static HomeActionBarBadgedItemView fromMenuItem(Context context, MenuItem menuItem) {
        HomeActionBarBadgedItemView view = new HomeActionBarBadgedItemView(context);
        // The icon is set directly, so m_iconResourceId stays 0 and a later animated icon change
        // switches instantly.
        view.m_icon.setImageDrawable(menuItem.getIcon().mutate());
        view.setId(menuItem.getItemId());
        // A missing title becomes null, which turns off the long-click toast.
        view.setTitle(menuItem.getTitle() == null ? null : menuItem.getTitle().toString());
        return view;
    }

    public void setTitle(String title) {
        m_title = title;
        // The title also serves as the content description, and onLongClick shows it.
        setContentDescription(title);
    }

    private boolean onLongClick() {
        // Returning false leaves the long click unconsumed when there is no title.
        if (TextUtils.isEmpty(m_title)) {
            return false;
        }

        int location[] = new int[2];
        Rect visibleFrame = new Rect();
        getLocationOnScreen(location);
        getWindowVisibleDisplayFrame(visibleFrame);

        Context context = getContext();
        int width = getWidth();
        int height = getHeight();
        // Vertical center of the item in screen coordinates.
        int midHeight = location[1] + (height / 2);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        Toast cheatSheet = Toast.makeText(context, m_title, Toast.LENGTH_SHORT);
        // If the center is above the visible frame's height, the toast goes top-end with x offset
        // screenWidth - left - width/2, lining its end up with the item's center; e.g. screen
        // 1080, item at x 900 with width 120 gives offset 120.
        if (midHeight < visibleFrame.height()) {
            // Show along the top; follow action buttons
            cheatSheet.setGravity(Gravity.TOP | Gravity.END,
                    screenWidth - location[0] - width / 2, height);
        } else {
            // Show along the bottom center
            cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
        }
        cheatSheet.show();
        return true;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // The constructor sets the long-click listener on m_root, not on this view, so it never
        // reaches this override.
        throw new IllegalStateException("Can't use setOnLongClickListener. Reserved for internal use.");
    }

    public void setContentBackground(Drawable drawable) {
        // m_backgroundDrawable is not replaced, so setEnabled(true) later restores the original
        // background.
        m_root.setBackground(drawable);
    }

    public boolean isTintWhenBadged() {
        return mIsTintWhenBadged;
    }

    public void setTintWhenBadged(boolean tintWhenBadged) {
        // Read only by the next setBadgeCount, so the current icon alpha doesn't change here.
        mIsTintWhenBadged = tintWhenBadged;
    }
}
