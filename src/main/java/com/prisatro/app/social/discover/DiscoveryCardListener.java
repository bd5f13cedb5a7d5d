package com.prisatro.app.social.discover;

/**
 * Handles the user's accept or reject of a profile detail card.
 */
public interface DiscoveryCardListener {

    void onCardAccepted(ProfileDetailCard card);

    void onCardRejected(ProfileDetailCard card);

    /**
     * Checks if this listener is responsible for handling specific card.
     */
    boolean shouldHandleCard(ProfileDetailCard card);
}
