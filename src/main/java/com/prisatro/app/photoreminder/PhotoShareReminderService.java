/*
 * Started service that turns a new-photo event into a share reminder notification and handles the
 * reminder's "never" and "later" buttons. notifyNewPhoto starts it with the photo uri.
 * onStartCommand then checks registration, the enabled setting and the "later" window, and posts a
 * delayed call that builds a big-picture notification with three actions. "Never" and "later" come
 * back to this service as PendingIntents, while "share" opens SplashScreen with the uri. One
 * private SharedPreferences file keeps the last "later", vibration and non-silent times. Every
 * show and cancel uses notification id 14, so at most one reminder is visible.
 */
package com.prisatro.app.photoreminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.notification.NotificationChannels;
import com.prisatro.app.settings.toggles.PhotoShareReminderPreference;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.FilePathResolver;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.production.SplashScreen;
import com.prisatro.util.Log;

public class PhotoShareReminderService extends Service {

    private static final String TAG = PhotoShareReminderService.class.getSimpleName();
    private static final String SERVICE_NAME = "com.prisatro.app.photoreminder.PhotoShareReminderService";
    private static final String ACTION_NEVER = SERVICE_NAME + ".never";
    private static final String ACTION_LATER = SERVICE_NAME + ".later";
    public static final String ACTION_SHARE = SERVICE_NAME + ".share";
    public static final String ACTION_SETTING = SERVICE_NAME + ".setting";
    private static final String LAST_LATER_TIME_KEY = SERVICE_NAME + ".lastlatertime";
    private static final String LAST_VIBRATION_TIME_KEY = SERVICE_NAME + ".lastvribationbtime";
    public static final String LAST_NON_SILENT_NOTIFY_TIME_KEY = SERVICE_NAME + ".lastnonsilentnotifytime";

    public static final String EXTRA_INTENT_URI = SERVICE_NAME + ".action.intent.uri";

    /**
     * In-memory copy of the persisted vibration time; it is loaded in onCreate and written back
     * together with the preference whenever a notification vibrates.
     */
    private long lastVibrationTime = 0;

    private static final String ACTION_NEW_PHOTO = SERVICE_NAME + ".newphoto";
    private static final String EXTRA_URI = SERVICE_NAME + ".uri";

    public static void notifyNewPhoto(Context ctx, Uri uri) {
        // use try catch here to catch the SecurityException and avoid to crash
        try {
            Intent intent = new Intent(ctx, PhotoShareReminderService.class);
            intent.setAction(ACTION_NEW_PHOTO);
            // The uri travels as a parcelable extra and is read back with getParcelableExtra in
            // handleActionNewPhoto.
            intent.putExtra(EXTRA_URI, uri);
            ctx.startService(intent);
        } catch (SecurityException e) {
            Log.w(TAG, "Caught Security exception on starting service.", e);
        }
    }

    public static void cancelPhotoShareNotification(Context context) {
        Log.v(TAG, "handleLatestPhotoDeleted: cancel the photo share notification if it exists");
        NotificationManager notificationManager = (NotificationManager)(context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Id 14 is the same id every reminder is posted under, so this removes whichever reminder
        // is showing.
        notificationManager.cancel(14);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.v(TAG, "onBind");
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        Log.v(TAG, "onCreate");

        // Every method opens this same file, named after the class, so all three timestamps live
        // together.
        SharedPreferences sharedPreferences = getSharedPreferences(PhotoShareReminderService.class.getSimpleName(), MODE_PRIVATE);
        lastVibrationTime = sharedPreferences.getLong(LAST_VIBRATION_TIME_KEY, 0);
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "onStartCommand");

        if (intent == null) {
            // With no intent there is nothing to do; START_NOT_STICKY tells the system not to
            // recreate the service after it is killed.
            return START_NOT_STICKY;
        }

        // Only these three actions are handled; ACTION_SHARE and ACTION_SETTING are not received
        // here and fall through untouched.
        if (ACTION_NEVER.equals(intent.getAction())) {
            handleActionNever(intent);
        } else if (ACTION_LATER.equals(intent.getAction())) {
            handleActionLater(intent);
        } else if (ACTION_NEW_PHOTO.equals(intent.getAction())) {
            handleActionNewPhoto(intent);
        }

        return START_NOT_STICKY;
    }

