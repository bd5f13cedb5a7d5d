/*
 * Callbacks a card reports when the user skips or accepts an install gate.
 */
package com.prisatro.app.social.discover.cards;

public interface CardActionListener {
    void onGateSkipped();
    void onGateInstall();
}
