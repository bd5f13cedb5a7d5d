/*
 * Shows a modal, title-less info dialog whose message, button label and close-icon visibility all
 * come from a ViewConfig that must be set before the view is created. Tapping the close icon or
 * the call-to-action button pushes the matching DialogEvent into the config's SingleSubject, then
 * dismisses the dialog.
 */
package me.tango.games.roulette.inject

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import dagger.android.support.DaggerAppCompatDialogFragment
import io.reactivex.subjects.SingleSubject
import me.tango.android.games.roulette.R

/**
 * Dialog to show info about UI.
 */
class InfoDialog : DaggerAppCompatDialogFragment() {

    /**
     * Has to be assigned before onViewCreated, since every view setup step reads it.
     */
    lateinit var viewConfig: ViewConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.Roulette_Info_Dialog
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.first_time_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // GONE rather than INVISIBLE, so a non-dismissable dialog leaves no space and no tappable
        // area for the icon.
        this.view!!.findViewById<ImageView>(R.id.roulette_close_dialog).visibility =
            if (viewConfig.dismissAllowed) View.VISIBLE else View.GONE

        this.view!!.findViewById<ImageView>(R.id.roulette_close_dialog).setOnClickListener {
            // A SingleSubject keeps only its first onSuccess, so subscribers see just the first
            // event that fires.
            viewConfig.subject.onSuccess(DialogEvent.Dismissed)
            dismiss()
        }

        // Both texts are string resource ids, resolved by setText(Int).
        this.view!!.findViewById<TextView>(R.id.roulette_dialog_message_text).setText(viewConfig.messageTextId)
        this.view!!.findViewById<AppCompatButton>(R.id.roulette_dialog_cta_button).setText(viewConfig.ctaButtonTextId)
        this.view!!.findViewById<AppCompatButton>(R.id.roulette_dialog_cta_button).setOnClickListener {
            viewConfig.subject.onSuccess(DialogEvent.CtaClicked)
            dismiss()
        }
    }

    class ViewConfig(
        val dismissAllowed: Boolean,
        val ctaButtonTextId: Int,
        val messageTextId: Int,
        val subject: SingleSubject<DialogEvent>
    )

    sealed class DialogEvent {

        object CtaClicked : DialogEvent()
        object Dismissed : DialogEvent()
    }

    companion object
}
