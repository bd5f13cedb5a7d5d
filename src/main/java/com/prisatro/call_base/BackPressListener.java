package com.prisatro.call_base;

public interface BackPressListener {

    /**
     * Called when the back button is pressed.
     */
    void onBackPressed();
}
