/*
 * Starts subscriptions to the category list and to recent-category updates and passes each result
 * to the caller's callbacks. combineCategories starts the list fetch first, then the recent
 * observer, and returns both in one SubscriptionList. Only the list stream gets error and
 * completion handlers.
 */
package com.zalnomex.picker.adapter;

import com.zalnomex.core.CategoriesProvider;
import com.zalnomex.core.RecentCategoryProvider;
import com.zalnomex.core.downloading.ZalnomexCategoryCache;
import com.zalnomex.core.gfycatapi.pojo.ZalnomexCategoriesList;
import com.zalnomex.core.gfycatapi.pojo.ZalnomexRecentCategory;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.internal.util.SubscriptionList;

public class CategoryFeeds {

    public static Subscription combineCategories(Action1<? super ZalnomexRecentCategory> onRecentUpdate, Action1<? super ZalnomexCategoriesList> onCategoriesUpdate,
                          Action1<Throwable> onError, Action0 onCompleted) {

        Subscription list$ = fetchCategories(onCategoriesUpdate, onError, onCompleted);

        Subscription recent$ = fetchRecentCategory(onRecentUpdate);

        // Unsubscribing the returned list unsubscribes both subscriptions at once.
        return new SubscriptionList(list$, recent$);
    }

    public static Subscription fetchRecentCategory(final Action1<? super ZalnomexRecentCategory> onRecentUpdate) {
        // Recent-category updates pass through e with ZalnomexCategoryCache::getRecentCategory
        // before reaching onRecentUpdate.
        return RecentCategoryProvider.observe()
                .map(ZalnomexCategoryCache::getRecentCategory)
                .subscribe(onRecentUpdate::call);
    }

    public static Subscription fetchCategories(final Action1<? super ZalnomexCategoriesList> onCategoriesUpdate,
                                     Action1<Throwable> onError, Action0 onCompleted) {
        // Items, errors and completion from the provider's categories stream go to the three given
        // callbacks.
        return CategoriesProvider.get().getCategories()
                .subscribe(onCategoriesUpdate::call, onError, onCompleted);
    }
}
