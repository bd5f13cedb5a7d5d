/*
 * Watches the device image store and raises a share reminder for the newest photo, throttled by a
 * configurable interval. The constructor runs only when the config flag is on, and it schedules
 * init five seconds later. init reads the newest image and loads the last reminded id from shared
 * preferences, defaulting to that newest id so the first check finds nothing new. Each onChange
 * then either runs readAndRemind at once or posts one deferred run, using lastRemindTime and
 * remindPending as the throttle state. queryLatestPhoto fills newPhotoId and newPhotoPath, and
 * remindNewPhoto compares them with lastRemindedId to notify, cancel or do nothing.
 */
package com.prisatro.app.photoreminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.util.Log;

import java.io.File;

public class PhotoObserver extends ContentObserver {

    private static final String PREFS_PACKAGE = "com.prisatro.app.photoreminder.a";
    /**
     * Key for the highest image id already reminded. Both init and remindNewPhoto read and write
     * it in the preferences file named after this class's simple name.
     */
    private static final String LAST_ID_KEY = PREFS_PACKAGE + ".lastid";

    /**
     * Id of the newest image from the last successful query. It is -1 when the store returned no
     * rows, and 0 before any query has succeeded.
     */
    private int newPhotoId;
    private String newPhotoPath;
    private int lastRemindedId;
    private Context m_context;
    /**
     * Time of the last check, in milliseconds. Because it starts at 0, the first onChange before
     * init sees a huge gap and runs at once.
     */
    private long lastRemindTime = 0;
    /**
     * True while a deferred readAndRemind is posted, so a burst of changes schedules only one run.
     */
    private boolean remindPending = false;

    public PhotoObserver(Context context) {
        // With a null handler, onChange is called directly on the thread that delivers the
        // notification instead of being posted to a looper.
        super(null);

        Log.v("Tango.PhotoObserver", "PhotoObserver");

        m_context = context;

        if (isReminderEnabled()) {

            // The no-argument Handler binds to the calling thread's Looper, so the constructor
            // must run on a thread that has one, or Handler throws.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            }, 5000);
        }
    }

