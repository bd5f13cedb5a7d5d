/*
 * Gives each listed EventType ordinal a case number from 1 to 9, so a switch can branch on an int.
 * Any constant not listed, such as WARNING or TICKET, stays 0 and falls through to the switch's
 * default.
 */
package com.prisatro.app.live;

import com.prisatro.corefacade.live.EventType;

// Ordinal lookup table for switches over EventType.
public final class LiveEventTypeFilterMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[EventType.values().length];

    static {
        $EnumSwitchMapping$0[EventType.MESSAGE.ordinal()] = 1;
        $EnumSwitchMapping$0[EventType.REDIRECT_FROM.ordinal()] = 2;
        $EnumSwitchMapping$0[EventType.GAME.ordinal()] = 3;
        $EnumSwitchMapping$0[EventType.GIFT.ordinal()] = 4;
        $EnumSwitchMapping$0[EventType.JOIN.ordinal()] = 5;
        $EnumSwitchMapping$0[EventType.LEAVE.ordinal()] = 6;
        $EnumSwitchMapping$0[EventType.OFFLINE_GIFT.ordinal()] = 7;
        $EnumSwitchMapping$0[EventType.GIFT_COLLECTION_COMPLETED.ordinal()] = 8;
        $EnumSwitchMapping$0[EventType.BONUS_LEVEL.ordinal()] = 9;
    }
}
