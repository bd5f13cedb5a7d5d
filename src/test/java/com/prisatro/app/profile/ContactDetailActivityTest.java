/*
 * Opens ContactDetailActivity through the app's profile source intents for my profile, a member
 * and a non-member, and follows on into the refill, go-VIP, top gifters and collection heading
 * screens. Before each test, signedInCore takes the application's DefaultCoreFacade and swaps in a
 * core manager whose profile, discovery, contact and call services return fixed data, with follows
 * and dials recorded in calls. After each test, realCore clears the static AppServices instance
 * and the follow manager. Tests open a screen with open, which idles the main looper, and then
 * click views. They assert on started intents, toasts, fragment state or the recorded calls.
 */
package com.prisatro.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.gifts.GiftCollectionImageViewHolder;
import com.prisatro.app.live.RefillActivity;
import com.prisatro.app.profile.collections.domain.GiftCollectionData;
import com.prisatro.app.profile.vip.activity.GoVipActivity;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.VipCongratulationDialogFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.live.MyTopGiftersActivity;
import com.prisatro.app.live.RefillActivity;
import com.prisatro.app.settings.SettingsPreferenceModernActivity;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.accountinfo.VipServiceListener;
import com.prisatro.corefacade.accountinfo.VipStatus;
import com.prisatro.corefacade.accountinfo.VipUserInfo;
import com.prisatro.corefacade.call.CallService;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.FavoritesManager;
import com.prisatro.corefacade.social.CanContactMe;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileDataLevel;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.util.ContactDetailPayload;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.Subject;

