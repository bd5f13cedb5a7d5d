/*
 * Shows at most one clickable icon for a single category, hiding it when the category is missing,
 * has no zalnomex entries, or has a tag that does not contain the current search query.
 * setCategory and setQuery both lead to updateFilter, which recomputes the filtered flag and
 * refreshes the whole list, and getItemCount reads that flag. Each holder it creates is added to
 * the shared holders set.
 */
package com.zalnomex.picker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalnomex.core.gfycatapi.pojo.ZalnomexCategory;
import com.zalnomex.core2.Recyclable;

import java.util.Set;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryIconItem> {
    private ZalnomexCategory category;
    private int categoryPosition;

    /**
     * The empty default leaves a newly set category unfiltered, since any string contains the
     * empty string.
     */
    private String query = "";
    private boolean filtered = false;

    /**
     * Passed in by the caller, and createCategoryHolder adds every holder this adapter creates to
     * it.
     */
    private final Set<Recyclable> holders;
    private final rx.functions.Action1<ZalnomexCategory> clickListener;
    private float aspectRatio;
    private int orientation;
    private final float scale;

    public CategoryAdapter2(
            rx.functions.Action1<ZalnomexCategory> clickListener,
            Set<Recyclable> holders, float aspectRatio, int orientation, float scale) {
        this.holders = holders;
        this.clickListener = clickListener;
        this.aspectRatio = aspectRatio;
        this.orientation = orientation;
        this.scale = scale;
    }

    public void setCategory(ZalnomexCategory category, int position) {
        this.category = category;
        this.categoryPosition = position;
        updateFilter();
    }

    public void setQuery(String query) {
        // Null becomes empty and surrounding spaces are dropped, so "  Cats " is stored as "cats".
        // If the result equals the stored query, the method returns without a refresh.
        query = (query == null) ? "" : query.trim();
        if (this.query.equals(query.toLowerCase())) {
            return;
        }
        this.query = query.toLowerCase();
        updateFilter();
    }

    private void updateFilter() {
        // Only the query is lowercased here, so the tag must already match in case. setCategory
        // also recomputes this flag.
        filtered = category == null || !category.getTag().contains(query);
        notifyDataSetChanged();
    }

    @Override
    public CategoryIconItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CategoryIconItem holder, int position) {
        bindCategoryHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns 1 only when the category exists, has at least one zalnomex and is not filtered.
        return !(category == null || category.getGfycats().size() <= 0 || filtered)
                ? 1
                : 0;
    }

    public CategoryIconItem createCategoryHolder(ViewGroup parent, int viewType) {
        CategoryIconView view = new CategoryIconView(parent.getContext());

        CategoryIconItem holder = new CategoryIconItem(view, aspectRatio, orientation, scale);

        holders.add(holder);

        return holder;
    }

    /**
     * Reads the category field at click time, so a click reports the category most recently set,
     * not one captured when the holder was bound.
     */
    private void onItemClick(View v) {
        clickListener.call(category);
    }

    public void bindCategoryHolder(CategoryIconItem holder, int position) {
        holder.itemView.setOnClickListener(this::onItemClick);

        holder.bindCategoryIcon(category, categoryPosition);
    }
}
