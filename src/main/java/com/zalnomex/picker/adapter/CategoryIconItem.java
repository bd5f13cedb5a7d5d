/*
 * Category holder whose cell also shows an icon. Binding first sets the category through the base
 * holder, then the drawable resource.
 */
package com.zalnomex.picker.adapter;

import com.zalnomex.core.gfycatapi.pojo.ZalnomexCategory;

public class CategoryIconItem extends BaseCategoryHolder {

    public CategoryIconItem(CategoryIconView iconView, float aspectRatio, int orientation,
                            float cellWidth) {
        super(iconView, aspectRatio, orientation, cellWidth);
    }

    public void bindCategoryIcon(ZalnomexCategory item, int iconId) {
        super.bindCategory(item);
        ((CategoryIconView) cardView).getIconView().setImageResource(iconId);
    }
}
