package com.zalnomex.core;

import com.zalnomex.core.feed.AdsDisabledException;
import com.zalnomex.core.feed.FeedLoader;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * Hands out the ads feed loader the host application registers; until one is registered (or
 * after null is set) subscribers get AdsDisabledException.
 */
public class AdProvider {
    private static final AdProvider instance = new AdProvider();

    private final BehaviorSubject<FeedLoader> loader = BehaviorSubject.create((FeedLoader) null);

    public static AdProvider getInstance() {
        return instance;
    }

    public void setLoader(FeedLoader feedLoader) {
        loader.onNext(feedLoader);
    }

    public Subscription subscribeLoader(Action1<FeedLoader> onLoader, Action1<Throwable> onError) {
        return loader.first()
                .flatMap(feedLoader -> feedLoader == null
                        ? Observable.<FeedLoader>error(new AdsDisabledException())
                        : Observable.just(feedLoader))
                .subscribe(onLoader, onError);
    }
}
