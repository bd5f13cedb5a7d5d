/*
 * Assigns case numbers 1 to 12 by ordinal, in the listed order. Unlike LiveEventTypeFilterMapping
 * it covers WARNING, NOTIFICATION, PROMOTION and TICKET but not GAME, so GAME and any other
 * unlisted constant keep 0 and reach the default branch.
 */
package com.prisatro.app.live;

import com.prisatro.corefacade.live.EventType;

// Ordinal lookup table for switches over EventType.
public final class LiveEventTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[EventType.values().length];

    static {
        $EnumSwitchMapping$0[EventType.JOIN.ordinal()] = 1;
        $EnumSwitchMapping$0[EventType.LEAVE.ordinal()] = 2;
        $EnumSwitchMapping$0[EventType.GIFT.ordinal()] = 3;
        $EnumSwitchMapping$0[EventType.MESSAGE.ordinal()] = 4;
        $EnumSwitchMapping$0[EventType.WARNING.ordinal()] = 5;
        $EnumSwitchMapping$0[EventType.NOTIFICATION.ordinal()] = 6;
        $EnumSwitchMapping$0[EventType.PROMOTION.ordinal()] = 7;
        $EnumSwitchMapping$0[EventType.TICKET.ordinal()] = 8;
        $EnumSwitchMapping$0[EventType.REDIRECT_FROM.ordinal()] = 9;
        $EnumSwitchMapping$0[EventType.OFFLINE_GIFT.ordinal()] = 10;
        $EnumSwitchMapping$0[EventType.GIFT_COLLECTION_COMPLETED.ordinal()] = 11;
        $EnumSwitchMapping$0[EventType.BONUS_LEVEL.ordinal()] = 12;
    }
}
