/*
 * Fetches a contact's thumbnail through ContactThumbnailLoader and returns an immutable copy of
 * it, blocking the caller for up to 15 seconds through TimedLoader and returning null on timeout.
 */
package com.prisatro.app.missedcalls.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.contacts.Contact;

import java.util.concurrent.TimeUnit;

public class ContactImageLoader extends TimedLoader<Bitmap>{

    /**
     * 15 * 1000 = 15000 ms; on timeout loadWithTimeout returns the null passed as its fallback.
     */
    private final int timeoutMillis = 15 * 1000;

    @Nullable
    public Bitmap loadAvatar(final Context context, @Nullable final Contact contact) throws InterruptedException {
        // A null contact returns null at once, without posting anything to the main thread.
        if (contact == null) {
            return null;
        }
        return fetchAvatar(context, contact);
    }

    @Nullable
    private Bitmap fetchAvatar(final Context context, final Contact contact) {
        final ListenerHolder listenerHolder = new ListenerHolder();

        return loadWithTimeout(new ResultTask<Bitmap>() {
            @Override
            public void run() {
                // This starts on the main thread, since loadWithTimeout posts the task to the main
                // looper; the callback's set releases the waiting caller.
                ContactThumbnailLoader.fetchContactBitmap(context, contact, new ContactThumbnailLoader.BitmapCallback() {
                    @Override
                    public boolean onFinish(@Nullable Bitmap bitmap) {
                        if (bitmap != null) {
                            // getConfig can return null, in which case ARGB_8888 is used;
                            // copy(config, false) yields a new, immutable bitmap rather than the
                            // one passed to the callback.
                            Bitmap.Config config = bitmap.getConfig();
                            if (config == null) {
                                config = Bitmap.Config.ARGB_8888;
                            }
                            set(bitmap.copy(config, false));
                        } else {
                            set(null);
                        }

                        return true;
                    }
                });
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS, null);
    }
}
