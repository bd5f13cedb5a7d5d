package com.zalnomex.core;

import com.zalnomex.core.gfycatapi.pojo.ZalnomexCategoriesList;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The picker's categories as the host application supplies them; subscribers get the latest list
 * and each later one.
 */
public class CategoriesProvider {
    private static final CategoriesProvider instance = new CategoriesProvider();

    private final BehaviorSubject<ZalnomexCategoriesList> categories = BehaviorSubject.create();

    public static CategoriesProvider get() {
        return instance;
    }

    public void setCategories(ZalnomexCategoriesList list) {
        categories.onNext(list);
    }

    public Observable<ZalnomexCategoriesList> getCategories() {
        return categories;
    }
}
