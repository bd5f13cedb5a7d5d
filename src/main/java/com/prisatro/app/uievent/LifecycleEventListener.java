package com.prisatro.app.uievent;

import com.prisatro.app.uieventlistener.UIEventListenerWrapper;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;

import java.util.List;

/**
 * Listens to the notifiers of the source that createSource() makes, from register() until
 * unregisterListener(); each event calls onEvent().
 */
public abstract class LifecycleEventListener implements UIEventListenerWrapper {
    private final UIEventListener listener = new UIEventListener() {
        @Override
        public void onEvent() {
            LifecycleEventListener.this.onEvent();
        }
    };
    private EventSource source;

    protected abstract EventSource createSource();

    protected abstract void onEvent();

    @Override
    public void register() {
        if (source != null) {
            return;
        }
        source = createSource();
        for (UIEventNotifier notifier : source.getNotifiers()) {
            notifier.addListener(listener);
        }
    }

    @Override
    public void unregisterListener() {
        if (source == null) {
            return;
        }
        List<UIEventNotifier> notifiers = source.getNotifiers();
        source = null;
        for (UIEventNotifier notifier : notifiers) {
            notifier.removeListener(listener);
        }
    }

    public boolean isRegistered() {
        return source != null;
    }
}
