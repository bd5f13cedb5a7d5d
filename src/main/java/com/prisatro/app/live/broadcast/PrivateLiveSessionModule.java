/*
 * Declares the AndroidInjector subcomponent for SetEntranceTicketPriceDialog. Its nested builder
 * takes the dialog instance to be injected.
 */
package com.prisatro.app.live.broadcast;

import dagger.android.AndroidInjector;

/**
 * Holder for the SetEntranceTicketPriceDialog subcomponent.
 */
public abstract class PrivateLiveSessionModule {
    /**
     * Subcomponent for SetEntranceTicketPriceDialog dialog.
     */
    public interface PrivateLiveSessionSubcomponent extends AndroidInjector<SetEntranceTicketPriceDialog> {
        abstract class PrivateLiveSessionSubcomponentBuilder extends AndroidInjector.Builder<SetEntranceTicketPriceDialog> {
        }
    }
}
