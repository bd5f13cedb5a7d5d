/*
 * Shows a full-screen dialog with the ticket price, the viewer's credits and one call-to-action.
 * Whether credits cover the price decides both its text and its meaning. The price, credits and
 * stream data travel in the arguments. onCreateView builds a BroadcastInfo for data binding and a
 * BroadcastActions handler. Each click becomes an event on a PublishSubject handed out through
 * setListener. That subject carries at most one event, then completes, and the dialog dismisses.
 * setListener must run before the user can click, because a PublishSubject gives later subscribers
 * no past events.
 */
package com.prisatro.app.live.broadcast;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.billing.PurchaseManager;
import com.prisatro.app.databinding.PublisherInfoBinding;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;

import dagger.android.support.DaggerAppCompatDialogFragment;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The ticket dialog of a private broadcast: the ticket price against the viewer's credits, with
 * "buy ticket" when the credits suffice and "refill" when they don't. The user's choice goes out as
 * an event to the Listener the player registers.
 */
public class BroadcastContract extends DaggerAppCompatDialogFragment {
    /**
     * Used both to show the dialog and to detect one that is already showing.
     */
    private static final String TAG = "BroadcastContract";
    private static final String TICKET_PRICE = "ticket_price";
    private static final String CREDITS = "credits";
    private static final String STREAM_DATA = "stream_data";

    Provider<GiftService> giftServiceProvider;
    PurchaseManager purchaseManager;
    Provider<String> titleProvider;

    /**
     * One subject per dialog; after its single event it is completed and accepts no more.
     */
    private final PublishSubject<Object> events = PublishSubject.create();

    /** Receives the dialog's event stream (CloseEvent, BuyTicketEvent, OfferPurchaseEvent, RefillEvent). */
    public interface Listener {
        void registerEventEmitter(Observable<?> events);
    }

    /** The player's side of the dialog. */
    public interface Component extends Listener {
    }

    public interface BroadcastActions {
        void onCtaClicked();

        void onCloseClicked();
    }

    public static final class CloseEvent {
    }

    public static final class BuyTicketEvent {
    }

    public static final class RefillEvent {
    }

    public static final class OfferPurchaseEvent {
        private final int offer;
        private final String sku;

        public OfferPurchaseEvent(int offer, String sku) {
            this.offer = offer;
            this.sku = sku;
        }

        public int getOffer() {
            return offer;
        }

        public String getSku() {
            return sku;
        }
    }

    /** What the dialog shows. */
    public static final class BroadcastInfo {
        private final String subtitle;
        private final String description;
        private final String statusText;
        private final String ctaText;
        private final boolean ctaEnabled;
        /**
         * Starts as VISIBLE; being an ObservableInt, a later set is picked up by the bound layout.
         */
        private final ObservableInt statusVisibility = new ObservableInt(View.VISIBLE);

        BroadcastInfo(String subtitle, String description, String statusText, String ctaText, boolean ctaEnabled) {
            this.subtitle = subtitle;
            this.description = description;
            this.statusText = statusText;
            this.ctaText = ctaText;
            this.ctaEnabled = ctaEnabled;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDescription() {
            return description;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getCtaText() {
            return ctaText;
        }

        public boolean isCtaEnabled() {
            return ctaEnabled;
        }

        public ObservableInt getStatusVisibility() {
            return statusVisibility;
        }
    }

    public static void showDialog(FragmentManager fragmentManager, int ticketPrice, int credits, StreamData streamData) {
        // A dialog with this tag is already added, so nothing new is shown. The new price and
        // credits are not applied to the existing dialog.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        BroadcastContract dialog = new BroadcastContract();
        dialog.setStyle(STYLE_NO_TITLE, R.style.Theme_Tango_Dialog_Live_FullScreen);
        Bundle args = new Bundle();
        args.putInt(TICKET_PRICE, ticketPrice);
        args.putInt(CREDITS, credits);
        args.putParcelable(STREAM_DATA, streamData);
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    /**
     * Hands over the subject itself. Events emitted before the listener subscribes are not
     * delivered to it.
     */
    void setListener(Listener listener) {
        listener.registerEventEmitter(events);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PublisherInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.live_enter_restrained_private_session_dialog, container, false);
        int ticketPrice = getArguments().getInt(TICKET_PRICE);
        int credits = getArguments().getInt(CREDITS);
        // Equal amounts count as enough. For example, price 50 with credits 50 offers buy, while
        // credits 49 offers refill.
        boolean enough = credits >= ticketPrice;
        binding.title.setText(titleProvider.get());
        // The call-to-action is always enabled; only its text and meaning change with the credits.
        binding.setBroadcastInfo(new BroadcastInfo(
                getString(R.string.live_private_ticket_price, ticketPrice),
                getString(enough ? R.string.live_private_ticket_buy_text : R.string.live_private_ticket_refill_text),
                getString(R.string.public_live_refill_you_have, String.valueOf(credits)),
                getString(enough ? R.string.live_private_ticket_buy : R.string.live_private_ticket_refill),
                true));
        binding.setBroadcastActions(new BroadcastActions() {
            @Override
            public void onCtaClicked() {
                // enough is fixed when the view is created, so the event follows the credits
                // passed in the arguments, not any later balance.
                emit(enough ? new BuyTicketEvent() : new RefillEvent());
            }

            @Override
            public void onCloseClicked() {
                emit(new CloseEvent());
            }
        });
        return binding.getRoot();
    }

    private void emit(Object event) {
        // A second tap, for example close right after the call-to-action, finds the subject
        // completed and is dropped. onNext comes before onComplete so subscribers get the event
        // before completion.
        if (!events.hasComplete()) {
            events.onNext(event);
            events.onComplete();
            dismiss();
        }
    }
}
