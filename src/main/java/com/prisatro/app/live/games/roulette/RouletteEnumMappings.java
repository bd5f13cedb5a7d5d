/*
 * Fills five public int arrays once, when the class is initialized. Each array is indexed by an
 * enum constant's ordinal() and holds a small case number for the constants written below. Every
 * array is sized from values().length, so any ordinal of the enum fits. A constant that is not
 * written reads 0, a value no written entry uses. Two tables cover GameRouletteState with
 * different numbering, so a reader must use the table that matches its own case numbers.
 */
package com.prisatro.app.live.games.roulette;

import kotlin.Metadata;

import com.prisatro.corefacade.live.GameRouletteBetRequest;
import com.prisatro.corefacade.live.GameRouletteCancelReason;
import com.prisatro.corefacade.live.GameRouletteEventType;
import com.prisatro.corefacade.live.GameRouletteState;

// Ordinal lookup tables used by switches over the roulette game enums.
@Metadata(mv = {1, 1, 13})
public final class RouletteEnumMappings
{
    // Created by its field initializer, which runs before the static block in textual order, so
    // the writes there find the array already allocated.
    public static final int[] $EnumSwitchMapping$0 = new int[GameRouletteBetRequest.RequestResponseCode.values().length];
    public static final int[] $SwitchMap$com$prisatro$corefacade$live$GameRouletteEventType;
    public static final int[] $SwitchMap$com$prisatro$corefacade$live$GameRouletteCancelReason;
    public static final int[] $SwitchMap$com$prisatro$corefacade$live$GameRouletteState;
    public static final int[] $SwitchMap$com$prisatro$corefacade$live$GameRouletteState$;

    static {
        // Only the three FAILED_ codes get case numbers 1 to 3; every other RequestResponseCode
        // constant stays 0.
        $EnumSwitchMapping$0[GameRouletteBetRequest.RequestResponseCode.FAILED_UNSUFFICIENT_BALANCE.ordinal()] = 1;
        $EnumSwitchMapping$0[GameRouletteBetRequest.RequestResponseCode.FAILED_EXCEED_GAME_LIMIT.ordinal()] = 2;
        $EnumSwitchMapping$0[GameRouletteBetRequest.RequestResponseCode.FAILED_WRONG_GAME_STATE.ordinal()] = 3;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteEventType = new int[GameRouletteEventType.values().length];
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteEventType[GameRouletteEventType.CREATED.ordinal()] = 1;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteEventType[GameRouletteEventType.STARTED.ordinal()] = 2;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteEventType[GameRouletteEventType.COMPLETED.ordinal()] = 3;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteEventType[GameRouletteEventType.BET.ordinal()] = 4;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteEventType[GameRouletteEventType.CANCELLED.ordinal()] = 5;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteEventType[GameRouletteEventType.KICKOUT.ordinal()] = 6;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteEventType[GameRouletteEventType.STOPPED.ordinal()] = 7;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteCancelReason = new int[GameRouletteCancelReason.values().length];
        // NO_PLAYERS is the only reason mapped, so any other cancel reason reads 0.
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteCancelReason[GameRouletteCancelReason.NO_PLAYERS.ordinal()] = 1;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteState = new int[GameRouletteState.values().length];
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteState[GameRouletteState.CREATED.ordinal()] = 1;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteState[GameRouletteState.STARTED.ordinal()] = 2;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteState[GameRouletteState.STOPPED.ordinal()] = 3;
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteState$ = new int[GameRouletteState.values().length];
        // Here STARTED maps to 1, while the table above gives it 2 and gives CREATED 1, so the two
        // tables are not interchangeable.
        $SwitchMap$com$prisatro$corefacade$live$GameRouletteState$[GameRouletteState.STARTED.ordinal()] = 1;
    }
}
