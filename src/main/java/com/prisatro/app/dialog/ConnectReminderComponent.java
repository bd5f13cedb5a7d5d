package com.prisatro.app.dialog;

/**
 * Abstract holder for nested types only; it declares no members of its own.
 */
public abstract class ConnectReminderComponent {
    public interface IFragmentSubcomponent extends b.a.b_2<ConnectReminderDialogFragment> {
        abstract class Builder extends b.a.b_2.a_2<ConnectReminderDialogFragment> {
        }
    }
}
