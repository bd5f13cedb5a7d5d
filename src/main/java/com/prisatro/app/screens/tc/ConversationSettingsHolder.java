/*
 * Nests a callbacks interface extending dagger's AndroidInjector for
 * ConversationSettingsActivitySWIG, with an abstract builder base.
 */
package com.prisatro.app.screens.tc;

public abstract class ConversationSettingsHolder {
    public interface Callbacks extends dagger.android.AndroidInjector<ConversationSettingsActivitySWIG> {
        abstract class CallbacksBase extends dagger.android.AndroidInjector.Builder<ConversationSettingsActivitySWIG> {

        }
    }
}
