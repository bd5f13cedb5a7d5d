/*
 * Profile card body showing the name, a brief info line and up to four context lines (status,
 * times favorited, common friends, album pictures). It also has an add-to-favorites toggle and tap
 * areas that report to a DiscoveryCardListener controller. bind resets per-profile state, then
 * setupProfile fills the views and updateContextLines decides which context lines are visible.
 * Each onLayout ORs the modules of visible lines into moduleMask, which also holds modules
 * reported by ProfileCardHelper. onCardShown logs a profile-shown event with that mask right away
 * if a layout has happened since bind, or defers it to the next onLayout.
 */
package com.prisatro.app.social.discover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.model.ProfileCardBuilder;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.Log;

import java.util.HashMap;
import java.util.Map;

import me.tango.android.widget.cta.CtaToggleButton;

public final class ProfileDetailCard extends ProfileCardBaseView {
    private static final String LOG_TAG = "DiscoveryProfileCardConcreteProfile";

    private TextView nameView;
    private TextView briefInfoView;
    private TextView statusView;
    private ImageView leftLocationIcon;
    private ImageView rightLocationIcon;
    private DiscoveryProfileContextLineOfText timesFavoritedLine;
    private CtaToggleButton addToFavsButton;
    private DiscoveryProfileContextLineOfText commonFriendsLine;
    private DiscoveryProfileContextLineOfPics picsLine;
    private View interestsTapArea;

    /**
     * Set only by lock() and cleared by each bind; this class only reports it through isLocked().
     */
    private boolean locked;
    private ProfileCardBuilder cardModel;
    private View.OnClickListener cardClickListener;
    private String sourceName;
    private DiscoveryCardListener controller;

    //
    // BI logging
    //

    private static DiscoveryBIEventsLogger.ProfileContextModule toLoggerModule(ProfileCardBuilder.CardType type) {
        // Maps a context line type to its BI module; an unhandled type asserts only in
        // non-production builds and then falls back to Status.
        switch (type) {
            case STATUS:
                return DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Status;
            case TIMES_FAVORITED:
                return DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_FavsCount;
            case COMMON_FRIENDS:
                return DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_MutualFriends;
            case ALBUM:
                return DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_FeedPics;
            case COMMON_INTERESTS:
                return DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_MutualInterests;
            default:
                TangoUtils.assertOnlyWhenNonProduction(false, "Unhandled ProfileCardContextModel.ModuleType " + type);
                break;
        }
        return DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Status; // return the first arbitrarily
    }

    private int moduleMask; // bitmask of ProfileContextModule enums, basically BitSet. Accumulated through onLayout()

    private void addModule(DiscoveryBIEventsLogger.ProfileContextModule module) {
        // Each module sets the bit at its enum integer value, so adding one twice changes nothing.
        // For example, values 0 and 2 give a mask of 1 | 4 = 5.
        moduleMask |= (1 << module.swigValue());
    }

    // keeps references to the context module views, so their type can be mapped to an enum value
    // and their visibility checked later on
    private Map<View, ProfileCardBuilder.CardType> moduleViews;
    private boolean laidOut; // whether onLayout() was called
    private boolean pendingShownLog; // whether onCardShown() was called but logging was deferred until layout is done
    //
    // Life cycle
    //

    public ProfileDetailCard(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // laidOut is set only once a layout pass has run, which is what onCardShown checks before
        // logging immediately.
        super.onLayout(changed, left, top, right, bottom);
        laidOut = true;
        // collect visible modules
        collectVisibleModules();
        // A deferred onCardShown is logged here, after the visible modules were collected, so the
        // event carries the full mask.
        if (pendingShownLog) {
            logCardShown();
            pendingShownLog = false;
        }
        // The pictures line reloads its data on every layout pass while it is visible.
        if (picsLine.getVisibility() == View.VISIBLE) {
            picsLine.loadData(); // re-populate pics view for the current layout
        }
    }


    @Override
    protected int getChildLayout() {
        return R.layout.social_discover2_profile_card_body_profile_details;
    }

