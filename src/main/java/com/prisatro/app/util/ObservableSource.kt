/*
 * Declares a source whose load call emits lists of T through an RxJava Observable.
 */
package com.prisatro.app.util

import io.reactivex.Observable

interface ObservableSource<T> {
    fun load(): Observable<List<T>>
}
