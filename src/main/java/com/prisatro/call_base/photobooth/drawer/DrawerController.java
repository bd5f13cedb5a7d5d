/*
 * Operations the drawer fragment exposes for showing, hiding, dismissing and resetting the bottom
 * drawer, and for its shared selected state.
 */
package com.prisatro.call_base.photobooth.drawer;

import android.support.annotation.NonNull;

import com.prisatro.call_base.ObservableValue;

public interface DrawerController {
    void setUp();

    void hide();

    void reset();

    @NonNull
    ObservableValue<Boolean> getSelectedState();

    void dismiss();

    void toggleSelected();

    void show();

    boolean isShown();
}
