/*
 * Shows a broadcaster's diamond count and, when the count has grown enough since the last shown
 * promotion, fades in a redeem message through a rebound spring. setCount always writes the
 * formatted count. It then calls animateTo, which compares the count with lastValue and the
 * configured delta. animateTo writes the message from a configured format and drives the spring
 * from 0 toward 1. One shared listener mirrors the spring value into the text's alpha. When the
 * spring rests at 1 the listener sends it back to 0, and when it rests at 0 it hides the text and
 * container and unregisters itself.
 */
package com.prisatro.app.live.broadcast;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.prisatro.app.R;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.config.ConfigValue;
import com.prisatro.util.Log;

import java.util.concurrent.TimeUnit;

public class RecorderDiamondAnimation
{
    /**
     * One second, as milliseconds (1000).
     */
    private static final long ANIM_DELAY_MS = TimeUnit.SECONDS.toMillis(1);

    @NonNull private final TextView countView;
    @NonNull private final TextView redeemText;
    @NonNull private final View container;
    /**
     * Minimum rise in count, from config key live.promotion.redeem.delta (default 20), needed
     * before the message is shown again.
     */
    private final ConfigValue<Integer> redeemDelta;
    /**
     * Format string for the redeem message. It must accept one floating-point argument, since
     * updateRedeemText passes count / 200.0.
     */
    private final ConfigValue<String> redeemFormat;

    public RecorderDiamondAnimation(@NonNull TextView diamondCounter,
                                    @NonNull TextView redeemText,
                                    @NonNull View diamondContainer,
                                    final @NonNull ConfigValuesProvider config)
    {
        countView = diamondCounter;
        this.redeemText = redeemText;
        container = diamondContainer;
        spring = SpringSystem.create().createSpring();

        redeemDelta = config.getInteger("live.promotion.redeem.delta", 20);
        // The fallback format is read from the count view's resources, so countView must already
        // be assigned above this line.
        redeemFormat = config.getString("live.promotion.redeem.string", getResources().getString(R.string.live_diamond_redemption_text));
    }

    float mapValue( com.facebook.rebound.Spring spring, float min, float max )
    {
        // Linear map of the spring value from 0..1 into min..max. For example, a value of 0.5 with
        // min 0 and max 1 gives 0.5. An overshoot past 1 maps past max.
        return (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0, 1.0, min, max);
    }

    boolean isNear( com.facebook.rebound.Spring spring, float value )
    {
        // Exact comparison of doubles is unreliable at rest, so a spring within 0.0001 of value
        // counts as there.
        return Math.abs(spring.getCurrentValue() - value) < 0.0001f;
    }

    private Resources getResources()
    {
        return countView.getResources();
    }

    /**
     * Removes any click handler on the message and drives the spring to 0. If the listener is
     * registered, reaching rest at 0 then hides the views.
     */
    public void stopAnimation()
    {
        redeemText.setOnClickListener(null);
        spring.setEndValue(0);
    }

    private Spring spring;
    private boolean pending;
    private int lastValue;
    private Runnable pendingUpdate;
    private Handler mUiHandler;
    private boolean animating;

    boolean isAnimatingOrPending() {
        return pending || animating;
    }

    public void setCount(int count)
    {
        // Uses the default locale's grouping, so 12345 is shown as "12,345" in a US locale. The
        // text updates on every call, even when no animation follows.
        final String formattedNumber = java.text.NumberFormat.getInstance().format(count);
        countView.setText(formattedNumber);

        animateTo(count);
    }

    void animateTo(final int count) {
        final Spring spring = this.spring;
        if (spring == null) {
            return;
        }

        // lastValue starts at 0 and changes only when an animation starts. With a limit of 20:
        // count 15 is ignored; count 25 animates and sets lastValue to 25; 40 is ignored (delta
        // 15); 45 animates (delta 20). A drop in count gives a negative delta and is always
        // ignored.
        final int delta = count - lastValue;
        final int limit = redeemDelta.getValue();
        if (delta < limit) {
            return;
        }

        if (isAnimatingOrPending()) {
            stopAnimation();
            if(mUiHandler == null) {

                mUiHandler = new Handler(Looper.getMainLooper());
            }

            if (pendingUpdate != null) {
                mUiHandler.removeCallbacks(pendingUpdate);
            }

            pendingUpdate = () -> animateToDeferred(count);

            mUiHandler.postDelayed(pendingUpdate, ANIM_DELAY_MS);
            return;
        }

        // Recorded before the animation runs, so the next qualifying count is measured from this
        // one.
        lastValue = count;

        final double progress = count;
        final double scaleFactor = 200.0;

        showRedeemText();
        // The count is scaled down by 200 for the message, so a count of 25 formats 0.125.
        updateRedeemText(progress/scaleFactor);

        // The listener and the spring config (tension 30, friction 30) are set up once and reused
        // by later animations.
        if(springListener == null)
        {
            springListener = new com.facebook.rebound.SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    float alpha = mapValue(spring, 0.0f, 1.0f);
                    redeemText.setAlpha(alpha);
                }

                @Override
                public void onSpringAtRest( Spring spring )
                {
                    // Resting at 1 means the fade-in has finished, so retargeting to 0 starts the
                    // fade-out. Resting anywhere else ends the cycle.
                    if (isNear(spring, 1.0f)) {
                        setEndToZero(spring);
                    } else {
                        hideAndStop(spring);
                    }
                }

                private void setEndToZero( Spring spring )
                {
                    spring.setEndValue(0);
                }

                private void hideAndStop( Spring spring )
                {
                    hide();
                    // Unregisters after the fade-out, and animateTo adds it again before the next
                    // fade-in starts.
                    spring.removeListener(this);
                }

            };
            spring.setSpringConfig(new SpringConfig(30,30));
        }

        spring.addListener(springListener);
        // Targets full opacity. The listener's onSpringUpdate applies each intermediate value as
        // alpha.
        spring.setEndValue(1.0);
    }

    private void animateToDeferred(int count) {
        animateTo(count);
    }

    private void updateRedeemText(double progress) {
        String appString;
        try {
            // Any exception from a malformed configured format, such as an argument type mismatch,
            // falls back to the bundled resource string with the same argument.
            appString = String.format(redeemFormat.getValue(), progress);
        } catch (Exception e){
            Log.e("RecorderDiamondAnim", "Failed to format string: " + redeemFormat.getValue());
            appString = getResources().getString(R.string.live_diamond_redemption_text, progress);
        }

        redeemText.setText(appString);
    }

    private void showRedeemText()
    {
        redeemText.setVisibility(View.VISIBLE);
    }

    private com.facebook.rebound.SpringListener springListener;

    /**
     * Hides the container as well as the message. Only the message view is made visible again by
     * showRedeemText.
     */
    public void hide()
    {
        redeemText.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
    }
}
