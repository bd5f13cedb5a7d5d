/*
 * Keeps a local, ordered copy of the discovery service's card stack and feeds it to a card-swiping
 * widget. moveToNext fetches the next card from the service by index and appends it; view-type
 * lookup and binding then use that last appended card, while pop removes the first (top) card once
 * the service accepts the pop. While resumed, an update listener checks the local copy against the
 * service index by index and drops the whole copy on any mismatch. Each reset and each successful
 * pop reports the current list to the CardsListener.
 */
package com.prisatro.app.social.discover;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.EventCallback;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.social.discover.holder.CardHost;
import com.prisatro.app.social.discover.holder.CardRegistry;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.discovery.DiscoveryCard;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.util.Log;

import java.util.LinkedList;

import me.tango.android.widget.TangoCards;

class DiscoveryCardAdapter2 extends DiscoveryCardAdapter {
    private static final String TAG = "DiscoveryCardAdapter";

    DiscoveryCardAdapter2(@NonNull CardHost discoverListener) {
        this.discoverListener = discoverListener;
        discoveryService = AppServices.getInstance().getDiscovery2Service();
    }

    @Override
    public void onResume() {
        // onResume and onPause must alternate: each resume creates and registers a fresh listener,
        // and this assertion flags a second resume without a pause in between.
        TangoUtils.assertOnlyWhenNonProduction(updateListener == null, "updateListener already exists. It should be removed first");

        updateListener = new LocalUpdateListener();
        updateListener.register();
    }

    @Override
    public void onPause() {
        TangoUtils.assertOnlyWhenNonProduction(updateListener != null, "updateListener is null. It cannot be removed again");

        updateListener.unregisterListener();
        updateListener = null;
    }

    @Override
    public void invalidate() {
        // Empties the local copy so later moveToNext calls refill it from service index 0; the
        // listener, which setListener3 must have set beforehand, receives the now-empty list.
        cards.clear();
        notifyDataSetInvalidated();
        listener.onCardsLoaded(cards);
    }

    @Nullable
    @Override
    public DiscoveryCard getCurrentCard() {
        return cards.isEmpty() ? null : cards.get(0);
    }

    @Override
    public void pop() {
        // getFirst throws NoSuchElementException on an empty list, so pop needs at least one card
        // loaded; the local card is removed only after the service returns SUCCESS.
        final DiscoveryCard card = cards.getFirst();
        Log.d(TAG, "DiscoveryCardAdapter::pop() %s", cardTypeName(card));
        final DiscoveryResultCode returnCode = discoveryService.popTopCard(card);
        Log.d(TAG, "Discovery2Service().popTopCard(DiscoveryCard): %s", returnCode);

        if (DiscoveryResultCode.SUCCESS == returnCode) {
            cards.removeFirst();
            notifyDataSetChanged();
            listener.onCardsLoaded(cards);
        } else {
            // The three listed codes are expected failures and only lead to a reset; any other
            // code is also passed to failWithMessage.
            if (DiscoveryResultCode.SUCCESS_UPDATE_REQUIRED != returnCode
                    && DiscoveryResultCode.NOT_ON_TOP != returnCode
                    && DiscoveryResultCode.INVALID_OPERATION != returnCode) {
                TangoUtils.failWithMessage("unknown DiscoveryResultCode returned " + returnCode);
            }
            // let's still recover from fail
            invalidate();
        }
    }

    @Override
    public boolean hasPendingCards() {
        // True if any loaded card is a profile card; an empty list gives false.
        for (final DiscoveryCard card : cards) {
            if (card.type() == DiscoveryCard.Type.PROFILE) {
                return true;
            }
        }
        return false;
    }

    @Override
    void setListener3(@NonNull CardsListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(@NonNull DiscoveryCardViewHolder holder) {
        bindHolder(holder);
    }

    @Override
    public TangoCards.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull DiscoveryCardViewHolder holder) {
        recycleHolder(holder);
    }

    @Override
    public void rebind(@NonNull DiscoveryCardViewHolder holder) {
        rebindHolder(holder);
    }

    public DiscoveryCardViewHolder createHolder(ViewGroup container, final int viewType) {
        Log.d(TAG, "DiscoveryCardAdapter::createViewHolder(%d)", viewType);
        return CardRegistry.createCard(viewType, container.getContext(), discoverListener, container);
    }

