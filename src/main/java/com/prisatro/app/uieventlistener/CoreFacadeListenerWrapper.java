package com.prisatro.app.uieventlistener;

import com.prisatro.app.uievent.ProvidedEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;

/**
 * Builds a listener from the function giving a core notifier and the function run on its events.
 */
public final class CoreFacadeListenerWrapper {
    public interface EventNotifier {
        UIEventNotifier get();
    }

    public interface EventListener {
        void onEvent();
    }

    private CoreFacadeListenerWrapper() {
    }

    public static class Builder {
        private EventNotifier notifier;
        private EventListener listener;

        public Builder uiEventNotifier(EventNotifier notifier) {
            this.notifier = notifier;
            return this;
        }

        public Builder eventListener(EventListener listener) {
            this.listener = listener;
            return this;
        }

        public UIEventListenerWrapper build() {
            final EventNotifier notifier = this.notifier;
            final EventListener listener = this.listener;
            return new ProvidedEventListener.Builder()
                    .setNotifierProvider(notifier::get)
                    .setEventListener(listener::onEvent)
                    .build();
        }
    }
}
