/*
 * Renders an account-deletion form with a selectable list of reasons, a comment box that starts
 * hidden and has a length counter, and close and confirm buttons. The view reports user actions to
 * `listener` and receives state back through the setters of the view interface. The reason list
 * and the selected index live in this class, and the inner adapter reads them each time it binds a
 * row. One `onClick` handles row clicks, close and confirm, telling them apart by view id. Two
 * guard flags keep a comment pushed in by `setComment` from being reported back, and keep a
 * comment being reported from typing from being rewritten during that report.
 */
package me.tango.account.deletion.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import me.tango.account.deletion.R
import me.tango.account.deletion.presentation.AccountDeletionFormMvpView

internal class AccountDeletionFormMvpViewImpl private constructor(val rootView: ViewGroup) : View.OnClickListener, TextWatcher,
    AccountDeletionFormMvpView {

    companion object {
        /**
         * Inflates without attaching to `parent`, so the caller must add `rootView` to the
         * hierarchy itself.
         */
        fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup?): AccountDeletionFormMvpViewImpl {
            val rootView = layoutInflater.inflate(R.layout.account_deletion_form, parent, false) as ViewGroup
            return AccountDeletionFormMvpViewImpl(rootView)
        }
    }

    override var listener: AccountDeletionFormMvpView.Listener? = null
    private val context: Context = rootView.context

    private val layoutInflater = LayoutInflater.from(context)
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler)
    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    private val commentEditText: EditText = rootView.findViewById(R.id.comment_input)
    private val commentLengthText: TextView = rootView.findViewById(R.id.comment_length)
    private val commentGroup: View = rootView.findViewById(R.id.comment)
    private val confirmBtn: View = rootView.findViewById<View>(R.id.btn_confirm)
    private val adapter = ReasonRecyclerAdapter()

    private var reasons: List<String>? = null
    /**
     * -1 means no reason is selected, and any negative value is treated as none.
     */
    private var selectedReasonPosition = -1

    // Guard flags that keep programmatic text updates and listener notifications from feeding each other
    private var isSettingCommentText = false
    private var isNotifyingTextChanged = false
    /**
     * Holds the one-shot layout listener so that it can remove itself after it first runs.
     */
    private var scrollRecyclerViewAfterLayoutLister: View.OnLayoutChangeListener? = null
    private var maxCommentLength = 0
    private var commentLength = 0

    init {
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        // The comment section stays hidden until the listener side calls
        // `setCommentEnabled(true)`.
        commentGroup.visibility = View.GONE
        commentEditText.addTextChangedListener(this)
        confirmBtn.setOnClickListener(this)
        rootView.findViewById<View>(R.id.btn_close).setOnClickListener(this)
    }

    internal fun onBackPressed() {
        listener?.onCloseClicked()
    }

    override fun showReasonsList(reasons: List<String>) {
        this.reasons = reasons
        adapter.notifyDataSetChanged()
    }

    /**
     * Both the old and the new row are rebound so the checked radio button moves. For example,
     * going from 2 to 5 refreshes rows 2 and 5, and passing -1 only refreshes the old row.
     */
    override fun setSelectedReasonPosition(position: Int) {
        val lastPosition = selectedReasonPosition
        selectedReasonPosition = position
        if (lastPosition >= 0) {
            adapter.notifyItemChanged(lastPosition)
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

    override fun setCommentEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            // The position is captured before the comment group is shown. After the list's next
            // layout, the list scrolls back to this row so it stays visible.
            val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
            commentGroup.visibility = View.VISIBLE
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    val itemCount = adapter.itemCount
                    // Skips the scroll when no row was visible (-1) or when the list no longer has
                    // that position.
                    if (lastVisiblePosition >= 0 && itemCount > lastVisiblePosition) {
                        recyclerView.smoothScrollToPosition(lastVisiblePosition)
                    }
                    // The listener unregisters itself, so the scroll happens only once per enable.
                    scrollRecyclerViewAfterLayoutLister?.let {
                        recyclerView.removeOnLayoutChangeListener(it)
                    }
                }
            }
            recyclerView.addOnLayoutChangeListener(listener)
            scrollRecyclerViewAfterLayoutLister = listener
        } else {
            commentGroup.visibility = View.GONE
        }
    }

    override fun setComment(comment: String) {
        // Skipped while typed text is being reported, so the EditText the user is editing is not
        // overwritten.
        if (isNotifyingTextChanged.not()) {
            // `setText` fires the TextWatcher synchronously. This flag makes `afterTextChanged`
            // ignore that change instead of echoing it to the listener.
            isSettingCommentText = true
            commentEditText.setText(comment)
            isSettingCommentText = false
        }
    }

    override fun setMaxCommentLength(maxCommentLength: Int) {
        this.maxCommentLength = maxCommentLength
        updateCommentLength()
    }

    override fun showCommentLength(length: Int) {
        commentLength = length
        updateCommentLength()
    }

    override fun setRemoveAccountBtnEnabled(isEnabled: Boolean) {
        confirmBtn.isEnabled = isEnabled
    }

    @SuppressLint("SetTextI18n")
    private fun updateCommentLength() {
        // For example, a max of 0 makes the counter invisible while keeping its space, and a max
        // of 200 with a length of 37 shows "37 / 200". The count shown is the one pushed by
        // `showCommentLength`, not read from the EditText.
        if (maxCommentLength <= 0) {
            commentLengthText.visibility = View.INVISIBLE
            return
        }
        commentLengthText.visibility = View.VISIBLE
        commentLengthText.text = "$commentLength / $maxCommentLength"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_close -> listener?.onCloseClicked()
            R.id.btn_confirm -> listener?.onConfirmClicked()
            else -> {
                // Any other clicked view is a reason row, because the adapter installs this click
                // listener on every item view. The position may be RecyclerView.NO_POSITION if the
                // row is not currently bound.
                val position = recyclerView.getChildAdapterPosition(v)
                listener?.onReasonClicked(position)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Reports the full text on every edit, unless the edit came from `setComment`.
     */
    override fun afterTextChanged(s: Editable?) {
        if (isSettingCommentText.not()) {
            isNotifyingTextChanged = true
            listener?.onCommentChanged(s.toString())
            isNotifyingTextChanged = false
        }
    }

    private inner class ReasonRecyclerAdapter : RecyclerView.Adapter<ReasonViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
            val itemView =
                layoutInflater.inflate(R.layout.item_account_deletion_reason, parent, false)
            itemView.setOnClickListener(this@AccountDeletionFormMvpViewImpl)
            return ReasonViewHolder(itemView)
        }

        /**
         * Returns 0 until `showReasonsList` is called, so the `!!` in `onBindViewHolder` is not
         * reached while `reasons` is null.
         */
        override fun getItemCount(): Int = reasons?.size ?: 0

        override fun onBindViewHolder(viewHolder: ReasonViewHolder, position: Int) {
            val reason = reasons!![position]
            // The checked state is recomputed on every bind, so recycled rows do not carry a stale
            // selection.
            val reasonSelected = position == selectedReasonPosition
            viewHolder.textView.text = reason
            viewHolder.radioBtn.isChecked = reasonSelected
        }
    }

    private class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val textView: TextView = itemView.findViewById(R.id.text)
        internal val radioBtn: RadioButton = itemView.findViewById(R.id.radio)
    }
}
