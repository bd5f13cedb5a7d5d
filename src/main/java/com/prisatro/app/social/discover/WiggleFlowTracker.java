package com.prisatro.app.social.discover;

import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.corefacade.discovery.DiscoveryCard;

/**
 * Keeps track of wiggle flow indicating if certain card should be shown
 *
 * Saves card show count persistently.
 *
 * Counter saved is bounded to the number of flow steps
 */
public class WiggleFlowTracker {

    /**
     * The persisted counter runs from 0 to 2. A value of 0 waits for the welcome card, 1 waits for
     * the profile card, and 2 or more means the flow is done.
     */
    private int shownCount = GlobalPreferences.getInt("wiggle_flow_counter", 0);

    /**
     * Call when the next card is shown during wiggle flow
     */
    public void onCardShown(DiscoveryCard card) {
        if (card == null) throw new NullPointerException();

        // Once the flow is done, the counter no longer changes.
        if (isFlowComplete()) return;

        // Only the card expected for the current step advances the counter. For example, WELCOME
        // at 0 moves it to 1, then PROFILE at 1 moves it to 2.
        if (isEligibleType(card.type())) {
            shownCount++;
            saveShownCount();
        }
    }

    /**
     * Forces stack to abort wiggle flow and accept any other cards
     */
    public void markFlowComplete() {
        // Writing the step count persists completion across restarts.
        shownCount = 2; // number of flow steps, marks the flow as done
        saveShownCount();
    }

    /**
     * Checks if passed card should be shown.
     * @param card card in question
     * @return true if card allowed, false if card should be skipped
     */
    public boolean shouldShowCard(DiscoveryCard card) {
        if (card == null) throw new NullPointerException();

        // After completion this tracker returns false for every card.
        if (isFlowComplete()) return false;

        // The first card that breaks the welcome-then-profile order ends the flow for good.
        if (!isEligibleType(card.type())) {
            markFlowComplete();
            return false;
        }

        return true;
    }

    // Show cards in certain order: welcome card first, then profile card
    private boolean isEligibleType(DiscoveryCard.Type cardType) {
        return (cardType == DiscoveryCard.Type.WELCOME && shownCount == 0)
                || (cardType == DiscoveryCard.Type.PROFILE && shownCount == 1);
    }

    private boolean isFlowComplete() {
        return shownCount >= 2;
    }

    private void saveShownCount() {
        GlobalPreferences.putInt("wiggle_flow_counter", shownCount);
    }

}
