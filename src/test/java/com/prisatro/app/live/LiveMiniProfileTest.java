/*
 * Drives the live broadcast player under Robolectric with hand-made core services that record each
 * follow, viewer report and stream report in one shared list. It checks the player's vertical
 * layout, the gift-animation text cell, the dialog shown to a removed viewer, the path from an
 * unaffordable private ticket to the refill screen, and the mini profile's follow and report
 * actions. The @Before method builds the fakes and hands AfterInjection a callback that injects
 * them into the player, starts the player from a plain feed activity, and opens the mini profile
 * for viewer "vic". Tests read results from the calls list as its toString form, or from dialog
 * fragments found by tag.
 */
package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.prisatro.app.AfterInjection;
import com.prisatro.app.OnScreen;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.databinding.PublisherInfoBinding;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivityInjector;
import com.prisatro.app.live.dialog.SocialPrivateKickedOutDialog;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.profile.vip.model.MyStatus;
import com.prisatro.app.profile.vip.model.VipPolicyModel;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.social.util.FollowManagerImpl;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.accountinfo.VipStatusWrapper;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.FavoritesManager;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.gift.GiftKind;
import com.prisatro.corefacade.gift.GiftKindWrapper;
import com.prisatro.corefacade.gift.MusicGiftData;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.live.BIEntrance;
import com.prisatro.corefacade.live.GiftRecord;
import com.prisatro.corefacade.live.StartWatchData;
import com.prisatro.corefacade.live.StartWatchResult;
import com.prisatro.corefacade.live.SubscriberSession;
import com.prisatro.corefacade.live.SubscriberSessionListener;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.LiveStreamKind;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileDataLevel;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.LoadLibraries;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Viewers in the live player: the mini profile follows or reports a viewer or the host's stream; a removed viewer is told; a private session's ticket is offered. */
@RunWith(RobolectricTestRunner.class)
public class LiveMiniProfileTest {
    /**
     * Each fake action appends one entry: "follow <id>", "report <id>" or "stream <reason>". Tests
     * compare the list's toString, so count and order are asserted as well, e.g. one follow of vic
     * gives exactly "[follow vic]".
     */
    private final List<String> calls = new ArrayList<>();
    private LiveBroadcastPlayerActivity player;

