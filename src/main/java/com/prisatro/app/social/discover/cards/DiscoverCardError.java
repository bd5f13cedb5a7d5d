/*
 * Shows a text-only card for a discovery card type that carries no profile. setType picks the
 * message string for the type. For TOO_YOUNG it also logs a no-discovery event. Any other type
 * asserts in non-production builds and falls back to the generic API error text.
 */
package com.prisatro.app.social.discover.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.discovery.DiscoveryCard;

public class DiscoverCardError extends RelativeLayout {

    private TextView errorText;

    public DiscoverCardError(Context context) {
        super(context);
        init();
    }

    public DiscoverCardError(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors, so the child layout and the text view are ready before setText
     * or setType is called.
     */
    private void init() {
        inflate(getContext(), R.layout.social_discover2_card_error, this);
        errorText = (TextView)findViewById(R.id.disco2_card_error_tv);
    }

    public void setText(int resId) {
        errorText.setText(resId);
    }

    /**
     * Types are compared with equals, so a null type throws here rather than reaching the fallback
     * branch.
     */
    public void setType(DiscoveryCard.Type type) {
        if (type.equals(DiscoveryCard.Type.NETWORK_ERROR)) {
            showNetworkError();
        } else if (type.equals(DiscoveryCard.Type.OUT_OF_CARDS)) {
            showOutOfCardsError();
        } else if (type.equals(DiscoveryCard.Type.TOO_YOUNG)) {
            showTooYoungError();
            AppServices.getInstance().getDiscovery2Service().getBIEventsLogger().noDiscovery();
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "Unsupported DiscoveryCard.Type = " + type.toString());
            showApiError();
        }
    }

    private void showNetworkError() {
        setText(R.string.discovery_error_card_network_error);
    }

    private void showApiError() {
        setText(R.string.discovery_error_card_api_error);
    }

    private void showOutOfCardsError() {
        setText(R.string.discovery_error_card_out_of_card_error);
    }

    private void showTooYoungError() {
        setText(R.string.discovery_error_card_too_young);
    }
}
