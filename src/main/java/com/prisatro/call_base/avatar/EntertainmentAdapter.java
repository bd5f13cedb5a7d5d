/*
 * Feeds a RecyclerView with entertainments. A list delivered through setEntertainments is filtered
 * and ordered by rebuildItems into the displayed items, optionally led by a row from the
 * empty-item builder. Entries that are not owned, featured or priced stay hidden and go to the
 * billing loader, whose callback fills in price and download state and rebuilds. While attached,
 * availability changes rebuild the rows and effect changes rebind them. Clicks pass through the
 * shared click listener to selection, and instances come only from the builder, which also starts
 * the loader.
 */
package com.prisatro.call_base.avatar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.ObservableValue.ValueListener;
import com.prisatro.call_base.billing.Inventory;
import com.prisatro.call_base.billing.SkuDetails;
import com.prisatro.call_base.photobooth.PhotoboothStateTracker;
import com.prisatro.call_base.photobooth.drawer.loader.CollectionLoader;

import java.util.ArrayList;
import java.util.List;

public class EntertainmentAdapter<T extends Entertainment> extends RecyclerView.Adapter<EntertainmentAdapter.EntertainmentViewHolder<T>> implements AsyncListLoader.ListCallback<T> {
    /**
     * Displayed rows in adapter order; when an empty item was built it sits at position 0, so
     * indexes here match RecyclerView positions.
     */
    @NonNull
    private final List<T> items = new ArrayList<>();
    /**
     * Applies billing results to the loaded list rather than to items, so entries hidden for
     * lacking a price can appear. Owned entries are skipped; for the rest the downloaded flag
     * becomes whether the inventory has a purchase for the product id, and the price is copied
     * when sku details exist. The rebuild passes false, so entries still unpriced stay hidden and
     * no further billing request is sent, which keeps this callback from looping.
     */
    @NonNull
    private final BillingCallback billingCallback = new BillingCallback() {
        @Override
        public void onBillingLoaded(@NonNull Inventory inventory) {
            if (entertainments != null) {
                int count = entertainments.size();
                for (int i = 0; i < count; i++) {
                    T entertainment = entertainments.get(i);
                    if (!entertainment.isOwned()) {
                        String productId = entertainment.getProductId();
                        entertainment.setDownloaded(inventory.getPurchase(productId) != null);
                        SkuDetails skuDetails = inventory.getSkuDetails(productId);
                        if (skuDetails != null) {
                            entertainment.setPrice(skuDetails.getPrice());
                        }
                    }
                }
            }
            rebuildItems(false);
        }
    };
    @NonNull
    private final android.content.Context mContext;
    @NonNull
    private final EntertainmentAdapter.ViewHolderFactory<EntertainmentViewHolder<T>> viewHolderFactory;
    @NonNull
    private final EntertainmentAdapter.EntertainmentSelectionListener selectionListener;
    @NonNull
    private final EntertainmentAdapter.BillingDataLoader billingDataLoader;
    @NonNull
    private final EntertainmentAdapter.AllEntertainmentListener allEntertainmentListener;
    @NonNull
    private final EntertainmentAdapter.BadgeUpdatesListener badgeUpdatesListener;
    @NonNull
    private final ObservableValue<EffectDescriptor> currentEffectHolder;
    @NonNull
    private final PhotoboothStateTracker availabilityHelper;
    @NonNull
    private final EntertainmentAdapter.EmptyEntertainmentBuilder<T> emptyEntertainmentBuilder;
    /**
     * Availability can move entries into or out of the blocked group, so a change triggers a full
     * rebuild without a billing request.
     */
    @NonNull
    private final ValueListener<Void> availabilityListener = new ValueListener<Void>() {
        @Override
        public void onValueChanged(@Nullable Void aVoid) {
            onAvailabilityChanged(aVoid);
        }

        public void onAvailabilityChanged(@Nullable Void aVoid) {
            rebuildItems(false);
        }
    };
    /**
     * Rebinding is enough on an effect change, because holders compare against the current effect
     * through isCurrentEffect while binding.
     */
    @NonNull
    private final ValueListener<EffectDescriptor> effectChangeListener = new ValueListener<EffectDescriptor>() {
        @Override
        public void onValueChanged(@Nullable EffectDescriptor effectDescriptor) {
            onEffectChanged(effectDescriptor);
        }

        public void onEffectChanged(@Nullable EffectDescriptor effectDescriptor) {
            notifyDataSetChanged();
        }
    };
    /**
     * One instance is shared by every holder; the position is resolved against items and positions
     * out of range are ignored.
     */
    private final ItemClickListener itemClickListener = new EntertainmentAdapter.ItemClickListener() {
        @Override
        public void onItemClicked(int position) {
            T item = getItemAt(position);
            if (item != null) {
                selectEntertainment(item);
            }
        }
    };
    /**
     * Latest unfiltered list from setEntertainments; items is derived from it on each rebuild.
     * Null until a list arrives.
     */
    private List<T> entertainments;

