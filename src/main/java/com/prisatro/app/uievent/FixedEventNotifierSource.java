package com.prisatro.app.uievent;

import com.prisatro.corefacade.util.UIEventNotifier;

import java.util.Collections;
import java.util.List;

public class FixedEventNotifierSource extends EventNotifierSource {
    public FixedEventNotifierSource(UIEventNotifier notifier) {
        super(Collections.singletonList(notifier));
    }

    public FixedEventNotifierSource(List<UIEventNotifier> notifiers) {
        super(notifiers);
    }
}
