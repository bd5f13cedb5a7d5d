/*
 * Overlay that marks the drawer as locked by being visible, showing an icon and a text, and
 * absorbing taps. Locking shows it and sets the click handler, which falls back to a short
 * horizontal shake of the inner view when no listener is given. Unlocking hides it, and isLocked
 * reads visibility, so changing visibility elsewhere also changes the lock state.
 */
package me.tango.android.chat.drawer.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.tango.android.chat.drawer.R;

public class DrawerLockView extends RelativeLayout {
    private View mLockView;
    private ImageView mLockViewIcon;
    private TextView mLockViewText;

    /**
     * Used as the click handler until lock supplies one and again whenever lock gets null.
     */
    private final View.OnClickListener defaultOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            onLockedOperationAttempted();
        }
    };

    public DrawerLockView(final Context context) {
        this(context, null);
    }

    public DrawerLockView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLockView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.drawer_lock_view, this);

        setBackgroundResource(R.drawable.drawer_lock_view_bg);

        mLockView = findViewById(R.id.lock_view);
        mLockViewIcon = (ImageView) findViewById(R.id.lock_view_icon);
        mLockViewText = (TextView) findViewById(R.id.lock_view_text);

        // Clickable so taps on the overlay are consumed here and do not reach views under it.
        setClickable(true);
        setOnClickListener(defaultOnClickListener);
    }

    public void lock(final int iconRes, final int textRes,
                     @Nullable final View.OnClickListener onClickListener) {
        setVisibility(VISIBLE);
        mLockViewIcon.setImageResource(iconRes);
        mLockViewText.setText(textRes);

        // Each call replaces the previous handler, so a listener from an earlier lock does not
        // survive a later lock with null.
        setOnClickListener((onClickListener == null) ? defaultOnClickListener: onClickListener);
    }

    public void unlock() {
        setVisibility(GONE);
    }

    /**
     * @return whether this drawer is locked
     */
    public boolean isLocked() {
        // Only VISIBLE counts as locked; INVISIBLE and GONE both count as unlocked.
        return (getVisibility() == VISIBLE);
    }

    private void onLockedOperationAttempted() {
        final int drawerLockShakeOffset = getContext().getResources().
                getDimensionPixelSize(R.dimen.drawer_lock_view_shake_x_offset_default);
        // Moves between minus and plus the offset along x only. Five repeats in reverse mode make
        // six 50 ms passes, so one shake lasts about 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(-drawerLockShakeOffset,
                drawerLockShakeOffset, 0, 0);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setRepeatCount(5);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setDuration(50);

        mLockView.startAnimation(translateAnimation);
    }
}
