/*
 * The base Fragment for the bottom panel of a live screen; as a DaggerFragment it has its
 * dependencies injected when it is attached. Subclasses must supply chat enabling, keyboard hiding
 * and input-bar visibility. The show, hide, stream-termination, gift-event and reset hooks default
 * to doing nothing.
 */
package com.prisatro.app.live;

import android.support.annotation.NonNull;

public abstract class LiveBottomPanel extends dagger.android.support.DaggerFragment {

    public abstract void enableChat();

    public abstract void disableChat();

    public void onShown() {
    }

    public abstract void hideKeyboard();

    public void onHidden() {
    }

    public void onStreamTerminated() {
    }

    public void onProviderEvent(String eventID, @NonNull LiveEventProvider.LiveEvent.GiftEvent event) {
    }

    public abstract void showInputBar();

    public abstract void hideInputBar();

    public void resetState() {
    }

    public interface TextSubmitListener {
        void onTextSubmitted(String text);
    }

    /**
     * This adds a readiness signal and a restriction query on top of plain text submission.
     */
    public interface MessageInputListener extends TextSubmitListener {

        void onMessagingReady();
        boolean isMessagingRestricted();
    }

    /**
     * This stays null unless a subclass or same-package code assigns it, so getEditSendBar may
     * return null.
     */
    protected EditSendBar editSendBar;

    public EditSendBar getEditSendBar() {
        return editSendBar;
    }
}
