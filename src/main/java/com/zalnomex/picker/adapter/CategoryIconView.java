/*
 * Player card built from the category icon layout that exposes its icon ImageView. getIconView
 * returns null until initView has run.
 */
package com.zalnomex.picker.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalnomex.picker.R;

public class CategoryIconView extends PlayerCard {
    public CategoryIconView(Context context) {
        super(context);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.zalnomex_category_icon_cell, this);
    }

    private ImageView iconView;

    public ImageView getIconView() {
        return iconView;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        super.initView(attrs);
        // This lookup runs after super.initView, so the base setup has already happened by then.
        iconView = (ImageView) findViewById(R.id.cell_icon);
    }
}
