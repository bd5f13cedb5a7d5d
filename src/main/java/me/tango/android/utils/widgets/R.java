package me.tango.android.utils.widgets;

public final class R {
    private R() {
    }
}
