package me.tango.android.gift.domain;

public final class R {

    private R() {

    }
}
