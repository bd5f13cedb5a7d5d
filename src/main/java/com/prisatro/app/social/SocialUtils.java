/*
 * Static helpers for the social screens: formatting distances and durations, opening profile
 * screens with view logging, saving feed pictures and albums to the gallery, and small view and
 * URI utilities. The save helpers all follow one pattern: request WRITE_EXTERNAL_STORAGE through
 * the global PermissionManager, observe the result on the main thread, bind the subscription to
 * the given lifecycle, then copy a local file with PictureDownscaler and report the outcome
 * through showSaveResultToast. When a local path is missing, resolveLocalPath looks it up in
 * ProfileImageCache, and the album helpers write the found path back into the item. The profile
 * openers log a profile view only for another user's account, then start an intent built by the
 * app's activity factory.
 */
package com.prisatro.app.social;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.ResourceNames;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.contact.swig.selectcontact.ShareMusicContactSelector;
import com.prisatro.app.facebook.FacebookEventLogger;
import com.prisatro.app.music.TrackViewBinder;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.util.RxLifecycle;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.MyAccountImpl;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.cache.ProfileImageCache;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.Distance;
import com.prisatro.corefacade.social.DistanceRange;
import com.prisatro.corefacade.social.DistanceUnit;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPath;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPathVec;
import com.prisatro.corefacade.social.RelationResponse;
import com.prisatro.corefacade.social.RepostSource;
import com.prisatro.corefacade.social.SdkContentType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostAlbum;
import com.prisatro.corefacade.social.SocialPostExternalVideo;
import com.prisatro.corefacade.social.SocialPostMusic;
import com.prisatro.corefacade.social.SocialPostPicture;
import com.prisatro.corefacade.social.SocialPostSDK;
import com.prisatro.corefacade.spotify.SpotifySession;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SocialUtils {

    public static String formatDistance(double distance, Context context, boolean showShortDescription) {
        // The profile service returns a rounded integer value together with a unit and a range
        // (equal, less than, greater than or unknown), and all of those drive the formatting
        // below.
        Distance d = AppServices.getInstance().getProfileService().getLocalizedDistance(distance, true);

        int distanceValue = d.distance();
        DistanceUnit distanceUnit = d.unit();
        DistanceRange distanceRange = d.range();

        int distanceResId;

        // Each supported unit maps to its own plural resource; any other unit is logged and gives
        // an empty string.
        if (DistanceUnit.Meter == distanceUnit) {
            distanceResId = R.plurals.distance_meter;
        } else if (DistanceUnit.Kilometer == distanceUnit) {
            distanceResId = R.plurals.distance_kilometer;
        } else if (DistanceUnit.Mile == distanceUnit) {
            distanceResId = R.plurals.distance_mile;
        } else if (DistanceUnit.Yard == distanceUnit) {
            distanceResId = R.plurals.distance_yard;
        } else {
            Log.e("MiscUtils", "Invalid distance unit " + distanceUnit);
            return "";
        }

        // Only the short form caps large values: a GreaterThan distance of 1500 km in short form
        // is shown as "1000+", while the plural form is still picked with the real value 1500.
        String distanceValueText = (distanceValue >= 1000 && showShortDescription && distanceRange == DistanceRange.GreaterThan) ?
                "1000+" :
                String.valueOf(distanceValue);

        // The formatted text goes through localizeDigits so that Arabic-Indic digits from the
        // plural resource are turned into ASCII digits in an Arabic locale.
        String distanceText = localizeDigits(context.getResources().getQuantityString(distanceResId, distanceValue, distanceValueText));

        // EqualTo returns the bare text, and UnknownDistance returns an empty string even though
        // the text was already built.
        if (DistanceRange.EqualTo.equals(distanceRange)) {
            return distanceText;
        } else if (DistanceRange.UnknownDistance == distanceRange) {
            return "";
        } else if (!showShortDescription && DistanceRange.GreaterThan == distanceRange) {
            return context.getString(R.string.distance_away, distanceText);
        } else if (!showShortDescription && DistanceRange.LessThan == distanceRange) {
            // The long form wraps the text in a "within" phrase, and a value of exactly 1 uses the
            // separate distance_within_less wording.
            return context.getString(1 == distanceValue ? R.string.distance_within_less : R.string.distance_within, distanceText);
        } else if (showShortDescription && DistanceRange.GreaterThan == distanceRange) {
            return distanceText;
        } else if (showShortDescription && DistanceRange.LessThan == distanceRange) {
            return distanceText;
        } else {
            Log.e("MiscUtils", "Invalid distance range " + distanceRange);
            return "";
        }
    }

    public static String localizeDigits(String distanceText) {
        // Null or empty input is returned unchanged, so callers can pass either.
        if (distanceText == null || distanceText.isEmpty()) {
            return distanceText;
        }

        String language = Locale.getDefault().getLanguage();
        // Digits are rewritten only when the default locale's language is Arabic; for any other
        // language the text is returned as it is.
        if (!language.equals("ar")) {
            return distanceText;
        }

        char[] localizedText = new char[distanceText.length()];
        for (int i = 0; i < distanceText.length(); i++) {
            char toTransform = distanceText.charAt(i);
            // Maps Arabic-Indic digits U+0660 to U+0669 and extended Arabic-Indic digits U+06F0 to
            // U+06F9 onto ASCII '0' to '9' (48 is '0'); for example, U+0663 becomes '3'. Every
            // other character is copied unchanged.
            if (toTransform >= 0x660 && toTransform <= 0x669) {
                toTransform -= (0x660 - 48);
            } else if (toTransform >= 0x6f0 && toTransform <= 0x6f9) {
                toTransform -= (0x6f0 - 48);
            }
            localizedText[i] = toTransform;
        }

        return new String(localizedText);
    }

    /**
     * Save image from the specified url into the gallery.
     */
    public static void saveUrlToGallery(final String pictureUrl, final Context context, android.arch.lifecycle.Lifecycle owner, ListenerHolder listenerHolder) {
        // The permission request is tied to owner through RxLifecycle.
        RxLifecycle.bindToLifeCycle(PermissionManager.getGlobalInstance().requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionResult -> {
                            // Runs on the main thread because of observeOn above; if the lifecycle
                            // ends first, RxLifecycle's binding to owner governs whether this runs
                            // at all.
                            downloadAndSaveImage(context, pictureUrl, listenerHolder, permissionResult);
                        }
                ), owner);
    }

    private static void downloadAndSaveImage(Context context, String pictureUrl, ListenerHolder listenerHolder, PermissionManager.PermissionResult permissionResult) throws Exception {
        // When permission is denied this returns without a toast; otherwise the image is fetched
        // through ProfileImageCache and its resulting local path is copied.
        if (permissionResult.isGranted()) {
            ProfileImageCache.fetchProfileImage(pictureUrl, 0, new ProfileImageCache.ProfileImageListenerAdapter() {
                @Override
                public void onResult(@NonNull String url, @Nullable String path, boolean isError) {
                    // An error result or an empty path counts as failure, and the copy is not
                    // attempted.
                    boolean copySuccess = !TextUtils.isEmpty(path) && PictureDownscaler.copyToTempPicture(path, context);
                    showSaveResultToast(copySuccess, context);
                }
            }, listenerHolder);
        }
    }

    /**
     * Show relevant toast when photo gallery copy operation was finished
     */
    private static void showSaveResultToast(boolean success, Context context) {
        int toastMessageResId;
        if (success) {
            toastMessageResId = R.string.tc_message_hint_saving_to_photo_gallery_done;
        } else {
            toastMessageResId = R.string.tc_message_hint_saving_to_photo_gallery_failed;
        }
        Toast toast = Toast.makeText(context, toastMessageResId, Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        // Centers the toast text only when the toast's view is a LinearLayout; other view types
        // are shown as they are.
        if (toastView instanceof LinearLayout) {
            ((LinearLayout)toastView).setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    /**
     * Starts the member profile screen from any Context; it does no logging, which the public
     * openers do before calling it.
     */
    private static void startProfileActivity(Context v, String contactAccountId, ContactDetailPayload.Source source) {
        v.startActivity(MainApplication.getInstance().getActivityFactory().getProfileSource()
                .buildMemberIntent(v, contactAccountId, source));
    }

    private static void startProfileActivityForResult(Activity activity, String contactAccountId, ContactDetailPayload.Source source, int requestCode) {
        activity.startActivityForResult(MainApplication.getInstance().getActivityFactory().getProfileSource()
                .buildMemberIntent(activity, contactAccountId, source), requestCode);
    }

    public static void openProfileForResult(Activity activity, String contactAccountId, ContactDetailPayload.Source source, int requestCode) {
        // Logs a profile view only when source and id are both present and the id is not the
        // signed-in account; the screen opens either way.
        if ((source != null) && (contactAccountId != null) && !TextUtils.equals(MyAccountImpl.getInstance().getAccountId(), contactAccountId)) {
            AppServices.getInstance().getCoreLogger().logViewProfilePage(contactAccountId, source.swigValue(), "");
        }
        SocialUtils.startProfileActivityForResult(activity, contactAccountId, source, requestCode);
    }

    public static void openContactProfile(Context from, Contact contact, ContactDetailPayload.Source source) {
        // Falls back to the hash-based non-member profile when the contact has no account id or is
        // not of type CONTACT_TYPE_TANGO.
        if (TextUtils.isEmpty(contact.getAccountId()) || contact.getContactType() != ContactType.CONTACT_TYPE_TANGO) {
            openHashProfile(from, contact.getHash(), source);
        } else {
            openTangoProfile(from, contact.getAccountId(), source);
        }
    }

    public static void openTcContactProfile(Context from, TCDataContact contact, ContactDetailPayload.Source source) {
        // Unlike openContactProfile, this checks only the contact type and not whether the account
        // id is empty.
        if (contact.getContactType() != ContactType.CONTACT_TYPE_TANGO) {
            openHashProfile(from, contact.getHash(), source);
        } else {
            openTangoProfile(from, contact.getAccountId(), source);
        }
    }

    public static void openTangoProfile(Context from, String accountId, ContactDetailPayload.Source source) {
        if ((source != null) && (accountId != null) && !TextUtils.equals(MyAccountImpl.getInstance().getAccountId(), accountId)) {
            AppServices.getInstance().getCoreLogger().logViewProfilePage(accountId, source.swigValue(), "");
        }
        startProfileActivity(from, accountId, source);
    }

    public static void openHashProfile(Context from, String contactHash, ContactDetailPayload.Source source) {
        from.startActivity(MainApplication.getInstance().getActivityFactory().getProfileSource()
                .buildNonMemberIntent(from, contactHash, source));
    }

    /**
     * Same view-logging rule as openTangoProfile, with the post index and story id added to the
     * log entry.
     */
    public static void logAndOpenProfile(Context from, String contactAccountId, ContactDetailPayload.Source source, int postIndex, String fullStoryIdStr) {
        if ((source != null) && (contactAccountId != null) && !TextUtils.equals(MyAccountImpl.getInstance().getAccountId(), contactAccountId)) {
            AppServices.getInstance().getCoreLogger().logViewProfilePage(contactAccountId, source.swigValue(), "", postIndex, fullStoryIdStr);
        }
        startProfileActivity(from, contactAccountId, source);
    }

    /**
     * These three self-profile openers differ only in which of the two boolean flags passed to
     * buildSelfIntentWithVip is true: neither, the first, or the second.
     */
    public static void openProfileDefault(Context context, ContactDetailPayload.Source source) {
        context.startActivity(MainApplication.getInstance().getActivityFactory().getProfileSource()
                .buildSelfIntentWithVip(context, source, false, false));
    }

    public static void openProfileFlagged(Context context, ContactDetailPayload.Source source) {
        context.startActivity(MainApplication.getInstance().getActivityFactory().getProfileSource()
                .buildSelfIntentWithVip(context, source, true, false));
    }

    public static void openProfileAltFlag(Context context, ContactDetailPayload.Source source) {
        context.startActivity(MainApplication.getInstance().getActivityFactory().getProfileSource()
                .buildSelfIntentWithVip(context, source, false, true));
    }

    /**
     * Only SDK posts produce a thumbnail; a null post, any other sub type, a failed cast or an
     * unsupported content type gives null.
     */
    public static String getPostThumbnailUrl(SocialPost post, SocialFeedService feedService, Context context, boolean isTablet) {
        if (post != null) {
            String subType = post.subType();
            if (subType.equals(SocialPostSDK.SubType())) {
                SocialPostSDK postSdk = SocialPostSDK.cast(post, feedService);
                if (postSdk != null) {
                    if (postSdk.contentType() == SdkContentType.SdkContentTypeImage) {
                        String thumbnailUrl = postSdk.dynamicContentThumbnailUrl();
                        // For image content, the full content URL is used when no thumbnail URL is
                        // set.
                        if (TextUtils.isEmpty(thumbnailUrl)) {
                            thumbnailUrl = postSdk.dynamicContentUrl();
                        }

                        return thumbnailUrl;
                    }
                    else if (postSdk.contentType() == SdkContentType.SdkContentTypeTextOnly) {
                        if (postSdk.hasCustomThumbnail()) {
                            return postSdk.dynamicContentThumbnailUrl();
                        }
                        else {
                            String thumbnailName = SocialUtils.getDefaultThumbnailName(isTablet);
                            // Without a custom thumbnail, a density-specific jpg name is built
                            // from the app's image prefix and "feedbanner_tablet" or
                            // "feedbanner_phone".
                            return ResourceNames.buildDensityResourceName(context, postSdk.appImageUrlPrefix(), thumbnailName, "jpg", isTablet);
                        }
                    }
                    else {
                        Log.w("MiscUtils", "unsupported post type");
                    }
                }
            }
        }
        return null;
    }

    private static String getDefaultThumbnailName(boolean isTablet) {
        String name = "feedbanner";
        if (isTablet) {
            name+="_tablet";
        }
        else {
            name+="_phone";
        }

        return name;
    }

    /**
     * Maps a remote picture URL to its cached local file path, or to an empty string when the
     * cache has none, so callers can test the result with TextUtils.isEmpty.
     */
    public static @NonNull String resolveLocalPath(String pictureUrl) {
        String result = ProfileImageCache.getCachedPath(pictureUrl);
        if (TextUtils.isEmpty(result)) {
            // empty string means that url couldn't be resolved to the local path
            return "";
        } else {
            return result;
        }
    }

    public static void savePictureToGallery(final SocialPostPicture picture, Context context, android.arch.lifecycle.Lifecycle owner, ListenerHolder listenerHolder) {
        RxLifecycle.bindToLifeCycle(PermissionManager.getGlobalInstance().requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionResult -> savePictureWithPermission(picture, context, owner, listenerHolder, permissionResult)), owner);
    }

    private static void savePictureWithPermission(SocialPostPicture picture, Context context, android.arch.lifecycle.Lifecycle owner, ListenerHolder listenerHolder, PermissionManager.PermissionResult permissionResult) throws Exception {
        if (permissionResult.isGranted()) {
            // A picture that already has a local path is copied directly; otherwise
            // saveUrlToGallery asks for permission again and downloads the image from its URL
            // first.
            if (!TextUtils.isEmpty(picture.imagePath())) {
                boolean copyResult = PictureDownscaler.copyToTempPicture(picture.imagePath(), context);
                SocialUtils.showSaveResultToast(copyResult, context);
            } else {
                SocialUtils.saveUrlToGallery(picture.imageUrl(), context, owner, listenerHolder);
            }
        } else {
            // Unlike downloadAndSaveImage, a denied permission here shows the failure toast.
            showSaveResultToast(false, context);
        }
    }

    /**
     * Will check all album items whether they are downloaded or not.
     * @return true if all items have path. False if at least one is not present.
     */
    public static boolean allItemsHavePaths(SocialPostAlbum postAlbum) {
        // Resolves missing paths from the cache and stores them in the items as it goes, so this
        // check also updates the album; a null item list counts as all present.
        PictureAndThumbnailUrlAndPathVec items = postAlbum.items();
        if (items != null) {
            for (int i=0; i< items.size(); i++) {
                PictureAndThumbnailUrlAndPath item = items.get(i);
                if (TextUtils.isEmpty(item.getPicturePath())) {
                    item.setPicturePath(resolveLocalPath(item.getPictureUrl()));
                }
                if (TextUtils.isEmpty(item.getPicturePath())) {
                    // Stops at the first item that still has no local path, leaving the later
                    // items unresolved.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Will request {@link Manifest.permission#WRITE_EXTERNAL_STORAGE}, if permission is granted
     * it will save all album images to the gallery
     */
    public static void saveAlbumToGallery(final SocialPostAlbum postAlbum, Context context, android.arch.lifecycle.Lifecycle owner, Object requestTag) {
        RxLifecycle.bindToLifeCycle(PermissionManager.getGlobalInstance().requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionResult -> saveAllAlbumItems(postAlbum, context, permissionResult)), owner);
    }

    private static void saveAllAlbumItems(SocialPostAlbum postAlbum, Context context, PermissionManager.PermissionResult permissionResult) throws Exception {
        // result starts as the permission outcome, and each successful or failed copy is then
        // ANDed into it.
        boolean result = permissionResult.isGranted();
        if (permissionResult.isGranted()) {
            PictureAndThumbnailUrlAndPathVec items = postAlbum.items();
            if (items != null) {
                for (int i=0; i< items.size(); i++) {
                    PictureAndThumbnailUrlAndPath item = items.get(i);
                    // it might not be downloaded yet
                    if (TextUtils.isEmpty(item.getPicturePath())) {
                        item.setPicturePath(resolveLocalPath(item.getPictureUrl()));
                    }
                    // Items that still have no local path after the cache lookup are skipped and
                    // leave result unchanged, so a granted album with no cached items reports
                    // success.
                    if (!TextUtils.isEmpty(item.getPicturePath())) {
                        boolean copyResult = PictureDownscaler.copyToTempPicture(item.getPicturePath(), context);
                        result = result && copyResult;
                    }
                }
            }
        }
        SocialUtils.showSaveResultToast(result, context);
    }

    public static boolean hasAlbumItemPath(SocialPostAlbum postAlbum, int itemIndex) {
        PictureAndThumbnailUrlAndPathVec items = postAlbum.items();
        // An index outside the list, or a null item list, gives false without touching the cache.
        if (items != null && itemIndex >= 0 && itemIndex < items.size()) {
            PictureAndThumbnailUrlAndPath item = items.get(itemIndex);
            // it might not be downloaded yet
            if (TextUtils.isEmpty(item.getPicturePath())) {
                item.setPicturePath(resolveLocalPath(item.getPictureUrl()));
            }
            if (!TextUtils.isEmpty(item.getPicturePath())) {
                return true;
            }
        }
        return false;
    }

    public static void saveAlbumItemToGallery(final SocialPostAlbum postAlbum, final int itemIndex, Context context, android.arch.lifecycle.Lifecycle owner, Object requestTag) {
        RxLifecycle.bindToLifeCycle(PermissionManager.getGlobalInstance().requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionResult -> saveAlbumItem(postAlbum, itemIndex, context, permissionResult)), owner);
    }

    private static void saveAlbumItem(SocialPostAlbum postAlbum, int itemIndex, Context context, PermissionManager.PermissionResult permissionResult) throws Exception {
        boolean result = permissionResult.isGranted();
        if (permissionResult.isGranted()) {
            PictureAndThumbnailUrlAndPathVec items = postAlbum.items();
            // With permission granted, an out-of-range index or a missing path leaves result true;
            // only an attempted copy replaces it with that copy's outcome.
            if (items != null && itemIndex >= 0 && itemIndex < items.size()) {
                PictureAndThumbnailUrlAndPath item = items.get(itemIndex);
                // it might not be downloaded yet
                if (TextUtils.isEmpty(item.getPicturePath())) {
                    item.setPicturePath(resolveLocalPath(item.getPictureUrl()));
                }
                if (!TextUtils.isEmpty(item.getPicturePath())) {
                    boolean copyResult = PictureDownscaler.copyToTempPicture(item.getPicturePath(), context);
                    result = copyResult;
                }
            }
        }
        SocialUtils.showSaveResultToast(result, context);
    }


    /**
     * Forwards to the relation service, records the response for Facebook event logging, and
     * returns the service's result unchanged.
     */
    public static int respond(int type, String userId, RelationResponse response, String requestId) {
        int toReturn = AppServices.getInstance().getRelationService().respond(type, userId, response, requestId);
        FacebookEventLogger.logFriendResponse(response);
        return toReturn;
    }

    public static SpannableString underlineText(CharSequence text) {
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole text, from 0 to length, with no span flags.
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        return spannableString;
    }

    public static void scrollListToReveal(ListView view, View viewToReveal) {
        int[] location = new int[2];
        int[] listLocation = new int[2];

        // Both positions are taken in window coordinates, so the list and the child can be
        // compared directly.
        viewToReveal.getLocationInWindow(location);
        view.getLocationInWindow(listLocation);

        final int bottomViewToReveal = location[1] + viewToReveal.getHeight(); // position of the bottom of viewToReveal
        final int maxBottom = listLocation[1] + view.getHeight() - view.getPaddingBottom(); // this is the maximum value 'y' can be

        // Scrolls only when the child's bottom lies below the list's visible bottom, for example
        // child top 900 and height 200 (bottom 1100) against list top 100, height 900 and bottom
        // padding 50 (limit 950) gives a 150-pixel smooth scroll over 1000 ms.
        if (bottomViewToReveal > maxBottom) {
            view.smoothScrollBy(bottomViewToReveal - maxBottom, 1000);
        }
    }

    public static void selectContactForMusic(Context context, SocialPostMusic music) {
        // Get a default message for this track
        String message = "";
        // A default share message is added only when Spotify already has the track cached;
        // otherwise the contact picker opens with an empty message.
        if (SpotifySession.getInstance().isTrackCached(music.musicUrl())) {
            message = TrackViewBinder.getMessageText(SpotifySession.getInstance().browseTrack(music.musicUrl()));
        }

        context.startActivity(
                SelectContactActivitySWIG.createIntent(context, ShareMusicContactSelector.class,
                        ShareMusicContactSelector.createArgs(music.musicUrl(), message)));
    }

    private static int clampToMinimum(final int value) {
        // Raises any value below 1000 to 1000, so a positive duration never formats as zero.
        return value < 1000 ? 1000 : value;
    }

    public static String formatTimeDefault(int resId, int value) {
        return formatTimeWithResource(resId, value, true);
    }

    public static String formatTimeWithResource(int resource, int value, boolean clamp) {
        // Zero or negative values give an empty string before any clamping.
        if (value <= 0) {
            return "";
        }

        if (clamp) {
            value = clampToMinimum(value);
        }

        Context context = BaseApplication.getInstance().getApplicationContext();
        String format = context.getString(resource);

        // Divides the value by 1000, rounds, and passes whole minutes and remaining seconds as the
        // format's two arguments; for example 125400 gives 125, formatted with 2 and 5, and a
        // clamped 300 becomes 1000, formatted with 0 and 1.
        int x = Math.round(((float)value)/1000);
        return String.format(format, x/60, x%60);
    }

    public static View wrapWithPadding(View viewToWrap, int left, int top, int right, int bottom) {
        final Context context = viewToWrap.getContext();
        final FrameLayout wrapper = new FrameLayout(context);

        // The view fills the wrapper's width and keeps its own height, and the padding applies
        // around it; viewToWrap must not already have a parent, since addView rejects a child that
        // has one.
        wrapper.addView(viewToWrap, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.setPadding(left, top, right, bottom);
        return wrapper;
    }

    public static void openExternalVideo(SocialPostExternalVideo post, Activity activity) {
        openExternalVideoFrom(post, activity, RepostSource.RepostFromNotAvailable);
    }
    public static void openExternalVideoFrom(SocialPostExternalVideo post, Context context, RepostSource repostSource) {
        // A null post or a post id of 0 only triggers an assertion in non-production builds and
        // opens nothing.
        if(post == null || post.postId() == 0){
            TangoUtils.assertOnlyWhenNonProduction(false, "Video won't open, m_postExternalVideo is " + (post == null ? "null" : "with postId=" + post.postId()));
        }
        else
        {
            // Logs the full-screen tap as an external-video feed event before opening the post's
            // external URL in the in-app browser.
            AppServices.getInstance().getCoreLogger().logTapFeedFullscreen(String.valueOf(post.postId()), SocialPostUtils.toPostUserType(post.userType()), post.userId(), logger.getSocial_event_value_feed_type_external_video());
            BrowserActivity.open(post.externalUrl(), context, null);
        }
    }

    public static boolean isSameContentUri(Uri uri1, Uri uri2) {
        try {
            // uri1 matches when it equals uri2 with uri1's id appended
            long id1 = ContentUris.parseId(uri1);
            Uri derivedUri = ContentUris.withAppendedId(uri2, id1);
            return derivedUri.equals(uri1);
        } catch (Exception e) {
            return false;
        }
    }

    public static float clampRatio(float height, float width, float min, float max) {
        // The zero check only asserts in non-production builds; in production the division still
        // runs, and a positive width over zero height gives Infinity, which clamps to max.
        TangoUtils.assertOnlyWhenNonProduction((height != 0 && width != 0), "height or width cannot be zero");
        final float ratio = width / height;
        // Clamps width/height into the range min to max; for example height 100 and width 300 give
        // 3, which becomes 2 when max is 2.
        return Math.min(Math.max(ratio, min), max);
    }
}
