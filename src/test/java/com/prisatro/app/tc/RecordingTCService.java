/*
 * Extends TCService so the conversation screen reads its chat data from plain Java lists and
 * records what it sends. install() loads the native library, builds an instance and installs a
 * core facade that returns it as the chat service. That facade also reports a registered user,
 * routes sticker playback into calls and answers config flags from gifsEnabled. The static helpers
 * open a conversation through the app's intent, open a drawer tab and lay out the history list.
 * Each overridden query reads the public fields when it is called, so tests set them before
 * opening the screen.
 */
package com.prisatro.app.tc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataContactVector;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCRecordAudioMessageHandler;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.tc.TCTextStyle;
import com.prisatro.corefacade.util.KeyValuePairVector;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.vgood.VGoodService;
import com.prisatro.util.LoadLibraries;

import java.util.ArrayList;
import java.util.List;

import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.ui.ChatDrawerLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The chat service's Java side as the conversation screen reaches it: it keeps a history and records the sends. */
public class RecordingTCService extends TCService {
    /**
     * Outgoing actions as strings in call order, such as "record", "stop" and "audio <id>", for
     * tests to compare.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * Messages by row; getConversationMessage indexes this list directly, so asking for a row
     * beyond its size throws.
     */
    public final List<TCDataMessage> history = new ArrayList<>();
    /**
     * Conversation ids for the summary table in row order; each row's summary is built anew from
     * its id.
     */
    public final List<String> conversations = new ArrayList<>();
    /**
     * Kept from registerTCRecordAudioMessageHandler so a test can call back into the screen's
     * recorder.
     */
    public TCRecordAudioMessageHandler audioHandler;
    /** The config's "zalnomex.enable" (GIFs in chat); the core stand-in answers false. */
    public boolean gifsEnabled;
    /** The social feed service the app gets while this is installed; null leaves the core stand-in's. */
    public SocialFeedService feeds;
    /** The number of members when the conversation is a group chat; 0 for a 1:1 chat. */
    public int groupMembers;
    /** The core's status of the history's loading; 5 when it holds all, which ends the history with its header. */
    public int historyStatus;

    private RecordingTCService() {
        super(1, false);
    }

