package com.prisatro.app.gifts;

import com.prisatro.app.util.input.ViewState;

import kotlin.Metadata;

// Ordinal lookup table for switching on visibility states
@Metadata(mv = {1, 1, 13})
public final class GiftVisibilityMapping {
    // Only HIDDEN maps to 1. Every other state stays 0 and takes the default branch.
    public static final int[] $EnumSwitchMapping$0 = new int[ViewState.values().length];

    static {
        $EnumSwitchMapping$0[ViewState.HIDDEN.ordinal()] = 1;
    }
}
