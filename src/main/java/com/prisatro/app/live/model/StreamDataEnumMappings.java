package com.prisatro.app.live.model;

import kotlin.Metadata;

// Ordinal lookup tables used by switches over the StreamData status and kind enums.
@Metadata(mv = {1, 1, 13})
public final class StreamDataEnumMappings
{
    // Status values map to 1 through 7 in this table. The ...$StreamData$Status table below maps
    // only TERMINATED=1 and EXPIRED=2, so the same status carries different case numbers per table.
    public static final int[] $EnumSwitchMapping$0 = new int[StreamData.Status.values().length];
    public static final int[] $SwitchMap$com$prisatro$app$live$model$StreamData$Kind;
    public static final int[] $SwitchMap$com$prisatro$app$live$model$StreamData$Status;

    static {
        $EnumSwitchMapping$0[StreamData.Status.NONE.ordinal()] = 1;
        $EnumSwitchMapping$0[StreamData.Status.INITIALIZED.ordinal()] = 2;
        $EnumSwitchMapping$0[StreamData.Status.LIVING.ordinal()] = 3;
        $EnumSwitchMapping$0[StreamData.Status.TERMINATED.ordinal()] = 4;
        $EnumSwitchMapping$0[StreamData.Status.SUSPENDED.ordinal()] = 5;
        $EnumSwitchMapping$0[StreamData.Status.EXPIRED.ordinal()] = 6;
        $EnumSwitchMapping$0[StreamData.Status.UNKNOWN.ordinal()] = 7;
        $SwitchMap$com$prisatro$app$live$model$StreamData$Kind = new int[StreamData.Kind.values().length];
        // Only PRIVATE is mapped here. Every other Kind reads 0.
        $SwitchMap$com$prisatro$app$live$model$StreamData$Kind[StreamData.Kind.PRIVATE.ordinal()] = 1;
        $SwitchMap$com$prisatro$app$live$model$StreamData$Status = new int[StreamData.Status.values().length];
        $SwitchMap$com$prisatro$app$live$model$StreamData$Status[StreamData.Status.TERMINATED.ordinal()] = 1;
        $SwitchMap$com$prisatro$app$live$model$StreamData$Status[StreamData.Status.EXPIRED.ordinal()] = 2;
    }
}