/** Viewing a profile: mine, signed in, a friend's, a stranger's and a non-member's; from mine, the refill and my top gifters. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {
    /** The core facade a test put in place, and the follow manager built on it, stay with that test. */
    @After
    public void realCore() {
        // Clears the static instance so a later test does not see this test's facade.
        AppServices.setInstance(null);
        // Dropped so the follow manager is rebuilt on whichever facade the next test installs.
        FollowManager.instance = null;
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Follows and calls that reached the core. */
    private final List<String> calls = new ArrayList<>();

    /** The core's profile of an account: data returned, a friend unless it is a stranger's, open to contact unless closed. */
    static Profile profile(String accountId, String firstName) {
        // The Profile is made with the (1, false) constructor, like every stubbed core object
        // here, and only the overridden getters answer.
        return new Profile(1, false) {
            @Override public boolean isDataReturned() { return true; }
            @Override public String userId() { return accountId; }
            @Override public String firstName() { return firstName; }
            @Override public String lastName() { return ""; }
            // "ann-2" counts as a friend. "stranger-3" and "stranger-closed-4" do not.
            @Override public boolean isFriend() { return !accountId.startsWith("stranger"); }
            @Override public CanContactMe canContactMe() {
                // Only ids containing "closed", such as "stranger-closed-4", limit contact to
                // SpecialOneCanContactMe.
                return accountId.contains("closed") ? CanContactMe.SpecialOneCanContactMe : CanContactMe.EveryOneCanContactMe;
            }
        };
    }

    /**
     * The app's own core facade, which its component hands the screen's services and the
     * Application hands AppServices, answers from a core manager with the signed-in user's profiles.
     */
    @Before
    public void signedInCore() {
        // Points the application's native library directory at the JVM's library path, so native
        // loading from that directory searches there.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Reads the application's private appServices field. The same facade object is kept and
        // only its fields are changed.
        DefaultCoreFacade facade = ReflectionHelpers.getField(app, "appServices");
        // Clears the facade's stored profile service before its core manager is replaced.
        ReflectionHelpers.setField(facade, "profileService", null);
        ReflectionHelpers.setField(facade, "coreManager", new CoreManager(1, false) {
            @Override public ProfileService getProfileService() {
                return new ProfileService(1, false) {
                    @Override public String getCurrentUserId() { return "me-1"; }
                    @Override public Profile getProfile(int requestId, String id, GetFlag flag, ProfileDataLevel level,
                            int forceDownloadAfter, boolean autoRefresh, boolean isForTangoOut, boolean canGetDeletedUser) {
                        // The self intent can ask for an empty id. Both "" and "me-1" give my own
                        // profile named "Me", and any other id gives a profile named "Ann" with
                        // that id.
                        return id.isEmpty() || id.equals("me-1") ? profile("me-1", "Me") : profile(id, "Ann");
                    }
                };
            }

            @Override public DiscoveryService getDiscovery2Service() {
                return new DiscoveryService(1, false) {
                    @Override public FavoritesManager getFavoritesManager() {
                        return new FavoritesManager(1, false) {
                            @Override public DiscoveryResultCode addFavorite(Profile profile) {
                                // Each follow is logged as "follow " plus the profile's id, and
                                // always reports SUCCESS.
                                calls.add("follow " + profile.userId());
                                return DiscoveryResultCode.SUCCESS;
                            }
                        };
                    }
                };
            }

            @Override public ContactService getContactService() {
                return new ContactService(1, false) {
                    @Override public Contact getContactByAccountId(String accountId) {
                        return new Contact(1, false) {
                            // Every account gets the hash "hash-" plus its id and supports audio
                            // calls, so the voice call button can dial.
                            @Override public String getHash() { return "hash-" + accountId; }
                            @Override public boolean supportsAudioCall(ContactHelpService help) { return true; }
                        };
                    }
                };
            }

            @Override public CallService getCallService() {
                return new CallService(1, false) {
                    @Override public void dial(String accountId, boolean video, int context, int x, int y) {
                        // Each dial is logged as "dial <id> voice" or "dial <id> video", so a
                        // voice call to ann-2 gives "[dial ann-2 voice]".
                        calls.add("dial " + accountId + (video ? " video" : " voice"));
                    }
                };
            }
        });
        // Makes this modified facade the static AppServices instance for the rest of the test.
        AppServices.setInstance(facade);
        // The follow manager is built once per process, on the facade of its first caller.
        FollowManager.instance = null;
    }

    private ContactDetailActivity open(Intent intent) {
        // Created and resumed, not laid out: the feed's endless animations would keep the paused looper busy.
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).create().start().resume().get();
        // Runs the work posted during creation, such as loading the profile, before the caller
        // reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void myProfileEditsInSettings() {
        ContactDetailActivity activity = open(MainApplication.getInstance2().getActivityFactory().getProfileSource()
                .buildSelfIntent(app, ContactDetailPayload.Source.FROM_MY_PROFILE_DEEPLINK));

        // The activity is still running, so it accepted the self intent.
        assertFalse(activity.isFinishing());
        // The gifting sheet starts hidden: it doesn't cover my profile.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(activity.findViewById(R.id.offline_gifting)).getState());
        // The edit menu item must start the settings screen, which is read back as the next
        // started activity.
        shadowOf(activity).clickMenuItem(R.id.social_my_profile_edit);
        assertEquals(SettingsPreferenceModernActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** VIP from my profile and its refill screen: a non-VIP's status panels show the way to become VIP. */
    @Test
    public void myProfileAndItsRefillScreenOfferGoVip() {
        // My own profile carries the VIP status panel fragment.
        ContactDetailActivity profile = openMine();
        ProfileVipStatusFragment panel = (ProfileVipStatusFragment) profile.getSupportFragmentManager().findFragmentById(R.id.profile_vip_status_fragment);
        // The core answers that the user's VIP status can't be had: the app counts the user as no VIP.
        ((VipServiceListener) ReflectionHelpers.getField(panel.vipService, "xpListener")).onRequestMyVipStatusFailed();
        // Delivers the failure to the panel before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View status = panel.getView();
        // A non-VIP sees the go-VIP button and no expiration time.
        assertEquals(View.VISIBLE, status.findViewById(R.id.go_vip_cta).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.expiration_time).getVisibility());
        status.findViewById(R.id.go_vip_cta).performClick();
        assertEquals(GoVipActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        ((View) status.getParent()).findViewById(R.id.credits_text).performClick();
        // The refill screen is built from the intent that the credits click started, so it gets
        // the same extras the app passes.
        RefillActivity refill = Robolectric.buildActivity(RefillActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.refill_title), refill.getSupportActionBar().getTitle().toString());
        // With the stubbed core the coin count reads "0".
        assertEquals("0", ((TextView) refill.findViewById(R.id.refill_coin_count)).getText().toString());
        Fragment refillPanel = refill.getSupportFragmentManager().findFragmentById(R.id.refill_vip_status_fragment);
        // The refill screen's VIP panel holds the progress bar as a child fragment.
        assertTrue(refillPanel.getChildFragmentManager().findFragmentById(R.id.profile_vip_progress_fragment) instanceof VipProgressFragment);
        refillPanel.getView().findViewById(R.id.go_vip_cta).performClick();
        assertEquals(GoVipActivity.class.getName(), shadowOf(refill).getNextStartedActivity().getComponent().getClassName());
    }

    /** A bronze VIP's panel on my profile counts the coins left to the next tier, silver. */
    @Test
    public void myBronzeVipPanelCountsCoinsToSilver() {
        // Opens my profile and takes the VIP status panel, whose coinsLeft text is read after the
        // bronze update.
        ProfileVipStatusFragment panel = (ProfileVipStatusFragment) openMine().getSupportFragmentManager().findFragmentById(R.id.profile_vip_status_fragment);
        becomeBronze(panel.vipService);
        // For a bronze user the text about coins left ends with the silver label, the next tier.
        assertTrue(panel.coinsLeft.getText().toString().endsWith(app.getString(R.string.vip_silver_label)));
    }

    /** Going VIP: the congratulation on reaching bronze leaves no one listening once the screen is gone. */
    @Test
    public void goVipStopsListeningWhenGone() {
        // setup takes the go-VIP screen through create, start and resume, so its become-VIP
        // fragment exists.
        ActivityController<GoVipActivity> goVip = Robolectric.buildActivity(GoVipActivity.class, new Intent(app, GoVipActivity.class)).setup();
        BecomeVipFragment offers = (BecomeVipFragment) goVip.get().getSupportFragmentManager().findFragmentById(R.id.become_vip_fragment);
        ((VipServiceListener) ReflectionHelpers.getField(offers.vipService, "xpListener")).onRequestMyVipStatusFailed();
        becomeBronze(offers.vipService);
        // Reaching bronze shows the congratulation dialog under its class name as the fragment
        // tag.
        assertTrue(goVip.get().getSupportFragmentManager().findFragmentByTag(VipCongratulationDialogFragment.class.getName()) != null);
        // Takes the screen down to destroyed before checking its listeners.
        goVip.pause().stop().destroy();
        // No subscriber is left on the activity's private output subject after destruction.
        assertFalse(((Subject<?>) ReflectionHelpers.getField(goVip.get(), "outputSubject")).hasObservers());
    }

    /** The core tells the VIP service the user is bronze, on its default policies. */
    private static void becomeBronze(VipService2 vipService) {
        // The service's private xpListener is the listener the core calls back, so calling it here
        // acts as the core would.
        VipServiceListener core = ReflectionHelpers.getField(vipService, "xpListener");
        // A failed policy request makes the service fall back on its default policies.
        core.onRequestVipPoliciesFailed();
        core.onMyVipStatusChanged(new VipUserInfo() {
            @Override public VipStatus getStatus() { return VipStatus.BRONZE; }
        });
        // Delivers the status change to the panels before the shared profile manager is reset.
        shadowOf(Looper.getMainLooper()).idle();
        // Resets the process-wide ProfileManager's VIP info to NONE once the panels have taken the
        // bronze status.
        ProfileManager.getInstance().setVipInfo(VipStatus2.NONE);
    }

    /**
     * The self intent comes from the same deeplink source as in myProfileEditsInSettings.
     */
    private ContactDetailActivity openMine() {
        return open(MainApplication.getInstance2().getActivityFactory().getProfileSource()
                .buildSelfIntent(app, ContactDetailPayload.Source.FROM_MY_PROFILE_DEEPLINK));
    }

    /** My top gifters open on their last week's and all time's pages. */
    @Test
    public void myTopGiftersOpenOnTwoPages() {
        ContactDetailActivity activity = openMine();
        activity.findViewById(R.id.profile_btn_top_gifters).performClick();
        // The top gifters button's intent is replayed below into a real MyTopGiftersActivity.
        Intent gifters = shadowOf(activity).getNextStartedActivity();

        MyTopGiftersActivity screen = Robolectric.buildActivity(MyTopGiftersActivity.class, gifters).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.live_top_gifters_activity_title), screen.getSupportActionBar().getTitle().toString());
        ViewPager pages = screen.findViewById(R.id.view_pager);
        // The page at index 1 is the all-time leaderboard.
        assertEquals(app.getString(R.string.live_leaderboard_all_time_icon_text), pages.getAdapter().getPageTitle(1).toString());
    }

    /** A collection heading among my profile's collectible gifts calls the collection completed only when it is. */
    @Test
    public void collectionHeadingSaysCompletedOnlyWhenComplete() {
        ContactDetailActivity activity = openMine();
        // Builds the heading view holder inside a throwaway FrameLayout parent, using the
        // activity's inflater and theme.
        GiftCollectionImageViewHolder heading = GiftCollectionImageViewHolder.Companion.newInstance(
                activity.getLayoutInflater(), new FrameLayout(activity), false);
        // This collection has no gifts. Only its name "Roses" shows in the heading.
        GiftCollectionData roses = new GiftCollectionData("c1", "Roses", false, "", "", "", "", new ArrayList<>(), 100);
        TextView text = heading.itemView.findViewById(R.id.collection_text);

        heading.bind(roses, false);
        // When not completed, the text is the current-collection label, a newline, the name and a
        // trailing newline.
        assertEquals(app.getString(R.string.current_collection) + "\nRoses\n", text.getText().toString());
        heading.bind(roses, true);
        // When completed, the text ends with the collection-completed label.
        assertTrue(text.getText().toString().endsWith(app.getString(R.string.collection_completed)));
    }

    /**
     * Member intents come from the contact page source. Only the account id decides friend or
     * stranger, and open or closed.
     */
    private ContactDetailActivity openMember(String accountId) {
        return open(MainApplication.getInstance2().getActivityFactory().getProfileSource()
                .buildMemberIntent(app, accountId, ContactDetailPayload.Source.FROM_CONTACT_PAGE));
    }

    @Test
    public void friendsProfileOpensTheirChatAndCallsThem() {
        // ann-2 is a friend open to contact, so the chat and voice call buttons are present.
        ContactDetailActivity activity = openMember("ann-2");
        View panel = activity.findViewById(R.id.profile_action_panel);

        panel.findViewById(R.id.profile_btn_chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen is opened for the member's account id.
        assertEquals("ann-2", chat.getStringExtra("EXTRA_CONTACT_ACCOUNT_ID"));
        panel.findViewById(R.id.profile_btn_voice_call).performClick();
        // The voice call reaches the stubbed call service as the only recorded call.
        assertEquals("[dial ann-2 voice]", calls.toString());
    }

    @Test
    public void strangersProfileFollowsThem() {
        // stranger-3 is no friend but is open to contact.
        ContactDetailActivity activity = openMember("stranger-3");

        // A stranger's profile has no chat button at all.
        assertNull(activity.findViewById(R.id.profile_btn_chat));
        activity.findViewById(R.id.profile_action_panel).findViewById(R.id.profile_btn_follow).performClick();
        // Following reaches the favorites manager with the stranger's id.
        assertEquals("[follow stranger-3]", calls.toString());
    }

    @Test
    public void strangerClosedToContactIsNotFollowed() {
        // This account is neither a friend nor open to contact, because its id contains "closed".
        ContactDetailActivity activity = openMember("stranger-closed-4");

        activity.findViewById(R.id.profile_action_panel).findViewById(R.id.profile_btn_follow).performClick();
        // The follow never reaches the core. Instead a toast says the user can't be contacted.
        assertEquals("[]", calls.toString());
        assertEquals(activity.getString(R.string.social_cannot_contact_user), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonMembersProfileInvitesThemBySms() {
        // A non-member is addressed by contact hash, not account id.
        ContactDetailActivity activity = open(MainApplication.getInstance2().getActivityFactory().getProfileSource()
                .buildNonMemberIntent(app, "hash-7", ContactDetailPayload.Source.FROM_TANGO_OUT_CONTACTS));

        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.profile_btn_invite).performClick();
        // The invite is confirmed by the invite-sent toast.
        assertEquals(activity.getString(R.string.invite_sent), ShadowToast.getTextOfLatestToast());
    }
}
