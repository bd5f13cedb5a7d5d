package me.tango.android.profile;

public final class R {
    private R() {
    }
}
