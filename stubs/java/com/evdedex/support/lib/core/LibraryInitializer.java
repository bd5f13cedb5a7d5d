// Stand-in: the face tracker SDK's native library loader (its binaries are not in this repository); nothing to load.
package com.evdedex.support.lib.core;

import android.content.Context;

public class LibraryInitializer {
    public static void init(Context context) {
    }
}
