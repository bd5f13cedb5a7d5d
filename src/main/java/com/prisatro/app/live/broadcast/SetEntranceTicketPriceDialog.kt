/*
 * Shows an entrance ticket price field with confirm and close buttons, and reports the user's
 * choice to a host as events. The host calls onConfigProvided, which hands over this fragment's
 * event stream and subscribes to the host's button states, keeping the latest one in
 * ctaButtonState. Confirm is enabled once a state exists and the typed price parses to at least
 * the configured minimum. Until a state arrives, a spinner shows.
 */
package com.prisatro.app.live.broadcast

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.prisatro.app.R
import com.prisatro.app.config.ConfigValuesProvider
import com.prisatro.app.databinding.BroadcastInputBinding
import dagger.android.support.DaggerFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SetEntranceTicketPriceDialog : DaggerFragment() {
    private lateinit var binding: BroadcastInputBinding

    /**
     * A PublishSubject does not replay, so events emitted before the host subscribes in
     * registerEventEmitter are lost.
     */
    private val eventEmitter = PublishSubject.create<Event>()

    private val disposable = CompositeDisposable()

    @Inject
    internal lateinit var configValuesProvider: ConfigValuesProvider

    /**
     * Minimum accepted price; it stays 100 until onViewCreated reads the remote value.
     */
    private var defaultEntranceTicketPrice = ENTRANCE_TICKET_PRICE_DEFAULT_VALUE

    interface Config {
        val externalStateEmitter: Observable<Any>
        fun registerEventEmitter(eventEmitter: Observable<Event>)
    }

    sealed class Event {
        object Dismissed : Event()
        class EntranceTicketPriceSet(val ticketPrice: Int) : Event()
    }

    sealed class ExternalState {
        class CtaButtonState(val textId: Int)
    }

    interface DialogViewCallback {
        fun onCtaButtonClicked()
        fun onCloseButtonClicked()
    }

    companion object {
        private const val ENTRANCE_TICKET_PRICE_DEFAULT_VALUE = 100
        private const val ENTRANCE_TICKET_PRICE_KEY = "live.paidstream.minprice"

        fun newInstance() = SetEntranceTicketPriceDialog()
    }

    /**
     * May run before the view exists, in which case updateCtaButton just stores the state. Results
     * are moved to the main thread because they touch views.
     */
    fun onConfigProvided(config: Config) {
        config.registerEventEmitter(eventEmitter)

        disposable += config.externalStateEmitter
                .observeOn(AndroidSchedulers.mainThread())
                .ofType(ExternalState.CtaButtonState::class.java)
                .subscribe { externalState -> updateCtaButton(externalState) }
    }

    /**
     * Null until the host sends a state, which keeps the button disabled and the progress
     * indicator visible.
     */
    private var ctaButtonState: ExternalState.CtaButtonState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<BroadcastInputBinding>(inflater,
                R.layout.live_entrance_ticket_price_for_private_live, container, false)!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setBroadcastCallbacks(object : DialogViewCallback {
            override fun onCtaButtonClicked() = this@SetEntranceTicketPriceDialog.onCtaButtonClicked()
            override fun onCloseButtonClicked() = this@SetEntranceTicketPriceDialog.onCloseButtonClicked()
        })

        // With a configured value of 150, typing 120 keeps the button disabled and typing 150
        // enables it.
        defaultEntranceTicketPrice = configValuesProvider.getInt(
                ENTRANCE_TICKET_PRICE_KEY,
                ENTRANCE_TICKET_PRICE_DEFAULT_VALUE)

        // Initialize ticket price
        val defaultTicketPriceText = defaultEntranceTicketPrice.toString()
        binding.ticketPriceEdit.setText(defaultTicketPriceText, TextView.BufferType.EDITABLE)
        // Puts the cursor after the default digits so editing starts at the end.
        binding.ticketPriceEdit.setSelection(defaultTicketPriceText.length)

        // Set up listener to react to mutable ticket price text
        val ticketPriceSubscription = RxTextView.afterTextChangeEvents(binding.ticketPriceEdit)
        // RxBinding also emits the current text on subscription, so the enabled state is set
        // immediately.
        ticketPriceSubscription.subscribe { event ->
            try {
                // Empty or non-numeric text disables the button.
                val inputPrice = Integer.parseInt(event.editable().toString())
                // Text too long for an Int also throws and falls to the catch below.
                binding.ctaButton.isEnabled = ctaButtonState != null && inputPrice >= defaultEntranceTicketPrice
            } catch (e: NumberFormatException) {
                binding.ctaButton.isEnabled = false
            }
        }

        // Applies a state that arrived before the view existed; otherwise the spinner shows until
        // updateCtaButton hides it.
        ctaButtonState?.let { binding.ctaButton.setText(it.textId) } ?: binding.loadingProgress.show()
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    private fun onCtaButtonClicked() {
        val inputPrice = try {
            Integer.parseInt(binding.ticketPriceEdit.text.toString())
        } catch (e: NumberFormatException) {
            Integer.MAX_VALUE
        }
        eventEmitter.onNext(Event.EntranceTicketPriceSet(inputPrice))
    }

    private fun onCloseButtonClicked() {
        eventEmitter.onNext(Event.Dismissed)
    }

    private fun updateCtaButton(externalState: ExternalState.CtaButtonState) {
        ctaButtonState = externalState

        // Without a view the binding may not be inflated yet; the stored state is applied in
        // onViewCreated.
        if (view == null) return

        val ctaButton = binding.ctaButton

        // Rechecks the typed price because a state arriving late can enable a button whose price
        // was already valid.
        ctaButton.isEnabled = try {
            Integer.parseInt(binding.ticketPriceEdit.text.toString()) >= defaultEntranceTicketPrice
        } catch (e: NumberFormatException) {
            false
        }

        binding.ctaButton.setText(externalState.textId)
        binding.loadingProgress.hide()
    }
}
