package com.prisatro.app.tc.drawer.gif;

import android.view.View;

/**
 * Exposes the picker's scrollable view.
 */
public class GifPicker extends com.zalnomex.picker.a_2 {
    /**
     * Exposes the superclass's nE() so GifDrawerView can return it.
     */
    public View getScrollableView(){
        return nE();
    }
}
