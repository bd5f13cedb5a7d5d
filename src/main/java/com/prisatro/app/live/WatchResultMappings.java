/*
 * Holds two ordinal-to-case tables, one for StartWatchResult and one for BuyTicketResult. Each
 * maps OK, the ticket or balance outcome, and Failed to 1, 2 and 3; any other constant of either
 * enum would stay 0.
 */
package com.prisatro.app.live;

import com.prisatro.corefacade.live.BuyTicketResult;
import com.prisatro.corefacade.live.StartWatchResult;

// Ordinal lookup tables for switches over StartWatchResult and BuyTicketResult.
public final class WatchResultMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[StartWatchResult.values().length];
    /**
     * Final but assigned in the static block, which runs once when the class is first used.
     */
    public static final int[] $SwitchMap$com$prisatro$corefacade$live$BuyTicketResult;

    static {
        $EnumSwitchMapping$0[StartWatchResult.OK.ordinal()] = 1;
        $EnumSwitchMapping$0[StartWatchResult.NeedTicket.ordinal()] = 2;
        $EnumSwitchMapping$0[StartWatchResult.Failed.ordinal()] = 3;
        $SwitchMap$com$prisatro$corefacade$live$BuyTicketResult = new int[BuyTicketResult.values().length];
        $SwitchMap$com$prisatro$corefacade$live$BuyTicketResult[BuyTicketResult.OK.ordinal()] = 1;
        $SwitchMap$com$prisatro$corefacade$live$BuyTicketResult[BuyTicketResult.InsufficientBalance.ordinal()] = 2;
        $SwitchMap$com$prisatro$corefacade$live$BuyTicketResult[BuyTicketResult.Failed.ordinal()] = 3;
    }
}