    private void handleActionNever(Intent intent) {
        Log.v(TAG, "onActionNever");
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(14);
        // Turns the reminder off through the preference, so every later new-photo event stops at
        // the enabled check.
        PhotoShareReminderPreference.setPhotoShareReminderEnabled(false);
        AppServices.getInstance().getCoreLogger().logPhotoShareReminderActionNever();
    }

    private void handleActionLater(Intent intent) {
        Log.v(TAG, "onActionLater");
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(14);

        SharedPreferences sharedPreferences = getSharedPreferences(PhotoShareReminderService.class.getSimpleName(), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This timestamp opens the quiet window checked in handleActionNewPhoto; no reminder
        // appears until laterInterval has passed since this moment.
        editor.putLong(LAST_LATER_TIME_KEY, System.currentTimeMillis());
        editor.apply();
        AppServices.getInstance().getCoreLogger().logPhotoShareReminderActionLater();
    }

    private void handleActionNewPhoto(Intent intent) {
        Log.v(TAG, "onActionNewPhoto");

        if (!AppServices.getInstance().getUserInfoService().isRegistered()) {
            Log.d(TAG, "user not registered");
            return;
        }
        

        PhotoShareReminderPreference.migrateLegacyReminderSetting();
        if (!PhotoShareReminderPreference.isPhotoShareReminderEnabled()) {
            Log.d(TAG, "Receiving photo share reminder notifications was disabled!");
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(PhotoShareReminderService.class.getSimpleName(), MODE_PRIVATE);
        long lastLaterTime = sharedPreferences.getLong(LAST_LATER_TIME_KEY, 0);
        int laterInterval = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("photo_share_reminder.laterinterval", 60 * 60 * 1000); // one hour
        // Example with the default interval of 3,600,000 ms: after "later" at time T, a photo at T
        // plus 1,800,000 gives a difference within the interval, so it returns. With no stored
        // time the default 0 makes the difference huge, so the check passes. At exactly one hour
        // it still returns, because the test is less-or-equal.
        if (System.currentTimeMillis() - lastLaterTime <= laterInterval) {
            Log.d(TAG, "withing one hour between last later time!");
            return; // Still in the later interval, no need to show the photo share reminder notification.
        }

        // Default delay is 5,000 ms before the notification is built.
        int delayInterval = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("photo_share_reminder.delayinterval", 5 * 1000);
        final Uri uri = intent.getParcelableExtra(EXTRA_URI);
        // A Handler created without a looper uses the calling thread's looper; onStartCommand runs
        // on the main thread, so showSharePhotoNotification runs there too.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSharePhotoNotification(uri);
            }
        }, delayInterval);
    }

    private void showSharePhotoNotification(Uri uri) {

        Log.v(TAG, "showSharePhotoNotificaiton " + uri.toString());
        Bitmap sourceBitmap = null;
        Bitmap sourceBitmapIcon = null;

        // An empty path leaves both bitmaps null, and the check further down then shows nothing.
        String imageFilePath = FilePathResolver.getFilePathFromUri(PhotoShareReminderService.this, uri);
        if (!TextUtils.isEmpty(imageFilePath)) {
            sourceBitmap = BitmapFiles.decode(new BitmapFiles.FileStreamSource(imageFilePath));

            int height = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
            int width = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            Log.v(TAG, "android.R.dimen.notification_large_icon_height = " + height + ", android.R.dimen.notification_large_icon_width = " + width);
            // The icon is decoded a second time, sampled and cropped to the platform's large-icon
            // size, while sourceBitmap keeps the full decode for the expanded view.
            BitmapFiles.ScaledSampleSize sampleSize = new BitmapFiles.ScaledSampleSize(height, width, BitmapTransformer.ScaleType.CROP); // size of large icon
            sourceBitmapIcon = BitmapFiles.decode(new BitmapFiles.FileStreamSource(imageFilePath), sampleSize);

            // rotate by EXIF orientation information
            try {
                ExifInterface exifInterface = new ExifInterface(imageFilePath);
                // The int orientation is held as a float and compared with floats below. The
                // default ORIENTATION_NORMAL gives angle 0, which still copies both bitmaps
                // through createBitmap.
                float orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (Float.compare(orientation, 0.0f) != 0) {
                    float angle = getExifRotationDegrees(orientation);

                    Matrix m = new Matrix();
                    m.postRotate(angle);
                    // If either decode returned null, reading its width throws and the catch below
                    // abandons the notification.
                    sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), m, true);
                    sourceBitmapIcon = Bitmap.createBitmap(sourceBitmapIcon, 0, 0, sourceBitmapIcon.getWidth(), sourceBitmapIcon.getHeight(), m, true);
                }
            } catch (Exception e) {
                Log.v(TAG, "showSharePhotoNotificaiton: Exception e = " + e.toString());
                e.printStackTrace();
                // Any failure while reading EXIF or rotating ends the method without posting
                // anything.
                return;
            }
        }

        if (sourceBitmap != null && sourceBitmapIcon != null) {
            Log.v(TAG, "showSharePhotoNotificaiton: sourceBitmap.getHeight() = " + sourceBitmap.getHeight() + "; sourceBitmap.getWidth() = " + sourceBitmap.getWidth());
            Log.v(TAG, "showSharePhotoNotificaiton: sourceBitmapIcon.getHeight() = " + sourceBitmapIcon.getHeight() + "; sourceBitmapIcon.getWidth() = " + sourceBitmapIcon.getWidth());

            // Each text comes from the configurator under its own key and falls back to the string
            // resource when the key is absent.
            String title = AppServices.getInstance().getConfigService().getConfiguratorParamAsString("photo_share_reminder.title",
                    getResources().getString(R.string.photo_share_notification_title));
            String detail = AppServices.getInstance().getConfigService().getConfiguratorParamAsString("photo_share_reminder.detail",
                    getResources().getString(R.string.photo_share_notification_detail));
            String never = AppServices.getInstance().getConfigService().getConfiguratorParamAsString("photo_share_reminder.never",
                    getResources().getString(R.string.photo_share_action_never));
            String later = AppServices.getInstance().getConfigService().getConfiguratorParamAsString("photo_share_reminder.later",
                    getResources().getString(R.string.photo_share_action_later));
            String share = AppServices.getInstance().getConfigService().getConfiguratorParamAsString("photo_share_reminder.share",
                    getResources().getString(R.string.photo_share_action_share));

            // display big picture when expanded, with the app icon as large icon
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
                    .bigPicture(sourceBitmap)
                    .bigLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon))
                    .setSummaryText(detail);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannels.getChannelId(TangoApplication.getNotificationManager()))
                    .setContentTitle(title)
                    .setContentText(detail)
                    .setSmallIcon(R.drawable.ic_stat_notify_tango)
                    .setStyle(style)
                    .setCategory("recommendation")
                    .setPriority(NotificationCompat.PRIORITY_MAX)
            ;

            // always keep large icon for collapsed state
            TangoApplication.getInstance().applyLargeIcon(builder, sourceBitmapIcon);

            // outside the silent interval the notification gets a ticker and may vibrate
            SharedPreferences sharedPreferences = getSharedPreferences(PhotoShareReminderService.class.getSimpleName(), MODE_PRIVATE);
            // A stored value of 0 means the first reminder is always non-silent.
            long lastNonSilentNotifyTime = sharedPreferences.getLong(LAST_NON_SILENT_NOTIFY_TIME_KEY, 0);
            int defaultSilentInterval = 120 * 60 * 1000; // two hours
            int silentInterval = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("photo_share_reminder.silentinterval", defaultSilentInterval);
            long current = System.currentTimeMillis();

            // Example with the default 7,200,000 ms: if the last non-silent reminder was at T, a
            // reminder at T plus 3,600,000 is silent. It gets no ticker, no vibration and no prior
            // cancel, and it replaces any showing reminder in place.
            boolean isNonSilent = current - lastNonSilentNotifyTime > silentInterval;
            if (isNonSilent) {
                builder.setTicker(detail);

                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putLong(LAST_NON_SILENT_NOTIFY_TIME_KEY, current);
                // Default 86,400,000 ms, one day, which fits in an int. Vibration is only checked
                // inside the non-silent branch, so it needs both the silent and the vibration
                // interval to have passed.
                int vibrationInterval = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("photo_share_reminder.vibrationinterval", 1 * 24 * 60 * 60 * 1000);
                Log.v(TAG, "showSharePhotoNitificaiton current " + current + " " + lastVibrationTime);
                // A configured vibration interval of 0 turns off both vibration and sound.
                if (vibrationInterval != 0 && current - lastVibrationTime > vibrationInterval) {
                    builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE).setSound(TangoUtils.getResourceUri(R.raw.new_message_tango));
                    lastVibrationTime = current;
                    editor.putLong(LAST_VIBRATION_TIME_KEY, lastVibrationTime);
                }
                // The non-silent time is saved whether or not vibration fired; the vibration time
                // is saved only when it did.
                editor.apply();
            }

            // Used only as request codes. The millisecond clock truncated to int, plus the
            // increments, gives each of the three PendingIntents its own code; the notification
            // itself is always posted as 14.
            int notificationId = (int) System.currentTimeMillis();
            builder.addAction(R.drawable.notification_action_button_divider, never, createNeverPendingIntent(this, notificationId++));
            builder.addAction(0, later, createLaterPendingIntent(this, notificationId++));
            PendingIntent sharePendingIntent = createSharePendingIntent(this, notificationId++, uri);
            builder.addAction(0, share, sharePendingIntent);
            builder.setContentIntent(sharePendingIntent);

            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            if (isNonSilent) {
                // Cancelling first makes the non-silent post a new notification rather than an
                // update of the one already shown under id 14.
                notificationManager.cancel(14);
            }
            try {
                notificationManager.notify(14, builder.build());
            } catch (Exception e) {
                Log.v(TAG, "showSharePhotoNotificaiton: Exception e = " + e.toString());
                e.printStackTrace();
                // Returning here skips the "showed" log when posting fails.
                return;
            }

            AppServices.getInstance().getCoreLogger().logPhotoShareReminderNotificaitonShowed();
        }
    }

    private PendingIntent createSharePendingIntent(Context context, int requestCode, Uri uri) {
        Intent intent = new Intent(context, SplashScreen.class);
        // SplashScreen receives the photo uri under EXTRA_INTENT_URI with ACTION_SHARE; the same
        // PendingIntent also serves as the tap action of the whole notification.
        intent.putExtra(EXTRA_INTENT_URI, uri);
        intent.setAction(ACTION_SHARE);
        return PendingIntent.getActivity(context, requestCode, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private PendingIntent createNeverPendingIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, PhotoShareReminderService.class);
        intent.setAction(ACTION_NEVER);
        // FLAG_ONE_SHOT lets the PendingIntent fire once; it delivers ACTION_NEVER to
        // onStartCommand of this service.
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    private PendingIntent createLaterPendingIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, PhotoShareReminderService.class);
        intent.setAction(ACTION_LATER);
        // Same shape as the "never" intent, but it delivers ACTION_LATER, which records the time
        // of the tap.
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Maps the three pure rotation EXIF values to degrees; for example ORIENTATION_ROTATE_90 gives
     * 90. Normal, flipped and transposed orientations all give 0, so they are not rotated.
     */
    private static float getExifRotationDegrees(float exifOrientation) {
        float degrees = 0;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degrees = 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees = 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degrees = 270;
        }
        return degrees;
    }
}
