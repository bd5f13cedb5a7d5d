/*
 * Shows one sticker pack as a full-screen dialog fragment and lets the user add it to or remove it
 * from their drawer. showPack stores the placement id, replaces any dialog under the same tag and
 * commits, and the id survives recreation through the saved-instance bundle. Creating the view
 * starts a two-step fetch: first the drawer manager, then, from that step's completion listener,
 * the pack itself, whose completion switches the layout from loading to pack or error. onPause
 * unregisters and drops any pending fetchers, and onResume restarts from the drawer step if no
 * pack arrived. The call-to-action button toggles drawer membership, refreshes the store or
 * conversation screen, animates, then dismisses.
 */
package com.prisatro.app.stickers.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.stickers.StickerHelper;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.FixedEventNotifierSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.BreadcrumbTrackerProvider;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.stickers.DrawerManager;
import com.prisatro.corefacade.stickers.DrawerManagerFetcher;
import com.prisatro.corefacade.stickers.IFetcher;
import com.prisatro.corefacade.stickers.Sticker;
import com.prisatro.corefacade.stickers.StickersPack;
import com.prisatro.corefacade.stickers.StickersPackFetcher;
import com.prisatro.corefacade.stickers.eFetchStatus;
import com.prisatro.util.Log;
import com.prisatro.util.LogModule;

import me.tango.android.widget.SmartImageView;

public class StickerPackDialog extends DialogFragment implements OnClickListener {

    /**
     * Implemented by a host activity; when it reports a full-screen layout, onCreateDialog lets
     * the dialog show over the lock screen and turn the screen on.
     */
    public interface StickerDialogHost {
        boolean isFullscreenLayout();
    } 

    /**
     * Set by showDialog and used to request the pack; it is saved under PACKID_ARG so onCreate can
     * restore it after the fragment is recreated with an empty field.
     */
    private String placementId; 
    private View mContentView;