    @Override
    public void onBindViewHolder(EntertainmentViewHolder<T> holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public EntertainmentViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Private so that construction goes through the builder, which checks every dependency and
     * starts the loader.
     */
    private EntertainmentAdapter(@NonNull Context context,
                                 @NonNull EntertainmentAdapter.ViewHolderFactory<EntertainmentViewHolder<T>> viewHolderFactory,
                                 @NonNull EntertainmentAdapter.EntertainmentSelectionListener selectionListener,
                                 @NonNull EntertainmentAdapter.BillingDataLoader billingDataCallback,
                                 @NonNull EntertainmentAdapter.AllEntertainmentListener allEntertainmentListener,
                                 @NonNull EntertainmentAdapter.BadgeUpdatesListener badgeUpdatesListener,
                                 @NonNull EntertainmentAdapter.EmptyEntertainmentBuilder<T> emptyEntertainmentBuilder,
                                 @NonNull ObservableValue<EffectDescriptor> currentEffectHolder,
                                 @NonNull PhotoboothStateTracker availabilityHelper) {
        mContext = context;
        this.viewHolderFactory = viewHolderFactory;
        this.selectionListener = selectionListener;
        billingDataLoader = billingDataCallback;
        this.allEntertainmentListener = allEntertainmentListener;
        this.badgeUpdatesListener = badgeUpdatesListener;
        this.emptyEntertainmentBuilder = emptyEntertainmentBuilder;
        this.currentEffectHolder = currentEffectHolder;
        this.availabilityHelper = availabilityHelper;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Listeners live only while attached and are removed in onDetachedFromRecyclerView, so a
        // detached adapter stops reacting to effect and availability changes.
        currentEffectHolder.addListener(effectChangeListener);
        availabilityHelper.addChangeListener(availabilityListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        currentEffectHolder.removeListener(effectChangeListener);
        availabilityHelper.removeChangeListener(availabilityListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Returns the adapter position of the first row whose effect matches, or -1; the search runs
     * over items, empty row included, so the result can be used directly as a RecyclerView
     * position.
     */
    public int indexOfEffect(EffectDescriptor effectDescriptor) {
        int size = items.size();

        for (int i = 0; i < size; ++i) {
            if (EffectDescriptor.areEqual(items.get(i).getEffectInfo(), effectDescriptor)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Badges are recounted from the new rows before the full data change is signalled; null simply
     * clears the rows.
     */
    private void replaceItems(List<T> entertainments) {
        items.clear();
        if (entertainments != null) {
            items.addAll(entertainments);
        }

        updateBadgeCount();
        notifyDataSetChanged();
    }

    /**
     * Marks every loaded entertainment seen, including hidden ones, without recounting badges or
     * rebinding rows.
     */
    public void deselectAll() {
        List<T> entertainments = this.entertainments;
        if (entertainments != null) {
            int count = entertainments.size();

            for (int i = 0; i < count; ++i) {
                this.entertainments.get(i).markSeen();
            }

        }
    }

    /**
     * Counts displayed rows whose badge text is neither null nor empty and reports the total: rows
     * with badges "NEW", "" and null report 1.
     */
    public void updateBadgeCount() {
        int count = 0;

        for (T item : items) {
            if (!TextUtils.isEmpty(item.getBadgeText())) {
                ++count;
            }
        }

        badgeUpdatesListener.onBadgeCountChanged(count);
    }

    @Nullable
    private T getItemAt(int position) {
        // Guards against stale positions, such as a click delivered after the list shrank.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Each new holder gets the shared click listener and the current-effect holder before it is
     * ever bound.
     */
    public EntertainmentAdapter.EntertainmentViewHolder<T> createHolder(ViewGroup parent, int viewType) {
        EntertainmentAdapter.EntertainmentViewHolder<T> holder = viewHolderFactory.createViewHolder(parent, availabilityHelper);
        holder.setClickListener(itemClickListener);
        holder.setEffectHolder(currentEffectHolder);
        return holder;
    }

    public void bindHolder(EntertainmentAdapter.EntertainmentViewHolder<T> holder, int position) {
        T entertainement = items.get(position);
        holder.set(entertainement);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void selectEntertainment(T entertainment) {
        // markSeen runs before updateBadgeCount so the reported count reflects the item's new seen
        // state before the selection listener is told.
        entertainment.markSeen();
        updateBadgeCount();
        selectionListener.onEntertainmentSelected(entertainment);
    }

    @Override
    public void setEntertainments(@Nullable List<T> entertainments) {
        // A null or empty list is stored only when nothing non-empty is loaded yet, in which case
        // the rebuild clears the rows.
        if (entertainments == null || entertainments.isEmpty()) {
            // an empty update does not replace an already loaded list
            if (this.entertainments != null && !this.entertainments.isEmpty()) {
                return;
            }
        }

        this.entertainments = entertainments;
        // Passing true makes rebuildItems request billing data for every entry still unresolved.
        rebuildItems(true);
    }

    /**
     * An entry can be shown once it is owned, featured or priced; otherwise it waits for billing
     * data.
     */
    private boolean isResolved(T entertainment) {
        return entertainment.isOwned() || entertainment.isFeatured() || entertainment.getPrice() != null;
    }

    /**
     * Splits the loaded list into blocked, featured and paid groups shown in that order. Example:
     * A owned, B unpriced, C featured, D blocked and owned gives rows [empty, D, C, A]; the ready
     * listener gets [D, C, A], and B stays hidden and, on a forced rebuild, goes to the billing
     * loader.
     */
    private void rebuildItems(boolean forceBillingDataRequest) {
        if (this.entertainments != null) {
            List<T> paid = new ArrayList<>(this.entertainments.size());
            List<T> featured = new ArrayList<>(this.entertainments.size());
            List<T> blocked = new ArrayList<>(this.entertainments.size());

            int count = this.entertainments.size();

            List<Entertainment> notResolved = null;
            for (int i = 0; i < count; ++i) {
                T entertainment = this.entertainments.get(i);

                // Blocked entries are shown whatever their billing state; checking this first
                // keeps them out of the featured and paid groups.
                if (availabilityHelper.isBlocked(entertainment)) {
                    blocked.add(entertainment);
                } else if (isResolved(entertainment)) {
                    if (entertainment.isFeatured()) {
                        featured.add(entertainment);
                    } else {
                        paid.add(entertainment);
                    }
                }

                // Collection of unresolved entries does not depend on the blocked check, so a
                // blocked entry without a price is also sent for billing.
                if (forceBillingDataRequest && !isResolved(entertainment)) {
                    if (notResolved == null) {
                        notResolved = new ArrayList<>(this.entertainments.size());
                    }
                    notResolved.add(entertainment);
                }
            }

            // The blocked list is reused as the result, which puts blocked entries first.
            List<T> newItems = blocked;
            newItems.addAll(featured);
            newItems.addAll(paid);
            // The listener gets a copy taken before the empty row is inserted, so it sees only
            // real entertainments.
            List<Entertainment> paidAndFeatured = new ArrayList<>();
            paidAndFeatured.addAll(newItems);
            allEntertainmentListener.onAllEntertainmentsAreReadyForShow(paidAndFeatured);
            // The empty row is prepended only when at least one entry is visible; a null from the
            // builder means no such row.
            if (newItems.size() > 0) {
                T emptyItem = emptyEntertainmentBuilder.buildEmpty(mContext);
                if (emptyItem != null) {
                    newItems.add(0, emptyItem);
                }
            }

            replaceItems(newItems);

            // Billing is requested after the rows are replaced, so visible entries appear without
            // waiting; the callback reruns the rebuild once the inventory arrives.
            if (notResolved != null) {
                billingDataLoader.loadBillingData(notResolved, billingCallback);
            }
        } else {
            // No list loaded yet, so the rows are cleared.
            replaceItems(null);
        }

    }

    public interface BadgeUpdatesListener {
        void onBadgeCountChanged(int count);
    }

    public interface AllEntertainmentListener {
        void onAllEntertainmentsAreReadyForShow(List<Entertainment> entertainments);
    }

    /**
     * Returning null leaves the list without the leading empty row.
     */
    public interface EmptyEntertainmentBuilder<T extends Entertainment> {
        @Nullable
        T buildEmpty(Context context);
    }

    public interface EntertainmentSelectionListener {
        void onEntertainmentSelected(Entertainment entertainment);
    }

    public interface BillingCallback {
        void onBillingLoaded(@NonNull Inventory inventory);
    }

    /**
     * Receives only unresolved entries; they remain hidden until the callback is invoked with an
     * inventory.
     */
    public interface BillingDataLoader {
        void loadBillingData(List<Entertainment> entertainments, EntertainmentAdapter.BillingCallback callback);
    }

    public interface ViewHolderFactory<VH extends EntertainmentViewHolder> {
        /**
         * Called once per new holder, with the same availability tracker the adapter uses.
         */
        VH createViewHolder(ViewGroup parent, PhotoboothStateTracker availabilityHelper);
    }

    public interface ItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * Base row holder; the adapter injects the click listener and current-effect holder after
     * creation, so both are still null inside the constructor.
     */
    public abstract static class EntertainmentViewHolder<E> extends RecyclerView.ViewHolder {
        @Nullable
        private ItemClickListener clickListener;

        @Nullable
        private ObservableValue<EffectDescriptor> effectHolder;


        public EntertainmentViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void set(E entertainment);

        public final void setClickListener(EntertainmentAdapter.ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public final void setEffectHolder(ObservableValue<EffectDescriptor> effectHolder) {
            this.effectHolder = effectHolder;
        }

        @Nullable
        public final ItemClickListener getClickListener() {
            return clickListener;
        }

        /**
         * True only when an effect holder is set and its current value is complete and equal to
         * the given effect; an incomplete current value counts as no selection.
         */
        public boolean isCurrentEffect(EffectDescriptor effect) {
            if (effectHolder != null) {
                EffectDescriptor currentEffect = effectHolder.getValue();
                if (!EffectDescriptor.isIncomplete(currentEffect)) {
                    return EffectDescriptor.areEqual(currentEffect, effect);
                }
            }

            return false;
        }
    }

    public static class EntertainmentAdapterBuilder<T extends Entertainment> {
        private android.content.Context mContext;
        private EntertainmentAdapter.ViewHolderFactory<EntertainmentViewHolder<T>> viewHolderFactory;
        private EntertainmentAdapter.EntertainmentSelectionListener selectionListener;
        private EntertainmentAdapter.BillingDataLoader billingDataLoader;
        private EntertainmentAdapter.AllEntertainmentListener allEntertainmentListener;
        private EntertainmentAdapter.BadgeUpdatesListener badgeListener;
        private ObservableValue<EffectDescriptor> effectHolder;
        private CollectionLoader<T> loader;
        private EntertainmentAdapter.EmptyEntertainmentBuilder<T> emptyEntertainmentBuilder;
        private PhotoboothStateTracker availabilityHelper;

        /**
         * Throws IllegalStateException naming the first unset dependency, then creates the adapter
         * and passes it with the activity to the loader before returning it.
         */
        public EntertainmentAdapter<T> build(FragmentActivity loaderManager) {
            if (mContext == null) {
                throw new IllegalStateException("Context should be set");
            }

            if (viewHolderFactory == null) {
                throw new IllegalStateException("ViewHolderFactory should be set");
            }

            if (selectionListener == null) {
                throw new IllegalStateException("EntertainmentSelectionListener should be set");
            }

            if (billingDataLoader == null) {
                throw new IllegalStateException("BillingDataLoader should be set");
            }

            if (allEntertainmentListener == null) {
                throw new IllegalStateException("AllEntertainmentListener should be set");
            }

            if (badgeListener == null) {
                throw new IllegalStateException("BadgeUpdatesListener should be set");
            }

            if (effectHolder == null) {
                throw new IllegalStateException("CurrentEffectHolder should be set");
            }

            if (emptyEntertainmentBuilder == null) {
                throw new IllegalStateException("EmptyEntertainmentBuilder should be set");
            }

            if (loader == null) {
                throw new IllegalStateException("Loader should be set");
            }

            if (availabilityHelper == null) {
                throw new IllegalStateException("AvailabilityHelper should be set");
            }

            EntertainmentAdapter<T> adapter = new EntertainmentAdapter<>(mContext, viewHolderFactory, selectionListener,
                    billingDataLoader, allEntertainmentListener, badgeListener, emptyEntertainmentBuilder, effectHolder, availabilityHelper);
            loader.load(adapter, loaderManager);
            return adapter;
        }

        public EntertainmentAdapter.EntertainmentAdapterBuilder<T> setContext(@NonNull android.content.Context context) {
            mContext = context;
            return this;
        }

        public EntertainmentAdapter.EntertainmentAdapterBuilder<T> setViewHolderFactory(@NonNull EntertainmentAdapter.ViewHolderFactory<EntertainmentViewHolder<T>> viewHolderFactory) {
            this.viewHolderFactory = viewHolderFactory;
            return this;
        }

        public EntertainmentAdapter.EntertainmentAdapterBuilder<T> setSelectionListener(@NonNull EntertainmentAdapter.EntertainmentSelectionListener selectionListener) {
            this.selectionListener = selectionListener;
            return this;
        }

        public EntertainmentAdapter.EntertainmentAdapterBuilder<T> setBillingDataLoader(@NonNull EntertainmentAdapter.BillingDataLoader billingDataLoader) {
            this.billingDataLoader = billingDataLoader;
            return this;
        }

        public EntertainmentAdapter.EntertainmentAdapterBuilder<T> setAllEntertainmentListener(@NonNull EntertainmentAdapter.AllEntertainmentListener allEntertainmentListener) {
            this.allEntertainmentListener = allEntertainmentListener;
            return this;
        }

        public EntertainmentAdapter.EntertainmentAdapterBuilder<T> setBadgeListener(@NonNull EntertainmentAdapter.BadgeUpdatesListener badgeListener) {
            this.badgeListener = badgeListener;
            return this;
        }

        public EntertainmentAdapter.EntertainmentAdapterBuilder<T> setEffectHolder(@NonNull ObservableValue<EffectDescriptor> effectHolder) {
            this.effectHolder = effectHolder;
            return this;
        }

        /**
         * Unlike the other setters this returns nothing, so it cannot be chained and must be
         * called separately before build.
         */
        public void setLoader(@NonNull CollectionLoader<T> loader) {
            this.loader = loader;
        }

        public EntertainmentAdapter.EntertainmentAdapterBuilder<T> setEmptyBuilder(@NonNull EmptyEntertainmentBuilder<T> builder) {
            emptyEntertainmentBuilder = builder;
            return this;
        }

        public EntertainmentAdapter.EntertainmentAdapterBuilder<T> setAvailabilityHelper(PhotoboothStateTracker availabilityHelper) {
            this.availabilityHelper = availabilityHelper;
            return this;
        }
    }
}
