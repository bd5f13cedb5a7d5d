package com.prisatro.app.uievent;

import com.prisatro.corefacade.util.UIEventNotifier;

import java.util.Collections;
import java.util.List;

/**
 * A listener whose notifier is asked for only on register(), from a provider.
 */
public class ProvidedEventListener extends LifecycleEventListener {
    public interface UIEventNotifierProvider {
        UIEventNotifier getUiEventNotifier();
    }

    public interface EventListener {
        void onEvent();
    }

    private final UIEventNotifierProvider notifierProvider;
    private final EventListener eventListener;

    ProvidedEventListener(UIEventNotifierProvider notifierProvider, EventListener eventListener) {
        this.notifierProvider = notifierProvider;
        this.eventListener = eventListener;
    }

    @Override
    protected EventSource createSource() {
        return new AbstractEventNotifierSource() {
            private final List<UIEventNotifier> notifiers = Collections.singletonList(notifierProvider.getUiEventNotifier());

            @Override
            protected List<UIEventNotifier> getNotifiers() {
                return notifiers;
            }
        };
    }

    @Override
    protected void onEvent() {
        eventListener.onEvent();
    }

    public static class Builder {
        private UIEventNotifierProvider notifierProvider;
        private EventListener eventListener;

        public Builder setNotifierProvider(UIEventNotifierProvider notifierProvider) {
            this.notifierProvider = notifierProvider;
            return this;
        }

        public Builder setEventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public ProvidedEventListener build() {
            if (notifierProvider == null || eventListener == null) {
                throw new IllegalStateException("notifier provider and event listener are required");
            }
            return new ProvidedEventListener(notifierProvider, eventListener);
        }
    }
}
