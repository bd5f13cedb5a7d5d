/*
 * Lets a host tell a settings page that settings changed, or ask it to close its action mode.
 */
package com.prisatro.app.screens.tc;

public interface ConversationSettingsCallbacks {
    void onSettingsUpdated();

    void exitActionMode();
}
