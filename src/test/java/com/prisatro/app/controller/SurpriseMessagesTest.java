/*
 * Checks surprise and gift-pack messages through the wrapper factory, the controller registry and
 * a chat bubble. The first test builds the registry with a ConversationHost proxy that logs each
 * call with its first argument, round-trips a surprise's info through a Parcel, and views one
 * message of each type through its controller. The second opens a conversation via
 * RecordingTCService and taps the first bubble, expecting the asset id to reach the recorded
 * calls. The third builds the wrapper directly around a message whose image vector throws for any
 * index but 0.
 */
package com.prisatro.app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.support.v4.app.FragmentActivity;

import com.prisatro.app.model.tc.MessageWrapperFactory;
import com.prisatro.app.model.tc.TCMessageWrapperSurprise;
import com.prisatro.app.model.tc.TCMessageWrapperSurprise.SurpriseInfo;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.RecordingTCService;
import com.prisatro.app.tc.bubble.SurpriseMessageItem;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataVGoodBundle;
import com.prisatro.corefacade.tc.TCDataVGoodSelectorImage;
import com.prisatro.corefacade.tc.TCDataVGoodSelectorImageVector;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A surprise message's asset comes from its media id and plays through the conversation; a gift pack opens its market link. */
@RunWith(RobolectricTestRunner.class)
public class SurpriseMessagesTest {
    /**
     * Entries read "methodName arg", where arg is the first argument if it is a String and
     * otherwise its class's simple name.
     */
    private final List<String> played = new ArrayList<>();

    /**
     * Builds a message with the given type, media id and url and an empty payload; every other
     * getter keeps the base class behaviour.
     */
    private static TCDataMessage message(int type, String mediaId, String url) {
        return new TCDataMessage(1, false) {
            @Override public int getType() { return type; }
            @Override public String getMediaId() { return mediaId; }
            @Override public String getPayloadData() { return ""; }
            @Override public String getUrl() { return url; }
        };
    }

    @Test
    public void surpriseAndGiftPackReachTheConversation() {
        LoadLibraries.loadLibrary("Tango");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationHost host = (ConversationHost) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ConversationHost.class}, (p, m, a) -> played.add(m.getName() + " " + (a[0] instanceof String ? a[0] : a[0].getClass().getSimpleName())));
        MessageControllerRegistry registry = new MessageControllerRegistry(activity, activity,
                activity.getSupportFragmentManager(), null, host, null);

        // Media id "123:45" splits at the colon into asset id "123" and offset 45, as the
        // assertions below check.
        TCDataMessage surprise = message(5, "123:45", "");
        assertTrue(ConversationChatUtils.MessageViewFactory.createMessageItem(surprise, 0) instanceof SurpriseMessageItem);
        TCMessageWrapperSurprise wrapper = (TCMessageWrapperSurprise) MessageWrapperFactory.getOrCreate(surprise);
        // Writing the info and reading it back through CREATOR checks that both fields survive
        // parceling; setDataPosition(0) rewinds so reading starts at the first written field.
        Parcel parcel = Parcel.obtain();
        wrapper.getSurpriseInfo().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SurpriseInfo info = SurpriseInfo.CREATOR.createFromParcel(parcel);
        assertEquals("123", info.assetId);
        assertEquals(45, info.assetOffset);
        // A media id without the "id:offset" form, such as "sticker", gives asset id "0".
        assertEquals("0", ((TCMessageWrapperSurprise) MessageWrapperFactory.getOrCreate(message(5, "sticker", ""))).getSurpriseInfo().assetId);
        // Viewing the surprise calls the host's playSticker with the wrapper itself, logged by its
        // class name.
        registry.getController(5).viewMessage(null, wrapper);

        // The url ends in "vgoodpack.gifting.42" and the host's logVGoodPack receives
        // "vgoodpack.androidmarket.42": the number is kept and the middle part changes.
        registry.getController(6).viewMessage(null, MessageWrapperFactory.getOrCreate(message(6, "", "https://x/vgoodpack.gifting.42")));

        assertEquals("[playSticker TCMessageWrapperSurprise, logVGoodPack vgoodpack.androidmarket.42]", played.toString());
    }

    @Test
    public void aTappedSurpriseBubblePlaysItsSticker() {
        // The finally block clears the process-wide facade even when an assertion fails.
        RecordingTCService tc = RecordingTCService.install();
        try {
            tc.history.add(message(5, "123:45", ""));
            ConversationDetailActivity activity = RecordingTCService.open("conversation-1");

            // Taps the bubble in the first row of the conversation's history; the recorded call
            // carries only the asset id "123" from "123:45".
            RecordingTCService.history(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bubble).performClick();

            assertEquals("[playSticker 123]", tc.calls.toString());
        } finally {
            AppServices.setInstance(null);
        }
    }

    @Test
    public void aLegacySurpriseWithOneBundleImageIsShown() {
        LoadLibraries.loadLibrary("Tango");
        TCDataMessage legacy = new TCDataMessage(1, false) {
            @Override public int getType() { return 5; }
            @Override public String getMediaId() { return "123:45"; }
            @Override public String getPayloadData() { return ""; }
            @Override public boolean hasVGoodBundle() { return true; }
            @Override public TCDataVGoodBundle getVGoodBundle() {
                return new TCDataVGoodBundle(1, false) {
                    @Override public TCDataVGoodSelectorImageVector getImage() {
                        // The core's vector of one image, which refuses any other index.
                        return new TCDataVGoodSelectorImageVector(1, false) {
                            @Override public long size() { return 1; }
                            @Override public TCDataVGoodSelectorImage get(int i) {
                                // Any index other than 0 throws, so the test fails if building the
                                // info reads past the single image.
                                if (i != 0) throw new IndexOutOfBoundsException("vector index out of range");
                                return super.get(i);
                            }
                        };
                    }
                };
            }
        };

        // The asset id still comes from the media id, and the one bundle image is reported as not
        // ready.
        SurpriseInfo info = new TCMessageWrapperSurprise(legacy).getSurpriseInfo();
        assertEquals("123", info.assetId);
        assertFalse(info.vGoodImageReady);
    }
}
