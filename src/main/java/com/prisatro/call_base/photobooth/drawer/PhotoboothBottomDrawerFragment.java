/*
 * Builds the photobooth or live bottom drawer. It creates one page of effect items for each tab
 * button found in the inflated layout and wraps each page in a DrawerButton. All pages are stacked
 * in a shared holder, and only the selected page is visible. The hosting activity must implement
 * EntertainmentStuffProvider, and the setters must be called before the view is created, because
 * addDrawerPage reads their values. The selected tab index is stored in shared preferences: it is
 * read in onCreate, written by selectButton and reapplied in onResume.
 */
package com.prisatro.call_base.photobooth.drawer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.prisatro.app.R;
import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.avatar.DefaultAvatarProvider;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.avatars.AvatarItemFactory;
import com.prisatro.call_base.masks.MaskItemFactory;
import com.prisatro.call_base.photobooth.PhotoboothStateTracker;
import com.prisatro.call_base.photobooth.drawer.loader.AvatarCollectionLoader;
import com.prisatro.call_base.photobooth.drawer.loader.FilterCollectionLoader;
import com.prisatro.call_base.photobooth.drawer.loader.MaskCollectionLoader;
import com.prisatro.call_base.photobooth.drawer.recycler.DrawerRecyclerFactory;
import com.prisatro.call_base.photobooth.drawer.item.ItemViewHolder;
import com.prisatro.call_base.widget.BadgeTextView;
import com.prisatro.corefacade.logger.FeedbackLogger;

import java.util.ArrayList;

public class PhotoboothBottomDrawerFragment extends Fragment {

    /**
     * Mode 1 selects the live layout and the live logging source; any other value gives the
     * photobooth layout. Must be set before onCreateView runs.
     */
    private int mMode = 0;
    private PhotoboothStateTracker photoboothListener;
    private View.OnClickListener shootClickListener;
    private ObservableValue<EffectDescriptor> effectSource;
    private EntertainmentAdapter.BillingDataLoader itemSource;
    private EntertainmentAdapter.EntertainmentSelectionListener filterListener;
    EffectController photoboothConfig;
    private FeedbackLogger.VideoEffectDrawerSourceType sourceType;
    /**
     * Index into drawerButtons of the open page. It is persisted so the last tab survives
     * restarts.
     */
    private int selectedButton = 0;
    @NonNull
    private final ArrayList<DrawerButton> drawerButtons = new ArrayList<>(3);
    @NonNull
    private final BottomDrawerController drawerController = new BottomDrawerController();
    private boolean isLiveMode = false;

    private static final String SELECTED_BUTTON_KEY = "PhotoboothBottomDrawerFragment.selected_button";

    public void setMode(final int mode) {
        mMode = mode;
    }

