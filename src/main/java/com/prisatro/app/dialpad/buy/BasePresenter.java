package com.prisatro.app.dialpad.buy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.call_base.TangoUtils;

/**
 * Root-level implementation of view representer onto display. In particular, it controls
 * lifecycle events for the view.
 *
 * @param <T>   View interface supported by the presenter.
 */
public class BasePresenter<T> {
    @Nullable
    protected T view;

    public void attachView(@NonNull T view) {
        this.view = view;
    }

    /**
     * Drops the reference so the presenter holds no view between pause and resume.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * In production builds a missing view only returns false. Callers must test the result
     * themselves.
     */
    protected boolean isViewAttached() {
        if (view == null) {
            TangoUtils.assertOnlyWhenNonProduction(false, "mView is null, did you forget to call attachView()?");
            return false;
        }

        return true;
    }
}
