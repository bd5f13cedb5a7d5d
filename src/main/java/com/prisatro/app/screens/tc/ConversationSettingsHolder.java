package com.prisatro.app.screens.tc;

public abstract class ConversationSettingsHolder {
    /**
     * Callbacks and their abstract base are both typed to ConversationSettingsActivitySWIG.
     */
    public interface Callbacks extends b.a.b_2<ConversationSettingsActivitySWIG> {
        abstract class CallbacksBase extends b.a.b_2.a_2<ConversationSettingsActivitySWIG> {

        }
    }
}
