package com.prisatro.app.live.dialog;

public abstract class LivePrivacyReminderDialogInjection {

    /**
     * Declares the component and builder types bound to LivePrivacyReminderDialog. Neither adds
     * members of its own.
     */
    public interface Component extends b.a.b_2<LivePrivacyReminderDialog> {
        abstract class ComponentBuilder extends b.a.b_2.a_2<LivePrivacyReminderDialog> {}
    }
}
