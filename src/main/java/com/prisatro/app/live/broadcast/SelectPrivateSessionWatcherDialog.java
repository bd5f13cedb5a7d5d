/*
 * Shows the Presenter's viewers as a checkable list and returns the checked account ids. The
 * parent dialog must set presenter and dialogPresenter before onCreateView, which subscribes to
 * the viewer source. Each emitted list rebuilds watchers, which WatcherAdapter reads for its rows
 * and the action button scans for checked rows. Check state lives in each row's WatcherViewModel,
 * so a recycled row keeps the right state when it is rebound. The subscription is dropped in
 * onDestroyView.
 */
package com.prisatro.app.live.broadcast;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.databinding.WatcherDialogBinding;
import com.prisatro.app.databinding.WatcherSelectBinding;
import com.prisatro.app.util.ObservableSource;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.social.Profile;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.DaggerFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The step of the start-private dialog where the publisher picks the viewers let into the private
 * broadcast: the publisher's favorite viewers, each with a check box; the action button passes the
 * picked account ids to the Presenter.
 */
public class SelectPrivateSessionWatcherDialog extends DaggerFragment {

    /**
     * Must be non-null by the time a viewer list arrives, since each row looks up its profile
     * here.
     */
    ProfileRequestFactory profileGetter;
    /**
     * Set by the parent StartPrivateLiveDialog when this fragment attaches; the close button calls
     * it.
     */
    DialogPresenter dialogPresenter;
    private Presenter presenter;

    /**
     * Shared with the layout's top bar; loading starts true and becomes false once the first
     * viewer list arrives.
     */
    private final PrivateSessionViewModel viewModel = new PrivateSessionViewModel();
    /**
     * Holds the rows in the order the presenter gave them. The adapter and the action button read
     * it, and only the subscription writes it, all on the main thread.
     */
    private final List<WatcherContent> watchers = new ArrayList<>();
    private Disposable disposable;

    /** Where the viewers come from and where the picked ones go. */
    public interface Presenter {
        ObservableSource<StartPrivateLiveDialog.Viewer> getViewers();

        void onViewersSelected(List<String> accountIds);
    }

    /** The hosting dialog: closing the step closes it. */
    public interface DialogPresenter {
        void onDismissRequested();
    }

    /** State of the step: loading the viewers, and whether the action can run. */
    public static class PrivateSessionViewModel {
        private final ObservableBoolean loading = new ObservableBoolean(true);
        private final ObservableBoolean enabled = new ObservableBoolean(true);

        public ObservableBoolean getLoading() {
            return loading;
        }

        public ObservableBoolean getEnabled() {
            return enabled;
        }
    }

    /** The top bar's actions. */
    public interface PrivateSessionPresenter {
        void onCloseClicked();

        void onActionClicked();
    }

    /** One viewer row: its view model and its presenter (a tap toggles the check box). */
    public static class WatcherContent {
        final String accountId;
        final WatcherViewModel viewModel = new WatcherViewModel();
        /**
         * A row tap and a check-box tap both flip the same checked flag, so either one toggles the
         * row.
         */
        final WatcherPresenter presenter = new WatcherPresenter() {
            @Override
            public void onItemClicked() {
                viewModel.checked.set(!viewModel.checked.get());
            }

            @Override
            public void onSelectClicked() {
                viewModel.checked.set(!viewModel.checked.get());
            }
        };

        /**
         * rank is the viewer's index in the emitted list, starting at 0. Credits fill both the
         * subtitle text and the count: 250 credits give subtitle "250" and count 250. Title and
         * avatar stay empty until a cached profile fills them.
         */
        WatcherContent(StartPrivateLiveDialog.Viewer viewer, int rank) {
            accountId = viewer.accountId;
            viewModel.subtitle.set(String.valueOf(viewer.credits));
            viewModel.count.set(viewer.credits);
            viewModel.badge.set(rank);
        }

        public interface WatcherPresenter {
            void onItemClicked();

            void onSelectClicked();
        }

