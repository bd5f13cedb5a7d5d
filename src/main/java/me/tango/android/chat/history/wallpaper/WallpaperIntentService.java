/*
 * Applies or clears a chat's wallpaper in the background and tells interested screens about the
 * result. The static setWallpaper and removeWallpaper calls pack a media item, a chat id and a
 * blur radius into an intent for the service class named in a string resource. onHandleIntent then
 * either clears that chat's preference file, or generates a Wallpaper with ChatWallpaper and saves
 * it there. Both outcomes go out as a local broadcast tagged with the chat id as a category, which
 * register matches, so a WallpaperReceiver only hears about its own chat. IntentService handles
 * queued requests one at a time on a worker thread.
 */
package me.tango.android.chat.history.wallpaper;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.tango.android.Widgets;
import me.tango.android.chat.history.R;
import me.tango.android.media.Media;

public class WallpaperIntentService extends IntentService {

    private static final String TAG = "WallpaperIntentService";

    /**
     * Action shared by the broadcasts sent from onHandleIntent and the filter built in register.
     */
    private static final String ACTION_WALLPAPER_PROCESSED = "WallpaperIntentService.ACTION_WALLPAPER_PROCESSED";
    private static final String WALLPAPER_MEDIA = "WallpaperIntentService.MEDIA";
    private static final String WALLPAPER_ID = "WallpaperIntentService.ID";
    private static final String WALLPAPER_BLUR_RADUS = "WallpaperIntentService.BLUR_RADIUS";
    private static final String WALLPAPER_SHADER_COLOR = "WallpaperIntentService.SHADER_COLOR";
    private static final String EXTRA_WALLPAPER = "WallpaperIntentService.EXTRA_WALLPAPER";
    private static final String EXTRA_ID = "WallpaperIntentService.EXTRA_ID";

    /**
     * Applies a wallpaper to the following chat
     *
     * @param context     the current context
     * @param source      the source image of the wallpaper
     * @param destination the chat id the wallpaper will affect
     */
    public static void setWallpaper(@NonNull Context context, @NonNull Media source, @NonNull String destination,
                                    float blurRadius) {
        load(context, source, destination, blurRadius);
    }

    /**
     * Removes the currently applied wallpaper for this chat
     *
     * @param context the current context
     * @param id      the chat id to remove wallpaper from
     */
    public static void removeWallpaper(@NonNull Context context, @NonNull String id) {
        // Sending no media is how onHandleIntent tells a removal apart from applying a new image.
        load(context, null, id, 0);
    }

    private static void load(@NonNull Context context, Media source, @NonNull String destination,
                             float blurRadius) {
        // The target class comes from a resource, so a subclass that overrides
        // getWallpaperPreferences or getBitmapProvider can be started instead.
        Intent intent = new Intent(context, ClassHolder.getConfiguredClass(context));
        // Blur radius and shader color travel only with a media item; a removal sends just the id.
        if (source != null) {
            intent.putExtra(WALLPAPER_MEDIA, source);
            intent.putExtra(WALLPAPER_BLUR_RADUS, blurRadius);
            intent.putExtra(WALLPAPER_SHADER_COLOR, 0x00000000);
        }
        intent.putExtra(WALLPAPER_ID, destination);
        context.startService(intent);
    }

    private static class ClassHolder {
        /**
         * Cached after the first lookup, so later calls return this class whatever the resource
         * now holds.
         */
        private static Class<? extends WallpaperIntentService> sConfiguredClass;

        @SuppressWarnings("unchecked")
        static Class<? extends WallpaperIntentService> getConfiguredClass(@NonNull Context context) {
            String className = context.getResources().getString(R.string.wallpaper_intent_service_class);

            if (sConfiguredClass == null) {
                try {
                    // Any failure to load the named class is rethrown as IllegalArgumentException,
                    // with the bad string in the message.
                    sConfiguredClass = (Class<? extends WallpaperIntentService>) Class.forName(className);
                } catch (Exception classNotFoundException) {
                    throw new IllegalArgumentException("Invalid string in wallpaper_intent_service_class, require a class" +
                            " name, found " + className);
                }
            }

            return sConfiguredClass;
        }
    }