    @Override
    public void onSaveInstanceState(final Bundle outstate) {
        // Controller state goes into the bundle before the superclass saves the rest.
        drawerController.onSaveInstanceState(outstate);
        super.onSaveInstanceState(outstate);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerController.restoreInstanceState(savedInstanceState);
        final SharedPreferences preferences = getSharedPreferences();
        // Defaults to the first page when nothing is stored.
        selectedButton = preferences.getInt(SELECTED_BUTTON_KEY, 0);
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public void onDestroy() {
        for (final DrawerButton button: drawerButtons) {
            button.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The pages belong to the destroyed view; onCreateView builds them again.
        for (final DrawerButton button: drawerButtons) {
            button.destroy();
        }
        // Clearing the list lets the next onCreateView number pages from 0 again, matching the
        // positions given to the new listeners.
        drawerButtons.clear();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The open page is hidden only when the activity is finishing, which also resets its icon
        // tint. The bounds check covers a stored index with no page behind it, for example a saved
        // 1 when the layout has only one tab.
        if (getActivity().isFinishing() && selectedButton >= 0 && selectedButton < drawerButtons.size()) {
            drawerButtons.get(selectedButton).setVisible(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (selectedButton >= 0) {
            // selectButton also rewrites the stored index and sets visibility on every page; an
            // index beyond the list hides them all.
            selectButton(selectedButton);
        }
        drawerController.applyVisibility();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The logging source is fixed at view creation; the logging callbacks below read this
        // field when a tab is clicked.
        sourceType = mMode == 1 ? FeedbackLogger.VideoEffectDrawerSourceType.LIVE : FeedbackLogger.VideoEffectDrawerSourceType.PHOTOBOOTH;

        final View drawer;
        if (mMode == 1) {
            isLiveMode = true;
            drawer = inflater.inflate(R.layout.live_bottom_drawer_fragment, container, false);
        } else {
            drawer = inflater.inflate(R.layout.photobooth_bottom_drawer_fragment, container, false);
        }
        final FragmentActivity context = getActivity();
        final EntertainmentStuffProvider entertainmentStuffProvider;

        // Without a provider no pages can be built, so the bare layout is returned with no tabs;
        // non-production builds assert here.
        if (context instanceof EntertainmentStuffProvider) {
            entertainmentStuffProvider = (EntertainmentStuffProvider) context;
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "Should be instance of EntertainmentStuffProvider");
            return drawer;
        }

        final View shootButton = drawer.findViewById(R.id.photobooth_bottom_drawer_fragment__button__shoot);
        // Only some layouts contain a shoot button; the stored listener is attached as it is.
        if (shootButton != null) {
            shootButton.setOnClickListener(shootClickListener);
        }
        final FrameLayout buttonsHolder = (FrameLayout) drawer.findViewById(R.id.photobooth_bottom_drawer_fragment__pages_holder);
        // The pages holder is registered with the controller before any page is added to it.
        drawerController.add(buttonsHolder);

        final ItemViewHolder.ItemViewHolderFactory masksViewHolderFactory = new ItemViewHolder.ItemViewHolderFactory();
        final EntertainmentAdapter.EntertainmentAdapterBuilder maskAdapterBuilder = new EntertainmentAdapter.EntertainmentAdapterBuilder();
        maskAdapterBuilder.setViewHolderFactory(masksViewHolderFactory);
        maskAdapterBuilder.setEmptyBuilder(new MaskItemFactory());
        maskAdapterBuilder.setLoader(new MaskCollectionLoader());

        final Runnable maskCallback = new Runnable() {
            @Override
            public void run() {
                FeedbackLogger.getLogger().logMaskDrawer(sourceType);
            }
        };


        // Each page is added only if its tab button exists in the inflated layout, so page
        // positions depend on the layout. With both the masks and filters buttons present, masks
        // get position 0 and filters get 1; with only the filters button, filters get 0.
        final int maskButtonId = R.id.photobooth_bottom_drawer_fragment__masks__button;
        if (drawer.findViewById(maskButtonId) != null) {
            addDrawerPage(
                    maskAdapterBuilder,
                    buttonsHolder,
                    entertainmentStuffProvider,
                    drawer,
                    maskButtonId,
                    R.id.photobooth_bottom_drawer_fragment__masks__badge,
                    context,
                    false,
                    maskCallback);
        }

        final ItemViewHolder.ItemViewHolderFactory avatarViewHolderFactory = new ItemViewHolder.ItemViewHolderFactory();
        final EntertainmentAdapter.EntertainmentAdapterBuilder avatarAdapterBuilder = new EntertainmentAdapter.EntertainmentAdapterBuilder();
        avatarAdapterBuilder.setViewHolderFactory(avatarViewHolderFactory);
        avatarAdapterBuilder.setEmptyBuilder(new AvatarItemFactory());
        avatarAdapterBuilder.setLoader(new AvatarCollectionLoader());

        final Runnable avatarCallback = new Runnable() {
            @Override
            public void run() {
                FeedbackLogger.getLogger().logAvatarDrawer(sourceType);
            }
        };


        final ItemViewHolder.ItemViewHolderFactory filterViewHolderFactory = new ItemViewHolder.ItemViewHolderFactory();
        final EntertainmentAdapter.EntertainmentAdapterBuilder filterAdapterBuilder = new EntertainmentAdapter.EntertainmentAdapterBuilder();
        filterAdapterBuilder.setViewHolderFactory(filterViewHolderFactory);
        filterAdapterBuilder.setEmptyBuilder(new DefaultAvatarProvider());
        filterAdapterBuilder.setLoader(new FilterCollectionLoader());


        final Runnable filterCallback = new Runnable() {
            @Override
            public void run() {
                FeedbackLogger.getLogger().logFilterDrawer(sourceType);
            }
        };
        final int filterButtonId = R.id.photobooth_bottom_drawer_fragment__filters__button;
        if (drawer.findViewById(filterButtonId) != null) {
            addDrawerPage(
                    filterAdapterBuilder,
                    buttonsHolder,
                    entertainmentStuffProvider,
                    drawer,
                    filterButtonId,
                    R.id.photobooth_bottom_drawer_fragment__filters__badge,
                    context,
                    false,
                    filterCallback);
        }

        drawerController.add(drawer.findViewById(R.id.photobooth_bottom_drawer_fragment__line0));
        if (isLiveMode) {
            // The second line view exists and is registered only in live mode.
            drawerController.add(drawer.findViewById(R.id.photobooth_bottom_drawer_fragment__line1));
        }
        // setUp runs after all views are registered with the controller. The Handler is created on
        // the thread running onCreateView, the main thread, so work posted to it runs there.
        drawerController.setUp();
        drawerController.setUiHandler(new Handler());
        return drawer;
    }

    /**
     * Should be implemented by the hosting activity
     */
    public interface EntertainmentStuffProvider {
        /**
         * Called once per page with that page's position; the returned listener is handed to the
         * page's adapter builder.
         */
        EntertainmentAdapter.AllEntertainmentListener createAdapter(int position, boolean hasCameraHeader);
    }


    /**
     * Routes a page adapter's badge count to the DrawerButton at that page's position.
     */
    private class DrawerScrollListener implements EntertainmentAdapter.BadgeUpdatesListener {
        private final int position;
        private DrawerScrollListener(final int position) {
            this.position = position;
        }

        @Override
        public void onBadgeCountChanged(final int newValue) {
            // Badge updates can arrive after onDestroyView has emptied the list; this check drops
            // them instead of throwing.
            if (position < drawerButtons.size()) {
                final DrawerButton button = drawerButtons.get(position);
                button.updateBadge(newValue);
            }
        }
    }

    private class ButtonClickListener implements View.OnClickListener {
        private final int position;
        @NonNull
        private final Runnable onSelected;
        private ButtonClickListener(final int position, @NonNull final Runnable onSelected) {
            this.position = position;
            this.onSelected = onSelected;
        }

        @Override
        public void onClick(final View v) {
            // Logs the drawer opening, then hides the drawer before changing the page. Example:
            // with page 0 open, tapping page 0 again toggles the selected state; tapping page 1
            // makes page 1 the only visible page and shows the drawer again.
            onSelected.run();
            drawerController.hide();
            if (selectedButton == position) {
                drawerController.toggleSelected();
            } else {
                selectButton(position);
                drawerController.show();
            }
        }
    }

    private void addDrawerPage(
            final EntertainmentAdapter.EntertainmentAdapterBuilder adapterBuilder,
            final FrameLayout pagesHolder,
            final EntertainmentStuffProvider itemProvider,
            final View buttonsHolder,
            final int drawerButton,
            final int badgeTextView,
            @NonNull final FragmentActivity activity,
            final boolean hasCameraHeader,
            final Runnable onSelected) {


        // Every page fills the whole holder; pages are stacked and told apart only by their
        // visibility.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The new page's position is the current list size, so pages are numbered in the order
        // they are added.
        final int position = drawerButtons.size();

        adapterBuilder.setContext(getContext());
        adapterBuilder.setBadgeListener(new DrawerScrollListener(position));
        // These fields come from the setters and are null if a setter was not called before this
        // point.
        adapterBuilder.setSelectionListener(filterListener);
        adapterBuilder.setBillingDataLoader(itemSource);
        adapterBuilder.setAllEntertainmentListener(itemProvider.createAdapter(position, hasCameraHeader));
        adapterBuilder.setEffectHolder(effectSource);
        adapterBuilder.setAvailabilityHelper(photoboothListener);

        final DrawerRecyclerFactory recyclerFactory = new DrawerRecyclerFactory(activity, effectSource, adapterBuilder);
        final View emojiRecycler = recyclerFactory.createView(drawerController);
        pagesHolder.addView(emojiRecycler, params);
        // Starts invisible to match DrawerButton's initial hidden state, since setVisible reacts
        // only to changes.
        emojiRecycler.setVisibility(View.INVISIBLE);

        // The button and badge are looked up in the whole inflated drawer view, which is passed in
        // as buttonsHolder.
        final ImageButton button = (ImageButton) buttonsHolder.findViewById(drawerButton);
        final BadgeTextView badgeView = (BadgeTextView) buttonsHolder.findViewById(badgeTextView);
        final DrawerButton drawerButton2 = new DrawerButton(recyclerFactory, emojiRecycler, button, badgeView, drawerController.getSelectedState());
        // position equals the list size, so this call appends.
        drawerButtons.add(position, drawerButton2);

        button.setOnClickListener(new ButtonClickListener(position, onSelected));

    }

    public DrawerController getDrawerController() {
        return drawerController;
    }

    public void selectEffect(final EffectDescriptor effect, final boolean animate) {
        // Does nothing while the fragment is detached.
        if (getContext() == null) {
            return;
        }
        final int count = drawerButtons.size();
        // Selects the first page whose factory matches the effect and stops searching; if no page
        // matches, nothing changes.
        for (int i = 0; i < count; i++) {
            final DrawerButton button = drawerButtons.get(i);
            if (button.matchesEffect(effect)) {
                selectButton(i);
                if (animate) {
                    // Hiding and then showing replays the drawer's show step for the newly
                    // selected page.
                    drawerController.hide();
                    drawerController.show();
                }
                return;
            }
        }
    }

    public void setPhotoboothListener(@NonNull final PhotoboothStateTracker photoboothListener) {
        this.photoboothListener = photoboothListener;
    }

    public void setShootClickListener(@NonNull final View.OnClickListener shootClickListener) {
        this.shootClickListener = shootClickListener;
    }

    public void setEffectSource(@NonNull final ObservableValue<EffectDescriptor> effectSource) {
        this.effectSource = effectSource;
    }

    public void setItemSource(@NonNull final EntertainmentAdapter.BillingDataLoader itemSource) {
        this.itemSource = itemSource;
    }

    public void setFilterListener(final EntertainmentAdapter.EntertainmentSelectionListener filterListener) {
        this.filterListener = filterListener;
    }

    private SharedPreferences getSharedPreferences() {
        final Context context = getContext();
        // getContext is null when the fragment is detached, so this may only run while attached.
        // The preferences file name is fixed.
        return context.getSharedPreferences("PhotoboothBottomDrawerFragment", Context.MODE_PRIVATE);
    }

    private void selectButton(final int position) {
        // An out-of-range position hides every page but is still stored.
        selectedButton = position;
        final int count = drawerButtons.size();
        for (int i = 0; i < count; ++i) {
            final DrawerButton button = drawerButtons.get(i);
            button.setVisible(position == i);
        }
        final SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(SELECTED_BUTTON_KEY, selectedButton);
        // apply writes in the background and does not block the UI thread.
        editor.apply();
    }
}
