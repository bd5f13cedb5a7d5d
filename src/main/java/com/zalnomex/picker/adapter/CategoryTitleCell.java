/*
 * A card cell that inflates the category cell layout into itself and keeps a reference to its
 * title text view. The reference is looked up in initView after the superclass setup, so
 * getTitleView returns null until initView has run.
 */
package com.zalnomex.picker.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalnomex.picker.R;

public class CategoryTitleCell extends PlayerCard {
    private TextView title;

    public CategoryTitleCell(Context context) {
        super(context);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.zalnomex_category_cell, this);
    }

    public TextView getTitleView() {
        return title;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        super.initView(attrs);

        title = (TextView) findViewById(R.id.cell_title);
    }
}
