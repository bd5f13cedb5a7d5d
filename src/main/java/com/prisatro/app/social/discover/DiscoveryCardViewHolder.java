/*
 * Wraps a typed content view as a TangoCards view holder for one discovery card type, which is
 * fixed at construction. bindCard checks each bound card against that type before storing it. The
 * shown, hidden, swipe, recycle and detach hooks are empty here, while onAttached asks the host's
 * navigator to show or hide loading according to isSwipeable. onDestroy drops the host reference,
 * so onAttached must not run after it.
 */
package com.prisatro.app.social.discover;

import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.social.discover.cards.CardActionListener;
import com.prisatro.app.social.discover.holder.Card;
import com.prisatro.app.social.discover.holder.CardHost;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.discovery.DiscoveryCard;

import me.tango.android.widget.TangoCards;

/**
 * Base discovery card. Enforces the card type.
 * View of the card is generic (T)
 */
public class DiscoveryCardViewHolder<T extends View> extends TangoCards.ViewHolder implements Card {

    private DiscoveryCard card;
    private final DiscoveryCard.Type cardType;
    private CardHost listener;

    public DiscoveryCardViewHolder(T contentView, DiscoveryCard.Type type, CardHost listener) {
        super(contentView);
        this.cardType = type;
        this.listener = listener;
    }

    @Override
    public T getContentView() {
        // The unchecked cast holds because the constructor only accepts a T as the content view.
        return (T) super.getContentView();
    }

    protected CardHost getListener() {
        return listener;
    }

    public DiscoveryCard getCard() {
        return card;
    }

    DiscoveryCard.Type getCardType() {
        return cardType;
    }

    public void bindCard(DiscoveryCard card) {
        TangoUtils.assertOnlyWhenNonProduction(
                card.type() == cardType,
                "Wrong card type " + card.type().toString() + " should be " + cardType);
        this.card = card;
    }

    public void onCardShown() {

    }

    public void onCardHidden() {

    }

    public void onSwipeStart() {

    }

    public void onSwipeEnd() {

    }

    public void onRecycle() {
    }

    public void onDetach() {
    }

    public void onAttached(ViewGroup pageView, DiscoveryCardViewHolder holder) {
        listener.getNavigator().setLoadingVisible(isSwipeable());
    }

    protected boolean isSwipeable() {
        return true;
    }

    public void onDestroy() {
        // release the host reference
        listener = null;
    }


    /**
     * Pause and resume reach the content view only when it implements CardActionListener: pause
     * maps to onGateSkipped and resume to onGateInstall, and any other view ignores both calls.
     */
    void pauseContent() {
        T contentView = getContentView();
        if (contentView instanceof CardActionListener) {
            ((CardActionListener) contentView).onGateSkipped();
        }
    }

    void resumeContent() {
        T contentView = getContentView();
        if (contentView instanceof CardActionListener) {
            ((CardActionListener) contentView).onGateInstall();
        }
    }
}
