/*
 * Base OverlayButton that stores the index, -1 until setIndex is called, and gives empty attach
 * and detach hooks to subclasses.
 */
package com.prisatro.call_base.incalloverlay;

public abstract class AbstractOverlayButton implements OverlayButton {
    private int index = -1;

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onAttached() {

    }

    @Override
    public void onDetached() {

    }
}
