/*
 * Wraps another TCNN message view holder in a one-item vertical RecyclerView so that a left swipe
 * cancels the shown message. The class is both a holder and the adapter for its own list. bind
 * stores the message and refreshes the single item, and the adapter then binds that message into
 * an inner holder built by the factory. Callbacks from the inner holder are passed to this
 * holder's listener. The one exception is auto-hide, which is held back if the inner view was
 * touched since the last bind.
 */
package me.tango.android.tcnn.view

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.prisatro.app.live.gift.domain.GiftInfo

import me.tango.android.tcnn.R
import me.tango.android.tcnn.domain.TcnnMessage
import me.tango.android.tcnn.presentation.TcnnMessageDisplayInfo

class SwipeToDismissTcnnMessageViewHolder(
    private val layoutInflater: LayoutInflater,
    override val view: View,
    private val targetVhFactory: (LayoutInflater, ViewGroup) -> TcnnMessageViewHolder
) : RecyclerView.Adapter<SwipeToDismissTcnnMessageViewHolder.SwipeToDismissTcnnVH>(), TcnnMessageViewHolder, TcnnMessageViewHolder.Listener, View.OnTouchListener {

    /**
     * Plain RecyclerView holder over the wrapped holder's view, kept so onBindViewHolder can reach
     * the wrapped holder.
     */
    class SwipeToDismissTcnnVH(internal val tcnnVh: TcnnMessageViewHolder) : RecyclerView.ViewHolder(tcnnVh.view)

    override var listener: TcnnMessageViewHolder.Listener? = null

    private val recyclerView: RecyclerView = view.findViewById(R.id.tcnn_recycler)
    private var boundGift: GiftInfo? = null
    private var boundMessage: TcnnMessageDisplayInfo? = null
    /**
     * Set by onTouch on any touch of the wrapped view and reset by each bind; while true,
     * auto-hide requests are dropped.
     */
    private var wasTouched: Boolean = false
    /**
     * Holds the holder last made by onCreateViewHolder; onTouch compares the touched view with its
     * view.
     */
    private var targetVh: TcnnMessageViewHolder? = null
    /**
     * Drag flags 0 and swipe direction LEFT, so the item cannot be moved, only swiped leftwards.
     */
    private val itemTouchHelperClalback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {


        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
            // Only reports cancellation of the current message; nothing is reported if no message
            // has been bound yet.
            boundMessage?.let { listener?.onTcnnViewCancelled(it.tcnnMessage) }
        }
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = this
        ItemTouchHelper(itemTouchHelperClalback).attachToRecyclerView(recyclerView)
    }

    override fun bind(tcnnMessageDisplayInfo: TcnnMessageDisplayInfo) {
        boundMessage = tcnnMessageDisplayInfo
        wasTouched = false
        // Position 0 is the only item because getItemCount returns 1, so this rebinds the wrapped
        // holder with the new message.
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SwipeToDismissTcnnVH {
        val tcnnVh = targetVhFactory(layoutInflater, parent)
        tcnnVh.listener = this
        // Registers this class so touches on the wrapped view set wasTouched.
        tcnnVh.view.setOnTouchListener(this)
        targetVh = tcnnVh
        return SwipeToDismissTcnnVH(tcnnVh)
    }

    override fun onBindViewHolder(vh: SwipeToDismissTcnnVH, i: Int) {
        boundMessage?.let { vh.tcnnVh.bind(it) }
    }

    override fun onCtaClicked(message: TcnnMessage) {
        listener?.onCtaClicked(message)
    }

    override fun onTcnnViewCancelled(message: TcnnMessage) {
        listener?.onTcnnViewCancelled(message)
    }

    override fun onReadyToAutoHide(message: TcnnMessage) {
        // do not dismiss if user touched the notification
        if(!wasTouched){
            listener?.onReadyToAutoHide(message)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == targetVh?.view) {
            wasTouched = true
        }
        // Returning false leaves the event unconsumed, so the wrapped view and swipe handling
        // still receive it.
        return false
    }

    companion object {

        fun newInstance(layoutInflater: LayoutInflater, group: ViewGroup?, targetVhFactory: (LayoutInflater, ViewGroup) -> TcnnMessageViewHolder): SwipeToDismissTcnnMessageViewHolder {
            val view = layoutInflater.inflate(R.layout.tcnn_swipe_to_dismiss_message, group, false)
            return SwipeToDismissTcnnMessageViewHolder(layoutInflater, view, targetVhFactory)
        }
    }
}
