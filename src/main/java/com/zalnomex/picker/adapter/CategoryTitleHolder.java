/*
 * Binds a category through the base holder, then writes the category's tag text into the title
 * view of the CategoryTitleCell it was built with.
 */
package com.zalnomex.picker.adapter;

import com.zalnomex.core.gfycatapi.pojo.ZalnomexCategory;

public class CategoryTitleHolder extends BaseCategoryHolder {

    public CategoryTitleHolder(
            CategoryTitleCell cell,
            float aspectRatio, int orientation, float scale) {
        super(cell, aspectRatio, orientation, scale);
    }

    @Override
    public void bindCategory(ZalnomexCategory category) {
        super.bindCategory(category);

        ((CategoryTitleCell) cardView).getTitleView().setText(category.getTagText());
    }
}
