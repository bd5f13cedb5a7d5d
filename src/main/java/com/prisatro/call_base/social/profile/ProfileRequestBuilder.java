/*
 * A fluent builder that collects RequestOptions for a profile lookup. It can read a profile
 * directly (getCachedProfile, getProfile), or after withRequestTag it returns an inner
 * ProfileRequest that sends the result through SocialCallbackHelper. The builder and its
 * ProfileRequest share one options object, so setters on either change the same request, even
 * after withRequestTag. runRequest fetches the profile from the chosen ProfileService, reports its
 * request id, and lets SocialCallbackHelper call back onData or onError. The request's cancelled
 * flag suppresses those callbacks. fetchProfile maps the integer data level and image mask to enum
 * values.
 */
package com.prisatro.call_base.social.profile;

import android.support.annotation.NonNull;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.ImagePathMask;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileDataLevel;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.SocialCallBackDataType;

public class ProfileRequestBuilder {
    /**
     * Created once per builder. Every ProfileRequest from withRequestTag reads and writes this
     * same instance, so two requests from one builder share their settings.
     */
    protected RequestOptions options = new RequestOptions();

    protected ProfileRequestBuilder() {

    }

    public static ProfileRequestBuilder forAccountId(@NonNull String accountId) {
        ProfileRequestBuilder builder = new ProfileRequestBuilder();
        builder.options.accountId = accountId;
        return builder;
    }

    public ProfileRequestBuilder setDataLevel(int dataLevel) {
        this.options.dataLevel = dataLevel;
        return this;
    }

    public ProfileRequestBuilder setImageMask(int imageMask) {
        this.options.imageMask = imageMask;
        return this;
    }

    public ProfileRequestBuilder setFlag(GetFlag flag) {
        options.flag = flag;
        return this;
    }

    public ProfileRequestBuilder setAllowStale(boolean allowStale) {
        options.allowStale = allowStale;
        return this;
    }

    public ProfileRequestBuilder setProfileListener(ProfileListener callback) {
        options.profileListener = callback;
        return this;
    }

    public ProfileRequestBuilder setErrorListener(ErrorListener callback) {
        options.errorListener = callback;
        return this;
    }

    public ProfileRequestBuilder setRequestIdListener(RequestIdListener listener) {
        options.requestIdListener = listener;
        return this;
    }

    public ProfileRequestBuilder setProfileService(ProfileService profileService) {
        options.profileService = profileService;
        return this;
    }

    /**
     * Forces GetFlag.NotRequest and ignores the configured flag. Returns whatever the service
     * hands back directly, and no listener is called.
     */
    public Profile getCachedProfile() {
        return fetchProfile(options.profileService != null ? options.profileService : AppServices.getInstance().getProfileService(),options.accountId, GetFlag.NotRequest, options.dataLevel, options.imageMask, options.allowStale);
    }

    /**
     * Uses the configured flag, which defaults to GetFlag.Auto. Only the return value carries the
     * result, and no listener is called.
     */
    public Profile getProfile() {
        return fetchProfile(options.profileService != null ? options.profileService : AppServices.getInstance().getProfileService(),options.accountId, options.flag, options.dataLevel, options.imageMask, options.allowStale);
    }

    /**
     * The tag is stored in the shared options and passed to SocialCallbackHelper.dispatchResult
     * when the request runs.
     */
    public ProfileRequest withRequestTag(@NonNull ListenerHolder requestTag) {
        this.options.requestTag = requestTag;
        return new ProfileRequest();
    }

    /**
     * An inner, non-static class, so its setters write the enclosing builder's options.
     */
    public class ProfileRequest {
        /**
         * Set by cancel and checked only inside onData and onError.
         */
        private boolean cancelled;
        protected ProfileRequest() {
        }

        public ProfileRequest setDataLevel(int dataLevel) {
            options.dataLevel = dataLevel;
            return this;
        }

        public ProfileRequest setFlag(GetFlag flag) {
            options.flag = flag;
            return this;
        }

        public ProfileRequest setAllowStale(boolean allowStale) {
            options.allowStale = allowStale;
            return this;
        }

        public ProfileRequest setProfileListener(ProfileListener callback) {
            options.profileListener = callback;
            return this;
        }

        public ProfileRequest setErrorListener(ErrorListener callback) {
            options.errorListener = callback;
            return this;
        }

        public ProfileRequest setProfileService(ProfileService profileService) {
            options.profileService = profileService;
            return this;
        }

        /**
         * Runs the request with localAffinity true, which is handed to
         * SocialCallbackHelper.dispatchResult.
         */
        public void executeLocalFirst() {
            runRequest(true);
        }

        /**
         * Runs the request with localAffinity false, which is handed to
         * SocialCallbackHelper.dispatchResult.
         */
        public void executeNetworkOnly() {
            runRequest(false);
        }

