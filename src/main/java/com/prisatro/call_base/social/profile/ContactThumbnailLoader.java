/*
 * Loads profile and contact pictures into SmartImageView widgets and renders them offscreen into
 * bitmaps. The loadThumbnail overloads all end in one private method. It tags the view with an
 * AccountKey, waits for core initialization, resolves the contact and its blocked state, and
 * requests the profile. loadFromProfileUrls then builds an ordered list of candidate URIs and
 * hands it to the view; if that fails, showFallbackAvatar takes over. The view tag guards every
 * late callback against a view that has since been rebound to another account. fetchBitmap and
 * fetchBitmapWithSize pair a fixed-size offscreen view with CallbackImageListener and a
 * seven-second timeout, and AvatarFetchTask separately walks an ImageSource array to report a
 * single image key.
 */
package com.prisatro.call_base.social.profile;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.image.CompositeAvatarGenerator;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.util.FriendCacheManager;
import com.prisatro.call_base.util.cache.ProfileImageCache;
import com.prisatro.call_base.util.account.AccountKey;
import com.prisatro.call_base.util.loader.Priority;
import com.prisatro.call_base.util.thumbnail.ThumbnailSpec;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.social.Gender;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.ImagePathMask;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileDataLevel;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.tango.android.widget.SmartImageView;

public class ContactThumbnailLoader {

    /**
     * Finds one image key for a user by trying the given sources in order. It stops at the first
     * source that yields a path or a cache key, and calls onAllSourcesFailed once every source is
     * used up.
     */
    public static class AvatarFetchTask {
        private static final String TAG = "b$f";

        private String userId;
        private Long deviceContactId;
        private GetFlag flag;
        private ListenerHolder loadCallback;
        private ImageSource[] sources;
        /**
         * Counts the sources consumed so far, so the current source is sources[stepIndex - 1].
         * With five sources, 0 becomes 1 and reads sources[0]; after the fifth, 6 > 5 ends the
         * walk with failure.
         */
        private int stepIndex;
        /**
         * Stays null until profile data arrives; while it is null every source except ADDRESS_BOOK
         * is skipped.
         */
        private Profile fetchedProfile;
        private FetchListener listener;

        private AvatarFetchTask(String userId, Long deviceContactId, GetFlag flag, ListenerHolder loadCallback, ImageSource[] sources, FetchListener listener) {
            this.userId = userId;
            this.deviceContactId = deviceContactId;
            this.flag = flag;
            this.loadCallback = loadCallback;
            this.sources = sources;
            this.listener = listener;
        }

        /**
         * Results reach the listener through callbacks, so they may arrive after start returns,
         * from the profile request or an image download.
         */
        public static void start(String userId, Long deviceContactId, GetFlag flag, ListenerHolder loadCallback, ImageSource[] sources, FetchListener listener) {
            AvatarFetchTask task = new AvatarFetchTask(userId, deviceContactId, flag, loadCallback, sources, listener);
            task.run();
        }

        /**
         * An empty userId skips the profile request and walks the sources with no profile, so only
         * ADDRESS_BOOK can succeed. A blocked user is reported as failed without trying the
         * address book.
         */
        private void run() {
            if (TextUtils.isEmpty(userId)) {
                advanceToNextSource();
                return;
            }

            if (ProfileStateHelper.isUserBlocked(userId)) {
                if (listener != null) {
                    listener.onAllSourcesFailed();
                }
                return;
            }

            SocialCallBackDataType result = getProfileService().getProfile(
                getProfileService().getDefaultRequestId(), userId, flag, ProfileDataLevel.Level2,
                ImagePathMask.ThumbnailPath.swigValue(), false);
            // onData restarts the walk from the first source. onError walks only when no profile
            // has arrived, so a walk already begun by onData is not advanced a second time.
            SocialCallbackHelper.dispatchResult(result, new SocialCallbackHelper.SocialCallbackAdapter() {
                @Override
                public void onData(SocialCallBackDataType result) {
                    fetchedProfile = Profile.cast(result, getProfileService());

                    // start loading profile images
                    stepIndex = 0;
                    advanceToNextSource();
                }

                @Override
                public void onError(SocialCallBackDataType result) {
                    if (fetchedProfile == null) {
                        advanceToNextSource();
                    }
                }
            }, loadCallback, false);
        }

