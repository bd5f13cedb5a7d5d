/*
 * Runs the two-step private-broadcast flow inside one dialog. On attach it finds its Listener and
 * hands it the events subject. onViewCreated adds the watcher step, whose Presenter stores the
 * picked ids and swaps in the ticket price step in the same container. onAttachFragment wires each
 * child step as it attaches. The price step's own events become Confirmed, carrying the stored ids
 * and the price, or Dismissed, and the picked ids survive recreation through the saved instance
 * state.
 */
package com.prisatro.app.live.broadcast;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.util.ObservableSource;
import com.prisatro.call_base.TangoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dagger.android.support.DaggerAppCompatDialogFragment;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The publisher's dialog that turns a broadcast private: it hosts the step that picks the viewers
 * let in, then the entrance ticket price step, and reports the choice to its Listener (the
 * recorder) as an Event.
 */
public class StartPrivateLiveDialog extends DaggerAppCompatDialogFragment implements SetEntranceTicketPriceDialog.Config {
    /**
     * Also the fragment tag that show and dismiss use to look up the dialog.
     */
    private static final String TAG = "StartPrivateLiveDialog";
    private static final String KEY_SELECTED_VIEWERS = "selected_viewers";

    ConfigValuesProvider configValuesProvider;

    /**
     * A PublishSubject keeps nothing, so only subscribers present at the moment an event is
     * emitted see it.
     */
    private final PublishSubject<Event> events = PublishSubject.create();
    /**
     * A BehaviorSubject with a default value, so the price step gets the start-button label as
     * soon as it subscribes.
     */
    private final BehaviorSubject<Object> externalState = BehaviorSubject.<Object>createDefault(
            new SetEntranceTicketPriceDialog.ExternalState.CtaButtonState(R.string.live_private_start));
    private Disposable ticketPriceEvents;
    /**
     * Empty until the watcher step reports; restored from the saved state on recreation.
     */
    private List<String> selectedViewers = Collections.emptyList();
    private Listener listener;

    public interface Listener {
        void registerEventEmitter(Observable<Event> emitter);

        /** The viewers the publisher can pick from. */
        ObservableSource<Viewer> getFavoritesSource();
    }

    /** A viewer the publisher can let in: account id and the credits the viewer sent. */
    public static class Viewer {
        public final String accountId;
        public final int credits;

        public Viewer(String accountId, int credits) {
            this.accountId = accountId;
            this.credits = credits;
        }
    }

    /**
     * The base values are an empty list and a zero price, so Dismissed returns these from both
     * getters.
     */
    public abstract static class Event {
        public List<String> getSelectedViewers() {
            return Collections.emptyList();
        }

        public int getTicketPrice() {
            return 0;
        }

        /** The publisher set the ticket price: the broadcast goes private. */
        public static final class Confirmed extends Event {
            private final List<String> selectedViewers;
            private final int ticketPrice;

            public Confirmed(List<String> selectedViewers, int ticketPrice) {
                this.selectedViewers = selectedViewers;
                this.ticketPrice = ticketPrice;
            }

            @Override
            public List<String> getSelectedViewers() {
                return selectedViewers;
            }

            @Override
            public int getTicketPrice() {
                return ticketPrice;
            }
        }

        public static final class Dismissed extends Event {
        }
    }

    /** What the dialog gives its child steps. */
    public static class DialogModule {
        /**
         * The dialog itself serves as the price step's Config.
         */
        SetEntranceTicketPriceDialog.Config provideTicketPriceConfig(StartPrivateLiveDialog dialog) {
            return dialog;
        }

        SelectPrivateSessionWatcherDialog.Presenter provideWatcherPresenter(StartPrivateLiveDialog dialog) {
            return new SelectPrivateSessionWatcherDialog.Presenter() {
                @Override
                public ObservableSource<Viewer> getViewers() {
                    // Reads listener on each call, so the Listener must be set before the watcher
                    // step loads.
                    return dialog.listener.getFavoritesSource();
                }

                @Override
                public void onViewersSelected(List<String> accountIds) {
                    // Stored before the swap, because registerEventEmitter later pairs the price
                    // step's result with these ids.
                    dialog.selectedViewers = accountIds;
                    // replace removes the watcher step, so the container holds one step at a time.
                    dialog.getChildFragmentManager().beginTransaction()
                            .replace(R.id.start_private_live_content, SetEntranceTicketPriceDialog.Companion.newInstance())
                            .commit();
                }
            };
        }

