package com.prisatro.app.util.input;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The state of a panel, read now or followed as it changes; it starts VISIBLE. Only its owner
 * changes it, through MutableViewStateHolder.
 */
public class ViewStateHolder {
    final BehaviorSubject<ViewState> state = BehaviorSubject.createDefault(ViewState.VISIBLE);

    public ViewState getViewState() {
        return state.getValue();
    }

    /** Each change of the state (the current one is read with getViewState). */
    public Observable<ViewState> getViewStateStream() {
        return state.distinctUntilChanged().skip(1);
    }
}
