/*
 * Turns a stream of data sources into pairs of each new source and its DiffUtil result against the
 * previous source, starting from the given initial source.
 */
package com.prisatro.app.adapter

import android.support.v7.util.DiffUtil
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

fun <T> diffUtilPipeLine(subject: Observable<DataSource<T>>,
                         idEquality: (T, T) -> Boolean,
                         contentEquality: (T, T) -> Boolean,
                         initial: DataSource<T>): Observable<Pair<DataSource<T>, DiffUtil.DiffResult?>> {
    val initialPair: Pair<DataSource<T>, DiffUtil.DiffResult?> = Pair(initial, null)
    // scan emits the initial pair first with a null diff, so consumers must handle null; each
    // later source is diffed against the previous pair's source, e.g. initial A, then B, yields
    // (A, null), then (B, diff A→B).
    return subject.scan(initialPair, BiFunction<Pair<DataSource<T>, DiffUtil.DiffResult?>, DataSource<T>, Pair<DataSource<T>, DiffUtil.DiffResult?>> { pair, next -> Pair(next, DiffUtil.calculateDiff(DataSourceDiffUtil(pair.first, next, idEquality, contentEquality))) })
            .subscribeOn(Schedulers.computation())
}
