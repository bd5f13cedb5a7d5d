/*
 * Joins the lifecycle callbacks and the engine's initialize, size and release calls in one
 * interface.
 */
package com.evdedex.tracker.callback;

public interface LifecycleTracker extends LifecycleListener, TrackerEngine {

}