        public static class WatcherViewModel {
            private final ObservableBoolean isNotLoading = new ObservableBoolean(true);
            private final ObservableBoolean enabled = new ObservableBoolean(true);
            private final ObservableBoolean secondary = new ObservableBoolean(false);
            /**
             * Starts unchecked; the action button reads it back to collect the picked ids.
             */
            private final ObservableBoolean checked = new ObservableBoolean(false);
            private final ObservableInt count = new ObservableInt();
            private final ObservableInt badge = new ObservableInt();
            private final ObservableField<String> title = new ObservableField<>();
            private final ObservableField<String> subtitle = new ObservableField<>();
            private final ObservableField<String> avatar = new ObservableField<>();

            public ObservableBoolean getIsNotLoading() {
                return isNotLoading;
            }

            public ObservableBoolean getEnabled() {
                return enabled;
            }

            public ObservableBoolean getSecondary() {
                return secondary;
            }

            public ObservableBoolean getChecked() {
                return checked;
            }

            public ObservableInt getCount() {
                return count;
            }

            public ObservableInt getBadge() {
                return badge;
            }

            public ObservableField<String> getTitle() {
                return title;
            }

            public ObservableField<String> getSubtitle() {
                return subtitle;
            }

            public ObservableField<String> getAvatar() {
                return avatar;
            }
        }
    }

    /**
     * Must be called before onCreateView, which calls presenter.getViewers() right away.
     */
    void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WatcherSelectBinding binding = DataBindingUtil.inflate(inflater, R.layout.live_watcher_selector_for_private_live, container, false);
        binding.setSelectedWatcher(viewModel);
        binding.setWatcherListener(new PrivateSessionPresenter() {
            @Override
            public void onCloseClicked() {
                dialogPresenter.onDismissRequested();
            }

            @Override
            public void onActionClicked() {
                // Collects checked ids in list order; with none checked the Presenter gets an
                // empty list. For rows a, b, c with b and c checked, the result is [b, c].
                List<String> picked = new ArrayList<>();
                for (WatcherContent watcher : watchers) {
                    if (watcher.viewModel.checked.get()) {
                        picked.add(watcher.accountId);
                    }
                }
                presenter.onViewersSelected(picked);
            }
        });
        binding.watcherList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        WatcherAdapter adapter = new WatcherAdapter();
        binding.watcherList.setAdapter(adapter);
        // Results are moved to the main thread because they touch the binding and the adapter.
        // Each emission replaces the whole list rather than appending to it.
        disposable = presenter.getViewers().load()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewers -> {
                    watchers.clear();
                    for (int i = 0; i < viewers.size(); i++) {
                        WatcherContent watcher = new WatcherContent(viewers.get(i), i);
                        // Reads the cached profile; when none is cached, the row keeps a blank
                        // title and avatar.
                        Profile profile = profileGetter.forAccountId(watcher.accountId).getCachedProfile();
                        if (profile != null) {
                            watcher.viewModel.title.set(ProfileNames.getDisplayNameOrPhone(profile, false));
                            watcher.viewModel.avatar.set(profile.avatarUrl());
                        }
                        watchers.add(watcher);
                    }
                    // Cleared after the first list, even an empty one; the empty placeholder then
                    // shows when zero viewers came back.
                    viewModel.loading.set(false);
                    binding.emptyContainer.setVisibility(watchers.isEmpty() ? View.VISIBLE : View.GONE);
                    // The new list may differ from the previous one in every row, so every row is
                    // rebound.
                    adapter.notifyDataSetChanged();
                });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Keeps a list that arrives after the view is gone from touching the old binding and
        // adapter.
        disposable.dispose();
        super.onDestroyView();
    }

    private final class WatcherAdapter extends RecyclerView.Adapter<WatcherAdapter.Holder> {
        final class Holder extends RecyclerView.ViewHolder {
            final WatcherDialogBinding binding;

            Holder(WatcherDialogBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.live_watcher_selector_for_private_live_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Swaps in this row's view model and presenter, so a recycled view shows this viewer's
            // check state.
            WatcherContent watcher = watchers.get(position);
            holder.binding.setViewModel(watcher.viewModel);
            holder.binding.setPresenter(watcher.presenter);
            // Applies the bindings now instead of on the next frame, so a recycled row never shows
            // the previous viewer's data.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return watchers.size();
        }
    }
}
