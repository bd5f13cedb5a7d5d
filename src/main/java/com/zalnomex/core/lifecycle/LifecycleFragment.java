/*
 * Fragment base class that passes each of its lifecycle callbacks on to a list of registered
 * observers. Every override calls the Fragment superclass method first and then notifies observers
 * in registration order, so observers see each event after the framework has handled it. An
 * observer added after a callback has already fired does not receive that earlier callback.
 */
package com.zalnomex.core.lifecycle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class LifecycleFragment extends Fragment{
    /**
     * A plain ArrayList, so an observer added twice is notified twice per event, and nothing here
     * removes entries.
     */
    private final List<LifecycleObserver> observers = new ArrayList<>();

    protected void addObserver(final LifecycleObserver observer) {
        // There is no null check, so a null observer makes the next dispatched callback throw
        // NullPointerException.
        observers.add(observer);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loops use for-each, so an observer that calls addObserver from inside a callback
        // triggers ConcurrentModificationException.
        for (final LifecycleObserver observer : observers) {
            observer.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (final LifecycleObserver observer : observers) {
            observer.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (final LifecycleObserver observer : observers) {
            observer.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (final LifecycleObserver observer : observers) {
            observer.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (final LifecycleObserver observer : observers) {
            observer.onStop();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        for (final LifecycleObserver observer : observers) {
            observer.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (final LifecycleObserver observer : observers) {
            observer.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Super also runs first here, so observers are told of destruction after the Fragment's
        // own teardown.
        super.onDestroy();
        for (final LifecycleObserver observer : observers) {
            observer.onDestroy();
        }
    }
}
