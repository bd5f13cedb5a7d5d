/*
 * Maps each RedirectFetcherListenerResult ordinal to a switch case number: OK to 1, Failed to 2,
 * any other value to 0.
 */
package com.prisatro.app.util;

import com.prisatro.corefacade.live.RedirectFetcherListenerResult;

@kotlin.Metadata(mv = {1, 1, 13})
public final class RedirectFetcherResultMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[RedirectFetcherListenerResult.values().length];

    static {
        $EnumSwitchMapping$0[RedirectFetcherListenerResult.OK.ordinal()] = 1;
        $EnumSwitchMapping$0[RedirectFetcherListenerResult.Failed.ordinal()] = 2;
    }
}
