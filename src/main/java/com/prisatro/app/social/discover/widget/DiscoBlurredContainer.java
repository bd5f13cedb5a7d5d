/*
 * Shows the background images of the first two discovery cards as the top and bottom layers of a
 * blurred two-layer container. setCards works out the two URLs and does nothing if both layers
 * already show them. When the new first card was the previous second, it shifts that image up;
 * otherwise it replaces both layers outright.
 */
package com.prisatro.app.social.discover.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.discovery.DiscoveryCard;
import com.prisatro.corefacade.discovery.DiscoveryProfileCard;

import java.util.List;

import me.tango.android.widget.BlurredContainer;

/**
 * A wrapper class of {@link BlurredContainer} for Discover.
 */

public class DiscoBlurredContainer extends BlurredContainer {
    public DiscoBlurredContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setCards(@NonNull List<DiscoveryCard> cards) {
        // At most the first two cards are read. Missing cards leave null entries, so a single card
        // gives a null bottom URL.
        final String[] urls = new String[2];
        for (int i =0; i < cards.size() && i < urls.length; i++) {
            urls[i] = backgroundUrlOf(cards.get(i));
        }

        // TextUtils.equals treats two nulls as equal, so an empty card list with both layers
        // already unset returns here.
        if (TextUtils.equals(getTopLayerImageUri(), urls[0]) && TextUtils.equals(getBottomLayerImageUri(), urls[1])) {
            // Same urls nothing to do.
            return;
        }

        if (TextUtils.equals(urls[0], getBottomLayerImageUri())) {
            // The new top image is already the bottom layer: push the next one beneath it.
            pushBottomLayer(urls[1], 1.0f);
        } else {
            setTopLayerImageUri(urls[0]);
            setBottomLayerImageUri(urls[1]);
            // Resets the top layer to fully opaque so the newly assigned top image shows in full.
            setTopLayerAlpha(1.0f);
        }

    }

    private static String backgroundUrlOf(DiscoveryCard discoveryCard) {
        if (discoveryCard == null) {
            return null;
        }

        // A welcome card shows the signed-in user's own profile background. Card types other than
        // WELCOME and PROFILE, and null cards, yield null.
        if (discoveryCard.type() == DiscoveryCard.Type.WELCOME) {
            return ProfileManager.getInstance().getProfile().backgroundUrl();
        } else if (discoveryCard.type() == DiscoveryCard.Type.PROFILE) {
            return DiscoveryProfileCard.cast(discoveryCard).profile().backgroundUrl();
        }

        return null;
    }
}
