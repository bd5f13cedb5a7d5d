package com.zalnomex.core;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Signals changes of the recent clips, and once on subscribe.
 */
public class RecentCategoryProvider {
    private static final BehaviorSubject<Object> changes = BehaviorSubject.create(new Object());

    public static Observable<Object> observe() {
        return changes;
    }
}