        /**
         * The fetch happens right away and synchronously. Only the delivery of the result goes
         * through the callbacks.
         */
        private void runRequest(boolean localAffinity) {
            // The profile listener is required. The error and request-id listeners are optional.
            if (options.profileListener == null) {
                throw new IllegalArgumentException("missing callback");
            }

            // The service is chosen once and captured, so the callbacks cast and create profiles
            // with the same service that did the fetch.
            final ProfileService profileService = options.profileService != null ? options.profileService : AppServices.getInstance().getProfileService();
            Profile profile = fetchProfile(profileService, options.accountId, options.flag, options.dataLevel, options.imageMask, options.allowStale);
            // Fires before dispatch, with the profile from the synchronous fetch, which may not be
            // complete yet.
            if (options.requestIdListener != null) {
                options.requestIdListener.onRequestIdAssigned(profile.requestId(), profile);
            }

            // onEmpty and setLoading do nothing here. Only data and errors reach the listeners.
            SocialCallbackHelper.dispatchResult(profile, new SocialCallbackHelper.SocialCallback() {
                @Override
                public void onEmpty() {

                }

                @Override
                public void setLoading(boolean fromCache) {

                }

                @Override
                public void onData(SocialCallBackDataType data) {
                    // Cancelling does not undo the fetch that already ran. It only stops this
                    // delivery.
                    if (cancelled) {
                        return;
                    }
                    Profile profile = Profile.cast(data, profileService);

                    // The local flag passed to the listener mirrors data.isDataFromLocalCache().
                    // ProfileNames reads it as fromCache.
                    if (data.isDataFromLocalCache()) {
                        options.profileListener.onProfileRetrieved(profile, true);
                    } else {
                        options.profileListener.onProfileRetrieved(profile, false);
                    }
                }

                @Override
                public void onError(SocialCallBackDataType data) {
                    if (cancelled) {
                        return;
                    }
                    // With no error listener set, errors are dropped.
                    if (options.errorListener != null) {
                        Profile profile = Profile.create(profileService);
                        profile.setUserId(options.accountId);
                        profile.setRequestId(data.requestId());
                        profile.setErrorCode(data.errorCode());
                        options.errorListener.onError(profile);
                    }
                }
            }, options.requestTag, localAffinity);
        }

        /**
         * Suppresses later onData and onError deliveries for this request. It does not stop the
         * profile service.
         */
        public void cancel() {
            cancelled = true;
        }
    }

    @FunctionalInterface
    public interface ProfileListener {
        /**
         * local is true when the data came from the local cache.
         */
        void onProfileRetrieved(@NonNull Profile profile, boolean local);
    }

    @FunctionalInterface
    public interface ErrorListener {
        void onError(Profile profile);
    }

    @FunctionalInterface
    public interface RequestIdListener {
        /**
         * Called from runRequest with the directly fetched profile, before any data callback.
         */
        void onRequestIdAssigned(int requestId, @NonNull Profile incompleteProfile);
    }

    /**
     * The defaults are flag Auto, data level 5, image mask 0 (no image paths) and allowStale
     * false.
     */
    private static class RequestOptions {
        private String accountId;
        private GetFlag flag = GetFlag.Auto;
        private int dataLevel = 5;
        private int imageMask = 0;
        private boolean allowStale;
        private ListenerHolder requestTag;
        private ProfileService profileService;

        private ProfileListener profileListener;
        private ErrorListener errorListener;
        private RequestIdListener requestIdListener;
    }

    /**
     * Only 1, 2, 4 and 5 are recognised. Any other value, such as setDataLevel(3), falls back to
     * Level1.
     */
    private static ProfileDataLevel toDataLevel(int dataLevel) {
        switch (dataLevel) {
            case 1: return ProfileDataLevel.Level1;
            case 2: return ProfileDataLevel.Level2;
            case 4: return ProfileDataLevel.Level4;
            case 5: return ProfileDataLevel.Level5;
            default: return ProfileDataLevel.Level1;
        }
    }

    /**
     * Only the single values 0, 1, 2, 4 and 255 are recognised. A combination such as 3 (1 + 2)
     * falls back to NoImagePath, because bits are not combined.
     */
    private static ImagePathMask toImageMask(int imageMask) {
        switch (imageMask) {
            case 0: return ImagePathMask.NoImagePath;
            case 1: return ImagePathMask.AvatarPath;
            case 2: return ImagePathMask.ThumbnailPath;
            case 4: return ImagePathMask.BackgroundPath;
            case 255: return ImagePathMask.AllPath;
            default: return ImagePathMask.NoImagePath;
        }
    }

    /**
     * Uses the service's default request id and passes the mask as its swigValue integer. It
     * always sends true for both fixed boolean arguments, and the last argument is the caller's
     * allowStale.
     */
    private static Profile fetchProfile(ProfileService profileService, String accountId, GetFlag flag, int dataLevel, int imageMask, boolean allowStale) {
        return profileService.getProfile(
                profileService.getDefaultRequestId(),
                accountId,
                flag,
                toDataLevel(dataLevel),
                toImageMask(imageMask).swigValue(),
                true,
                true,
                allowStale);
    }
}
