/*
 * Non-swipeable holder that shows a loading view and calls startLoading on it each time the holder
 * is attached.
 */
package com.prisatro.app.social.discover.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.prisatro.app.social.discover.DiscoveryCardViewHolder;
import com.prisatro.corefacade.discovery.DiscoveryCard;

/**
 * The holder shares its simple name with the view class, so the view type is written fully
 * qualified.
 */
class LoadingCard extends DiscoveryCardViewHolder<com.prisatro.app.social.discover.cards.LoadingCard> {
    /**
     * Every create call builds a new LoadingCard holder for the given host.
     */
    public static final CardFactory<? extends DiscoveryCardViewHolder> FACTORY = new CardFactory() {
        @Override
        public DiscoveryCardViewHolder create(Context context, CardHost controller, ViewGroup parent) {
            return new LoadingCard(context, controller);
        }
    };

    private LoadingCard(Context context, CardHost listener) {
        super(new com.prisatro.app.social.discover.cards.LoadingCard(context), DiscoveryCard.Type.LOADING, listener);
    }

    @Override
    public void onAttached(ViewGroup container, DiscoveryCardViewHolder previous) {
        super.onAttached(container, previous);
        getContentView().startLoading();
    }

    @Override
    protected boolean isSwipeable() {
        return false;
    }
}