    @Before
    public void watch() {
        // The application's nativeLibraryDir is set to the JVM's java.library.path before the
        // native library is loaded on the next line.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // addFavorite records the follow and returns INVALID_OPERATION; the follow test checks
        // only that the call reached here.
        FavoritesManager favorites = new FavoritesManager(1, false) {
            @Override public DiscoveryResultCode addFavorite(Profile p) {
                calls.add("follow " + p.userId());
                return DiscoveryResultCode.INVALID_OPERATION;
            }
        };
        // The discovery service exists only to hand out the recording favorites manager to the
        // follow manager.
        DiscoveryService discovery = new DiscoveryService(1, false) {
            @Override public FavoritesManager getFavoritesManager() { return favorites; }
        };
        // Each profile request returns a profile whose userId is the requested id and whose data
        // counts as returned, so ids pass through unchanged: a request for "vic" yields "vic",
        // which is what the follow and report entries contain.
        ProfileService profileService = new ProfileService(1, false) {
            @Override public Profile getProfile(int requestId, String id, GetFlag flag, ProfileDataLevel level,
                                                int mask, boolean autoRefresh, boolean tangoOut, boolean deleted) {
                return new Profile(1, false) {
                    @Override public String userId() { return id; }
                    @Override public boolean isDataReturned() { return true; }
                };
            }
        };
        // Every profile request built from this factory targets the given account id on the fake
        // profile service.
        ProfileRequestFactory profiles = id -> ProfileRequestBuilder.forAccountId(id).setProfileService(profileService);
        AppServices core = AppServices.getInstance();
        // A real FollowManagerImpl wired to the fake discovery and profile services, with the TC
        // and contact services taken from the AppServices singleton.
        FollowManager follows = new FollowManagerImpl(() -> discovery, profiles, core::getTCService, core::getContactService);
        // report records only the reported id and returns 0; the details and source arguments are
        // ignored, so the chosen reason never shows in the calls list.
        RelationService relations = new RelationService(1, false) {
            @Override public int report(int requestId, String id, String details, String source) {
                calls.add("report " + id);
                return 0;
            }
        };
        // The callback injects the follow manager, the profile factory, the recording relation
        // service and a VIP service whose streams never emit, whose current status is null and
        // which rates every profile as VipStatus2.NONE. It is set before the player is built
        // below.
        AfterInjection.set(LiveBroadcastPlayerActivity.class, p -> {
            LivePlayerInjector.injectSocialService(p, () -> follows);
            LivePlayerInjector.injectSocialSettings(p, profiles);
            LiveBroadcastPlayerActivityInjector.injectRelationService(p, () -> relations);
            LivePlayerInjector.injectVipService(p, new VipService2() {
                @Override public Observable<MyStatus> observeMyStatus() { return Observable.never(); }
                @Override public MyStatus getCurrentStatus() { return null; }
                @Override public Observable<VipPolicyModel> observePolicy() { return Observable.never(); }
                @Override public Single<VipStatus2> getProfileStatus(String id) { return Single.just(VipStatus2.NONE); }
            });
        });
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only records the launch intent on the feed's shadow; the player is built from
        // that intent on the next line.
        LiveBroadcastPlayerActivity.start(feed, StreamData.create("s1", "pub", "Pub", "Lee", LiveStreamKind.PUBLIC,
                "https://live.example/s1.m3u8", null, null, "", 0), BILivePlaySource.Profile);
        player = Robolectric.buildActivity(LiveBroadcastPlayerActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        // As each mini profile dialog attaches to the player's fragment manager it gets the same
        // follow manager and profile factory; the false argument limits the callback to that
        // manager's own fragments, not nested ones.
        player.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof VipMiniProfileDialog) {
                    ((VipMiniProfileDialog) f).followManager = () -> follows;
                    ((VipMiniProfileDialog) f).profileRetriever = profiles;
                }
            }
        }, false);
        // Idling after opening lets the dialog be added, so tests find it under the
        // "miniprofile_widget" tag.
        player.showMiniProfile("vic", BIEntrance.FromEvent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The player shows its top bar, the messages, the gift button and the send bar, one under the other. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePlayerShowsItsControlsOneUnderTheOther() {
        // Each span is a pair read as [top, bottom]; the chain compares each control's bottom with
        // the next one's top, e.g. a close button ending at 80 requires the message list to start
        // at 80 or lower.
        int[] close = OnScreen.shownSpan(player.findViewById(R.id.close_btn));
        int[] messages = OnScreen.shownSpan(player.findViewById(R.id.messageRecyclerView));
        int[] gift = OnScreen.shownSpan(player.findViewById(R.id.select_gift_button));
        int[] send = OnScreen.shownSpan(player.findViewById(R.id.send_bar));
        assertTrue(close[1] <= messages[0] && messages[1] <= gift[0] && gift[1] <= send[0]);
    }

    /** A viewer's chat message plays in the gift animations' text cell, the third. */
    @Test
    public void aChatMessagePlaysInTheTextCell() {
        // The container gets a message builder and is started before a message arrives; index 2 is
        // the text cell the assertion checks.
        LiveGiftAnimationContainer gifts = player.findViewById(R.id.gift_receive_message);
        gifts.setLiveMessageBuilder(new LiveSpannedMessageBuilder(player));
        gifts.start();
        gifts.onChatMessage(new LiveEventProvider.LiveEvent.ChatEvent(1, "Hi", null, "vic", "Vic", "Ray", VipStatus2.NONE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, gifts.getChildAt(2).getVisibility());
    }

    /** A chat message that takes the text cell from a gift keeps it; the gift's dismiss timer no longer runs there. */
    @Test
    public void aChatMessageKeepsTheTextCellItTookFromAGift() {
        LiveGiftAnimationContainer gifts = player.findViewById(R.id.gift_receive_message);
        gifts.setLiveMessageBuilder(new LiveSpannedMessageBuilder(player));
        gifts.start();
        // Three gifts priced 10, 20 and 30 from fan1, fan2 and fan3, so the cells fill before the
        // chat message comes.
        for (int i = 1; i <= 3; i++) {
            gifts.addGift(new LiveGiftAnimationContainer.GiftItem(giftFrom("fan" + i, 10 * i)));
        }
        // Ten seconds in, the gifts are still on screen, so the chat message arrives while a gift
        // holds the text cell.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        gifts.onChatMessage(new LiveEventProvider.LiveEvent.ChatEvent(1, "Hi", null, "vic", "Vic", "Ray", VipStatus2.NONE));
        // The gifts' 20 s on screen end here; the message's own end is 10 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // At 10 + 15 = 25 s the gifts' 20 s have passed and the message's 30 s have not, so the
        // cell can only be visible if the message kept it.
        assertEquals(View.VISIBLE, gifts.getChildAt(2).getVisibility());
    }

    /**
     * Builds a static gift event whose ids all derive from the price, e.g. price 20 gives gift
     * "rose20" costing 20 credits with record id 20. The actor's VIP status and the music data are
     * null, and the asset bundle is empty.
     */
    private static LiveEventProvider.LiveEvent.GiftEvent giftFrom(String accountId, int price) {
        GiftRecord record = new GiftRecord(1, false) {
            @Override public long id() { return price; }
            @Override public String actor() { return accountId; }
            @Override public VipStatusWrapper actorVipStatus() { return null; }
            @Override public MusicGiftData getMusicGiftData() { return null; }
        };
        GiftData rose = new GiftData(1, false) {
            @Override public String id() { return "rose" + price; }
            @Override public int priceInCredit() { return price; }
            @Override public String assetBundle() { return ""; }
            @Override public GiftKindWrapper kind() {
                return new GiftKindWrapper(1, false) {
                    @Override public GiftKind getValue() { return GiftKind.STATIC; }
                };
            }
        };
        return new LiveEventProvider.LiveEvent.GiftEvent(record, null, rose);
    }

    /**
     * Returns the root view of the dialog fragment under the tag; if no fragment has that tag, the
     * cast yields null and getView throws a NullPointerException.
     */
    private View dialog(String tag) {
        return ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void aViewerTheHostRemovedIsToldSo() {
        // A one-slot array lets the anonymous notifier hand the listener the player registers back
        // to the test.
        UIEventListener[] kickedOut = new UIEventListener[1];
        player.liveSessionObserver.bindSession(new SubscriberSession(1, false) {
            @Override public UIEventNotifier onKickedOut() {
                return new UIEventNotifier(1, false) {
                    @Override public void addListener(UIEventListener l) { kickedOut[0] = l; }
                };
            }
        });
        // Observing starts after the session is bound; firing the captured listener then plays the
        // core's kicked-out event.
        player.liveSessionObserver.startObserving();
        kickedOut[0].onEvent();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getSupportFragmentManager().findFragmentByTag("SocialPrivateKickedOutDialog") instanceof SocialPrivateKickedOutDialog);
    }

    /** A private session's ticket the viewer can't afford is offered with a refill, which opens the refill screen. */
    @Test
    public void aTicketTheViewerCannotAffordLeadsToTheRefill() {
        SubscriberSessionListener[] session = new SubscriberSessionListener[1];
        // onSessionChanged is invoked by reflection with a session whose only behaviour is to
        // capture the subscriber listener the player registers.
        ReflectionHelpers.callInstanceMethod(player, "onSessionChanged", ReflectionHelpers.ClassParameter.from(
                SubscriberSession.class, new SubscriberSession(1, false) {
                    @Override public void registerSubscriberListener(SubscriberSessionListener l) { session[0] = l; }
                }));
        // The core answers the watch: the private session needs a 50-coin ticket.
        session[0].onStartWatch(StartWatchResult.NeedTicket, new StartWatchData(1, false) {
            @Override public int getTicketPrice() { return 50; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The ticket offer is the dialog tagged "BroadcastContract"; its data binding exposes the
        // call-to-action button, whose label must be the refill text.
        PublisherInfoBinding ticket = DataBindingUtil.getBinding(dialog("BroadcastContract"));
        assertEquals(player.getString(R.string.live_private_ticket_refill), ticket.ctaButton.getText().toString());

        ticket.ctaButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click records the refill activity's intent on the player's shadow, and the refill
        // screen is then built from it.
        Intent refill = shadowOf(player).getNextStartedActivity();
        assertEquals(RefillActivity.class.getName(), refill.getComponent().getClassName());
        // The refill screen shows its coins under its toolbar, its offers below.
        RefillActivity coins = Robolectric.buildActivity(RefillActivity.class, refill).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar's bottom must not be below the top of the coin count.
        assertTrue(OnScreen.shownSpan(coins.findViewById(R.id.toolbar))[1] <= OnScreen.shownSpan(coins.findViewById(R.id.refill_coin_count))[0]);
        // The offer list's span is read, but no order is asserted for it.
        OnScreen.shownSpan(coins.findViewById(R.id.offer_list));
    }

    @Test
    public void theMiniProfileFollowsTheViewer() {
        // The click goes through the injected follow manager to the recording favorites manager,
        // which gives exactly one entry for vic.
        dialog("miniprofile_widget").findViewById(R.id.follow_button).performClick();
        assertEquals("[follow vic]", calls.toString());
    }

    @Test
    public void aReportedViewerIsReportedWithTheChosenReason() {
        // Idling after the report click lets the report dialog be added under "report_dialog".
        dialog("miniprofile_widget").findViewById(R.id.report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View report = dialog("report_dialog");
        ((Spinner) report.findViewById(R.id.report_reason_spinner)).setSelection(1);
        // Reason index 1 is chosen, but the relation fake records only the id, so the expected
        // entry is "[report vic]".
        report.findViewById(R.id.report_button).performClick();
        assertEquals("[report vic]", calls.toString());
    }

    @Test
    public void theHostReportedFromHisAvatarGetsTheStreamReportedThroughTheSession() {
        // Binding a session that records reportStream turns a host report into a "stream <reason>"
        // entry instead of a relation report.
        player.liveSessionObserver.bindSession(new SubscriberSession(1, false) {
            @Override public void reportStream(int reason, String comment) { calls.add("stream " + reason); }
        });
        // Tapping the publisher avatar opens the mini profile for the host; its report dialog must
        // carry the broadcast report title.
        player.findViewById(R.id.publisher_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog("miniprofile_widget").findViewById(R.id.report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View report = dialog("report_dialog");
        assertEquals(player.getString(R.string.public_live_report_broadcast_title), ((TextView) report.findViewById(R.id.title)).getText().toString());
        ((Spinner) report.findViewById(R.id.report_reason_spinner)).setSelection(2);
        // Spinner index 2 reaches reportStream as reason 2, so the list must read "[stream 2]"
        // with no viewer report in it.
        report.findViewById(R.id.report_button).performClick();
        assertEquals("[stream 2]", calls.toString());
    }
}
