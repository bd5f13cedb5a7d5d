package com.prisatro.app.util.input;

/**
 * Whether a panel (a gift drawer, a gifting sheet) is on screen.
 */
public enum ViewState {
    VISIBLE,
    HIDDEN
}
