/*
 * Base row holder that is also an RxJava Disposable: dispose() disposes and clears one
 * subscription held in disposedOnRecycle, and isDisposed reports false when none is held.
 */
package com.prisatro.app.gifts

import android.support.v7.widget.RecyclerView
import android.view.View
import com.prisatro.app.live.gift.domain.GiftListElement
import io.reactivex.disposables.Disposable

abstract class GiftDrawerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Disposable {
    internal var boundElement: GiftListElement? = null
    internal var disposedOnRecycle: Disposable? = null

    override fun dispose() {
        disposedOnRecycle?.dispose()
        disposedOnRecycle = null
    }

    override fun isDisposed() = disposedOnRecycle?.isDisposed ?: false
}
