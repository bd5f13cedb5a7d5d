/*
 * Fixed set of notification kinds, written as an enum-like class. Each constant pairs an
 * upper-case name with a lower-case tag. The private constructor stops other code from creating
 * new kinds. Equality and hashing come from TaggedName and use the name alone, with an exact class
 * check. An instance that deserialization creates anew therefore still equals the matching
 * constant, though it is a different object under ==. toString returns the name, not the tag.
 */
package com.prisatro.call_base.notification;

import java.io.Serializable;

public final class NotificationType extends TaggedName implements Serializable {

    /**
     * Every constant is built during class initialization. An empty or null name here would make
     * TaggedName throw IllegalArgumentException, and the whole class would then fail to load.
     */
    public static final NotificationType DEFAULT = new NotificationType("DEFAULT", "default");

    public static final NotificationType DRAWER = new NotificationType("DRAWER", "drawer");
    
    public static final NotificationType DRAWER_QUICKLINK = new NotificationType("DRAWER_QUICKLINK", "drawer_quicklink");

    public static final NotificationType ACTIONBAR = new NotificationType("ACTIONBAR", "actionbar");

    public static final NotificationType DEEPLINK = new NotificationType("DEEPLINK", "deeplink");

    public static final NotificationType EMPTY_NOTIFICATION = new NotificationType("EMPTY_NOTIFICATION", "empty_notification");

    public static final NotificationType DISCOVERY_PANEL = new NotificationType("DISCOVERY_PANEL", "discovery_panel");

    public static final NotificationType PHOTO_SHARE_REMINDER = new NotificationType("PHOTO_SHARE_REMINDER", "photo_share_reminder");

    public static final NotificationType POSTCALL_INVITE = new NotificationType("POSTCALL_INVITE", "postcall_invite");

    public static final NotificationType TC_NOTIFICATION = new NotificationType("TC_NOTIFICATION", "tc_notification");

    public static final NotificationType TC_LOCKSCREEN = new NotificationType("TC_LOCKSCREEN", "tc_lockscreen");

    public static final NotificationType FASTCHAT = new NotificationType("FASTCHAT", "fastchat");

    public static final NotificationType SHARE_TEXT_INTENT = new NotificationType("SHARE_TEXT_INTENT", "share_text_intent");

    public static final NotificationType SHARE_PHOTO_INTENT = new NotificationType("SHARE_PHOTO_INTENT", "share_photo_intent");

    public static final NotificationType CART_REMINDER = new NotificationType("CART_REMINDER", "cart_reminder");

    public static final NotificationType ORDER_THANK_YOU_NOTIFICATION = new NotificationType("ORDER_THANK_YOU_NOTIFICATION", "order_thank_you_notification");

    public static final NotificationType ORDER_STATUS_NOTIFICATION = new NotificationType("ORDER_STATUS_NOTIFICATION", "order_status_notification");

    public static final NotificationType SEARCH_EMPTY_VIEW = new NotificationType("SEARCH_EMPTY_VIEW", "search_empty_view");
    
    public static final NotificationType MMS_NOTIFICATION = new NotificationType("MMS_NOTIFICATION", "mms_notification");

    public static final NotificationType LIVE_WELCOME_DIALOG = new NotificationType("LIVE_WELCOME_DIALOG", "live_welcome_dialog");

    /**
     * When adding a constant, give it a name no existing constant uses. Two constants with the
     * same name would count as equal and hash alike, even with different tags.
     */
    public static final NotificationType NOTIFICATION_CENTER = new NotificationType("NOTIFICATION_CENTER", "notification_center");

    /**
     * Create a NotificationType with the specified name.
     * 
     * @param value
     *            The name of the NotificationType.
     * @param tag
     *            An alternative name of the NotificationType.
     */
    private NotificationType(final String value, final String tag) {
        // TaggedName rejects a null or empty value but accepts any tag, including null.
        super(value, tag);
    }
}
