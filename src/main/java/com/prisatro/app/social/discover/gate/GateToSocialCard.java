/*
 * Discovery card view holder for the gate-to-social card that reports analytics events. It logs a
 * View event the first time it is attached after each bind, and a Skip event every time
 * onCardShown runs. FACTORY lets the card host create instances through the CardFactory interface.
 * Whether the card can be swiped comes from the discovery service settings.
 */
package com.prisatro.app.social.discover.gate;

import android.content.Context;
import android.view.ViewGroup;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.DiscoveryCardViewHolder;
import com.prisatro.app.social.discover.cards.FiestaGateCard;
import com.prisatro.app.social.discover.holder.Card;
import com.prisatro.app.social.discover.holder.CardFactory;
import com.prisatro.app.social.discover.holder.CardHost;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryCard;

/**
 * Gate-to-social discovery card.
 */
public class GateToSocialCard extends DiscoveryCardViewHolder<FiestaGateCard> {

    /**
     * placeHolder is not used when the card is created.
     */
    public static final CardFactory<? extends DiscoveryCardViewHolder> FACTORY = new CardFactory() {
        @Override
        public Card create(Context context, CardHost cardHost, ViewGroup placeHolder) {
            return createCard(context, cardHost, placeHolder);
        }

        public DiscoveryCardViewHolder createCard(Context context, CardHost cardHost, ViewGroup placeHolder) {
            return new GateToSocialCard(context, cardHost);
        }
    };

    /**
     * Reset to false in bindCard so that each newly bound card logs its own View event once,
     * however many times it is attached.
     */
    private boolean viewLogged = false;

    public GateToSocialCard(Context context, CardHost cardHost) {
        super(new FiestaGateCard(context), DiscoveryCard.Type.GATE_TO_SOCIAL, cardHost);
    }

    @Override
    protected boolean isSwipeable() {
        return AppServices.getInstance().getDiscovery2Service().getSettings().isGateToSocialSwipable();
    }

    @Override
    public void onAttached(ViewGroup placeHolder, DiscoveryCardViewHolder oldCard) {
        super.onAttached(placeHolder, oldCard);
        // log only first time, not on every onAttach.
        if (!viewLogged) {
            viewLogged = true;
            AppServices.getInstance().getDiscovery2Service().getBIEventsLogger().gateToSocial(DiscoveryBIEventsLogger.GateToSocialAction.View);
        }
    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        // Logged on every call without a first-time guard, unlike the View event in onAttached.
        AppServices.getInstance().getDiscovery2Service().getBIEventsLogger().gateToSocial(DiscoveryBIEventsLogger.GateToSocialAction.Skip);
    }

    @Override
    public void bindCard(DiscoveryCard card) {
        super.bindCard(card);
        // Cleared after super.bindCard so that the next onAttached for this content logs View
        // again.
        viewLogged = false;
    }
}