    private ImageView errorView;
    private View stickersPackContainer;
    private ProgressBar mProgress;
    private RecyclerView stickerList;
    private TextView closeButton;
    private TextView ctaButton;
    /**
     * Last pack received; a later result of null keeps the earlier value, and onResume treats a
     * non-null pack as a reason not to refetch.
     */
    private StickersPack stickersPack;
    /**
     * Assigned by fetchDrawer and cleared only by onPause, so onResume reads null here as no
     * drawer fetch in progress or done since the pause.
     */
    private DrawerManagerFetcher drawerManagerFetcher;
    /**
     * Obtained from the first fetch step; showPack and onClick query and change it, so both depend
     * on the drawer step having completed.
     */
    private DrawerManager drawerManager;
    /**
     * Assigned when the drawer step succeeds and cleared by onPause, mirroring
     * drawerManagerFetcher for the second step.
     */
    private StickersPackFetcher packFetcher;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final FragmentActivity activity = getActivity();
        // The window flags are added only for hosts that implement StickerDialogHost and report a
        // full-screen layout; other hosts get the plain dialog.
        if (activity instanceof StickerDialogHost) {
            if (((StickerDialogHost)activity).isFullscreenLayout()) {
                dialog.getWindow().addFlags(
                        LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | LayoutParams.FLAG_TURN_SCREEN_ON);
            }
        }
        return dialog;
    }

    /**
     * A fresh fragment is built on every call, so the placement id travels in a field rather than
     * in fragment arguments.
     */
    public static void showPack(FragmentManager fm, String placementId) {
        new StickerPackDialog().showDialog(fm, placementId);
    }

    private static final String tag = "StickerPackDialog";
    private StickerPackDialog showDialog(FragmentManager fm, String placementId) {
        this.placementId = placementId;
        // Any dialog already under the shared tag is dismissed first, so this path leaves one pack
        // dialog per fragment manager.
        DialogFragment mp = (DialogFragment)fm.findFragmentByTag(tag);
        if (mp != null) {
            mp.dismissAllowingStateLoss();
        }

        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        // Allowing state loss lets the dialog be shown even after the host has saved its state;
        // such a transaction is not kept if the host is later restored.
        ft.commitAllowingStateLoss();
        return this;
    }

    private static final String PACKID_ARG = "PLACEMENT_ID";
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(PACKID_ARG, placementId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The field set by showDialog wins; the bundle only fills it when the system recreated the
        // fragment and the field is null.
        if (placementId == null && savedInstanceState != null) {
            if (savedInstanceState.containsKey(PACKID_ARG)) {
                placementId = savedInstanceState.getString(PACKID_ARG);
            }
        }

        // Without an id the pack cannot be requested, so the dialog dismisses itself right away.
        if (placementId == null)  {
            TangoUtils.assertOnlyWhenNonProduction(false, "packId cannot be null");
            dismiss();
        }

        setStyle(STYLE_NO_FRAME, R.style.popup_fullscreen_scale_up);
    }

    /**
     * First fetch step. createSource reads drawerManagerFetcher, so the listener may only be
     * registered after that field is assigned, as fetchDrawer does. On success it keeps the drawer
     * manager and starts the pack request for placementId, chaining to packFetchListener; on error
     * it shows the error layout and stops there.
     */
    private final LifecycleEventListener drawerFetchListener = new LifecycleEventListener() {
        @Override
        protected EventSource createSource() {
            return new FixedEventNotifierSource(drawerManagerFetcher.OnComplete());
        }
        
        @Override
        public void onEvent() {
            // A detached fragment has no views to update, so completions arriving after detach are
            // ignored.
            if(isDetached()) return;
    
            if(drawerManagerFetcher.getStatus()!=eFetchStatus.kERROR){
                drawerManager = drawerManagerFetcher.get();
                packFetcher = AppServices.getInstance().getStickersService().createStickersPackRequest(placementId);
                // createSource reads packFetcher, so the fetcher is assigned first; registration
                // comes before the fetch is started.
                packFetchListener.register();
                packFetcher.fetch();
            }else{
                showError(drawerManagerFetcher);
            }
        }
    };
    
    /**
     * Second step: on success a non-null result replaces stickersPack and the pack is shown. A
     * null result with no earlier pack leaves the loading layout on screen. On error the error
     * layout is shown.
     */
    private final LifecycleEventListener packFetchListener = new LifecycleEventListener() {
        @Override
        protected EventSource createSource() {
            return new FixedEventNotifierSource(packFetcher.OnComplete());
        }
    
        @Override
        public void onEvent() {
            if(isDetached()) return;
            
            if(packFetcher.getStatus()!=eFetchStatus.kERROR){
                StickersPack returnvalue = packFetcher.get();
                if (returnvalue != null) {
                    stickersPack = returnvalue;
                }
    
                if(stickersPack!=null){
                    showPack();
                }
            } else {
                showError(packFetcher);
            }
        }
    };
    
    @Override
    public void onResume() {
        super.onResume();
        // Each resume records a breadcrumb carrying the placement id as an extra.
        BreadcrumbTrackerProvider.getTracker().dropCrumbWithExtras(UILocation.BC_STICKER_STORE_PACK, "sticker_pack_placement_id", placementId, this);
        // Restart a fetch that onPause dropped before the pack arrived.
        if (mContentView != null && drawerManagerFetcher == null && stickersPack == null) {
            fetchDrawer();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views looked up here are used by showLoading, showError and showPack, which can only
        // run after this because fetchDrawer is started at the end of it.
        mContentView = inflater.inflate(R.layout.sticker_store_pack_dialog, container, false);
        errorView = (ImageView) mContentView.findViewById(R.id.sticker_error);
        mProgress = (ProgressBar) mContentView.findViewById(R.id.sticker_progress);
        stickersPackContainer = mContentView.findViewById(R.id.stickers_pack_container);
        closeButton = (TextView) mContentView.findViewById(R.id.sticker_pack_close);
        closeButton.setOnClickListener(this);

        ctaButton = (TextView) mContentView.findViewById(R.id.sticker_pack_cta);
        ctaButton.setOnClickListener(this);
        
        stickerList = (RecyclerView) mContentView.findViewById(R.id.sticker_list);
        // The column count is the screen width divided by a cell plus padding on both sides,
        // floored by integer division; for example a 1080 px screen with 96 px cells and 12 px
        // padding gives 1080 / 120 = 9 columns. A cell wider than the screen would give 0, which
        // GridLayoutManager rejects.
        final int imagePadding = (int)getResources().getDimension(R.dimen.stickers_store_list_padding);
        final int imageCellSize = (int)getResources().getDimension(R.dimen.stickers_store_icon_grid_size);
        final int totalCellSize = imageCellSize + (imagePadding * 2);
        // The full display width is used, not the dialog's own width.
        final int measuredWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        final int spanCount = measuredWidth / totalCellSize; 
        stickerList.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        stickerList.setHasFixedSize(true);
        // Turns off splitting of multi-touch events, so a second finger is not dispatched to
        // another sticker cell.
        stickerList.setMotionEventSplittingEnabled(false);
        
        // Fetching restarts whenever the view is created; onPause drops any fetch still pending and
        // onResume starts it again.
        fetchDrawer();
        
        return mContentView;
    }

    /**
     * Starts step one: shows the loading layout, creates a new drawer request, registers the
     * listener whose source reads that request, then starts the fetch. Called from onCreateView
     * and from onResume after a pause dropped pending work.
     */
    private void fetchDrawer() {
        showLoading();
        drawerManagerFetcher = AppServices.getInstance().getStickersService().createDrawerManagerRequest();
        drawerFetchListener.register();
        drawerManagerFetcher.fetch();
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The store-screen breadcrumb is recorded only when the dialog sat over a store activity
        // that keeps running, so the user is back on the store list.
        super.onDismiss(dialog);
        final Activity activity = getActivity();
        if (activity instanceof StickerStoreActivity) {
            if (!activity.isFinishing()) {
                BreadcrumbTrackerProvider.getTracker().dropCrumb(UILocation.BC_STICKER_STORE, this);
            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // cancel if we are still fetching
        if (drawerManagerFetcher != null) {
            drawerFetchListener.unregisterListener();
            drawerManagerFetcher = null;
        }
        if (packFetcher != null) {
            packFetchListener.unregisterListener();
            packFetcher = null;
        }
    }
    
    /**
     * Loading layout: only the progress bar is visible.
     */
    private void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
        stickersPackContainer.setVisibility(View.GONE);
        ctaButton.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }
    
    /**
     * Error layout; the fetcher's string form is logged so the failing step can be identified.
     */
    private void showError(IFetcher fetcher) {
        errorView.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        stickersPackContainer.setVisibility(View.GONE);
        ctaButton.setVisibility(View.GONE);
        
        Log.e(LogModule.stickers, "Unable to fetch " + fetcher);
    }
    
    /**
     * Requires stickersPack and drawerManager to be set, which the fetch chain guarantees. Each
     * call installs a fresh adapter, because the adapter reads stickersPack directly.
     */
    private void showPack() {
        mProgress.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        stickersPackContainer.setVisibility(View.VISIBLE);
        ctaButton.setVisibility(View.VISIBLE);
    
        stickerList.setAdapter(new StickerListAdapter());
    
        // The pack icon URL is requested at the big-icon dimension, in pixels, for both width and
        // height.
        String imageUrl = stickersPack.getImageUrl((int)getResources().getDimension(R.dimen.stickers_store_icon_big_size), (int)getResources().getDimension(R.dimen.stickers_store_icon_big_size));
        SmartImageView packImage = (SmartImageView)mContentView.findViewById(R.id.sticker_pack_icon);
        packImage.smartSetImageUri(imageUrl);
    
        TextView name = (TextView)mContentView.findViewById(R.id.sticker_pack_name);
        TextView company = (TextView)mContentView.findViewById(R.id.sticker_pack_company);
        TextView description = (TextView)mContentView.findViewById(R.id.sticker_pack_description);
    
        name.setText(stickersPack.getName());
        description.setText(stickersPack.getDescription());
        // The company line is hidden when the name is null, empty or only whitespace; for example
        // "  " trims to length 0 and hides it.
        if (stickersPack.getCompanyName() != null && stickersPack.getCompanyName().trim().length()>0) {
            company.setText(stickersPack.getCompanyName());
            company.setVisibility(View.VISIBLE);
        } else {
            company.setText(null);
            company.setVisibility(View.GONE);
        }
    
        // The labels follow drawer membership: an installed pack offers removal in grey, otherwise
        // addition in green, and the close button's border and text take the same colour.
        if (drawerManager.exists(stickersPack)) {
            ctaButton.setText(R.string.sticker_store_remove_long);
            ctaButton.setBackgroundResource(R.drawable.cta_grey_solid);
            closeButton.setBackgroundResource(R.drawable.cta_grey_border);
            closeButton.setTextColor(getResources().getColorStateList(R.color.cta_text_grey));
        } else {
            ctaButton.setText(R.string.sticker_store_add_long);
            ctaButton.setBackgroundResource(R.drawable.cta_green_solid);
            closeButton.setBackgroundResource(R.drawable.cta_green_border);
            closeButton.setTextColor(getResources().getColorStateList(R.color.cta_text_green));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sticker_pack_cta) {
            // Disabled at once so a second tap during the 400 ms before dismissal cannot toggle
            // the pack back.
            ctaButton.setEnabled(false);

            int textString = 0;
            int textColor = 0;
            int textDrawable = 0;
            int drawableBorder = 0;
            // Flips membership: a pack already in the drawer is removed and a removal event
            // logged, otherwise it is added and an addition event logged. The four resources
            // picked here style the confirmation state.
            if (drawerManager.exists(stickersPack)) {
                drawerManager.remove(stickersPack);
                AppServices.getInstance().getStickersService().getBIEventsLogger().StickerPackRemove(stickersPack);
                textString = R.string.sticker_store_removed;
                textColor = R.color.cta_grey;
                drawableBorder = R.drawable.cta_grey_border;
                textDrawable = R.drawable.ic_checkmark_grey;
            } else {
                drawerManager.add(stickersPack);
                AppServices.getInstance().getStickersService().getBIEventsLogger().StickerPackAdd(stickersPack);
                textString = R.string.sticker_store_added;
                textColor = R.color.cta_green;
                drawableBorder = R.drawable.cta_green_border;
                textDrawable = R.drawable.ic_checkmark_green;
            }

            // Refresh the store fragment, or else the conversation screen.
            final FragmentActivity activity = getActivity();
            StickerStoreFragment dialog = StickerStoreFragment.findDialog(getFragmentManager());
            if (dialog != null) {
                dialog.refreshPacks();
            } else {
                // The conversation screen is notified only when no store fragment is found to
                // refresh.
                if (activity instanceof ConversationDetailActivity) {
                    ConversationDetailActivity.class.cast(activity).onStickerStoreReturned();
                }
            }

            ctaButton.setText(textString);
            ctaButton.setTextColor(getResources().getColor(textColor));
            Drawable checkMark = getResources().getDrawable(textDrawable);
            final int checkMarkSize = (int)TangoUtils.scaleForDensity(10.0F, ctaButton.getContext());
            checkMark.setBounds(0, 0, checkMarkSize, checkMarkSize);
            ctaButton.setCompoundDrawables(checkMark, null, null, null);

            Drawable viewDrawable = ctaButton.getBackground();
            Drawable buttonDrawable = getResources().getDrawable(drawableBorder);

            // Cross-fades from the button's current background to the confirmation border over 200
            // ms.
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{viewDrawable, buttonDrawable});
            // Setting the background resets the padding, so it is saved and restored.
            int pb = ctaButton.getPaddingBottom();
            int pt = ctaButton.getPaddingTop();
            int pr = ctaButton.getPaddingRight();
            int pl = ctaButton.getPaddingLeft();
            ctaButton.setBackground(td);
            ctaButton.setPadding(pl, pt, pr, pb);
            td.startTransition(200);

            // Dismissal waits 400 ms, twice the transition time, so the confirmation stays
            // visible. The detach check skips dismissing a fragment that is no longer attached.
            ctaButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDetached()) {
                        dismissAllowingStateLoss();
                    }
                }
            }, 400);
        } else if (id == R.id.sticker_pack_close) {
            // Close dismisses right away and leaves the drawer unchanged.
            dismiss();
        }
    }

    /**
     * Reads the current stickersPack on every call, so it may only be installed once a pack is
     * set, as showPack does.
     */
    private class StickerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            return createStickerViewHolder(viewGroup, itemType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindStickerViewHolder((StickerViewHolder)viewHolder, position);
        }

        public StickerViewHolder createStickerViewHolder(ViewGroup viewGroup, int itemType) {
            // The item layout's root must be a SmartImageView for this cast to succeed.
            final SmartImageView imageView = (SmartImageView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_store_sticker_item, viewGroup, false);
            return new StickerViewHolder(imageView);
        }

        public void bindStickerViewHolder(StickerViewHolder holder, int position) {
            holder.bindSticker(stickersPack.getStickerAtIndex(position));
        }

        @Override
        public int getItemCount() {
            return stickersPack.getStickersCount();
        }

    }

    private class StickerViewHolder extends RecyclerView.ViewHolder implements OnClickListener, OnLongClickListener {

        private Sticker sticker;
        private SmartImageView imageView;
        /**
         * Becomes true after this holder's first pre-draw, so later binds load at once using the
         * height already measured instead of waiting for layout again.
         */
        private boolean imageLoaded = false;

        public StickerViewHolder(SmartImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }

        public void bindSticker(Sticker sticker) {
            this.sticker = sticker;
            // Only stickers that convert to a surprise message get click handlers and a pressed
            // shade. Other stickers get their listeners cleared and a transparent background,
            // because holders are recycled between positions.
            if (StickerHelper.toSurpriseMessage(this.sticker) != null) {
                imageView.setOnLongClickListener(this);
                imageView.setOnClickListener(this);
                imageView.setBackgroundResource(R.drawable.clickable_item_shade);
            } else {
                imageView.setOnLongClickListener(null);
                imageView.setOnClickListener(null);
                imageView.setBackgroundResource(android.R.color.transparent);
            }

            final Runnable loadImage = new Runnable() {
                @Override
                public void run() {
                    // A square image is requested at the view's measured height; before layout
                    // that height would be 0, which is why the first load waits for pre-draw.
                    StickerViewHolder.this.imageView.smartSetImageUri(
                            StickerViewHolder.this.sticker.getImageUrl(
                                    imageView.getMeasuredHeight(), imageView.getMeasuredHeight()));
                }
            };

            if (imageLoaded) {
                loadImage.run();
            } else {
                imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the deferred load runs once.
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        imageLoaded = true;
                        loadImage.run();
                        return true;
                    }
                });

            }
        }

        @Override
        public void onClick(View view) {
            StickerHelper.isStickerSupported(getActivity(), sticker);
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press is routed to the tap handler, and returning true consumes it so no
            // ordinary click follows.
            onClick(v);
            return true;
        }
    }
}
