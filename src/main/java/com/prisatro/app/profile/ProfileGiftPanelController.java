/*
 * Shows the user's credits and points as labels with an icon, only on the user's own profile when
 * gifts are enabled, and hides itself otherwise. Its host must implement GiftHost, which supplies
 * the counts, the gift service, and the refill and redeem actions that a tap on each label
 * triggers. Two listeners built on the gift service's credit and point notifiers are registered in
 * onResume and unregistered in onPause. Each event redraws its own label.
 */
package com.prisatro.app.profile;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.uievent.ProvidedEventListener;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.VerticallyCenteredImageSpan;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.util.UIEventNotifier;

import java.text.NumberFormat;

/**
 * Shows the user's credits and points on the profile screen.
 */

public class ProfileGiftPanelController extends ProfileSection {
    TextView creditsView, pointsView;
    private int iconSize;

    /**
     * The cast in getGiftHost holds because the only constructor accepts a GiftHost.
     */
    @Override
    public ProfileSectionHost getHost() {
        return getGiftHost();
    }

    public GiftHost getGiftHost() {
        return (GiftHost) super.getHost();
    }

    public ProfileGiftPanelController(GiftHost host, View rootView, Bundle savedInstanceState) {
        super(host, rootView, savedInstanceState);

        this.creditsView = (TextView) TangoUtils.findChildView(rootView, R.id.credits_text);
        this.pointsView = (TextView) TangoUtils.findChildView(rootView, R.id.points_text);

        creditsView.setOnClickListener(this::onCreditsClicked);
        pointsView.setOnClickListener(this::onPointsClicked);

        // Each listener pairs a notifier provider, read from the host's gift service, with the
        // method that redraws one label.
        creditUpdates = new ProvidedEventListener.Builder().setNotifierProvider(() -> creditUpdatesOf(host)).
            setEventListener(this::updateCredits).build();

        pointUpdates = new ProvidedEventListener.Builder().setNotifierProvider(() -> pointUpdatesOf(host)).
            setEventListener(this::updatePoints).build();
        final Resources resources = rootView.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // 20 dp converted to pixels for the label icon; for example, a display density of 2.0
        // gives 40 px.
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
    }

    private void onCreditsClicked(@SuppressWarnings("unused") View ignored) {
        onRefillClicked();
    }

    private void onPointsClicked(@SuppressWarnings("unused") View ignored) {
        onRedeemClicked();
    }

    private LifecycleEventListener creditUpdates;

    private static UIEventNotifier creditUpdatesOf(GiftHost host) {
        return host.getGiftServiceHolder().get().onCreditUpdated();
    }

    private void updateCredits() {
        showCredits();
    }

    private LifecycleEventListener pointUpdates;

    private static UIEventNotifier pointUpdatesOf(GiftHost host) {
        return host.getGiftServiceHolder().get().onPointUpdated();
    }

    private void updatePoints() {
        showPoints();
    }

    @Override
    protected void refresh() {
        // Both conditions must hold, so a friend's profile or disabled gifts hide the panel.
        if (getUserState().isSelf() && getGiftHost().isGiftEnabled()) {
            TangoUtils.setViewVisible(getRootView(), true);
            showCredits();
            showPoints();
        } else {
            TangoUtils.setViewVisible(getRootView(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        creditUpdates.register();
        pointUpdates.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        creditUpdates.unregisterListener();
        pointUpdates.unregisterListener();
    }

    void onRefillClicked() {
        getGiftHost().onRefill();
    }

    void onRedeemClicked() {
        getGiftHost().onRedeem();
    }

    void showCredits() {
        int count = getGiftHost().getCreditCount();
        setCountLabel(creditsView, R.string.public_live_gift_refill_button, R.drawable.ic_coin_vector, count);
    }

    void showPoints() {
        int points = getGiftHost().getPointCount();
        setCountLabel(pointsView, R.string.public_live_gift_redeem_button, R.drawable.ic_diamond_vector, points);
    }

    /**
     * Builds the uppercased label, a space that the icon span covers, then the formatted count. A
     * SpannableStringBuilder already in the view is cleared and reused instead of allocating a new
     * one.
     */
    private void setCountLabel(@NonNull TextView textView,
                               int stringRes,
                               int drawableRes,
                               int count) {
        SpannableStringBuilder builder;

        final CharSequence text = textView.getText();
        if (text instanceof SpannableStringBuilder) {
            builder = (SpannableStringBuilder) text;
            builder.clear();
        } else {
            builder = new SpannableStringBuilder();
        }

        final Resources res = textView.getResources();
        builder.append(res.getString(stringRes).toUpperCase());
        builder.append(" ");

        final Drawable drawable = android.support.graphics.drawable.VectorDrawableCompat.create(res, drawableRes, null);
        drawable.setBounds(0, 0, iconSize, iconSize);
        // The span covers the trailing space; for example, a 6-letter label plus the space gives
        // length 7, so the icon sits at index 6.
        final int position = builder.length() - 1;
        builder.setSpan(new VerticallyCenteredImageSpan(drawable), position, position + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Uses the default locale's grouping; for example, 1500 shows as 1,500 in English.
        builder.append(NumberFormat.getInstance().format(count));
        textView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * The counts and the enabled flag are read again on every refresh and update event; onRefill
     * and onRedeem run on label taps.
     */
    public interface GiftHost extends ProfileSectionHost {
        Provider<GiftService> getGiftServiceHolder();

        boolean isGiftEnabled();

        int getCreditCount();

        int getPointCount();

        void onRefill();

        void onRedeem();
    }
}
