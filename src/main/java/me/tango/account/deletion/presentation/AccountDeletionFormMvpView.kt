/*
 * The form's view contract. The presenter pushes the reasons, the selection, the comment text, the
 * length limit and the button state through setters. It receives taps and edits through the
 * nullable listener.
 */
package me.tango.account.deletion.presentation

interface AccountDeletionFormMvpView {
    var listener: Listener?

    fun showReasonsList(reasons: List<String>)
    fun setSelectedReasonPosition(position: Int)
    fun setCommentEnabled(isEnabled: Boolean)
    fun setComment(comment: String)
    fun setMaxCommentLength(maxCommentLength: Int)
    fun showCommentLength(length: Int)
    fun setRemoveAccountBtnEnabled(isEnabled: Boolean)

    interface Listener {
        fun onReasonClicked(position: Int)
        fun onCommentChanged(comment: String)
        fun onConfirmClicked()
        fun onCloseClicked()
    }
}
