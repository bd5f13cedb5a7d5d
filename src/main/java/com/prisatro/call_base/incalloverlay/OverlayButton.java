package com.prisatro.call_base.incalloverlay;

import android.view.View;

/**
 * getIndex returns what setIndex last stored. onAttached and onDetached are lifecycle hooks.
 */
public interface OverlayButton {
    /**
     * Get Index of the button.
     */
    public int getIndex();

    /**
     * Set button index.
     */
    public void setIndex(int index);

    public void onAttached();

    public void onDetached();


    public boolean isChecked();
    public boolean isEnabled();

    public View getView();

    Object getTag();
}
