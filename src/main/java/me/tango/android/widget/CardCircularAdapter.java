/*
 * Wraps a user's card adapter and listener so that, once every user card has been shown, a single
 * extra placeholder card inflated from a layout resource is offered. Skipping that placeholder
 * resets the cycle. The state flag mCircularEngaged switches the item type to CIRCULAR_TYPE and
 * ends hasNext. mResetAtNextPop, set when the placeholder is skipped, makes the next top change
 * with a non-null previous card clear the flag and reset both the user adapter and the cards view.
 * Listener callbacks for the placeholder are swallowed, and onTopChanged passes null in place of
 * it.
 */
package me.tango.android.widget;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.tango.android.Widgets;

/**
 * {@link TangoCards.CardAdapter} that keeps track view is displaying content being displayed,
 * and allows to show "placeholder" view when all that content was cycled over already.
 */
public class CardCircularAdapter<T extends TangoCards.ViewHolder> extends TangoCards.CardAdapter<T>
        implements TangoCards.CardListener<T> {

    private static final String TAG = "CardCircularAdapter";

    /**
     * Reserved item type for the placeholder. A user adapter type equal to this value would be
     * routed to the placeholder layout.
     */
    static final int CIRCULAR_TYPE = Integer.MAX_VALUE;
    private final TangoCards.CardAdapter<T> mUserAdapter;
    private final TangoCards.CardListener<T> mUserListener;
    private final int mCircularPlaceholder;
    private final TangoCards mCards;

    private boolean mCircularEngaged = false;
    private boolean mResetAtNextPop = false;

    CardCircularAdapter(TangoCards cards, TangoCards.CardAdapter<T> userAdapter, TangoCards.CardListener<T> userListener, int circularPlaceholder) {
        mCards = cards;
        mUserAdapter = userAdapter;
        mUserListener = userListener;
        mCircularPlaceholder = circularPlaceholder;
    }

    /**
     * Wires one wrapper in as both the listener and the adapter of the given cards view.
     */
    public static void attachTo(TangoCards cards, TangoCards.CardAdapter userAdapter, TangoCards.CardListener userListener, int circularPlaceholder) {
        CardCircularAdapter adapter = new CardCircularAdapter<>(cards, userAdapter, userListener, circularPlaceholder);
        cards.setCardListener(adapter);
        cards.setAdapter(adapter);
    }

    public TangoCards.CardAdapter<T> getBaseAdapter() {
        return mUserAdapter;
    }

    @Override
    public TangoCards.ViewHolder createViewHolder(ViewGroup parent, int type) {
        if (type == CIRCULAR_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mCircularPlaceholder, parent, false);
            return new CircularViewHolder(view);
        }
        return mUserAdapter.createViewHolder(parent, type);
    }

    /**
     * The placeholder has no data, so binding and rebinding reach the user adapter only for user
     * cards.
     */
    @Override
    public void bindView(@NonNull T viewHolder) {
        if (!(viewHolder instanceof CircularViewHolder)) {
            mUserAdapter.bindView(viewHolder);
        }
    }

    @Override
    public void rebind(@NonNull T viewHolder) {
        if (!(viewHolder instanceof CircularViewHolder)) {
            mUserAdapter.rebind(viewHolder);
        }
    }

    @Override
    public int getItemViewType() {
        if (mCircularEngaged) {
            Widgets.Log.d(TAG, "Time to circular card");
            return CIRCULAR_TYPE;
        } else {
            return mUserAdapter.getItemViewType();
        }
    }

    /**
     * Reports true while the user adapter has more cards. When the user adapter is exhausted but
     * not empty, it reports true once more, until the placeholder is engaged. For example, with
     * three user cards, after the third card the result is true; after moveToNext engages the
     * placeholder it is false. An empty user adapter yields false, so the placeholder is never
     * shown for it.
     */
    @Override
    public boolean hasNext() {
        boolean hasNext = mUserAdapter.hasNext();
        if (!hasNext && !mUserAdapter.isEmpty()) {
            hasNext = !mCircularEngaged;
        }
        return hasNext;
    }

    /**
     * Advances the user adapter if it can. Otherwise it engages the placeholder, which
     * getItemViewType then reports as CIRCULAR_TYPE.
     */
    @Override
    public void moveToNext() {
        if (mUserAdapter.hasNext()) {
            mUserAdapter.moveToNext();
        } else if (!mCircularEngaged) {
            mCircularEngaged = true;
        }
    }

    @Override
    public void onSkip(T viewHolder) {
        if (viewHolder instanceof CircularViewHolder) {
            // Only marks the reset here; the actual reset waits for onTopChanged so that the user
            // adapter and cards view are reset after the top card changes.
            mResetAtNextPop = true;
        } else if (mUserListener != null) {
            mUserListener.onSkip(viewHolder);
        }
    }

    @Override
    public void onReset(T viewHolder) {
        if (viewHolder instanceof CircularViewHolder) {
            // do nothing
        } else if (mUserListener != null) {
            mUserListener.onReset(viewHolder);
        }
    }

    @Override
    public void onDrag(T viewHolder, float swipeDirection) {
        if (viewHolder instanceof CircularViewHolder) {
            // do nothing
        } else if (mUserListener != null) {
            mUserListener.onDrag(viewHolder, swipeDirection);
        }
    }

    @Override
    public void onAnimate(T viewHolder, float progress) {
        if (viewHolder instanceof CircularViewHolder) {
            // do nothing
        } else if (mUserListener != null) {
            mUserListener.onAnimate(viewHolder, progress);
        }
    }

    @Override
    public void onSwipePrevented(T viewHolder) {
        if (viewHolder instanceof CircularViewHolder) {
            // do nothing
        } else if (mUserListener != null) {
            mUserListener.onSwipePrevented(viewHolder);
        }
    }

    @Override
    public void onTopChanged(T prev, T top) {
        // A reset needs both a pending skip of the placeholder and a non-null previous card.
        // Clearing mCircularEngaged makes hasNext and getItemViewType follow the user adapter
        // again.
        if (prev != null && mResetAtNextPop) {
            mCircularEngaged = false;
            mUserAdapter.resetCircular();
            mCards.reset();
            mResetAtNextPop = false;
        }
        if (mUserListener != null) {
            mUserListener.onTopChanged(castCircularViewHolderToNull(prev), castCircularViewHolderToNull(top));
        }
    }

    /**
     * Hides the placeholder from the user listener by passing null in its place.
     */
    private T castCircularViewHolderToNull(T viewHolder) {
        if (viewHolder instanceof CircularViewHolder) {
            return null;
        }
        return viewHolder;
    }

    static class CircularViewHolder extends TangoCards.ViewHolder {
        public CircularViewHolder(View view) {
            super(view);
        }
    }
}
