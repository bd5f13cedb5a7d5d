/*
 * Declares a Dagger Android injector subcomponent, with its builder, used to inject the fields of
 * ConnectReminderDialogFragment.
 */
package com.prisatro.app.dialog;

public abstract class ConnectReminderComponent {
    public interface IFragmentSubcomponent extends dagger.android.AndroidInjector<ConnectReminderDialogFragment> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<ConnectReminderDialogFragment> {
        }
    }
}
