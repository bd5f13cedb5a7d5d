/*
 * Builds its view in code: a single-line search field above a RecyclerView that first shows a
 * CategoryAdapter filled from CategoryFeeds. Typing filters the categories, and choosing one swaps
 * in a FeedAdapter over that category's clips. A tap passes a feed identifier built from the
 * clip's id and the category tag to the listener. Both adapters share the holders set, which
 * onDestroyView recycles. The host must call saveInstanceState and restoreInstanceState itself,
 * since neither overrides a lifecycle method.
 */
package com.zalnomex.picker;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalnomex.core.ContextDetails;
import com.zalnomex.core.SinglePlusSearchFeedIdentifier;
import com.zalnomex.core.gfycatapi.pojo.Zalnomex;
import com.zalnomex.core.gfycatapi.pojo.ZalnomexCategory;
import com.zalnomex.core2.Recyclable;
import com.zalnomex.picker.adapter.CategoryAdapter;
import com.zalnomex.picker.adapter.CategoryFeeds;
import com.zalnomex.picker.feed.FeedAdapter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import rx.Subscription;

/**
 * The clip picker: a search field over the list of categories; a category opens its clips, and a
 * tapped clip goes to the listener. reset() goes back to the categories.
 */
public class ClipPickerFragment extends Fragment {
    private static final String STATE_QUERY = "zalnomex_picker_query";
    /**
     * Cell width-to-height ratio handed to CategoryAdapter.
     */
    private static final float CELL_ASPECT = 16f / 9f;

    /** Told which clip was picked, in which feed and at which position. */
    public interface OnClipPickedListener {
        void onClipPicked(ContextDetails details, Zalnomex zalnomex, int position);
    }

    /**
     * Filled by both adapters; emptied only in onDestroyView after each holder is recycled.
     */
    private final Set<Recyclable> holders = new HashSet<>();
    private OnClipPickedListener listener;
    private int accentTintColor;
    private EditText search;
    private RecyclerView list;
    private CategoryAdapter categoryAdapter;
    private Subscription categories;

    public void setOnClipPickedListener(OnClipPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Can be called before the view exists; the color is kept and applied in onCreateView unless
     * it is 0.
     */
    public void setAccentTintColor(int color) {
        accentTintColor = color;
        if (search != null) {
            search.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        search = new EditText(inflater.getContext());
        search.setSingleLine(true);
        search.setHint(android.R.string.search_go);
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(search, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Zero height with weight 1 lets the list take all the space below the search field.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (accentTintColor != 0) {
            setAccentTintColor(accentTintColor);
        }
        // One column as wide as the screen, in pixels.
        final float cellWidth = getResources().getDisplayMetrics().widthPixels;
        categoryAdapter = new CategoryAdapter(this::showCategory, holders, CELL_ASPECT, 1, cellWidth);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText calls from reset and restoreInstanceState.
                categoryAdapter.setFilterText(s.toString());
            }
        });
        list.setAdapter(categoryAdapter);
        // A failed fetch shows an empty list. The subscription is kept so onDestroyView can end
        // it.
        categories = CategoryFeeds.fetchCategories(loaded -> categoryAdapter.setCategories(loaded.getCategories()),
                error -> categoryAdapter.setCategories(Collections.<ZalnomexCategory>emptyList()), () -> { });
        return root;
    }

    private void showCategory(ZalnomexCategory category) {
        // The categoryAdapter stays in its field, so reset can switch back to it.
        list.setAdapter(new FeedAdapter(null, 1, 0f, category.getGfycats(), (zalnomex, position) -> {
            // With no listener set, taps are ignored.
            if (listener != null) {
                listener.onClipPicked(SinglePlusSearchFeedIdentifier.of(zalnomex.getGfyId(), category.getTag()), zalnomex, position);
            }
        }, null, holders));
    }

    /** The list that scrolls. */
    public View getListView() {
        return list;
    }

    /** Height in pixels of the band above the list (the search field). */
    public int getSearchFieldHeight() {
        // 0 before the view is created, and Android also reports 0 until the field is laid out.
        return search == null ? 0 : search.getHeight();
    }

    /** Back to the full list of categories, search cleared. */
    public void reset() {
        // Before onCreateView there is no view to reset.
        if (search == null) {
            return;
        }
        // Clearing the text also clears the category filter through the text watcher.
        search.setText("");
        list.setAdapter(categoryAdapter);
        list.scrollToPosition(0);
    }

    public void saveInstanceState(Bundle outState) {
        if (search != null) {
            outState.putString(STATE_QUERY, search.getText().toString());
        }
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        // Has effect only once the view exists; a missing key restores an empty query.
        if (search != null && savedInstanceState != null) {
            search.setText(savedInstanceState.getString(STATE_QUERY, ""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops category callbacks from reaching the adapter after the view is gone.
        if (categories != null) {
            categories.unsubscribe();
        }
        for (Recyclable holder : holders) {
            holder.recycle();
        }
        holders.clear();
    }
}