    private void init() {
        try {
            Log.v("Tango.PhotoObserver", "init: notify");

            // Setting the time here means an onChange within the interval after init is deferred
            // rather than run at once.
            lastRemindTime = System.currentTimeMillis();

            queryLatestPhoto();

            SharedPreferences prefs = m_context.getSharedPreferences(PhotoObserver.class.getSimpleName(), Context.MODE_PRIVATE);
            // The default is the id just queried, so on a first run there is nothing newer to
            // remind. If the query failed, newPhotoId is still 0 and remindNewPhoto ignores it.
            lastRemindedId = prefs.getInt(LAST_ID_KEY, newPhotoId);

            Log.v("Tango.PhotoObserver", "m_lastID " + lastRemindedId);

            remindNewPhoto();

        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        Log.v("Tango.PhotoObserver", "onChange");

        if (isReminderEnabled()) {
            // Minimum gap between checks, in milliseconds; it falls back to 5000 when the config
            // has no value.
            final int antiBurstInterval = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("photo_share_reminder.delayinterval", 5000);

            long timeSinceLastRemind = System.currentTimeMillis() - lastRemindTime;
            // A gap of zero or less (the same millisecond, or a clock that went back) counts as
            // outside the interval and runs at once.
            if (timeSinceLastRemind <= 0 || timeSinceLastRemind >= antiBurstInterval) {
                Log.v("Tango.PhotoObserver", "onChange: not in anti bust interval, do readAndRemind");
                readAndRemind();
            }
            else if (!remindPending) {
                // Waits out the rest of the interval. For example, with an interval of 5000 and
                // the last check 2000 ms ago, the deferred run fires after 3000 ms.
                long alarmDelay = antiBurstInterval - timeSinceLastRemind;
                Log.v("Tango.PhotoObserver", "onChange: in anti bust interval, delay the following actions for " + alarmDelay);
                remindPending = true;
                // Posting to the main looper runs the deferred check on the main thread whatever
                // thread onChange arrived on.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PhotoObserver.this.readAndRemind();
                    }
                }, alarmDelay);
            } else {
                Log.v("Tango.PhotoObserver", "onChange: in anti bust interval, has pending readAndRemind action, do nothing");
            }
        }
    }

    private void readAndRemind() {
        try {
            Log.v("Tango.PhotoObserver", "readAndRemind");

            long currentTime = System.currentTimeMillis();
            Log.v("Tango.PhotoObserver", "readAndRemind: from last readAndRemind time " + (currentTime - lastRemindTime));
            // Restarting the throttle clock here means changes that arrive during the next
            // interval are deferred from this point.
            lastRemindTime = currentTime;

            // Clearing the flag lets the next burst schedule its own deferred run.
            remindPending = false;

            queryLatestPhoto();

            remindNewPhoto();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends "limit 1" to the DATE_ADDED descending sort, so only the most recently added image
     * is read. An empty result sets -1 and null. A null cursor or an exception leaves the previous
     * values in place.
     */
    private void queryLatestPhoto() {
        Cursor cursor = null;
        try {
            final String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
            cursor = m_context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC limit 1");
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    newPhotoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    newPhotoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    Log.v("Tango.PhotoObserver", "readNewPhoto " + newPhotoId + " " + newPhotoPath);
                } else {
                    newPhotoId = -1;
                    newPhotoPath = null;
                }
                cursor.close();
            }
            else {
                Log.w("Tango.PhotoObserver", "readNewPhoto: getContentResolver().query returns null cursor");
            }
        } catch (Exception e) {
            Log.e("Tango.PhotoObserver", "Error querying MediaStore.Images.Media", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * There are three cases, all skipped when newPhotoId is 0 or less. A newer id notifies, an
     * older id cancels the notification, and an equal id does nothing. Example: with
     * lastRemindedId 40, id 42 in a Camera folder is stored and notified. If the newest id later
     * drops to 39, the notification is cancelled.
     */
    private void remindNewPhoto() {

        Log.v("Tango.PhotoObserver", "remindNewPhoto " + newPhotoId + " " + lastRemindedId);

        if (newPhotoId > 0)  {

            if (newPhotoId > lastRemindedId && !TextUtils.isEmpty(newPhotoPath)) {

                File parentFile = new File(newPhotoPath).getParentFile();
                if (parentFile != null) {

                    String parentDir = parentFile.getName();

                    Log.v("Tango.PhotoObserver", "m_newFilePath  = " + newPhotoPath);

                    if (!TextUtils.isEmpty(parentDir)) {
                        // Images whose parent folder is named Tango or Screenshots are never
                        // reminded. lastRemindedId is not advanced for them, so later checks meet
                        // and skip the same image again.
                        if (parentDir.equals("Tango") || parentDir.equals("Screenshots")) {
                            Log.v("Tango.PhotoObserver", "remindPhotoChange: photo changes in " + parentDir + " folder, therefore ignore and don't remind");
                            return;
                        }
                    }

                    // The id is saved before the notification is sent, so a restart does not
                    // remind the same image again.
                    lastRemindedId = newPhotoId;

                    SharedPreferences prefs = m_context.getSharedPreferences(PhotoObserver.class.getSimpleName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt(LAST_ID_KEY, lastRemindedId);
                    editor.apply();

                    // Builds the content URI for the image by appending its numeric id to the
                    // external images URI.
                    Uri photoPath = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + newPhotoId);
                    PhotoShareReminderService.notifyNewPhoto(m_context, photoPath);
                } else {
                    Log.w("Tango.PhotoObserver", "remindPhotoChange: parentFile is null");
                }
            } else if (newPhotoId < lastRemindedId) {
                Log.v("Tango.PhotoObserver", "remindPhotoChange: latest photo deleted");
                PhotoShareReminderService.cancelPhotoShareNotification(m_context);
            } else {
                Log.v("Tango.PhotoObserver", "remindPhotoChange: latest photo unchanged");
            }
        }
    }

    /**
     * Reads the config flag, defaulting to false. The constructor checks it, and so does every
     * onChange, so switching it off stops new checks.
     */
    public static boolean isReminderEnabled() {
        return AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("photo_share_reminder.enabled", false);
    }

}
