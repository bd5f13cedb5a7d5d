/*
 * Builds analytics events about in-app banners and sends them to the core logger. An event is
 * assembled either as a KeyValueCollection and sent at once, or as a Bundle to be logged later
 * through logBIBundle2. Both paths use the same keys: event type, sender, receiver and
 * notification type, plus context and action only when they are non-null. Direct logging requires
 * Lollipop or newer and a configuration flag. A lazily created singleton also holds the current UI
 * context string.
 */
package com.prisatro.call_base.util;

import android.os.Build;
import android.os.Bundle;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.util.Log;

public class BILogger {

    private static String TAG = "e";

    public static  String NEWS_TAB = "news";
    public static  String TC_TAB = "tc";
    public static  String DISCOVER_TAB = "discover";
    public static  String GAMES_TAB = "games";
    public static  String NOTIFICATION_CENTER_TAB = "notification_center";
    public static  String SETTINGS_TAB =  "settings";
    public static  String PROFILE_TAB = "profile";


    // NOTIFICATION TYPE
    public static  String TC_TYPE = "TC";
    public static  String CALL_TYPE = "call";
    public static  String MUTUAL_FAVORITE_TYPE ="mutual_favorite";
    public static  String WINK_TYPE ="wink";
    public static  String NEW_FAVORITE_TYPE ="new_favorite";
    public static  String CHAT_REQUEST_TYPE ="chat_request";
    public static  String LIKE_TYPE = "like";
    public static  String COMMENT_TYPE = "comment";
    public static  String YFJ_TYPE = "YFJ";

    private static String IN_APP_BANNERS_CONFIG_KEY = "social.inapp_banners.m.enabled";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static BILogger instance;

    /**
     * Only stored and returned by this class; none of the static event methods read it.
     */
    private String uiContext;

    public void setUiContext(String context) {
        Log.d(TAG, "UIContext.set() for logBI: " + context);
        uiContext = context;
    }

    public String getUiContext() {
        return uiContext;
    }

    private BILogger() {
    }

    /**
     * Checks once without locking, then again under the class lock, so two threads cannot both
     * create an instance.
     */
    public static BILogger getInstance() {
        if (instance == null) {
            synchronized(BILogger.class) {
                if (instance == null) {
                    instance = new BILogger();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the event when banners are disabled; logBI2 repeats the same check.
     */
    public static void logInAppBannerReceived(String biNotiType, String biUIContext, String biSender, String biReceiver) {
        if (!isInAppBannersEnabled()) return;
        logBI2("in-app-banner-recevied", biNotiType, biUIContext, biSender, biReceiver, null);
    }

    /**
     * The bundle is built whatever the enablement flag says, and logBIBundle2 does not check the
     * flag either.
     */
    public static Bundle getInAppBannerReplyBundle(String biNotiType, String biUIContext, String biSender, String biReceiver, String biAction) {
        return getBIBundle2("in-app-banner-reply", biNotiType, biUIContext, biSender, biReceiver, biAction);
    }

    public static Bundle getInAppBannerReceivedBundle(String biNotiType, String biUIContext, String biSender, String biReceiver) {
        return getBIBundle2("in-app-banner-recevied", biNotiType, biUIContext, biSender, biReceiver, null);
    }

    private static void logBI2(String eventType, String biNotiType, String biUIContext, String biSender, String biReceiver, String biAction) {
        if (!isInAppBannersEnabled()) return;
        Log.d(TAG, "logBI(): eventType=" + eventType + " context=" + biUIContext + " type=" + biNotiType + " sender=" + biSender + " receiver=" + biReceiver + (biAction != null ? "action = " + biAction : ""));
        KeyValueCollection collection = KeyValueCollection.create();
        collection.add(logger.getSocial_event_type(), eventType);
        collection.add("sender", biSender);
        collection.add("receiver", biReceiver);
        // A null context or action is left out rather than sent as an empty value.
        if (biUIContext != null) {
            collection.add("context", biUIContext);
        }
        collection.add("notification_type", biNotiType);
        if (biAction != null) {
            collection.add("action", biAction);
        }
        AppServices.getInstance().getCoreLogger().logUIEvent(collection);
    }


    private static Bundle getBIBundle2(String eventType, String biNotiType, String biUIContext, String biSender, String biReceiver, String biAction) {
        Log.d(TAG, "getBIBundle(): eventType=" + eventType + " context=" + biUIContext + " type=" + biNotiType + " sender=" + biSender + " receiver=" + biReceiver + "action=" + biAction);
        Bundle bundle = new Bundle();
        bundle.putString(logger.getSocial_event_type(), eventType);
        bundle.putString("sender", biSender);
        bundle.putString("receiver", biReceiver);
        if (biUIContext != null) {
            bundle.putString("context", biUIContext);
        }
        bundle.putString("notification_type", biNotiType);
        if (biAction != null) {
            bundle.putString("action", biAction);
        }
        return bundle;
    }

    /**
     * Copies each pair in index order; if a key repeats, the later value replaces the earlier one
     * in the Bundle.
     */
    public static Bundle toBundle(KeyValueCollection collection){
        Bundle bundle = new Bundle();
        for (long i =0;i<collection.size();i++){
            bundle.putString(collection.getKeyAt(i),collection.getValueAt(i));
        }
        return bundle;
    }

    public static void logBIBundle2(Bundle extra) {
        if (extra == null) {
            return;
        }

        KeyValueCollection collection = KeyValueCollection.create();
        // Bundle.getString yields null for values that are not strings, so such entries are sent
        // with a null value.
        for(String key : extra.keySet()){
            collection.add(key,extra.getString(key));
        }

        Log.d(TAG, "logBIBundle(): notiType=" + extra.get("notification_type") + " context=" + (extra.containsKey("context") ? extra.getString("context") : "null") + " type=" + extra.get("notification_type")+ " action=" +extra.get("action"));
        if (extra.containsKey("action")) {
            Log.d(TAG, "logBIBundle: action=" + extra.get("action"));
        }
        AppServices.getInstance().getCoreLogger().logUIEvent(collection);
    }

    public static String getAccountId2() {
        return ProfileManager.getInstance().getAccountId();
    }

    /**
     * Requires API 21 or newer and the configuration flag, which defaults to false when it is
     * absent.
     */
    private static boolean isInAppBannersEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppServices.getInstance().getConfigService().getConfiguratorParamAsBool(IN_APP_BANNERS_CONFIG_KEY, false);
    }
}
