package me.tango.android.vip.domain;

public final class R {

    private R() {
    }
}
