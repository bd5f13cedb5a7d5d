/*
 * Non-swipeable holder for error cards, where a single class serves several card types and the
 * type passed in chooses what the DiscoverCardError view shows.
 */
package com.prisatro.app.social.discover.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.prisatro.app.social.discover.DiscoveryCardViewHolder;
import com.prisatro.app.social.discover.cards.DiscoverCardError;
import com.prisatro.corefacade.discovery.DiscoveryCard;

class ErrorCard extends DiscoveryCardViewHolder<DiscoverCardError> {
    private ErrorCard(Context context, DiscoveryCard.Type cardType, CardHost listener) {
        super(new DiscoverCardError(context), cardType, listener);

        // The view handed to super is read back here so its type can be set.
        final DiscoverCardError contentView = getContentView();
        contentView.setType(cardType);
    }

    @Override
    protected boolean isSwipeable() {
        return false;
    }

    /**
     * Each factory instance is bound to one card type, and create passes that type to every holder
     * it makes.
     */
    static class ErrorCardFactory implements CardFactory {
        private final DiscoveryCard.Type cardType;

        @Override
        public Card create(Context context, CardHost controller, ViewGroup parent) {
            return createErrorCard(context, controller, parent);
        }

        ErrorCardFactory(DiscoveryCard.Type cardType) {
            this.cardType = cardType;
        }

        public ErrorCard createErrorCard(Context context, CardHost controller, ViewGroup parent) {
            return new ErrorCard(context, cardType, controller);
        }

    }
}
