/*
 * Injects a MagicWandPresenter into a MagicWandFragment's presenter2 field.
 */
package com.prisatro.app.live.beauty;

public final class BeautyFieldBinder {
    public static void bindBeautyFilter(MagicWandFragment target, MagicWandPresenter presenter) {
        target.presenter2 = presenter;
    }
}
