/*
 * Shows a full-screen dialog inviting the viewer into a paid private session, with the publisher's
 * avatar, name and stream thumbnail. show() builds it through newInstance, which stores the
 * StreamData in the arguments, and onAttach reads it back before onStart fills the views. If any
 * publisher field is empty, onStart requests the profile from the network. The host listens by
 * passing a Config to onConfigProvided, which receives the subject. The first button press or
 * dismissal emits one Event, completes the subject and closes the dialog.
 */
package com.prisatro.app.live.broadcast

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.live.model.StreamData
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView
import com.prisatro.call_base.social.profile.ProfileRequestFactory
import com.prisatro.call_base.social.profile.ProfileNames
import com.prisatro.call_base.social2.ListenerHolder
import com.prisatro.corefacade.social.Profile
import dagger.android.support.DaggerAppCompatDialogFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import me.tango.android.widget.SmartImageView

class EnterPrivateSessionForFeeDialog : DaggerAppCompatDialogFragment() {

    /**
     * Used only on the fallback path in onStart, so it must be set before the dialog starts there
     * or lateinit access throws.
     */
    internal lateinit var profileGetter: ProfileRequestFactory

    private lateinit var avatar: GenderAvatarSmartImageView
    private lateinit var username: TextView
    private lateinit var streamImage: SmartImageView
    private lateinit var dialogText: TextView

    private lateinit var streamData: StreamData

    /**
     * A PublishSubject does not replay, so a Config registered after an event has fired sees only
     * the completion.
     */
    private val eventPublisher: PublishSubject<Event> = PublishSubject.create<Event>()

    interface Config {
        fun registerEventEmitter(eventEmitter: Observable<Event>)
    }

    sealed class Event {
        object Dismissed : Event()
        class Complete(val streamData: StreamData) : Event()
    }

    companion object {
        private const val STREAM_DATA = "stream_data"
        private const val TAG = "EnterPrivateSessionForFeeDialog"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, streamData: StreamData) {
            // Keeps to one dialog per fragment manager by returning early when the tag is already
            // present.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            val dialog = EnterPrivateSessionForFeeDialog.newInstance(streamData)
            dialog.show(fragmentManager, TAG)
            // Committing at once makes the tag findable right away, so a second quick call to
            // show() hits the guard above.
            fragmentManager.executePendingTransactions()
        }

        internal fun newInstance(streamData: StreamData): EnterPrivateSessionForFeeDialog {
            val dialog = EnterPrivateSessionForFeeDialog()
            dialog.setStyle(STYLE_NO_TITLE, R.style.Theme_Tango_Dialog_Live_FullScreen)
            val args = Bundle()
            args.putParcelable(STREAM_DATA, streamData)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Arguments are set only by newInstance; a missing bundle or stream entry throws here
        // rather than failing later in onStart.
        val arguments = arguments ?: throw IllegalArgumentException()
        streamData = arguments.getParcelable<StreamData>(STREAM_DATA)!!
    }

    fun onConfigProvided(config: Config) {
        config.registerEventEmitter(eventPublisher)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.live_broadcast_player_invited_to_private_fragment, container, false)

        (view.findViewById(R.id.dismiss_button) as View).setOnClickListener { onDismissButtonClicked() }
        (view.findViewById(R.id.enter_button) as View).setOnClickListener { onEnterSessionClicked() }

        avatar = view.findViewById(R.id.publisher_avatar) as GenderAvatarSmartImageView
        username = view.findViewById(R.id.publisher_name) as TextView
        streamImage = view.findViewById(R.id.stream_image) as SmartImageView
        dialogText = view.findViewById(R.id.text) as TextView

        return view
    }

    /**
     * Every dismissal, including back press and the dismiss() call in triggerEvent, lands here.
     * After a button event the subject has already completed, so this second call is ignored.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        triggerEvent(Event.Dismissed)
    }

    override fun onStart() {
        super.onStart()

        // The name comes from stream data only if all four fields are non-empty. For example, an
        // empty last name sends it to the profile request even when the avatar URL is present.
        if (!TextUtils.isEmpty(streamData.publisherAvatarUrl) &&
                !TextUtils.isEmpty(streamData.publisherFirstName) &&
                !TextUtils.isEmpty(streamData.publisherLastName) &&
                !TextUtils.isEmpty(streamData.thumbnailUrl)) {

            avatar.smartSetImageUri(streamData.publisherAvatarUrl)
            val userName = getString(R.string.publisher_first_name_last_name,
                    streamData.publisherFirstName, streamData.publisherLastName)
            updateUserNameAndText(userName)
        } else {
            // The view is the request tag, and the result is handled by onProfileRetrieved.
            profileGetter.forAccountId(streamData.publisherId)
                    .setDataLevel(2)
                    .setProfileListener { profile, isFromCache -> onProfileRetrieved(profile) }
                    .withRequestTag(ListenerHolder.fromView(view))
                    .executeNetworkOnly()
        }

        // Runs on both paths, so the thumbnail is set even when the profile fallback was taken.
        streamImage.smartSetImageUri(streamData.thumbnailUrl)
    }

    private fun updateUserNameAndText(displayName: String) {
        dialogText.text = com.squareup.phrase.Phrase.from(resources, R.string.private_live_dialog_text)
                .put("username", displayName)
                .format()
        username.text = displayName
    }

    private fun onProfileRetrieved(profile: Profile) {
        // The network callback can arrive after the fragment has been removed, when resources and
        // views are no longer usable.
        if (!isAdded) {
            return
        }
        val displayName = ProfileNames.getDisplayNameOrPhone(profile, false)
        updateUserNameAndText(displayName)
        username.text = displayName
    }

    private fun onDismissButtonClicked() {
        triggerEvent(Event.Dismissed)
    }

    private fun onEnterSessionClicked() {
        triggerEvent(Event.Complete(streamData))
    }

    // Emits the event only once; later calls are ignored after the subject has terminated.
    private fun triggerEvent(event: Event) {
        // A terminated subject means an event was already sent. This makes the first of dismiss,
        // enter or onDismiss the only one delivered.
        if (!eventPublisher.hasComplete() && !eventPublisher.hasThrowable()) {
            eventPublisher.onNext(event)
            eventPublisher.onComplete()
            // dismiss() leads back to onDismiss and this method, where the check above now stops
            // it.
            dismiss()
        }
    }
}
