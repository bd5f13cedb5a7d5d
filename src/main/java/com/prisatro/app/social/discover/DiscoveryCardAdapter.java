/*
 * Declares what a discovery card stack adapter adds to TangoCards.CardAdapter: reporting pending
 * and current cards, passing loaded card batches to a CardsListener, and reacting to resume,
 * pause, invalidation and pop of the top card.
 */
package com.prisatro.app.social.discover;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.corefacade.discovery.DiscoveryCard;

import java.util.List;

import me.tango.android.widget.TangoCards;

/**
 * Adapter for rendering discovery cards.
 */
abstract class DiscoveryCardAdapter extends TangoCards.CardAdapter<DiscoveryCardViewHolder> {

    interface CardsListener {
        void onCardsLoaded(@NonNull List<DiscoveryCard> cards);
    }

    abstract boolean hasPendingCards();
    @Nullable abstract DiscoveryCard getCurrentCard();
    abstract void setListener3(@NonNull CardsListener listener);
    abstract void invalidate();
    abstract void onResume();
    abstract void onPause();
    abstract void pop();
}
