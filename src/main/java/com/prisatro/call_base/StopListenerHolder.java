package com.prisatro.call_base;

/**
 * Declares only the nested StopListener and has no methods of its own.
 */
public interface StopListenerHolder
{
    /**
     * Interface for objects to receive stop events.
     */
    public interface StopListener
    {
        /**
         * Called on stop.
         */
        void onStop();
    }
}
