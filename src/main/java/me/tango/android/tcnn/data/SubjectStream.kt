package me.tango.android.tcnn.data

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * A subject and the stream its subscribers share; [onLastUnsubscribed] runs when the last subscriber leaves.
 */
internal class SubjectStream<T>(onLastUnsubscribed: () -> Unit) {
    val subject: Subject<T> = PublishSubject.create<T>().toSerialized()
    val stream: Observable<T> = subject.doFinally(onLastUnsubscribed).share()
}