        /**
         * A non-empty local path is reported with HIGH priority and returns true; false tells the
         * caller to move on to the next source.
         */
        private boolean handleLocalPath(String localPath) {
            if (!TextUtils.isEmpty(localPath)) {
                if (listener != null) {
                    listener.onSourceResult(Priority.HIGH, localPath);
                }
                return true;
            }

            return false;
        }

        /**
         * Returns true as soon as a download starts, which pauses the walk. The callback either
         * reports the downloaded file path with HIGH priority or resumes the walk when the path
         * comes back empty.
         */
        private boolean handleUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                ProfileImageCache.fetchProfileImage(url, 0, new ProfileImageCache.ProfileImageListenerAdapter() {
                    @Override
                    public void onResult(@NonNull String profileId, @Nullable String path, boolean isExpired) {
                        if (TextUtils.isEmpty(path)) {
                            advanceToNextSource();
                        } else if (!handleLocalPath(path)) {
                            advanceToNextSource();
                        }
                    }
                }, loadCallback);
                return true;
            }

            return false;
        }

        /**
         * Each skipped source recurses once, so the call depth is bounded by sources.length + 1.
         */
        private void advanceToNextSource() {
            stepIndex++;
            if (stepIndex > sources.length) {
                if (listener != null) {
                    listener.onAllSourcesFailed();
                }
                return;
            }

            ImageSource source = sources[stepIndex - 1];
            // ADDRESS_BOOK is checked before the profile test so it can succeed without profile
            // data. It reports a FriendCacheManager cache key with NORMAL priority, or is skipped
            // when deviceContactId is -1.
            if (source == ImageSource.ADDRESS_BOOK) {
                if (deviceContactId != -1) {
                    if (listener != null) {
                        listener.onSourceResult(Priority.NORMAL, FriendCacheManager.createCacheKey(deviceContactId));
                    }
                } else {
                    advanceToNextSource();
                }

                return;
            }

            if (fetchedProfile == null) {
                advanceToNextSource();
                return;
            }

            switch (source) {
            case THUMBNAIL_LOCAL_PATH:
                if (handleLocalPath(fetchedProfile.thumbnailPath())) {
                    return;
                }
                break;
            case THUMBNAIL_URL:
                if (handleUrl(fetchedProfile.thumbnailUrl())) {
                    return;
                }
                break;
            case AVATAR_LOCAL_PATH:
                if (handleLocalPath(fetchedProfile.avatarPath())) {
                    return;
                }
                break;
            case AVATAR_URL:
                if (handleUrl(fetchedProfile.avatarUrl())) {
                    return;
                }
                break;
            default:
                Log.w(TAG, "Unrecognized path type: " + source);
                break;
            }

            advanceToNextSource();
        }
    }

    /**
     * onSourceResult receives either a local file path string or an address-book cache key, tagged
     * with the priority chosen by the task.
     */
    public interface FetchListener {
        void onAllSourcesFailed();

        void onSourceResult(Priority priority, Object key);
    }

    public enum ImageSource {
        THUMBNAIL_LOCAL_PATH,
        THUMBNAIL_URL,
        AVATAR_LOCAL_PATH,
        AVATAR_URL,
        ADDRESS_BOOK,
    }

    /**
     * Default order of picking a profile image.
     */
    public static final ImageSource[] sourceOrder = new ImageSource[] {
        ImageSource.AVATAR_LOCAL_PATH,
        ImageSource.AVATAR_URL,
        ImageSource.THUMBNAIL_LOCAL_PATH,
        ImageSource.THUMBNAIL_URL,
        ImageSource.ADDRESS_BOOK,
    };

    /**
     *  clears the account key bound to the view.
     */
    public static void clearAvatarWatcher(View v) {
        // With the tag cleared, isAvatarWatcherBound returns false for every key, so pending load
        // and fallback callbacks for this view stop touching it.
        TangoUtils.setViewTag(v, R.id.display_contact_thumbnail_account_id, (Object) null);
    }

    /**
     * Binds account key to the view. The key will be used
     * in future calls to check view is still associated with this
     * account key or not.
     */
    public static void setAvatarWatcher(View v, AccountKey accountKey) {
        TangoUtils.setViewTag(v, R.id.display_contact_thumbnail_account_id, accountKey);
    }

    /**
     * Matches only an AccountKey tag that equals the given key; a null tag or a tag of another
     * type counts as unbound.
     */
    private static boolean isAvatarWatcherBound(View v, AccountKey accountKey) {
        Object bound = TangoUtils.getViewTagById(v, R.id.display_contact_thumbnail_account_id);
        return ((bound != null) && (bound instanceof AccountKey) && bound.equals(accountKey));
    }

    /**
     * Created lazily on the main looper of the first context passed to registerCallbackTimeout,
     * then shared by all timeouts.
     */
    private static Handler handler = null;

    /**
     * Just load thumbnail for profile
     *
     * @param profile Profile object to get profile info
     * @param imageView
     * @param defaultResId id of the image to display if no image is found
     */
    public static void loadProfileThumbnail(Profile profile,
            final SmartImageView imageView,
            int defaultResId) {
        // The profile's device contact id is cast to long and boxed, so -1 still means no device
        // contact downstream.
        loadThumbnail(profile.userId(), (long) profile.deviceContactId(), imageView, defaultResId);
    }

    /**
     * Just load thumbnail for user/deviceContactId
     *
     * @param userId the user ID to load the thumbnail for
     * @param deviceContactId the deviceContactId to load the thumbnail for
     * @param imageView
     * @param defaultResId id of the image to display if no image is found
     */
    public static void loadThumbnail(String userId, Long deviceContactId,
            SmartImageView imageView,
            int defaultResId) {
        // Uses GetFlag.Auto and FinishListener.NONE, which is null, so no finish callback is made.
        loadThumbnail(userId,
                deviceContactId,
                imageView,
                defaultResId,
                GetFlag.Auto,
                FinishListener.NONE);
    }

    /**
     * Just load thumbnail for user/deviceContactId
     *
     * @param userId the user ID to load the thumbnail for
     * @param deviceContactId the deviceContactId to load the thumbnail for
     * @param imageView
     * @param defaultResId id of the image to display if no image is found
     * @param flag
     * @param listener will be called back after loading
     */
    public static void loadThumbnail(String userId, Long deviceContactId,
            SmartImageView imageView,
            int defaultResId, GetFlag flag,
            FinishListener listener) {
        loadThumbnail(userId, deviceContactId,
            imageView, defaultResId,
            flag, listener, false);
    }

    public static void loadThumbnail(String userId,
        Long deviceContactId,
        SmartImageView imageView,
        int defaultResId,
        GetFlag flag,
        FinishListener listener,
        boolean submitImmediately) {
        // Treats the profile as someone else's (own = false), preferring thumbnail over avatar,
        // and always installs the avatar watcher.
        loadThumbnail(false, userId,
            deviceContactId, imageView,
            defaultResId, flag,
            listener, true, submitImmediately);
    }

    /**
     * Just load thumbnail for user/deviceContactId, possibly installs watcher
     *
     * @param own whether the profile is the user's own (avatar is preferred over thumbnail)
     * @param userId the user ID to load the thumbnail for
     * @param deviceContactId the deviceContactId to load the thumbnail for
     * @param imageView
     * @param defaultResId id of the image to display if no image is found
     * @param flag
     * @param listener will be called back after loading
     * @param installAvatarChangedWatcher if true, will install watcher to react
     *                if avatar is changed
     */
    public static void loadThumbnail(boolean own,
            String userId, Long deviceContactId,
            SmartImageView imageView,
            int defaultResId, GetFlag flag,
            FinishListener listener,
            boolean installAvatarChangedWatcher) {
        // Loads without the SubmitImmediately flag.
        loadThumbnail(own, userId, deviceContactId, imageView, defaultResId, flag, listener, installAvatarChangedWatcher, false);
    }

    private static void loadThumbnail(boolean own,
          String userId, Long deviceContactId,
          final SmartImageView imageView,
          int defaultResId, GetFlag flag,
          final FinishListener listener,
          boolean installAvatarChangedWatcher, boolean submitImmediately) {

        // An existing watcher on the view is updated in place rather than replaced, so a recycled
        // view keeps a single watcher tag.
        if (installAvatarChangedWatcher) {
            AvatarWatcher avatarWatcher = (AvatarWatcher) TangoUtils.getViewTagById(imageView, R.id.tag_avatar_changed_watcher);
            if (avatarWatcher != null) {
                avatarWatcher.setOwn(own);
                avatarWatcher.setUserId(userId);
            } else {
                TangoUtils.setViewTag(imageView, R.id.tag_avatar_changed_watcher, new AvatarWatcher(userId, imageView, own, defaultResId));
            }
        }

        // A defaultResId of 0 leaves whatever placeholder the view already has.
        if (defaultResId != 0) {
            imageView.setPlaceholderImageResource(defaultResId);
        }

        final AccountKey accountKey = new AccountKey(userId, deviceContactId);
        final Runnable runOnBound;

        // Prepare for the case when we fetch new content, but put empty content into ImageView first
        if (!isAvatarWatcherBound(imageView, accountKey)) {
            setAvatarWatcher(imageView, accountKey);
            runOnBound = imageView::smartResetImage;
        } else {
            runOnBound = () -> runBoundAction();
        }

        // Prepare for the case when we can't fetch content, but want to put some temporary content into ImageView
        final Runnable runOnPlaceholder;

        // Once core is up, the clear is deferred until a profile request is sent without data,
        // which avoids a flash when data is cached. Before core is up, the clear happens now, and
        // the later placeholder step does nothing.
        if (TangoApplication.getInstance().isCoreInitialized()) {
            runOnPlaceholder = runOnBound;
        } else {
            runOnBound.run();

            runOnPlaceholder = () -> runPlaceholderAction();
        }

        // populate the widget once core is initialized

        TangoApplication.getInstance().runAfterCoreInitialization(new Runnable() {
            public void run() {
               // With no userId there is no contact lookup or profile request; only the device
               // contact URI can be tried.
               if (TextUtils.isEmpty(userId)) {
                    loadFromProfileUrls(null, accountKey, own, deviceContactId, imageView, listener, submitImmediately);
                    return;
                }

                // A known contact's device id overrides the one the caller passed.
                Long resultDeviceId = deviceContactId; // by default we use provider

                final Contact contact = getContactService().getContactByAccountId(userId, false);
                boolean isBlocked;
                if (contact != null) {
                    resultDeviceId = contact.getDeviceContactId();
                    isBlocked = contact.isBlocked(getContactHelpService());
                } else {
                    isBlocked = ProfileStateHelper.isUserBlocked(userId);
                }

                // Blocked accounts get the fallback with no profile, so the view is cleared and
                // the listener told false without any gendered avatar.
                if (isBlocked) {
                    showFallbackAvatar(accountKey, imageView, listener, null);
                    return;
                }

                // request profile information to find out which images to load
                SocialCallBackDataType result = getProfileService().getProfile(
                        getProfileService().getDefaultRequestId(), userId, flag, ProfileDataLevel.Level2,
                        ImagePathMask.ThumbnailPath.swigValue(), false);

                // Clears the view only while a sent request is still waiting for data; a cached
                // result goes straight to loading.
                if (!result.isDataReturned() && result.isRequestSent()) {
                    runOnPlaceholder.run();
                }

                // Final copy so the callback below can capture the resolved device id.
                final Long deviceId = resultDeviceId;

                SocialCallbackHelper.dispatchResult(result, new SocialCallbackHelper.SocialCallbackAdapter() {
                    // Records whether data arrived, so a later onError does not load a second
                    // time.
                    private Profile fetchedProfile = null;

                    @Override
                    public void onData(SocialCallBackDataType result) {
                        fetchedProfile = Profile.cast(result, getProfileService());

                        loadFromProfileUrls(fetchedProfile, accountKey, own, deviceId, imageView, listener, submitImmediately);
                    }

                    @Override
                    public void onError(SocialCallBackDataType result) {
                        if (fetchedProfile == null) {
                            loadFromProfileUrls(null, accountKey, own, deviceId, imageView, listener, submitImmediately);
                        }
                    }
                }, ListenerHolder.fromView(imageView), false);
            }
        });

    }

    static ProfileService profileService;
    static ProfileService getProfileService() {
        if (profileService == null) {
            profileService = AppServices.getInstance().getProfileService();
        }
        return profileService;
    }

    static ContactHelpService contactHelpService;
    static ContactHelpService getContactHelpService() {
        if (contactHelpService == null) {
            contactHelpService = AppServices.getInstance().getContactHelpService();
        }
        return contactHelpService;
    }

    static ContactService contactService;
    static ContactService getContactService() {
        if (contactService == null) {
            contactService = AppServices.getInstance().getContactService();
        }
        return contactService;
    }

    static void loadFromProfileUrls(Profile fetchedProfile, AccountKey accountKey, boolean own, Long deviceId, SmartImageView imageView, FinishListener listener, boolean submitImmediately) {
        ArrayList<String> urls = new ArrayList<String>();

        if (fetchedProfile != null) {
            final String fetchedThumbnailPath = fetchedProfile.thumbnailUrl();
            final String fetchedAvatarPath = fetchedProfile.avatarUrl();

            if (own) {
                // for own profile prioritize avatar over thumb
                if (!TextUtils.isEmpty(fetchedAvatarPath)) {
                    urls.add(fetchedAvatarPath);
                }
                if (!TextUtils.isEmpty(fetchedThumbnailPath)) {
                    urls.add(fetchedThumbnailPath);
                }
            } else {
                // for contact prioritize thumb over avatar
                if (!TextUtils.isEmpty(fetchedThumbnailPath)) {
                    urls.add(fetchedThumbnailPath);
                }
                if (!TextUtils.isEmpty(fetchedAvatarPath)) {
                    urls.add(fetchedAvatarPath);
                }
            }
        }

        // -1 marks "no device contact"; any other id adds that contact's ContactsContract URI as
        // the last candidate.
        if (deviceId != -1) {
            Uri contentUriPerson = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,  deviceId);
            urls.add(contentUriPerson.toString());
        }

        // With nothing to try, the fallback runs at once and the view is never asked to load.
        if (urls.isEmpty()) {
            showFallbackAvatar(accountKey, imageView, listener, fetchedProfile);
            return;
        }

        final String[] pathsArray = urls.toArray(new String[urls.size()]);
        imageView.setResizeToFit(true);
        // The flag set is SubmitImmediately only when requested, otherwise null.
        imageView.smartSetFirstAvailableImageUri(pathsArray,
                submitImmediately ? EnumSet.of(SmartImageView.SetImageFlags.SubmitImmediately) : null,
                new SmartImageView.LoadResultHandler() {
            @Override
            public void onIntermediateImageLoaded() {
            }
            @Override
            public void onFinalImageLoaded() {

                // Ignores a load that finishes after the view has been rebound to another account,
                // so the listener is not told about the wrong user.
                if (!isAvatarWatcherBound(imageView, accountKey)) {
                    return;
                }

                if (listener != null) {
                    listener.onFinish(true);
                }
            }
            @Override
            public void onImageLoadingCancelled() {
            }
            @Override
            public void onImageLoadingFailed() {
                // Failure of every candidate ends in the fallback, which performs its own binding
                // check.
                showFallbackAvatar(accountKey, imageView, listener, fetchedProfile);
            }
        });

    }

    /**
     * Acts only while the view is still bound to accountKey. It clears the image and reports
     * false, then sets a small gendered avatar for Male or Female; other genders or a null profile
     * leave the view cleared. Because the listener is told first, CallbackImageListener delivers
     * null rather than the gendered image.
     */
    private static void showFallbackAvatar(AccountKey accountKey, SmartImageView imageView, FinishListener listener, @Nullable Profile fetchedProfile) {
        if (!isAvatarWatcherBound(imageView, accountKey)) {
            return;
        }

        imageView.smartResetImage();

        if (listener != null) {
            listener.onFinish(false);
        }

        if (fetchedProfile != null) {
            final Gender gender = fetchedProfile.gender();
            if (gender == Gender.Male) {
                imageView.smartSetImageResource(R.drawable.avatar_male_sml);
            } else if (gender == Gender.Female) {
                imageView.smartSetImageResource(R.drawable.avatar_female_sml);
            }
        }
    }

    /**
     * Utility, checks profile with no image (thumb, avatar etc.)
     */
    public static boolean isProfileWithoutImages(Profile profile) {
        // True only when thumbnail URL, thumbnail path and avatar path are all empty; the avatar
        // URL plays no part.
        return     TextUtils.isEmpty(profile.thumbnailUrl())
                && TextUtils.isEmpty(profile.thumbnailPath())
                && TextUtils.isEmpty(profile.avatarPath());
    }

    /**
     * Used as the deferred placeholder action when the view was already cleared before core
     * initialization.
     */
    @SuppressWarnings("UnusedDeclaration") private static void runPlaceholderAction() { /* no-op */ }
    /**
     * Used as the bound action when the same account key was already on the view, keeping its
     * current image.
     */
    @SuppressWarnings("UnusedDeclaration") private static void runBoundAction() { /* no-op */ }

    /**
     * Returning true lets CallbackImageListener recycle the delivered bitmap right after the call;
     * returning false leaves it with the callback.
     */
    public interface BitmapCallback {
        boolean onFinish(@Nullable Bitmap bitmap);
    }

    /**
     * Receives results from three paths: loadThumbnail's FinishListener calls, the view's
     * LoadResultHandler events, and the timeout runnable. mFinished lets only the first one
     * deliver to the callback.
     */
    private static class CallbackImageListener implements FinishListener, SmartImageView.LoadResultHandler {

        private boolean mFinished = false;
        private final SmartImageView mImageView;
        private final BitmapCallback callback;

        CallbackImageListener(SmartImageView imageView, @NonNull BitmapCallback callback) {
            this.mImageView = imageView;
            this.callback = callback;
        }

        /**
         * The first call wins and cancels the pending timeout; later calls from a late load or the
         * timeout return early. Afterwards the view is cleared in either case.
         */
        public void onFinish(boolean success) {
            if (mFinished) {
                return;
            }

            mFinished = true;

            cancelCallbackTimeout(this);

            if (success) {
                // Draws the view into a bitmap of its measured size; this depends on the callers
                // measuring and laying it out, since Bitmap.createBitmap rejects a zero width or
                // height.
                final Bitmap avatar = Bitmap.createBitmap(mImageView.getMeasuredWidth(), mImageView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(avatar);
                mImageView.draw(canvas);

                if (callback.onFinish(avatar)) {
                    avatar.recycle();
                }

            } else {
                callback.onFinish(null);
            }

            mImageView.smartResetImage();

        }

        @Override
        public void onFinalImageLoaded() {
            onFinish(true);
        }

        @Override
        public void onImageLoadingFailed() {
            onFinish(false);
        }

        @Override
        public void onImageLoadingCancelled() {
            onFinish(false);
        }

        @Override
        public void onIntermediateImageLoaded() {
        }
    }

    /**
     * Seven seconds, which is 7000 ms.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(7);

    /**
     * Maps each listener to its posted timeout so it can be removed. The entry is dropped through
     * cancelCallbackTimeout inside onFinish, which also runs when the timeout itself fires.
     */
    private static HashMap<CallbackImageListener, Runnable> pendingTimeouts = new HashMap<>();

    private static void registerCallbackTimeout(Context context, CallbackImageListener listener) {
        if (handler == null) {
            handler = new Handler(context.getMainLooper());
        }

        // The posted runnable holds only a weak reference, so the handler queue alone does not
        // keep the listener alive.
        WeakReference<CallbackImageListener> listenerRef = new WeakReference<>(listener);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                CallbackImageListener listenerFromWeakRef = listenerRef.get();
                if (listenerFromWeakRef != null) {
                    listenerFromWeakRef.onFinish(false);
                }
            }
        };

        handler.postDelayed(runnable, timeoutMillis);
        pendingTimeouts.put(listener, runnable);
    }

    /**
     * A no-op when the entry was already removed by an earlier onFinish.
     */
    private static void cancelCallbackTimeout(CallbackImageListener listener) {
        Runnable runnable = pendingTimeouts.remove(listener);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Requests profile data if needed (notRequestProfile is false).
     */
    public static void fetchContactBitmap(Context context, Contact contact, @NonNull BitmapCallback callback) {
        fetchContactBitmap(context, contact, callback, false);
    }

    public static void fetchContactBitmap(Context context, Contact contact, @NonNull BitmapCallback callback, boolean notRequestProfile) {
        fetchBitmap(context, contact.getAccountId(), contact.getDeviceContactId(), callback, notRequestProfile);
    }

    public static void fetchProfileBitmap(Context context, Profile profile, @NonNull BitmapCallback callback) {
        fetchBitmap(context, profile.userId(), profile.deviceContactId(), callback, false);
    }

    /**
     * Builds an offscreen view measured and laid out exactly to the system notification large-icon
     * size, so the drawn bitmap has that size. NotRequest is used when the caller opts out of
     * profile requests. The timeout is registered before loading starts, and the load submits
     * immediately with the watcher installed.
     */
    private static void fetchBitmap(Context context, String accountId, long deviceContactId, @NonNull BitmapCallback callback, boolean notRequestProfile) {
        SmartImageView imageView = new SmartImageView(context);
        imageView.getHierarchy().setFadeDuration(0); //without this media view transitions from transparency to full image

        int iconWidth = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int iconHeight = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        imageView.measure(View.MeasureSpec.makeMeasureSpec(iconWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(iconHeight, View.MeasureSpec.EXACTLY));
        imageView.layout(0, 0, iconWidth, iconHeight);

        GetFlag flag = notRequestProfile ? GetFlag.NotRequest : GetFlag.Auto;

        final CallbackImageListener imageListener = new CallbackImageListener(imageView, callback);
        registerCallbackTimeout(context, imageListener);

        loadThumbnail(accountId,
                deviceContactId,
                imageView,
                R.drawable.ic_contact_thumb_default,
                flag,
                imageListener,
                true);
    }

    /**
     * One generator instance shared by every fetchBitmapWithSize call.
     */
    private static SmartImageView.BitmapGenerator bitmapGenerator = new CompositeAvatarGenerator();

    /**
     * Renders a square of spec.diameter pixels through the bitmap generator instead of loading
     * URIs, with resize-to-fit off. The nonzero-size assertion applies only in non-production
     * builds.
     */
    public static void fetchBitmapWithSize(Context context,
        ThumbnailSpec spec,
        @NonNull BitmapCallback callback) {

        SmartImageView imageView = new SmartImageView(context);
        imageView.getHierarchy().setFadeDuration(0); //without this media view transitions from transparency to full image

        int width = spec.diameter;
        int height = spec.diameter;
        TangoUtils.assertInNonProduction(width != 0 && height != 0);

        imageView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                          View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        imageView.layout(0, 0, width, height);
        imageView.setResizeToFit(false);
        EnumSet<SmartImageView.SetImageFlags> flags =
            EnumSet.of(SmartImageView.SetImageFlags.SubmitImmediately);

        final CallbackImageListener imageListener = new CallbackImageListener(imageView, callback);
        registerCallbackTimeout(context, imageListener);

        imageView.smartSetBitmapGenerator(bitmapGenerator, spec, flags, imageListener);
    }

    /**
     * NONE is simply null; every caller checks for null before notifying the listener.
     */
    public interface FinishListener {
        FinishListener NONE = null;

        void onFinish(boolean success);
    }
}
