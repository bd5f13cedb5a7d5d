/*
 * Grid span-size lookup that delegates each position's span count to a supplied function.
 */
package com.zalnomex.core.scroll;

import android.support.v7.widget.GridLayoutManager;

import rx.functions.Func1;

public class CallbackSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final Func1<Integer, Integer> converter;

    public CallbackSpanSizeLookup(final Func1<Integer, Integer> converter) {
        this.converter = converter;
    }

    @Override
    public int getSpanSize(final int position) {
        // The Integer result is auto-unboxed, so a null from the converter throws
        // NullPointerException.
        return converter.call(position);
    }
}
