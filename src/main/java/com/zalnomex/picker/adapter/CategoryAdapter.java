/*
 * Shows categories in a RecyclerView, filtered by a case-insensitive substring match on each
 * category's tag text. Both setCategories and setFilterText rebuild filteredCategories through
 * applyFilter, which then refreshes the whole list. Item count and binding read only the filtered
 * list. Each holder it creates is added to the shared viewHolders set, and tapping an item passes
 * its category to onCategoryClick.
 */
package com.zalnomex.picker.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalnomex.core.gfycatapi.pojo.ZalnomexCategory;
import com.zalnomex.core2.Recyclable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryTitleHolder> {
    private final Set<Recyclable> viewHolders;
    private final Action1<ZalnomexCategory> onCategoryClick;
    /**
     * Cleared and refilled in place by applyFilter and never replaced, so it always holds what is
     * displayed.
     */
    private List<ZalnomexCategory> filteredCategories = new ArrayList<>();
    /**
     * Null until setCategories is called, and while it is null the filtered list stays empty.
     */
    private List<ZalnomexCategory> categories;
    private String filterText = "";
    private float aspectRatio;
    private final int orientation;
    private float cellWidth;

    public CategoryAdapter(Action1<ZalnomexCategory> onCategoryClick,
                           Set<Recyclable> viewHolders, float aspectRatio, int orientation,
                           float cellWidth) {
        this.viewHolders = viewHolders;
        this.onCategoryClick = onCategoryClick;
        this.aspectRatio = aspectRatio;
        this.orientation = orientation;
        this.cellWidth = cellWidth;
        // Categories is still null here, so this only clears the list and notifies with zero
        // items.
        applyFilter();
    }

    @Override
    public CategoryTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryTitleHolder viewHolder = new CategoryTitleHolder(new CategoryTitleCell(
                parent.getContext()), aspectRatio, orientation, cellWidth);
        // The adapter never removes holders from this caller-owned set, so every holder it creates
        // stays in it.
        viewHolders.add(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CategoryTitleHolder holder, int position) {
        ZalnomexCategory zalnomexCategory = filteredCategories.get(position);
        // The listener is reset on every bind, so a recycled view reports the category it
        // currently shows.
        holder.itemView.setOnClickListener(view -> CategoryAdapter.this.onCategoryTapped(zalnomexCategory, view));
        holder.bindCategory(zalnomexCategory);
    }

    private void onCategoryTapped(ZalnomexCategory zalnomexCategory, final View view) {
        onCategoryClick.call(zalnomexCategory);
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }

    public void setFilterText(String text) {
        // Text must not be null. After trimming, "  cats " and "cats" both become "cats", and a
        // repeat of the same filter returns early without rebuilding.
        text = text.trim();
        if (filterText.equals(text)) {
            return;
        }
        filterText = text;
        applyFilter();
    }

    public void setCategories(List<ZalnomexCategory> list) {
        categories = list;
        applyFilter();
    }

    private void applyFilter() {
        filteredCategories.clear();
        if (categories != null) {
            if (TextUtils.isEmpty(filterText)) {
                filteredCategories.addAll(categories);
            } else {
                for (ZalnomexCategory category : categories) {
                    // Both sides are lowercased. For example, filter "Cat" matches the tag "Funny
                    // Cats" because "funny cats" contains "cat".
                    if (category.getTagText().toLowerCase().contains(filterText.toLowerCase())) {
                        filteredCategories.add(category);
                    }
                }
            }
        }
        // Refreshes the whole list rather than sending per-item changes.
        notifyDataSetChanged();
    }
}
