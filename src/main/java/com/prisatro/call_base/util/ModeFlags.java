package com.prisatro.call_base.util;

public class ModeFlags {

    /**
     * Resolve external boolean according to mode.
     * It preserves the external flag for modes 2 and 3 and returns false otherwise.
     * @param externalValue flag to use for modes 2 and 3.
     * @param mode selected mode.
     * @return new flag value with respect to the mode.
     */
    public static boolean resolveFlag(boolean externalValue, int mode) {
        // Only modes 2 and 3 pass the flag through. Mode 1, mode 4 and any unknown value give
        // false.
        switch (mode) {
            case 2:
            case 3: return externalValue;
            case 4:
            case 1: return false;
            default: return false;
        }
    }

    /**
     * resolve operation mode.
     * @param mode
     * @return true for modes 3 and 4, false otherwise.
     */
    public static boolean isHighMode(int mode) {
        // Modes 3 and 4 are high. Mode 3 is the only mode that is both high and passes the flag
        // through in resolveFlag.
        switch (mode) {
            case 3:
            case 4: return true;
            case 2:
            case 1: return false;
            default:
                return false;
        }
    }
}