    public WallpaperIntentService() {
        // IntentService uses this name for its worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Media media = intent.getParcelableExtra(WALLPAPER_MEDIA);
        String id = intent.getStringExtra(WALLPAPER_ID);

        // An intent without a chat id is ignored with no broadcast.
        if (id != null) {
            if (media == null) {
                // commit writes at once, so the file is already cleared when the broadcast below
                // goes out. That broadcast carries no wallpaper, so receivers get null.
                getWallpaperPreferences(id).edit().clear().commit();
                LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
                Intent broadcast = new Intent();
                broadcast.setAction(ACTION_WALLPAPER_PROCESSED);
                // register's filter matches on this category, so only receivers registered for
                // this chat id get the event.
                broadcast.addCategory(id);
                broadcast.putExtra(EXTRA_ID, id);
                manager.sendBroadcast(broadcast);
            } else {
                float blurRadius = intent.getFloatExtra(WALLPAPER_BLUR_RADUS, 0);
                int shaderColor = intent.getIntExtra(WALLPAPER_SHADER_COLOR, 0);
                try {
                    // Reads the image through getBitmapProvider. A null result or an IOException
                    // is only logged, so no broadcast is sent and the stored wallpaper stays as it
                    // was.
                    Wallpaper wallpaper = new ChatWallpaper().generate(this, media, id, getBitmapProvider(), blurRadius, shaderColor);
                    if (wallpaper != null) {
                        // Stored in the chat's own preference file, the same file a removal
                        // clears.
                        wallpaper.saveToSharedPreferences(getWallpaperPreferences(id));

                        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
                        Intent broadcast = new Intent();
                        broadcast.setAction(ACTION_WALLPAPER_PROCESSED);
                        broadcast.addCategory(id);
                        broadcast.putExtra(EXTRA_WALLPAPER, wallpaper);
                        broadcast.putExtra(EXTRA_ID, id);
                        manager.sendBroadcast(broadcast);
                    } else {
                        Widgets.Log.e(TAG, "Unable to generate wallpaper from " + media.uri() + ", is it a valid picture ?");
                    }
                } catch (IOException ioException) {
                    Widgets.Log.e(TAG, "Unable to process wallpaper");
                }
            }
        }
    }

    /**
     * Each chat gets its own private preference file, named by the chat id.
     */
    protected SharedPreferences getWallpaperPreferences(String id) {
        return getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    protected ChatWallpaper.BitmapProvider getBitmapProvider() {
        return new ChatWallpaper.BitmapProvider() {
            @Override
            public InputStream getBitmapInputStream(Media media) throws IOException {
                // Reads only the path part of the media URI, as a local file; if the file cannot
                // be opened, the IOException is caught and logged in onHandleIntent.
                return new FileInputStream(media.uri().getPath());
            }
        };
    }

    public static abstract class WallpaperReceiver extends BroadcastReceiver {
        protected abstract void onWallpaperChanged(@Nullable Wallpaper wallpaper, @NonNull String id);

        @Override
        public final void onReceive(android.content.Context context, Intent intent) {
            Wallpaper wallpaper = intent.getParcelableExtra(EXTRA_WALLPAPER);
            String id = intent.getStringExtra(EXTRA_ID);
            onWallpaperChanged(wallpaper, id);
        }

    }

    public static void unregister(@NonNull Context context, @NonNull WallpaperReceiver receiver) {
        // LocalBroadcastManager drops every filter this receiver was registered with, whatever the
        // chat ids.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * The receiver then gets both set and remove events for this chat id only; registering the
     * same receiver with another id adds a second filter.
     */
    public static void register(@NonNull Context context, @NonNull WallpaperReceiver receiver, String id) {
        IntentFilter filter = new IntentFilter(ACTION_WALLPAPER_PROCESSED);
        filter.addCategory(id);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

}
