/*
 * Walks the view holders of a TangoCards widget by index from zero, stopping at the first null
 * holder; next() and nextCard() share one advancing position, and remove() is refused.
 */
package com.prisatro.app.social.discover;

import java.util.Iterator;

import me.tango.android.widget.TangoCards;

class CardIterator implements Iterator {
    private int mPosition = 0;
    private final TangoCards cards;

    CardIterator(TangoCards cards) {
        this.cards = cards;
    }

    @Override
    public boolean hasNext() {
        return cards.getViewHolderAt(mPosition) != null;
    }

    @Override
    public Object next() {
        return nextCard();
    }

    public DiscoveryCardViewHolder nextCard() {
        // The post-increment returns the holder at the current index and then moves to the next
        // one.
        return (DiscoveryCardViewHolder)cards.getViewHolderAt(mPosition++);
    }

    @Override
    public void remove() {
        throw new IllegalStateException("remove() is not supported");
    }
}