    @Override
    protected void onBodyInflated(View view) {
        nameView = (TextView) findViewById(R.id.social_profile_name_tv);
        briefInfoView = (TextView) findViewById(R.id.social_profile_brief_info_tv);
        statusView = (TextView) findViewById(R.id.social_profile_status);
        timesFavoritedLine = (DiscoveryProfileContextLineOfText) findViewById(R.id.social_profile_text_times_followed);
        commonFriendsLine = (DiscoveryProfileContextLineOfText) findViewById(R.id.social_profile_text_common_friends);
        picsLine = (DiscoveryProfileContextLineOfPics) view.findViewById(R.id.social_profile_line_of_pics);
        addToFavsButton = (CtaToggleButton) findViewById(R.id.disco2_profile_add_to_favs);
        interestsTapArea = view.findViewById(R.id.social_discover2_tap_area_interests);
        leftLocationIcon = (ImageView)view.findViewById(R.id.social_profile_brief_loc_icon_left_iv);
        rightLocationIcon = (ImageView)view.findViewById(R.id.social_profile_brief_loc_icon_right_iv);

        // The add-to-favorites button has its own handler. The four tap targets share one listener
        // instance, which setupProfile reuses for the interests area.
        addToFavsButton.setOnClickListener(view1 -> onAddToFavsClicked(view1));

        cardClickListener = view1 -> onCardClicked(view1);
        avatarTapArea.setOnClickListener(cardClickListener);
        interestsTapArea.setOnClickListener(cardClickListener);
        nameView.setOnClickListener(cardClickListener);
        briefInfoView.setOnClickListener(cardClickListener);
        
        // Only these four views are checked by collectVisibleModules; other modules reach the mask
        // through addModule calls in setupProfile.
        moduleViews = new HashMap<View, ProfileCardBuilder.CardType>();
        moduleViews.put(statusView, ProfileCardBuilder.CardType.STATUS);
        moduleViews.put(commonFriendsLine, ProfileCardBuilder.CardType.COMMON_FRIENDS);
        moduleViews.put(timesFavoritedLine, ProfileCardBuilder.CardType.TIMES_FAVORITED);
        moduleViews.put(picsLine, ProfileCardBuilder.CardType.ALBUM);
    }

    //-------------------------------------------------
    // Callbacks
    //-------------------------------------------------

    private void onAddToFavsClicked(View view) {
        // The controller is consulted first, and onCardRejected runs only when shouldHandleCard
        // agrees. The card is re-enabled in every case, even without a controller.
        if (getController() != null) {
            if (controller.shouldHandleCard(ProfileDetailCard.this)) {
                controller.onCardRejected(this);
            }
        }
        setEnabled(true);
    }

    private void onCardClicked(View v) {
        // Taps on a disabled card are ignored.
        if (!isEnabled()) {
            return;
        }

        if (getController() != null) {
            getController().onCardAccepted(ProfileDetailCard.this);
        }
    }

    //-------------------------------------------------
    // Controller
    //-------------------------------------------------

    public void setController(DiscoveryCardListener controller) {
        // The null check asserts only in non-production builds; a null controller is still stored,
        // and the click handlers then skip it.
        TangoUtils.assertOnlyWhenNonProduction(controller != null, "null controller arg");
        this.controller = controller;
    }

    protected void assertControllerSet() {
        TangoUtils.assertOnlyWhenNonProduction(controller != null, "null controller arg");
    }

    public DiscoveryCardListener getController() {
        assertControllerSet();
        return controller;
    }

    //---------------------------------------------------
    //
    //---------------------------------------------------

    public void bind(Profile profile, String sourceName) {
        this.sourceName = sourceName;

        // State from a previous profile is cleared before setupProfile adds modules, so the reset
        // must come first. laidOut false makes an onCardShown before the next layout wait for it.
        laidOut = false;
        moduleMask = 0; // reset

        setProfile(profile);
        unlock();

        addToFavsButton.postInvalidate();
        setupProfile(profile);

        statusView.setMaxLines(2);
        // A shown-log still pending from the previous profile is dropped so it is not logged
        // against the new one.
        pendingShownLog = false;
    }

    //---------------------------------------------------
    //
    //---------------------------------------------------

     private void unlock() {
        locked = false;
    }

    public void lock() {
        locked = true;
    }

    public boolean isLocked() {
        return locked;
    }

    //-------------------------------------------------
    //
    //-------------------------------------------------

    @Override
    public void setupProfile(Profile profile) {
        Log.v(LOG_TAG, "setupProfile  ");
        super.setupProfile(profile);

        ProfileCardHelper.bindSummary(profile, nameView);
        // The context result may be null. addModulesFrom and the check below both handle that,
        // adding its modules and, when it has an activity label, the LastActive module.
        ProfileCardHelper.ProfileContextResult result = ProfileCardHelper.bindProfileContext(profile, leftLocationIcon, rightLocationIcon, briefInfoView);
        addModulesFrom(result);
        if (result != null && result.hasActivityLabel) {
            addModule(DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_LastActive);
        }
        cardModel = new ProfileCardBuilder(profile, getContext());
        // With no context cards the interests area stops reacting to taps; otherwise it shares the
        // card click listener.
        if (cardModel.getCards().isEmpty()) {
            interestsTapArea.setOnClickListener(null);
        } else {
            interestsTapArea.setOnClickListener(cardClickListener);
        }
        updateContextLines();
    }

