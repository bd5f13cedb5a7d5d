/*
 * Posts Android status-bar notifications for plain push texts, for deep links that open the splash
 * screen, and for messages shown with a contact or group picture. The static initializer registers
 * DisplayMessageHandler for display-notification events, and the handler sends each payload to
 * notifyPushMessage or notifyDeeplinkMessage on the singleton that initialize creates. Pictures
 * arrive asynchronously: ContactThumbnailLoader fetches a bitmap, and a callback then posts
 * through showNotification or passes the bitmaps to a caller's BitmapCallback. Whether the app is
 * in the foreground is read again on each call and picks the channel, the sound file and whether
 * in-app sound and vibration settings apply.
 */
package com.prisatro.app;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.prisatro.app.notification.NotificationChannels;
import com.prisatro.app.notification.NotificationPriority;
import com.prisatro.app.settings.toggles.InappSoundPreference;
import com.prisatro.app.settings.toggles.InappVibrationPreference;
import com.prisatro.app.settings.toggles.NotificationSoundPreference;
import com.prisatro.app.util.image.conversation_thumbnail.ConversationAvatarHelper;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.call_base.util.thumbnail.ThumbnailSpec;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.production.SplashScreen;
import com.prisatro.util.Log;

public class PushMsgNotifier {
	/**
	 * Intent action set on deep-link intents, so the launched screen can tell them apart from
	 * other launches.
	 */
	public static final String DEEPLINK_ACTION = PushMsgNotifier.class.getName() + ".deeplink";
    private TangoApplication appCore;
    private static PushMsgNotifier instance; 
    private static Object lock = new ListenerHolder();
    /**
     * Shared by every notification posted here; its state listener, registered below, lets it
     * follow app state changes when it picks priorities.
     */
    private static NotificationPriority notificationStyler = new NotificationPriority();

    public PushMsgNotifier(TangoApplication ac) {
        appCore = ac;
    }
    
    static {
		// Runs once when the class loads, so the handler class is registered before any instance
		// exists; handlers reach the notifier only through getInstance.
		TangoApplication.registerMessageListener(Integer.valueOf(MediaEngineMessage.event.DISPLAY_MESSAGE_NOTIFICATION_EVENT), DisplayMessageHandler.class);
		TangoApplication.addAppStateListener(notificationStyler.getStateListener());
	}

    /**
     * getInstance returns null until this has run, so it must be called before any display-message
     * event is handled.
     */
    static void initialize(TangoApplication ac) {
        instance = new PushMsgNotifier(ac);
    }
    
    public static PushMsgNotifier getInstance() {
    	return instance;
    }
    
    public void notifyPushMessage(String title, String message, Bundle notificationActionInfo) {
    	Log.d("Tango.PushMsgNotifier", "notifyPushMessageInStatusBar()");

    	Context ctx = appCore;
        CharSequence contentTitle = null;

        // An empty or null title falls back to the default push title string, so the notification
        // never shows a blank heading.
        if (TextUtils.isEmpty(title)) {
        	contentTitle = ctx.getResources().getString(R.string.push_msg_default_title);
        }
        else {
        	contentTitle = title;
        }

        NotificationManager nm = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification manager nothing can be posted, so the call ends quietly.
        if(nm == null) {
        	return;
        }
        String channel = getChannelId(nm);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, channel)
            .setSmallIcon(R.drawable.ic_stat_notify_tango)
            .setTicker(contentTitle)
            .setContentTitle(contentTitle)
            .setContentText(message)
            .setAutoCancel(true)
            .setCategory("msg")
            .setPriority(notificationStyler.getBasePriority());

        TangoApplication.getInstance().setupNotificationIcon(builder, null);

