/*
 * Injects the fragment by assigning the given EffectController directly to its photoboothConfig
 * field.
 */
package com.prisatro.call_base.photobooth.drawer;

import com.prisatro.call_base.EffectController;

public final class DrawerFragmentInjector {
    public static void injectMembers(PhotoboothBottomDrawerFragment fragment,
                                     EffectController photoboothConfig) {
        fragment.photoboothConfig = photoboothConfig;
    }
}