    private void addModulesFrom(ProfileCardHelper.ProfileContextResult result) {
        if (result == null || result.modules.isEmpty()) {
            return;
        }
        for (DiscoveryBIEventsLogger.ProfileContextModule module : result.modules) {
            addModule(module);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateContextLines() {
        // All context lines are hidden first so lines from a previously bound profile don't stay
        // visible; each card item then re-shows at most its own line.
        statusView.setVisibility(View.GONE);
        timesFavoritedLine.setVisibility(View.GONE);
        commonFriendsLine.setVisibility(View.GONE);
        picsLine.setVisibility(View.GONE);

        for (int i = 0, size = cardModel.getCards().size(); i < size; i++) {
            final ProfileCardBuilder.CardItem cardItem = cardModel.getCards().get(i);
            final boolean dataArrayNotEmpty = cardItem.albumUrls != null && cardItem.albumUrls.size() > 0;
            final boolean pairHasDataAndType = !TextUtils.isEmpty(cardItem.text);

            switch (cardItem.type) {
                case STATUS:
                case COMMON_FRIENDS:
                case TIMES_FAVORITED:
                    // A text-type item with empty text is skipped with a warning, leaving its line
                    // hidden.
                    if (!pairHasDataAndType) {
                        Log.w(LOG_TAG, "text not presented for text type");
                        continue;
                    }
                    switch (cardItem.type) {
                        case STATUS:
                            // The status text is wrapped in typographic double quotes.
                            statusView.setText("\u201c" + cardItem.text + "\u201d");
                            statusView.setVisibility(View.VISIBLE);
                            break;

                        case COMMON_FRIENDS:
                            commonFriendsLine.setText(cardItem.text);
                            commonFriendsLine.setVisibility(View.VISIBLE);
                            break;

                        case TIMES_FAVORITED:
                            timesFavoritedLine.setText(cardItem.text);
                            timesFavoritedLine.setVisibility(View.VISIBLE);
                            break;

                        default: // suppress 'enumeration value not covered'
                            break;
                    }
                    break;

                case ALBUM:
                    // An empty album only triggers an assertion in non-production builds; the
                    // pictures line is shown with whatever list it gets.
                    TangoUtils.assertOnlyWhenNonProduction(dataArrayNotEmpty, "dataArrayNotEmpty = false");
                    picsLine.setThumbnailUrls(cardItem.albumUrls);
                    picsLine.setVisibility(View.VISIBLE);
                    break;

                default:
                    // Other types, COMMON_INTERESTS included, get no line here and assert only in
                    // non-production builds.
                    TangoUtils.assertOnlyWhenNonProduction(false, "context_data has no data " + cardItem.type);
                    break;
            }
        }
    }

    // Called from onLayout(): adds the modules whose views are currently visible
    private void collectVisibleModules() {
        for (Map.Entry<View, ProfileCardBuilder.CardType> entry : moduleViews.entrySet()) {
            View view = entry.getKey();
            // Only visibility is checked, so a visible line counts whatever its size.
            if (view.getVisibility() == View.VISIBLE) {
                addModule(toLoggerModule(entry.getValue()));
            }
        }
    }

    private void logCardShown() {
        // Logs the bound user id, the sourceName given to bind and the mask accumulated so far.
        AppServices.getInstance().getDiscovery2Service().getBIEventsLogger()
                .profileCardShown(getProfile().userId(), sourceName, moduleMask);
    }

    public void setFavorited(boolean favorited) {
        addToFavsButton.setChecked(favorited);
        // When not favorited, 0 is passed instead of the checkmark drawable id.
        addToFavsButton.setCtaIcon(favorited ? R.drawable.ic_following_checkmark : 0);
    }

    public void onCardShown() {
        // For example, bind followed by onCardShown before any layout sets the pending flag; the
        // next onLayout collects the visible lines, then logs once and clears the flag.
        if (laidOut) { // we need valid layout for collecting 'shown modules'
            logCardShown();
        } else {
            pendingShownLog = true; // this will issue logCardShown() on next onLayout()
        }
    }

}
