/*
 * Gives a panel's owner a setter that feeds the shared subject; followers see only real changes.
 */
package com.prisatro.app.util.input;

/**
 * The ViewStateHolder its owner changes.
 */
public class MutableViewStateHolder extends ViewStateHolder {
    @Override
    public ViewState getViewState() {
        return super.getViewState();
    }

    public void setViewState(ViewState viewState) {
        state.onNext(viewState);
    }
}