    /** Installs it as the app's chat service (undo with AppServices.setInstance(null)). */
    public static RecordingTCService install() {
        // The host's native library folder, which Robolectric leaves unset: the core stand-in is there.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        RecordingTCService tc = new RecordingTCService();
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public TCService getTCService() { return tc; }
            @Override public UserInfoService getUserInfoService() {
                return new UserInfoService(1, false) {
                    @Override public boolean isRegistered() { return true; }
                };
            }
            @Override public SocialFeedService getSocialFeedService() { return tc.feeds != null ? tc.feeds : super.getSocialFeedService(); }
            @Override public VGoodService getVGoodService() {
                return new VGoodService(1, false) {
                    @Override public void playSticker(String id) { tc.calls.add("playSticker " + id); }
                };
            }
            @Override public ConfigService_deprecated getConfigService() {
                return new ConfigService_deprecated(1, false) {
                    @Override public boolean getConfiguratorParamAsBool(String key, boolean byDefault) {
                        // Every other key answers false, and this key answers true only when
                        // gifsEnabled is set; the default passed in is ignored.
                        return key.equals("zalnomex.enable") && tc.gifsEnabled;
                    }
                };
            }
        });
        return tc;
    }

    /** Opens the conversation with the intent the app builds for it. */
    public static ConversationDetailActivity open(String conversationId) {
        // The id goes through the app's own intent builder, so the screen reads it as it would in
        // the app.
        Intent intent = ConversationChatUtils.ConversationIntents.createConversationIntent(RuntimeEnvironment.getApplication(), conversationId, false, 0);
        ConversationDetailActivity activity = Robolectric.buildActivity(ConversationDetailActivity.class, intent).setup().get();
        // Runs any tasks posted during setup before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the drawer tab of the given input type as a tap on it does; null when the drawer has none. */
    public static <T extends InputController> T openTab(ConversationDetailActivity activity, Class<T> type) {
        ChatDrawerLayout drawer = activity.findViewById(R.id.chat_drawer);
        List<InputController> inputs = drawer.getAllInputControllers();
        // The first controller of the requested type wins, and its list index is the tab index
        // passed to onTabViewClicked.
        for (int i = 0; i < inputs.size(); i++) {
            if (type.isInstance(inputs.get(i))) {
                drawer.onTabViewClicked(drawer, i);
                // Idling runs the work the tab change posted before the controller is handed back.
                shadowOf(Looper.getMainLooper()).idle();
                return type.cast(inputs.get(i));
            }
        }
        return null;
    }

    /** The history list, laid out on a phone-sized screen. */
    public static RecyclerView history(ConversationDetailActivity activity) {
        RecyclerView list = activity.findViewById(R.id.chat_history_list);
        // Exact 480 by 800 specs make the list create and bind its rows, so
        // findViewHolderForAdapterPosition has holders to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    public static TCDataMessage message(int type, String text) {
        // getText and getUrl both answer the given text, and every message reports medium text
        // size.
        return new TCDataMessage(1, false) {
            @Override public int getType() { return type; }
            @Override public String getText() { return text; }
            @Override public String getUrl() { return text; }
            @Override public TCTextStyle textStyle() {
                return new TCTextStyle(1, false) {
                    @Override public TextSize getSize() { return TextSize.MEDIUM; }
                };
            }
        };
    }

    /**
     * Whether the summary is a group follows groupMembers: above 0 it is a group with status 1 and
     * that many members, each a new contact with no overrides; at 0 it is a one-to-one chat with
     * no members.
     */
    private TCDataConversationSummary summary(String id) {
        return new TCDataConversationSummary(1, false) {
            @Override public String getConversationId() { return id; }
            @Override public boolean getIsGroupChat() { return groupMembers > 0; }
            @Override public int getGroupConversationStatus() { return groupMembers > 0 ? 1 : 0; }
            @Override public TCDataContactVector getGroupMembers() {
                return new TCDataContactVector(1, false) {
                    @Override public long size() { return groupMembers; }
                    @Override public TCDataContact get(int i) { return new TCDataContact(1, false); }
                };
            }
        };
    }

    @Override public int getConversationSummaryTableSize() { return conversations.size(); }
    @Override public TCDataConversationSummary getConversationSummary(int row) { return summary(conversations.get(row)); }
    @Override public TCDataConversationSummary getConversationSummaryById(String id) { return summary(id); }
    /**
     * Ids are never remapped: the id asked for is the id returned.
     */
    @Override public String getUpdatedConversationId(String id) { return id; }
    @Override public long getConversationMessageTableSize(String id) { return history.size(); }
    /**
     * Returns historyStatus for any conversation id; the field starts at 0.
     */
    @Override public int getLoadMoreMessagesStatus(String id) { return historyStatus; }
    /**
     * Rows come straight from history by index, so the newest-first order the list shows is the
     * screen's doing.
     */
    @Override public TCDataMessage getConversationMessage(String id, int row) { return history.get(row); }
    @Override public void registerTCRecordAudioMessageHandler(TCRecordAudioMessageHandler handler) { audioHandler = handler; }
    @Override public void startRecordAudioMessage() { calls.add("record"); }
    @Override public void stopRecordAudioMessage() { calls.add("stop"); }
    @Override public void sendLastRecordedAudioMessage(String id) { calls.add("audio " + id); }
    @Override public void sendLocationMessage(String id, double lat, double lon, String address) { calls.add("location " + id + " " + lat + " " + lon + " " + address); }
    /**
     * Every selection type allows up to 50 picks.
     */
    @Override public int getMaxSelectionCount(int type) { return 50; }
    @Override public void forwardSocialPostMessage(long postId, String note, StringVector users, StringVector emails, StringVector phones,
                                                   KeyValuePairVector biTag, String summary, int source) {
        // Only the post id, note and summary are recorded; the recipient vectors, tag and source
        // are dropped.
        calls.add("post " + postId + " " + note + " " + summary);
    }
    /**
     * Records the conversation id, track and text in one space-separated string.
     */
    @Override public void sendMusicMessage(String id, String track, String text) { calls.add("music " + id + " " + track + " " + text); }
}
