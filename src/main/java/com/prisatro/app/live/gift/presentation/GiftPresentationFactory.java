package com.prisatro.app.live.gift.presentation;

/**
 * The gift drawer the broadcaster's bonus info presenter closes on dismissal. The broadcaster's
 * screen has no gift drawer, so there is nothing to show, hide or dismiss.
 */
public class GiftPresentationFactory implements LiveGiftDrawerMvpView {
    @Override
    public void showDrawer() {
    }

    @Override
    public void hideDrawer() {
    }

    @Override
    public void dismissDrawer() {
    }
}
