package com.prisatro.app.tc.drawer.gif;

import android.view.View;

/**
 * Exposes the picker's scrollable view.
 */
public class GifPicker extends com.zalnomex.picker.ClipPickerFragment {
    /**
     * Exposes the superclass's getListView() so GifDrawerView can return it.
     */
    public View getScrollableView(){
        return getListView();
    }
}
