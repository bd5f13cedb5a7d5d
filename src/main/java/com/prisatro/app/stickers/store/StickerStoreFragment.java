/*
 * Sticker store screen that runs either inline inside a container (display mode 0) or as a
 * full-screen dialog (mode 1). Static helpers build the argument bundle and add or show the
 * fragment under TAG. onCreate reads the filter and mode. onCreateView builds the pack list, shows
 * the spinner, optionally opens one pack's dialog, and starts a store fetch whose completion
 * fetchListener turns into the list or an error view. onPause drops the pending request, and
 * onResume fetches again if packs were never shown. onDismiss notifies the host, broadcasts a
 * packs update and, in dialog mode, restores the host breadcrumb.
 */
package com.prisatro.app.stickers.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.stickers.StickersManager;
import com.prisatro.app.uievent.EventNotifierSource;
import com.prisatro.app.uievent.FixedEventNotifierSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.stickers.StoreCollectionAndDrawerManager;
import com.prisatro.corefacade.stickers.StoreCollectionAndDrawerManagerFetcher;
import com.prisatro.corefacade.stickers.eFetchStatus;
import com.prisatro.util.Log;

@Breadcrumb(location = UILocation.BC_STICKER_STORE)
public class StickerStoreFragment extends DialogFragment {

    /**
     * Serves as the fragment tag for add, show and findDialog, as the prefix of every argument
     * key, and as the log tag.
     */
    public final static String TAG = "com.prisatro.app.stickers.store.e";

    private final static String placementIdKey = TAG +".EXTRA_PLACEMENT_ID";
    private final static String trackerKey = TAG +".EXTRA_TRACKER";
    public  final static String filterKey = TAG +".EXTRA_FILTER";
    private final static String displayModeKey = TAG +".EXTRA_DISPLAY_MODE";
    private final static String hostLocationKey = TAG +".EXTRA_HOST_UI_LOCATION";

    private RecyclerView packList;
    private ImageView errorView;

    // 0 = shown inline in a container, 1 = shown as a full screen dialog
    private int displayMode;
    /**
     * Non-null only while a fetch is pending; onPause clears it and onResume uses null to decide
     * whether to fetch again.
     */
    private StoreCollectionAndDrawerManagerFetcher storeRequest;
    private StickersManager.CollectionFilter filter;
    private ProgressBar mProgress;
    private Toolbar mToolbar;

    public interface StoreDismissListener
    {
        public void onStoreDismissed();
    }

    /**
     * createSource reads storeRequest, so register must only be called after storeRequest has been
     * assigned.
     */
    private final LifecycleEventListener fetchListener = new LifecycleEventListener() {
        @Override
        protected EventNotifierSource createSource() {
            return new FixedEventNotifierSource(storeRequest.OnComplete());
        }

        @Override
        public void onEvent() {
            // A null activity means the fragment is detached, so the result is ignored rather than
            // touching views.
            if (StickerStoreFragment.this.getActivity() != null) {
                // Only SUCCESS and INPROGRESS count as usable; any other status shows the error
                // view, always with code 0.
                if (!(storeRequest.getStatus() == eFetchStatus.kSUCCESS || storeRequest.getStatus() == eFetchStatus.kINPROGRESS)) {
                    showError(0);
                } else {
                    showPacks(storeRequest.get());
                }
            }
        }
    };

    /**
     * The caller's bundle must be non-null and is changed in place by adding mode 0; it is usually
     * built with createArguments.
     */
    public static void showInline(FragmentManager fm, int containerId, Bundle arguments) {
        StickerStoreFragment f = new StickerStoreFragment();
        arguments.putInt(displayModeKey, 0);
        f.setArguments(arguments);
        fm.beginTransaction().add(containerId, f, TAG).commit();
    }

    public static void showDialog(FragmentManager fm, String placementId, String tracker, StickersManager.CollectionFilter filter, UILocation hostLocation) {
        StickerStoreFragment f = new StickerStoreFragment();

        Bundle arguments = createArguments(placementId, tracker, filter);
        arguments.putInt(displayModeKey, 1);
        // The host location is stored as its swig int so onDismiss can convert it back and restore
        // the breadcrumb.
        arguments.putInt(hostLocationKey, hostLocation.swigValue());

        f.setArguments(arguments);
        f.show(fm, TAG);
        // Records the store's own breadcrumb location right after showing it.
        BreadcrumbTrackerProvider.getTracker().dropCrumb(BreadcrumbTrackerProvider.getTracker().locationOf(f), f);
    }

    public static Bundle createArguments(String placementId, String tracker, StickersManager.CollectionFilter filter) {
        Bundle arguments = new Bundle();
        if (placementId != null) {
            arguments.putString(placementIdKey, placementId);
        }
        if (tracker != null) {
            arguments.putString(trackerKey, tracker);
        }
        // Placement id and tracker are left out when null, so the containsKey check in
        // onCreateView works; the filter falls back to MIXED.
        arguments.putSerializable(filterKey, filter != null ? filter : StickersManager.CollectionFilter.MIXED);
        return arguments;
    }

