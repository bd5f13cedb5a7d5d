/*
 * Drives the clip picker fragment inside a Robolectric activity. Two categories are seeded into
 * the shared categories provider, a category and then its first clip are tapped, and the picked
 * clip is checked on the listener. Each tap is followed by a manual measure and layout, because
 * the RecyclerView only creates item views when laid out. Resetting the picker must bring back the
 * category list.
 */
package com.zalnomex.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalnomex.core.CategoriesProvider;
import com.zalnomex.core.ContextDetails;
import com.zalnomex.core.SinglePlusSearchFeedIdentifier;
import com.zalnomex.core.gfycatapi.pojo.Zalnomex;
import com.zalnomex.core.gfycatapi.pojo.ZalnomexCategoriesList;
import com.zalnomex.core.gfycatapi.pojo.ZalnomexCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GifPickerTest {

    @Test
    public void aClipPickedInACategoryReachesTheListenerWithItsFeed() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Points the native library directory at an existing directory before Fresco is
        // initialized, so initialization happens before the picker's views are built.
        activity.getApplicationInfo().nativeLibraryDir = activity.getCacheDir().getPath();
        Fresco.initialize(activity);
        Zalnomex dog = new Zalnomex("happyDog", "https://example.invalid/dog.webp", "https://example.invalid/dog.mp4", 320, 240);
        // The categories provider is shared, so categories set here are what the picker shows once
        // added. "cats" is empty yet still counted among the two rows.
        CategoriesProvider.get().setCategories(new ZalnomexCategoriesList(Arrays.asList(
                new ZalnomexCategory("dogs", "Dogs", Collections.singletonList(dog)),
                new ZalnomexCategory("cats", "Cats", Collections.<Zalnomex>emptyList()))));
        ClipPickerFragment picker = new ClipPickerFragment();
        // Array slots let the lambda record the listener's three arguments for the assertions
        // below.
        final Object[] picked = new Object[3];
        picker.setOnClipPickedListener((details, zalnomex, position) -> {
            picked[0] = details;
            picked[1] = zalnomex;
            picked[2] = position;
        });
        // commitNow adds the fragment synchronously, so its list view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        RecyclerView list = (RecyclerView) picker.getListView();
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());

        // The first tap opens the "dogs" category. The list is laid out again so the category's
        // clips get view holders before the second tap picks the clip at position 0.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertSame(dog, picked[1]);
        assertEquals(0, picked[2]);
        // The context passed to the listener identifies the clip's feed: the clip id paired with
        // the category name as the search.
        assertEquals(SinglePlusSearchFeedIdentifier.of("happyDog", "dogs"), (ContextDetails) picked[0]);

        // After reset the list is back to the two category rows.
        picker.reset();
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Drains posted main-thread work, then measures exactly 480x800 and lays out, so adapter
     * changes become visible as view holders.
     */
    private static void layout(View view) {
        ShadowLooper.idleMainLooper();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
