/*
 * Base for card animations that report start, progress and end events to listeners. Subclasses
 * implement start and call notifyStart, notifyUpdate and notifyEnd, which use the mParent and
 * mView fields. Each event is sent through the State enum, which maps it to the matching callback.
 * The parent's animation-out listener, if any, is notified before the animator's own listeners and
 * is not notified twice.
 */
package me.tango.android.widget;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Defines complex animations behaviour
 */
public abstract class CardsAnimator {

    /** Animation listener for updating all cards view at a time */
    public interface CardAnimationListener {
        void onCardAnimationStart(TangoCards parent, View view, CardsAnimator animator);
        /** progress in interval between [0,1] */
        void onCardAnimationUpdate(TangoCards parent, View view, CardsAnimator animator, float progress);
        void onCardAnimationEnd(TangoCards parent, View view, CardsAnimator animator);
    }

    public static class BaseCardAnimationListener implements CardAnimationListener {
        @Override
        public void onCardAnimationStart(TangoCards parent, View view, CardsAnimator animator) { }

        @Override
        public void onCardAnimationUpdate(TangoCards parent, View view, CardsAnimator animator, float progress) { }

        @Override
        public void onCardAnimationEnd(TangoCards parent, View view, CardsAnimator animator) { }
    }

    /**
     * A set, so adding the same listener twice registers it once; iteration order is not defined.
     */
    private Set<CardAnimationListener> mListeners = new HashSet<CardAnimationListener>();
    protected TangoCards mParent;
    protected View mView;

    public void addListener(CardAnimationListener listener) {
        mListeners.add(listener);
    }

    public boolean removeListener(CardAnimationListener listener) {
        return this.mListeners.remove(listener);
    }

    /**
     * The primary listener comes from the parent cards view and is notified first. It is then
     * skipped in the loop below, so it is not called twice when it has also been added here. Null
     * entries are ignored.
     */
    protected void notifyListeners(CardsAnimator.State state, TangoCards parent, View view, Object... params) {
        CardsAnimator.CardAnimationListener primaryListener =
                parent != null ? parent.getAnimationOutListener() : null;

        if (primaryListener != null) {
            state.notifyListener(primaryListener, parent, view, this, params);
        }

        // notify the rest
        for (CardsAnimator.CardAnimationListener listener : mListeners) {
            if (listener != null && primaryListener != listener) {
                state.notifyListener(listener, parent, view, this, params);
            }
        }
    }

    protected void notifyStart() {
        notifyListeners(CardsAnimator.State.START, mParent, mView);
    }

    protected void notifyEnd() {
        notifyListeners(CardsAnimator.State.END, mParent, mView);
    }

    /** @param progress must be value between [0, 1] */
    protected void notifyUpdate(float progress) {
        // The progress float is boxed into the varargs array and unboxed by
        // PROGRESS.notifyListener.
        notifyListeners(CardsAnimator.State.PROGRESS, mParent, mView, progress);
    }

    public void onDetachedFromWindow() {
    }

    public abstract void start(View view, TangoCards parent);

    /**
     * Maps each event kind to its callback. START and END ignore params, and PROGRESS requires
     * params[0] to be a Float.
     */
    protected enum State {

        START {
            @Override
            void notifyListener(CardsAnimator.CardAnimationListener listener,TangoCards parent, View view, CardsAnimator animator, Object... params) {
                listener.onCardAnimationStart(parent, view, animator);
            }
        },

        PROGRESS {
            @Override
            void notifyListener(CardsAnimator.CardAnimationListener listener, TangoCards parent, View view, CardsAnimator animator, Object... params) {
                float progress = (Float) params[0];
                listener.onCardAnimationUpdate(parent, view, animator, progress);
            }
        },

        END {
            @Override
            void notifyListener(CardsAnimator.CardAnimationListener listener, TangoCards parent, View view, CardsAnimator animator, Object... params) {
                listener.onCardAnimationEnd(parent, view, animator);
            }
        };

        abstract void notifyListener(CardsAnimator.CardAnimationListener listener, TangoCards parent, View view, CardsAnimator animator, Object... params);

    }
}