    public static StickerStoreFragment findDialog(FragmentManager fm) {
        // Inline and dialog modes use the same tag, so this finds either kind; it returns null if
        // none is attached.
        return (StickerStoreFragment)fm.findFragmentByTag(TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments behave like an empty bundle: filter MIXED and display mode 0 (inline).
        Bundle arguments = (getArguments() != null) ? getArguments() : new Bundle();
        filter = (StickersManager.CollectionFilter) arguments.getSerializable(filterKey);
        if (filter == null) {
            filter = StickersManager.CollectionFilter.MIXED;
        }
        displayMode = arguments.getInt(displayModeKey, 0);
        if (displayMode == 1) {
            // The frameless full-screen sliding style applies only in dialog mode.
            setStyle(STYLE_NO_FRAME, R.style.popup_fullscreen_sliding_up);
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_store, container, false);
        errorView = (ImageView) view.findViewById(R.id.sticker_error);
        mProgress = (ProgressBar) view.findViewById(R.id.sticker_progress);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // In dialog mode the toolbar's navigation dismisses and its title depends on the SURPRISE
        // filter; inline mode hides the toolbar.
        if (displayMode == 1) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if (filter == StickersManager.CollectionFilter.SURPRISE) {
                mToolbar.setTitle(R.string.surprise_store_activity_title);
            } else {
                mToolbar.setTitle(R.string.sticker_store_activity_title);
            }

        } else {
            mToolbar.setVisibility(View.GONE);
        }
        packList = (RecyclerView) view.findViewById(R.id.sticker_pack_list);
        packList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        packList.addItemDecoration(new StoreItemDivider(getContext(), R.drawable.sticker_pack_background));
        // With splitting off, touches are not divided across different rows, so two rows cannot be
        // pressed at the same time.
        packList.setMotionEventSplittingEnabled(false);

        showLoading();
        Bundle arguments = getArguments();
        // A placement id in the arguments opens that pack's dialog at once, before the store fetch
        // completes.
        if (arguments != null && arguments.containsKey(placementIdKey)) {
            StickerPackDialog.showPack(getFragmentManager(), arguments.getString(placementIdKey));
        }
        fetchStore();
        return view;
    }

    /**
     * Order matters: the request is assigned first because createSource reads it, and the listener
     * is registered before fetch starts.
     */
    private void fetchStore() {
        storeRequest = AppServices.getInstance().getStickersService().createStoreCollectionAndDrawerManagerRequest();
        fetchListener.register();
        storeRequest.fetch();
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (displayMode == 1) {
            // Dialog mode lets the store appear over the lock screen and turns the screen on.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume clears the store badge in the stickers service.
        AppServices.getInstance().getStickersService().resetBadgeStore();
        // onPause drops the request, so fetch again when coming back before the packs were shown.
        if (storeRequest == null && packList != null && packList.getAdapter() == null) {
            showLoading();
            fetchStore();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is unregistered and the request dropped, so a fetch completing after pause
        // has no effect.
        if (storeRequest != null) {
            fetchListener.unregisterListener();
            storeRequest = null;
        }
    }

    private void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
        packList.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * The error code is only logged; the UI shows the same error image for every code.
     */
    private void showError(int errorCode) {
        mProgress.setVisibility(View.GONE);
        packList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        Log.e(TAG, "Unable to fetch " + storeRequest + " : code = " + errorCode);
    }

    /**
     * Each successful result gets a new adapter built with the current filter.
     */
    private void showPacks(StoreCollectionAndDrawerManager storeManager) {
        mProgress.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        packList.setAdapter(new StorePackAdapter(storeManager, filter));
        packList.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing before packs are shown; it needs packList, so it must only be called after
     * onCreateView.
     */
    public void refreshPacks() {
        if (packList.getAdapter() != null) {
            packList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        Activity activity = getActivity();
        // A host activity that implements StoreDismissListener is told the store closed.
        if (activity instanceof StoreDismissListener) {
            ((StoreDismissListener) activity).onStoreDismissed();
        }

        if (activity != null) {
            StickersManager.sendPacksUpdated(activity);
        }

        Bundle arguments = getArguments();
        // The host breadcrumb is restored only in dialog mode and only while the activity is
        // alive; any exception while converting or recording it is swallowed so dismissal still
        // completes.
        if (displayMode == 1 && activity != null && !activity.isFinishing() && arguments != null) {
            try {
                UILocation hostLocation = UILocation.swigToEnum(arguments.getInt(hostLocationKey));
                BreadcrumbTrackerProvider.getTracker().dropCrumb(hostLocation, this);
            } catch (Exception ex) {

            }
        }

    }
}