    public void bindHolder(@NonNull DiscoveryCardViewHolder holder) {
        final String holderType = holder.getCardType().toString();
        Log.d(TAG, "DiscoveryCardAdapter::bindView(%s)", holderType);
        // Binding uses the last card, the one moveToNext just appended, so moveToNext must run
        // before getItemViewType and bindView for the same card; a holder whose type differs from
        // that card is reported.
        final DiscoveryCard card = cards.getLast();

        if (holder.getCardType() != card.type()) {
            TangoUtils.failWithMessage("holder == " + holderType + " card is " + card.type().toString());
        }

        holder.bindCard(card);
    }

    public void rebindHolder(@NonNull DiscoveryCardViewHolder holder) {
        holder.onSwipeStart();
    }

    public void recycleHolder(@NonNull DiscoveryCardViewHolder holder) {
        holder.onSwipeEnd();
    }

    @Override
    public int getItemViewType() {
        return cards.getLast().type().swigValue();
    }

    @Override
    public void moveToNext() {
        // The local list mirrors service indices 0 to size-1, so its size is the index of the next
        // card: with two cards held, getCard(2) is fetched and appended as the third.
        final int position = cards.size();
        final DiscoveryCard card = discoveryService.getCard(position);
        Log.d(TAG, "DiscoveryCardAdapter::moveToNext() size = %d %s", position, cardTypeName(card));
        cards.add(card);
        Log.d(TAG, "LOG_CARDS : %s", cardCountText());
    }

    private String cardCountText() {
        return Integer.toString(cards.size());
    }

    @Override
    public boolean hasNext() {
        // Always true, so the widget may ask for another card at any time; moveToNext appends
        // whatever the service returns for the next index.
        return true;
    }

    static String cardTypeName(final DiscoveryCard card) {
        // Null-safe so the log calls can pass a card without checking it first.
        if (card == null) {
            return null;
        }

        return card.type().toString();
    }

    private class LocalUpdateListener extends LifecycleEventListener {
        @Override
        protected EventSource createSource() {
            return new EventCallback(discoveryService,
                    discoveryService.OnDiscoveryCardsUpdate());
        }

        @Override
        public void onEvent() {
            Log.d(TAG, "DiscoveryCardAdapter.LocalUpdateListener.onEvent()");

            try {
                Log.d(TAG, "DiscoveryCardAdapter::notifyDataSetChanged()");
                int i = 0;
                // Compares each local card with the service's card at the same index; the first
                // difference resets everything and returns, so later cards go unchecked and
                // notifyDataSetChanged is skipped.
                for (DiscoveryCard localCard : cards) {
                    final DiscoveryCard remoteCard = discoveryService.getCard(i);
                    final boolean isWelcomeCard = remoteCard.type() == DiscoveryCard.Type.WELCOME;
                    if (!DiscoveryCard.areEqual(localCard, remoteCard)) {
                        Log.d(TAG, "[card invalidation] index = %d, local card = %s, remote card = %s", i, cardTypeName(localCard), cardTypeName(remoteCard));
                        invalidate();
                        return;
                    }

                    // Reached only when the two cards match, so a welcome card here is one the
                    // user already has, and the host is asked to dismiss it.
                    if (isWelcomeCard) {
                        discoverListener.dismissCard();
                    } else {
                        Log.d(TAG, "discoXPlistener %d:%s OK", i, cardTypeName(localCard));
                    }
                    ++i;
                }

                Log.d(TAG, "notifyDataSetChanged()");
                notifyDataSetChanged();
            } catch (final Throwable e) {
                // Any throwable is caught so the event dispatch itself does not fail; the
                // assertion is posted to run on the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        TangoUtils.assertOnlyWhenNonProduction(false,
                                "exception in getDiscovery2Service().OnDiscoveryCardsUpdate() listener (posted in UI thread)", e);
                    }
                });
            }
        }
    }

    final CardHost discoverListener;

    @NonNull
    private final DiscoveryService discoveryService;

    /**
     * Index 0 is the top card shown to the user; the last element is the most recently fetched
     * one.
     */
    private final LinkedList<DiscoveryCard> cards = new LinkedList<>();

    private LocalUpdateListener updateListener;

    private CardsListener listener;

    /**
     * Created with no arguments, so it is bound to the Looper of the thread that constructs the
     * adapter.
     */
    private final Handler handler = new Handler();
}
