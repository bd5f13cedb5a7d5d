/*
 * Shows the user's gem count beside a diamond icon on the profile and keeps it current. refresh
 * takes visibility and the number from the host. While the section is resumed it listens to the
 * gift service's points-updated notifier, and each event only asks the host to refresh through
 * onGemsRefresh. updateGems re-reads the count and plays a short pulse animation on the text.
 */
package com.prisatro.app.profile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.widget.TextViewCompat;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.uievent.ProvidedEventListener;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.util.UIEventNotifier;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GemsSection extends ProfileSection {
    /**
     * Last count read from the host; the text is always set from this value right after it is
     * read.
     */
    private int gemsCount;
    private TextView gemsText;
    /**
     * Default-locale formatter, so a count of 1234567 shows as "1,234,567" under an English
     * locale; the same instance is reused for every update.
     */
    private NumberFormat numberFormat = DecimalFormat.getInstance();
    /**
     * Built once in the constructor, registered in onResume and unregistered in onPause, so point
     * events only reach this section while it is resumed.
     */
    private final ProvidedEventListener pointsSubscription;

    /**
     * Extra host contract that a section showing gems needs on top of the base host.
     */
    public interface GemsSectionHost extends ProfileSectionHost {
        Provider<GiftService> getGiftServiceHolder();

        int getGemsCount();

        boolean isGemsVisible();

        void onGemsRefresh();
    }

    @Override
    public GemsSectionHost getHost() {
        return (GemsSectionHost) super.getHost();
    }

    public GemsSection(GemsSectionHost host, View rootView, Bundle savedInstanceState) {
        super(host, rootView, savedInstanceState);
        gemsText = (TextView) TangoUtils.findChildView(rootView, R.id.gems_count);
        int size = rootView.getResources().getDimensionPixelSize(R.dimen.live_icon_size_small);
        // mutate gives this icon its own drawable state, so later changes to it do not carry over
        // to other drawables loaded from the same resource.
        Drawable gemsDrawable = VectorDrawableCompat.create(gemsText.getResources(), R.drawable.ic_diamond_vector, null).mutate();
        // Bounds are needed because the relative compound-drawable setter draws with the
        // drawable's own bounds, which makes the icon size by size pixels.
        gemsDrawable.setBounds(0, 0, size, size);
        // The start slot puts the icon before the number and moves it to the other side in
        // right-to-left layouts.
        TextViewCompat.setCompoundDrawablesRelative(gemsText, gemsDrawable, null, null, null);

        // The lambda keeps the gift service lookup out of the constructor; the notifier is fetched
        // through the host's holder only when the subscription asks for it.
        pointsSubscription = new ProvidedEventListener.Builder()
                .setNotifierProvider(() -> getPointUpdateNotifier(host))
                .setEventListener(GemsSection.this::onPointsUpdated).build();
    }

    private static UIEventNotifier getPointUpdateNotifier(GemsSectionHost host) {
        return host.getGiftServiceHolder().get().onPointUpdated();
    }

    private void onPointsUpdated() {
        requestHostRefresh();
    }

    /**
     * Both scale animators run together, so the text grows evenly to a 1.35x peak and returns to
     * 1x with the default duration.
     */
    public void updateGems() {
        gemsCount = getHost().getGemsCount();
        gemsText.setText(numberFormat.format(gemsCount));
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(gemsText, "scaleX", 1f, 1.2f, 1.35f, 1.2f, 1f),
                ObjectAnimator.ofFloat(gemsText, "scaleY", 1f, 1.2f, 1.35f, 1.2f, 1f)
        );
        animatorSet.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // super.onResume may already refresh the section, so the count is shown before the
        // listener starts.
        pointsSubscription.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pointsSubscription.unregisterListener();
    }

    private void requestHostRefresh() {
        getHost().onGemsRefresh();
    }

    @Override
    protected void refresh() {
        ProfileContact profileContact = getUserState();
        // If the host turns gems off, the whole root is hidden. Otherwise the root shows, but the
        // count text appears only for an isTango or self contact; any other contact sees the root
        // without a number.
        if (getHost().isGemsVisible()) {
            TangoUtils.setViewVisible(getRootView(), true);
            if (!profileContact.isTango() && !profileContact.isSelf()) {
                TangoUtils.setViewVisible(gemsText, false);
            } else {
                TangoUtils.setViewVisible(gemsText, true);
                gemsCount = getHost().getGemsCount();
                gemsText.setText(numberFormat.format(gemsCount));
            }
        } else {
            TangoUtils.setViewVisible(getRootView(), false);
        }
    }
}