        SelectPrivateSessionWatcherDialog.DialogPresenter provideWatcherDialogPresenter(StartPrivateLiveDialog dialog) {
            // Closing the watcher step is reported as Dismissed; the dialog itself is not
            // dismissed here.
            return () -> dialog.events.onNext(new Event.Dismissed());
        }
    }

    public static void show(FragmentManager fragmentManager) {
        // A second call while a dialog is showing does nothing.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        StartPrivateLiveDialog dialog = new StartPrivateLiveDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Tango_Dialog_Live_FullScreen);
        dialog.show(fragmentManager, TAG);
    }

    public static void dismiss(FragmentManager fragmentManager) {
        Fragment dialog = fragmentManager.findFragmentByTag(TAG);
        // Allowing state loss lets this run even after the host has saved its state.
        if (dialog instanceof StartPrivateLiveDialog) {
            ((StartPrivateLiveDialog) dialog).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // setListener may already have been called directly; in that case the host is not
        // searched.
        if (listener == null) {
            setListener(TangoUtils.findHostRequired(this, Listener.class));
        }
    }

    void setListener(Listener listener) {
        this.listener = listener;
        // The Listener gets the events subject here, before onViewCreated adds any step that could
        // emit.
        listener.registerEventEmitter(events);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_start_private_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the ids picked earlier are restored, so a price confirmed later still
        // carries them.
        if (savedInstanceState != null) {
            List<String> saved = savedInstanceState.getStringArrayList(KEY_SELECTED_VIEWERS);
            if (saved != null) {
                selectedViewers = saved;
            }
        }
        // After recreation the child manager has already restored a step, so a new one is added
        // only on a fresh start.
        if (getChildFragmentManager().findFragmentById(R.id.start_private_live_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.start_private_live_content, new SelectPrivateSessionWatcherDialog())
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        DialogModule module = new DialogModule();
        // Also runs for restored children, so a recreated step gets its config and presenters
        // again before it creates its view.
        if (childFragment instanceof SetEntranceTicketPriceDialog) {
            ((SetEntranceTicketPriceDialog) childFragment).onConfigProvided(module.provideTicketPriceConfig(this));
        } else if (childFragment instanceof SelectPrivateSessionWatcherDialog) {
            SelectPrivateSessionWatcherDialog watcherDialog = (SelectPrivateSessionWatcherDialog) childFragment;
            watcherDialog.setPresenter(module.provideWatcherPresenter(this));
            watcherDialog.dialogPresenter = module.provideWatcherDialogPresenter(this);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied because putStringArrayList needs an ArrayList, while selectedViewers may be any
        // List.
        outState.putStringArrayList(KEY_SELECTED_VIEWERS, new ArrayList<>(selectedViewers));
    }

    @Override
    public Observable<Object> getExternalStateEmitter() {
        return externalState;
    }

    @Override
    public void registerEventEmitter(Observable<SetEntranceTicketPriceDialog.Event> eventEmitter) {
        // Any price-step event other than EntranceTicketPriceSet ends the flow as Dismissed. A
        // price of 100 after picking [a, b] emits Confirmed([a, b], 100).
        ticketPriceEvents = eventEmitter.subscribe(event -> {
            if (event instanceof SetEntranceTicketPriceDialog.Event.EntranceTicketPriceSet) {
                int price = ((SetEntranceTicketPriceDialog.Event.EntranceTicketPriceSet) event).getTicketPrice();
                events.onNext(new Event.Confirmed(selectedViewers, price));
            } else {
                events.onNext(new Event.Dismissed());
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null if the price step never registered its events.
        if (ticketPriceEvents != null) {
            ticketPriceEvents.dispose();
        }
    }
}
