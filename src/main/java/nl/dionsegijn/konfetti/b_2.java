/*
 * Holds a lookup table indexed by the ordinals of c_2's constants. CIRCLE maps to 1 and RECT to 2,
 * and any other constant keeps the default 0.
 */
package nl.dionsegijn.konfetti;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 10})
public final class b_2 {
    public static final int[] $EnumSwitchMapping$0 = new int[nl.dionsegijn.konfetti.c.c_2.values().length];

    static {
        $EnumSwitchMapping$0[nl.dionsegijn.konfetti.c.c_2.CIRCLE.ordinal()] = 1;
        $EnumSwitchMapping$0[nl.dionsegijn.konfetti.c.c_2.RECT.ordinal()] = 2;
    }
}