        // Tapping opens PopupNotification with the title, body and action bundle as extras.
        Intent i = new Intent(TangoApplication.getInstance(), PopupNotification.class);
        i.putExtra("title", contentTitle);
        i.putExtra("body", (CharSequence) message); 
        i.putExtra("actioninfo", notificationActionInfo);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                   Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for the same
        // activity, so the tap carries the latest message's extras.
        PendingIntent pi = PendingIntent.getActivity(ctx, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pi);

        Notification notification = builder.build();
        // A fixed id means each new push replaces the previous one; two pushes in a row leave only
        // the second in the bar.
        int notificationId = 3;
        nm.notify(notificationId, notification);
    }
    
    @NonNull
    private static String getChannelId(@NonNull NotificationManager notificationManager) {
        // Channel index 1 is used while the app is in the background and 0 while it is in the
        // foreground.
        return NotificationChannels.getChannelIdFor(notificationManager, !isAppInForeground() ? 1 : 0);
    }

    public void notifyDeeplinkMessage(String message, String targetPage, boolean playNotificationSound) {
    	Log.d("Tango.PushMsgNotifier", "notifyDeeplinkMessageInStatusBar: target = " + targetPage + ", playSound:" + playNotificationSound);
    	
    	Context ctx = MainApplication.getInstance().getApplicationContext();
    	Intent intent = new Intent(ctx, SplashScreen.class);
    	// CLEAR_TASK with NEW_TASK starts the splash screen in a fresh task, dropping any
    	// activities already open in the app's task.
    	intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	intent.putExtra("target", targetPage);
        intent.setAction(DEEPLINK_ACTION);
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager notificationManager = MainApplication.getNotificationManager();
        String channel = getChannelId(notificationManager);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, channel)
            .setContentTitle(ctx.getString(R.string.app_name))
            .setContentText(message)
            .setTicker(message)
            .setSmallIcon(R.drawable.ic_stat_notify_tango)
            .setAutoCancel(true)
            .setCategory("status")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        builder.setContentIntent(pendingIntent);
        // Callers choose the sound; the file follows app state, the foreground tone when visible
        // and the regular tone otherwise.
        if (playNotificationSound) {
            builder.setSound(TangoUtils.getResourceUri(isAppInForeground() ? R.raw.new_message_foreground : R.raw.new_message_tango));
        }

        TangoApplication.getInstance().setupNotificationIcon(builder, null);

        Notification notification = builder.build();
        // Deep-link notifications share id 18, so a newer one replaces an older one instead of
        // stacking.
        int notificationId = 18;
        notificationManager.notify(notificationId, notification);
    }
    
    /**
     * Each mode is a pair of flags that showNotification reads; user settings can still silence
     * sound or vibration that a mode allows.
     */
    public static enum SoundMode {
    	SILENT(false, false),
    	SOUND_ONLY(true, false),
    	VIBRATE_ONLY(false, true),
    	SOUND_AND_VIBRATE(true, true);
    	
		public final boolean playSound;
		public final boolean vibrate;
		
		SoundMode(boolean playSound, boolean vibrate) {
			this.playSound = playSound;
			this.vibrate = vibrate;
		}
    };
    
    /**
     * Builds and posts a notification; the large icon is cropped to the system size,
     * and sound and vibration follow the sound mode and the user's settings.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void showNotification(Context context, int id, PendingIntent contentIntent, PendingIntent deleteIntent, 
    		int iconId, Bitmap iconBitmap, String contentTitle, int number, long when, 
    		String tickerText, String summaryText, String tag, SoundMode soundMode) {
		Log.d("Tango.PushMsgNotifier", "showNotification() soundMode:" + soundMode + " " + tickerText + " " + summaryText);
		
		// Zero means no timestamp was given, so the current time is shown.
		if (when == 0) {
			when = System.currentTimeMillis();
		}
		// In the foreground both settings must allow sound: global sound on with in-app sound off
		// gives no sound, while in the background only the global setting counts.
		boolean soundEnabled = NotificationSoundPreference.isNotificationSoundEnabled();
		if(isAppInForeground()) {
			soundEnabled = soundEnabled && InappSoundPreference.isInappSoundEnabled();
		}
		
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Uri soundUri = null;
		if (soundMode.playSound && soundEnabled) {
			soundUri = TangoUtils.getResourceUri(isAppInForeground() ? R.raw.new_message_foreground : R.raw.new_message_tango);
		}
		Bitmap scaledIconBitmap = iconBitmap;
		int maxWidth = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
		int maxHeight = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
		if (iconBitmap != null) {
			// Bitmaps or system sizes under 5 pixels are dropped, and the notification is posted
			// without a large icon.
			if (iconBitmap.getWidth() < 5 || iconBitmap.getHeight() < 5 || maxWidth < 5 || maxHeight < 5) {
				scaledIconBitmap = null;
			} else if (iconBitmap.getWidth() != maxWidth && iconBitmap.getHeight() != maxHeight) {
				scaledIconBitmap = BitmapTransformer.scaleBitmap(iconBitmap, maxWidth, maxHeight, BitmapTransformer.ScaleType.CROP, false);
			}
		}

        // Unlike the push methods, this always uses the default channel, whatever the app state.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.getDefaultChannel(nm));
        builder.setContentIntent(contentIntent)
		    .setSmallIcon(iconId)
		    .setTicker(contentTitle)
    		.setNumber(number)
    		.setWhen(when)
        	.setAutoCancel(true)
        	.setContentTitle(tickerText)
        	.setContentText(summaryText)
        	.setCategory(tag)
        	.setPriority(notificationStyler.getPriority(id));

        TangoApplication.getInstance().setupNotificationIcon(builder, scaledIconBitmap);

        // In the background vibration follows the sound mode alone; in the foreground the in-app
        // vibration setting must also be on.
        if (soundMode.vibrate && ((isAppInForeground() && InappVibrationPreference.isInappVibrationEnabled()) || !isAppInForeground())) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }

        if (soundUri != null) {
            builder.setSound(soundUri);
        }
    
        Notification notification = builder.build();
        // The count is also written straight onto the built notification, alongside the builder's
        // setNumber.
        notification.number = number;
		nm.notify(id, notification);
    }
    
    /**
     * Receives the large icon and a mutable copy of it for use as a small icon; the copy is null
     * when the bitmap's config is unknown.
     */
    public static interface BitmapCallback {
    	void onBitmapsReady(Bitmap iconBitmap, Bitmap smallIconBitmap);
    }
    
	/**
	 * The returned callback posts the notification once the thumbnail loads, using the default
	 * contact picture when loading gives null, and logs the extras bundle only after posting.
	 */
	private static ContactThumbnailLoader.BitmapCallback createThumbnailCallback(final Context context, final int id, final PendingIntent contentIntent,
			final PendingIntent deleteIntent, final String contentTitle, final int number, final long when, 
			final String tickerText, final String summaryText, final String tag, final SoundMode soundMode, final Bundle extras) {
		return new ContactThumbnailLoader.BitmapCallback() {
			@Override
			public boolean onFinish(@Nullable Bitmap bitmap) {
				Bitmap iconBitmap = bitmap == null
						? BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_contact_thumb_default) : bitmap;
				showNotification(context, id, contentIntent, deleteIntent, R.drawable.ic_stat_notify_tango,
						iconBitmap, contentTitle, number, when, tickerText, summaryText, tag, soundMode);
				if (extras != null) {
					BILogger.logBIBundle2(extras);
				}
				// Returning true tells the loader the bitmap was handled.
				return true;
			}
		};
	}
	
	/**
	 * Shows a profile image inside of an Android notification.
	 */
	public static void showProfileNotification(Context context, Profile profile, int id, PendingIntent contentIntent,
			PendingIntent deleteIntent, String contentTitle, int number, long when,
			String tickerText, String summaryText, String tag, SoundMode soundMode, Bundle extras) {
        // Returns before the notification is shown; showing and logging happen later in the
        // thumbnail callback.
        ContactThumbnailLoader.fetchProfileBitmap(context, profile, createThumbnailCallback(context, id, contentIntent,
				deleteIntent, contentTitle, number, when, tickerText, summaryText, tag, soundMode, extras));
	}

	/**
	 * Takes the conversation id, group flag and sender from the wrapped message and delegates.
	 */
	public static void showMessageNotification(Context context, MessageWrapper messageWrapper, BitmapCallback iconCallback) {
		TCDataMessage message = messageWrapper.getMessage();
		showContactNotification(context, message.getConversationId(),
                                message.getIsGroupChat(), messageWrapper.getSender(), iconCallback);
	}
	
	public static void showContactNotification(Context context, String conversationId, boolean isGroup,
                                               Contact contact, BitmapCallback iconCallback) {
        // Every path below finishes through deliverBitmap, so a null image becomes the default
        // picture there as well.
        ContactThumbnailLoader.BitmapCallback imageCallback = bitmap -> deliverBitmap(context, iconCallback, bitmap);

		// System accounts get a fixed picture at once, without any fetch, and the group check is
		// skipped.
		if (contact.isTCSystemAccount()) {
			imageCallback.onFinish(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_contact_thumb_system_account));
			return;
		}
		
		if (isGroup) {
		    // Group pictures are built from the cached conversation's avatar ids; the larger side
		    // of the system icon size sets the requested thumbnail size.
		    ConversationSummaryWrapper conversation = ConversationWrapperCache.getById(conversationId);
			if (conversation != null) {
	            int maxWidth = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
	            int maxHeight = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
				ContactThumbnailLoader.fetchBitmapWithSize(context,
						new ThumbnailSpec(ConversationAvatarHelper.getConversationAvatarIds(conversation),
						conversation.isReadOnly(), Math.max(maxWidth, maxHeight), -1), imageCallback);
			}
			// Groups never fall through to the single-contact fetch below, even when the
			// conversation isn't cached.
			return;
		}
		// One-to-one chats load the contact's own picture, delivered like the group one.
		ContactThumbnailLoader.fetchContactBitmap(context, contact, imageCallback);
	}

	/**
	 * Replaces a null bitmap with the default contact picture, then hands the caller the bitmap
	 * and a mutable copy made with the same config.
	 */
	private static boolean deliverBitmap(Context context, BitmapCallback iconCallback, Bitmap bitmap) {
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_contact_thumb_default);
		}
		Bitmap.Config config = bitmap.getConfig();
		iconCallback.onBitmapsReady(bitmap, config != null ? bitmap.copy(config, true) : null);
		return true;
	}
	
	/**
	 * Reads the app state on each call, so a switch between foreground and background takes effect
	 * on the next notification.
	 */
	private static boolean isAppInForeground() {
		return TangoApplication.getInstance().getAppRunningState() == TangoApplication.AppState.APP_STATE_FOREGROUND;
	}

	public static class DisplayMessageHandler implements TangoApplication.MessageListener {
		@Override
		public void onMessage(Message message) {
            // The cast relies on this handler being registered only for the display-message
            // notification event.
            MediaEngineMessage.DisplayMessageNotificationEvent event = (MediaEngineMessage.DisplayMessageNotificationEvent) message;
            String tempMessage = event.payload().message;
            String tempActionClass = event.payload().actionClass;
            // An empty action class means a plain push with an empty action bundle; otherwise the
            // action class is used as the deep-link target and no sound is played.
            if (TextUtils.isEmpty(tempActionClass)) {
	            String tempTitle = event.payload().title;
	            Bundle notificationActionInfo = new Bundle();
	            PushMsgNotifier.getInstance().notifyPushMessage(tempTitle, tempMessage, notificationActionInfo);
            }
            else {
        		PushMsgNotifier.getInstance().notifyDeeplinkMessage(tempMessage, tempActionClass, false);
            }
		}
	}
}
