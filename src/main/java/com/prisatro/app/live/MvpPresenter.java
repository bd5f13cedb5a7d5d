/*
 * Holds a nullable view between attachView and detachView. Subclasses call isViewAttached before
 * using the view; it returns false and raises TangoUtils' non-production assertion when no view is
 * attached.
 */
package com.prisatro.app.live;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.call_base.TangoUtils;

public class MvpPresenter<T> {

    protected @Nullable T view;

    public void attachView(@NonNull T view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    protected boolean isViewAttached() {
        if (view == null) {
            TangoUtils.assertOnlyWhenNonProduction(false, "mView is null, did you forget to call attachView()?");
            return false;
        }
        return true;
    }
}
