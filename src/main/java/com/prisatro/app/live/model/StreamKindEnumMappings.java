/*
 * Builds four ordinal-indexed int tables in a static initializer: one for StreamKind, one for
 * StreamStatus and two for LiveStreamKind. Each constant listed is numbered from 1 upward in the
 * order written. Every table is sized from values().length, so any ordinal fits, and a constant
 * without a write here reads 0. The two LiveStreamKind tables hold the same numbers but are
 * separate arrays, so a change to one leaves the other unchanged.
 */
package com.prisatro.app.live.model;

import kotlin.Metadata;

import com.prisatro.corefacade.live.StreamKind;
import com.prisatro.corefacade.live.StreamStatus;
import com.prisatro.corefacade.social.LiveStreamKind;

// Ordinal lookup tables used by switches over the stream kind and status enums.
@Metadata(mv = {1, 1, 13})
public final class StreamKindEnumMappings
{
    // Allocated by the field initializer, which runs before the static block, so the StreamKind
    // writes below land in an existing array.
    public static final int[] $EnumSwitchMapping$0 = new int[StreamKind.values().length];
    public static final int[] $SwitchMap$com$prisatro$corefacade$live$StreamStatus;
    public static final int[] $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind;
    public static final int[] $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind$;

    static {
        $EnumSwitchMapping$0[StreamKind.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[StreamKind.CHAT.ordinal()] = 2;
        $EnumSwitchMapping$0[StreamKind.PUBLIC.ordinal()] = 3;
        // Example: PRIVATE gets 4 here and also 4 in both LiveStreamKind tables, since all three
        // list NONE, CHAT, PUBLIC, PRIVATE and TICKET_PRIVATE in the same order.
        $EnumSwitchMapping$0[StreamKind.PRIVATE.ordinal()] = 4;
        $EnumSwitchMapping$0[StreamKind.TICKET_PRIVATE.ordinal()] = 5;
        $SwitchMap$com$prisatro$corefacade$live$StreamStatus = new int[StreamStatus.values().length];
        $SwitchMap$com$prisatro$corefacade$live$StreamStatus[StreamStatus.NONE.ordinal()] = 1;
        $SwitchMap$com$prisatro$corefacade$live$StreamStatus[StreamStatus.INITED.ordinal()] = 2;
        $SwitchMap$com$prisatro$corefacade$live$StreamStatus[StreamStatus.LIVING.ordinal()] = 3;
        $SwitchMap$com$prisatro$corefacade$live$StreamStatus[StreamStatus.TERMINATED.ordinal()] = 4;
        $SwitchMap$com$prisatro$corefacade$live$StreamStatus[StreamStatus.SUSPENDED.ordinal()] = 5;
        $SwitchMap$com$prisatro$corefacade$live$StreamStatus[StreamStatus.EXPIRED.ordinal()] = 6;
        // UNKNOWN takes 7, the highest number written, so a switch over this table deals with
        // cases 1 to 7 and 0.
        $SwitchMap$com$prisatro$corefacade$live$StreamStatus[StreamStatus.UNKNOWN.ordinal()] = 7;
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind = new int[LiveStreamKind.values().length];
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind[LiveStreamKind.NONE.ordinal()] = 1;
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind[LiveStreamKind.CHAT.ordinal()] = 2;
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind[LiveStreamKind.PUBLIC.ordinal()] = 3;
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind[LiveStreamKind.PRIVATE.ordinal()] = 4;
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind[LiveStreamKind.TICKET_PRIVATE.ordinal()] = 5;
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind$ = new int[LiveStreamKind.values().length];
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind$[LiveStreamKind.NONE.ordinal()] = 1;
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind$[LiveStreamKind.CHAT.ordinal()] = 2;
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind$[LiveStreamKind.PUBLIC.ordinal()] = 3;
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind$[LiveStreamKind.PRIVATE.ordinal()] = 4;
        $SwitchMap$com$prisatro$corefacade$social$LiveStreamKind$[LiveStreamKind.TICKET_PRIVATE.ordinal()] = 5;
    }
}
