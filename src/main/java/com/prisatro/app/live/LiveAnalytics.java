/*
 * Records live-stream analytics through a lazily created shared instance. The helpers with bodies
 * put their arguments into a string map and pass it, with an event name, to logEvent. In
 * production builds only, logEvent copies the map into a KeyValueCollection tagged with
 * live_event_type and hands it to the core logger. The methods ending in 2 forward straight to the
 * live service's BI events logger, so the production-build check does not apply to them.
 */
package com.prisatro.app.live;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.playback.PlaybackStats;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.live.BIAction;
import com.prisatro.corefacade.live.BIEntrance;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.live.BIMessageType;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.PublisherSession;
import com.prisatro.corefacade.live.StreamKind;
import com.prisatro.corefacade.logger.KeyValueCollection;

import java.util.HashMap;
import java.util.Map;

public class LiveAnalytics {
    /**
     * Single shared instance, created on the first getInstance call; the static helpers that build
     * event maps reach logEvent through it.
     */
    private static LiveAnalytics instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LiveAnalytics getInstance() {
        if (instance == null) {
            instance = new LiveAnalytics();
        }
        return instance;
    }

    public void logBitrate(int bitrateKbps) {
    }

    public static void logSizeChange(int width, int height) {
    }

    public static void logSessionId(String sessionId) {
    }

    public static void logButtonTap(String sessionId, StreamKind streamKind, int button) {
    }

    /**
     * Example: entrance 3 with a StreamKind whose swigValue is 1 logs refill_opened with entrance
     * "3", session_id as passed and streamKind "1"; all values travel as strings.
     */
    public static void logRefillOpened(String sessionId, StreamKind streamKind, int entrance) {
        Map<String, String> params = new HashMap<>();
        params.put("entrance", String.valueOf(entrance));
        params.put("session_id", sessionId);
        params.put("streamKind", streamKindToString(streamKind));
        getInstance().logEvent("refill_opened", params);
    }

    /**
     * Example: status 2 and response 0 log purchase_status with status "2" and response "0".
     */
    public static void logPurchaseStatus(int status, int response) {
        Map<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(status));
        params.put("response", String.valueOf(response));
        getInstance().logEvent("purchase_status", params);
    }

    public static void logShopPromotionClick(String sessionId, StreamKind streamKind, int entrance) {
        Map<String, String> params = new HashMap<>();
        params.put("entrance", String.valueOf(entrance));
        params.put("session_id", sessionId);
        params.put("streamKind", streamKindToString(streamKind));
        getInstance().logEvent("shop_promotion_click", params);
    }

    public static void logGiftButtonClick(String sessionId, StreamKind streamKind) {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", sessionId);
        params.put("streamKind", streamKindToString(streamKind));
        getInstance().logEvent("gift_button_click", params);
    }

    public static void logStreamReport(String sessionId, StreamKind streamKind, int reason) {
        Map<String, String> params = new HashMap<>();
        params.put("reason", String.valueOf(reason));
        params.put("session_id", sessionId);
        params.put("streamKind", streamKindToString(streamKind));
        getInstance().logEvent("stream_report", params);
    }

    /**
     * step is stored exactly as passed, with no number-to-string conversion like the other helpers
     * use.
     */
    public static void logRedeem(String step) {
        Map<String, String> params = new HashMap<>();
        params.put("step", step);
        getInstance().logEvent("redeem", params);
    }

    public static void logEntranceEvent(String sessionId, boolean liveOwner, StreamKind streamKind, String message, BISource source, BIEntrance entrance) {
    }

    public static void logPublisherStart(int version, String sessionId, PublisherSession publisherSession) {
    }

    public static void logPublisherStop(PublisherSession publisherSession, String streamId, boolean alreadyStopped) {
    }

    /**
     * Goes straight to the live service's BI events logger, so unlike the map-based helpers it is
     * not limited to production builds.
     */
    public static void replayAction2(String streamId, boolean isHost, BIAction action) {
        AppServices.getInstance().getLiveService().getBIEventsLogger().replayAction(streamId, isHost, action);
    }

    public static void logStreamQuality(String sessionId, String streamId, StreamKind streamKind, boolean liveOwner, int quality) {
    }

    public static void logStreamAction(String sessionId, StreamKind streamKind, BIAction action, String targetAccountId, BISource source, long milis) {
    }

    public static void logLivePlayAction(String sessionId, String streamId, StreamKind streamKind, BIAction action, BILivePlaySource source, long milis) {
    }

    public static void logStreamStart(String val, StreamKind isMultistreamStream) {
    }

    public static void enterLiveScreen2(String sessionId, BISource source) {
        AppServices.getInstance().getLiveService().getBIEventsLogger().enterLiveScreen(sessionId, source);
    }

    public static void logPlaybackStats(@Nullable PlaybackStats stats) {
        if (stats == null) {
            return;
        }
    }

    public static void logMessageEvent(String m_streamId, StreamKind isMultistreamStream, boolean m_iAmTheGiggler, BIMessageType messageType) {
    }

    public static void tapLiveButton2(String sessionId, BISource source) {
        AppServices.getInstance().getLiveService().getBIEventsLogger().tapLiveButton(sessionId, source);
    }

    public static void callFromLive2(String streamId, String accountId) {
        AppServices.getInstance().getLiveService().getBIEventsLogger().callFromLive(streamId, accountId);
    }

    /**
     * Stores the numeric SWIG value rather than the enum name, so a kind whose swigValue is 2
     * becomes "2"; a null streamKind throws here.
     */
    private static String streamKindToString(StreamKind streamKind) {
        return String.valueOf(streamKind.swigValue());
    }

    private void logEvent(@NonNull String eventName, @NonNull Map<String, String> params) {
        // Outside production builds the event is dropped before any collection is built, so such
        // builds send none of the map-based events.
        boolean productionFlavor = TangoUtils.isProductionBuild();
        if (!productionFlavor) {
            return;
        }

        KeyValueCollection collection = KeyValueCollection.create();
        // The event name is added first under live_event_type, ahead of every parameter.
        collection.add("live_event_type", eventName);

        // HashMap iteration order is unspecified, so the parameters follow live_event_type in no
        // fixed order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            collection.add(entry.getKey(), entry.getValue());
        }

        logUiEvent(collection);
    }

    private void logUiEvent(@NonNull KeyValueCollection linkedHashMap) {
        // Hands the finished collection to the core logger as a UI event.
        AppServices.getInstance().getCoreLogger().logUIEvent(linkedHashMap);
    }

}
