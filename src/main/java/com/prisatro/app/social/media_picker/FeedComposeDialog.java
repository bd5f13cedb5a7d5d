/*
 * Lets the user compose a feed post from one piece of content and shows a preview of it. That
 * content can be gallery images, a photobooth photo, a recorded video, music, a parsed web link or
 * text. The picker buttons open pickers, some after a permission request, and each result comes
 * back through handleResult, which calls the base handling and then logs by result type. Typed or
 * pasted text is scanned for URLs, and the first new one is fetched with OpenGraphParser.
 * handledUrls stops a URL that succeeded, failed or was cancelled from being fetched again. Launch
 * arguments are applied once, in onResume.
 */
package com.prisatro.app.social.media_picker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.meetme.android.horizontallistview.HorizontalListView;
import com.prisatro.app.R;
import com.prisatro.app.music.MusicTracking;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.SocialVideoFeedActivity;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.MediaConverterRegistry;
import com.prisatro.app.social.feeds.PostViewFactory;
import com.prisatro.app.social.feeds.web_link.OpenGraphParser;
import com.prisatro.app.social.feeds.web_link.WebLinkMediaResult;
import com.prisatro.app.social.gallerypost.GalleryImageAdapter;
import com.prisatro.app.social.imagecache.PictureCache;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.photobooth.PhotoboothActivity;
import com.prisatro.call_base.social.galleryx.GalleryImage;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;
import com.prisatro.call_base.social.media.UriFlagPair;
import com.prisatro.call_base.social.media_picker.MediaLauncher;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.PicturePicker;
import com.prisatro.call_base.social.media_picker.PictureResult;
import com.prisatro.call_base.social.media_picker.VideoRecorder;
import com.prisatro.call_base.util.FileUtils;
import com.prisatro.call_base.util.FilePathResolver;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostVideo;
import com.prisatro.corefacade.social.WebLinkImageType;
import com.prisatro.corefacade.spotify.SpotifySession;
import com.prisatro.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import me.tango.android.media.DeviceMedia;

public class FeedComposeDialog extends BaseComposerFragment {
    private static final String TAG = "e";

    /**
     * Implemented by the host to supply the {@link FeedAdapterContext} used to build previews.
     */
    public interface FeedComposeDialogComponent extends BaseComposerFragment.ComposerCallback {

        /**
         * Called only from getFeedAdapterContext, which caches the returned context, so the host
         * is asked at most once per fragment while it returns non-null.
         */
        FeedAdapterContext provideFeedAdapterContext();
    }

    /**
     * Lazily filled by getFeedAdapterContext; stays null, and the lookup is retried on each call,
     * while no host implements FeedComposeDialogComponent.
     */
    private FeedAdapterContext feedAdapterContext;

    // URLs that were already parsed or failed to parse, so they are not parsed again
    private Set<String> handledUrls = new HashSet<>();

    /**
     * Package-private so FeedComposeDialogMembersInjector can assign it during the injection in
     * onAttach; onTextChanged reads it to decide whether link previews are enabled.
     */
    SocialContext socialContext;

    /**
     * Created in onCreateView, so parseUrl, onTextChanged and onOperationCancelled all rely on the
     * view having been created first.
     */
    private OpenGraphParser openGraphParser;
    /**
     * The same view as getTextView(); its isPasting flag lets onTextChanged treat a paste as a
     * trigger for URL detection.
     */
    private MonitoringEditText monitoringEditText;
    /**
     * Set by blockPickerClicks and cleared 200 ms later; every picker button returns early while
     * it is true, so a fast second tap is ignored.
     */
    private boolean clickBlocked;

    /*
     * Holds the permission request subscriptions made in {@link #createPickers};
     * disposed in {@link #onDestroyView}.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Asks the host through TangoUtils.findHostImpl only while nothing is cached; returns null
     * when no host implements the interface, in which case createPreview logs an error and returns
     * null.
     */
    @Nullable
    private FeedAdapterContext getFeedAdapterContext() {
        if (feedAdapterContext == null) {
            FeedComposeDialogComponent component = TangoUtils.findHostImpl(this, FeedComposeDialogComponent.class, false, false);
            if (component != null) {
                feedAdapterContext = component.provideFeedAdapterContext();
            }
        }
        return feedAdapterContext;
    }

    /**
     * No predefinedResult, webLinkUrl or caption key is added, so onResume has nothing to apply.
     */
    public static FeedComposeDialog newInstance(String requestId) {
        return newInstanceWithResult(requestId, null);
    }

    /**
     * Empty values are not stored, so onResume treats them as absent; onResume then previews the
     * first URL found in webLinkUrl or falls back to a text result.
     */
    public static FeedComposeDialog newInstanceWithWebLink(String requestId, String webLinkUrl, String caption) {
        FeedComposeDialog fragment = new FeedComposeDialog();
        final Bundle args = createArguments(requestId);
        if (!TextUtils.isEmpty(webLinkUrl)) {
            args.putString("webLinkUrl", webLinkUrl);
        }
        if (!TextUtils.isEmpty(caption)) {
            args.putString("caption", caption);
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-null result is stored as a Parcelable; onResume passes it to handleResult and then
     * removes it from the arguments.
     */
    public static FeedComposeDialog newInstanceWithResult(String requestId, MediaResult predefinedResult) {
        FeedComposeDialog fragment = new FeedComposeDialog();
        final Bundle args = createArguments(requestId);
        if (predefinedResult != null) {
            args.putParcelable("predefinedResult", predefinedResult);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onAttach(android.content.Context context) {
        // Members, including socialContext, are injected before the base attach runs.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A new parser is created for every view, tied to the current activity.
        openGraphParser = new OpenGraphParser(getActivity());

        /* Consume all touch events on this view; cancel the dialog when there is nothing to send. */
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true in all cases keeps touches from reaching anything below; a tap
                // also cancels the dialog whenever canSend is false, which includes while a URL is
                // still being fetched.
                if (!canSend() && getDialog() != null) {
                    getDialog().cancel();
                }
                return true;
            }
        });

        // The compose bar consumes its own touches, so they never reach the root listener above,
        // which could cancel the dialog.
        v.findViewById(R.id.main_compose_bar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // The music picker button is hidden when SpotifySession.isEnabled() returns false.
        if (!SpotifySession.isEnabled()) {
            v.findViewById(R.id.btn_pick_music_container).setVisibility(View.GONE);
        }

        final Dialog dialog = getDialog();
        if (dialog != null && Build.VERSION.SDK_INT >= Integer.MAX_VALUE) {
            int animation = getKeyboardHeight() > 0 ?
                R.style.PostComposerFadeAnimation : R.style.PostComposerDismissAnimation;
            dialog.getWindow().setWindowAnimations(animation);
        }

        // The layout's text view must be a MonitoringEditText, or this cast throws
        // ClassCastException.
        monitoringEditText = (MonitoringEditText) getTextView();

        return v;
    }

    @Override
    protected boolean shouldShowLoading() {
        // True exactly while a fetch is running; false before onCreateView has created the parser.
        return (openGraphParser != null && openGraphParser.isRunning());
    }

    /**
     * Adds a scheme, shows loading and starts an asynchronous fetch. The send button is refreshed
     * right after the fetch starts, so canSend sees the running parser, and again in each callback
     * once it stops.
     */
    private void parseUrl(String url) {
        url = ensureScheme(url);
        showLoading();
        openGraphParser.fetch(url, new OpenGraphParser.OpenGraphListener() {
            @Override
            public void onParsed() {
                // The fetch is finished here, so the send button is refreshed before any early
                // return.
                updateSendButtonState();

                String url = openGraphParser.getOriginalUrl();
                Log.d(TAG, "onParsingDone() ,url : " + url + "isResultSet " + hasResult());
                // When a result is already set, the parsed link is dropped and its URL is not
                // recorded in handledUrls.
                if (hasResult()) {
                    // A result was already delivered, skipping
                    return;
                }
                handledUrls.add(url);

                WebLinkMediaResult result = new WebLinkMediaResult();
                // A URL without a parseable host takes the page-title branch, like the listed
                // host.
                String host = Uri.parse(url).getHost();
                result.title = (host == null || host.endsWith(".photos.com") || host.equals("photos.com"))
                    ? openGraphParser.getPageTitle() // use page title for Photos.com
                    : openGraphParser.getTitle(); // use open graph title for other sites
                result.imageUrl = openGraphParser.getImageUrl();
                result.siteName = openGraphParser.getSiteName();
                result.pageUrl = openGraphParser.getUrl();
                // Only an empty image URL gives the no-image type; any other value gives the
                // small-image type.
                result.imageType = !TextUtils.isEmpty(result.imageUrl) ?
                    WebLinkImageType.WebLinkImageTypeSmall : WebLinkImageType.WebLinkImageTypeNoImage;

                handleResult(result);
            }

            @Override
            public void onError() {
                Log.d(TAG, "onParsingError() ,url : " + openGraphParser.getOriginalUrl());
                // Marking the failed URL as handled stops later text changes from retrying it; the
                // pickers are shown again since no preview replaces them.
                handledUrls.add(openGraphParser.getOriginalUrl());
                showPickers();
                updateSendButtonState();
            }
        });
        updateSendButtonState();
    }

    @Override
    protected boolean canSend() {
        // prevents sending while a url is being parsed
        if (shouldShowLoading()) {
            return false;
        }
        return super.canSend();
    }

    private String ensureScheme(String url) {
        return (url.contains("://") ? url : "http://" + url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 44 is the request code used in launchPhotobooth; cancelled or other results are ignored,
        // and data is read without a null check when the result is OK.
        if (requestCode == 44 && resultCode == Activity.RESULT_OK) {
            final DeviceMedia deviceMedia = data.getParcelableExtra(PhotoboothActivity.RESULT_MEDIA_KEY);
            final PictureResult result = new PictureResult();
            result.source = 1;
            result.uri = deviceMedia.uri();
            result.errorCode = 0;
            handleResult(result);
        }
    }

    @Override
    protected View createPickers(LayoutInflater inflater, ViewGroup container) {

        // Read once here and captured by the video and music listeners below.
        final String requestId = getRequestId();

        View view = inflater.inflate(R.layout.feed_pickers, container, false);

        view.findViewById(R.id.btn_pick_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button follows the same order: return if detached or blocked, block further
                // picker taps, then launch.
                if (getActivity() == null || clickBlocked) {
                    return;
                }

                blockPickerClicks();
                AppServices.getInstance().getCoreLogger().logClickChoosePhoto();
                pickGalleryImages(null);
            }
        });

        view.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null || clickBlocked) {
                    return;
                }
                blockPickerClicks();

                AppServices.getInstance().getCoreLogger().logClickTakePhoto();

                // The permission subscription is kept in disposables so onDestroyView can dispose
                // it if the view goes away first.
                disposables.add(
                    PermissionManager.getGlobalInstance()
                        .requestPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(this::launchPhotobooth));
            }

            // Nothing happens on denial; on grant the photobooth result returns to
            // onActivityResult under request code 44.
            private void launchPhotobooth(PermissionManager.PermissionResult permissionResult) throws Exception {
                if (permissionResult.isGranted()) {
                    final Intent intent = PhotoboothActivity.createIntent(getContext(),
                        "feed_fake_conversation_id", 2);
                    AppServices.getInstance().getCoreLogger().logPhotoBoothEntrance(FeedbackLogger.PhotoBoothEntranceType.SOCIAL_POST);
                    startActivityForResult(intent, 44);
                }
            }
        });

        view.findViewById(R.id.btn_take_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null || clickBlocked) {
                    return;
                }
                blockPickerClicks();

                // The permission result is observed on the main thread before the recorder is
                // launched through the fragment manager.
                disposables.add(
                    PermissionManager.getGlobalInstance()
                        .requestPermission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::launchVideoRecorder));
            }

            private void launchVideoRecorder(PermissionManager.PermissionResult permissionResult) throws Exception {
                if (permissionResult.isGranted()) {
                    MediaLauncher.recordVideo(requestId, TangoUtils.getFragmentManagerOf(FeedComposeDialog.this));
                }
            }
        });


        view.findViewById(R.id.btn_pick_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null || clickBlocked) {
                    return;
                }
                blockPickerClicks();

                AppServices.getInstance().getCoreLogger().logClickChooseMusic();

                MusicPicker.show(new MusicPicker.MusicParams(requestId), TangoUtils.getFragmentManagerOf(FeedComposeDialog.this));
                MusicTracking.logOpenEvent(MusicTracking.OpenSource.FEED);

            }
        });

        return view;
    }

    private void blockPickerClicks() {
        clickBlocked = true;
        // getView() must be non-null here, which holds inside the click handlers that call this.
        // The flag is cleared only if the activity is still present and not finishing; otherwise
        // it stays set.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    clickBlocked = false;
                }
            }
        }, 200);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so each argument is removed after use and applied at most once.
        MediaResult result = getArguments().getParcelable("predefinedResult");
        if (result != null) {
            // clear the argument so the predefined result is applied only once
            handleResult(result);
            getArguments().remove("predefinedResult");
        } else {
            String caption = getArguments().getString("caption");
            getArguments().remove("caption");
            String webLinkUrl = getArguments().getString("webLinkUrl");
            getArguments().remove("webLinkUrl");
            boolean showPreview = false;
            if (!TextUtils.isEmpty(webLinkUrl)) {
                // The loop only ever looks at the first match: it breaks after handling it, and
                // exits without a preview if that match is under 4 characters or follows '@'.
                // Example: "see example.com" gives the match "example.com" at start 4; with no
                // caption the whole string becomes the text, and with a caption the caption does.
                final Matcher matcher = Patterns.WEB_URL.matcher(webLinkUrl);
                // Use the first URL if it is long enough and not part of an e-mail address
                while (matcher.find() && matcher.group().length() >= 4 &&
                    (matcher.start() == 0 || webLinkUrl.charAt(matcher.start() - 1) != '@')) {
                    showPreview = true;
                    parseUrl(matcher.group());
                    if (!TextUtils.isEmpty(caption)) {
                        setText(caption);
                    } else if (matcher.start() > 0 || matcher.end() < webLinkUrl.length()) {
                        setText(webLinkUrl);
                    }
                    break;
                }
            }
            // Without a preview, the URL text and the caption are joined into one text result, as
            // "url - caption"; with only a caption of "hi" the caption is "hi".
            if (!showPreview && (!TextUtils.isEmpty(webLinkUrl) || !TextUtils.isEmpty(caption))) {
                TextComposer.TextResult textResult = new TextComposer.TextResult();
                if (!TextUtils.isEmpty(webLinkUrl)) {
                    textResult.caption = webLinkUrl;
                }
                if (!TextUtils.isEmpty(caption)) {
                    if (!TextUtils.isEmpty(textResult.caption)) {
                        textResult.caption += " - " + caption;
                    } else {
                        textResult.caption = caption;
                    }
                }

                handleResult(textResult);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        final Dialog dialog = getDialog();
        if (dialog != null && Build.VERSION.SDK_INT >= Integer.MAX_VALUE) {
            dialog.getWindow().setWindowAnimations(R.style.PostComposerDismissAnimation);
        }
    }

    @Override
    protected Pair<View, Boolean> createPreview(LayoutInflater inflater, ViewGroup container, final MediaResult mediaResult) {
        // Returns null in two cases: when no feed adapter context is available, or when the media
        // result cannot be converted into a post.
        final FeedAdapterContext context = getFeedAdapterContext();
        if (context == null) {
            Log.e(TAG, "environment should be initialized");
            return null;
        }

        // Gallery selections get their own editable list preview and skip post conversion.
        if (mediaResult instanceof GallerySelectionMediaResult) {
            return createGalleryPreview(inflater, container, (GallerySelectionMediaResult) mediaResult);
        }

        final FragmentActivity activity = getActivity();
        final SocialPost socialPost = MediaConverterRegistry.getInstance().convert(activity, mediaResult);
        if (socialPost == null) {
            Log.e(TAG, "an error occured while converint the post");
            return null;
        }

        // getFeedAdapterContext returns the context cached by the call above.
        final PostViewFactory factory = new PostViewFactory(getFeedAdapterContext());
        final View view = factory.createPreviewView(socialPost);

        final PostType type = socialPost.postType();
        if (type.equals(PostType.PostTypeVideo)) {
            final SocialPostVideo videoPost = SocialPostVideo.cast(socialPost, AppServices.getInstance().getSocialFeedService());

            // Play the video when the preview is clicked
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() == null) {
                        return;
                    }

                    // The click is ignored once the fragment is detached; otherwise the video path
                    // of the converted post is played.
                    SocialVideoFeedActivity.start(getActivity(), videoPost.videoPath());
                }
            });
        } else if (type.equals(PostType.PostTypePicture)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast assumes a picture-type post always comes from a PictureResult; the
                    // picker reopens in edit mode with the same uri and source.
                    PictureResult pictureResult = (PictureResult) mediaResult;
                    PicturePicker.PictureParams params = new PicturePicker.PictureParams(getRequestId());
                    params.uri = pictureResult.uri;
                    params.sourceType = pictureResult.source;

                    PicturePicker.showForEdit(params, TangoUtils.getFragmentManagerOf(FeedComposeDialog.this));
                }
            });
        } else if (type.equals(PostType.PostTypeSurprise)) {
            // Surprise posts are reported through assertOnlyWhenNonProduction, and their preview
            // is still returned.
            TangoUtils.assertOnlyWhenNonProduction(false, "Surprises is not supported here anymore.");
        }

        return new Pair<View, Boolean>(view, true);
    }

    /**
     * Shows the selected images in a horizontal list. The add button reopens the gallery picker
     * with the current selection, and tapping an item opens the picker at that position. Deleting
     * the last image calls onPreviewRemoved.
     */
    private Pair<View, Boolean> createGalleryPreview(LayoutInflater inflater, ViewGroup container, final GallerySelectionMediaResult selection) {
        final View view = inflater.inflate(R.layout.gallery_selection_list_preview, container, false);
        TangoUtils.assertOnlyWhenNonProduction(!selection.isEmpty(), "GallerySelectionMediaResult shouldn't be empty");

        view.findViewById(R.id.buttonAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickGalleryImages(selection);
            }
        });

        HorizontalListView horizontalListView = (HorizontalListView) view.findViewById(R.id.picture_list);
        horizontalListView.setOnItemClickListener((parent, view1, position, id) ->
            onGalleryItemClick(selection, parent, view1, position, id));

        horizontalListView.setAdapter(new GalleryImageAdapter(getActivity(),
            selection, new GalleryImageAdapter.DeleteListener() {
            @Override
            public void onDelete(GalleryImageAdapter adapter, GalleryImage image) {
                selection.removeImage(image);
                adapter.notifyDataSetChanged();
                if (selection.getImages().isEmpty()) {
                    onPreviewRemoved();
                }
            }
        }));

        // Starts loading every selected item into the picture cache so the list can show it.
        PictureCache pictureCache = getHelper();
        for (UriFlagPair unit : selection.getSelectedMedia()) {
            pictureCache.loadPicture(unit, null);
        }

        return new Pair<View, Boolean>(view, false);
    }

    private void onGalleryItemClick(GallerySelectionMediaResult result,
                                    @SuppressWarnings("UnusedParameters") AdapterView parent,
                                    @SuppressWarnings("UnusedParameters") View view, int position, @SuppressWarnings("UnusedParameters") long id) {
        if (getActivity() == null) {
            return;
        }

        FragmentManager fragmentManager = TangoUtils.getFragmentManagerOf(this);
        // Opens the gallery picker with the current selection, positioned at the tapped item.
        MediaPickerLauncher.launchGalleryPickerWithSelection(getRequestId(), result, position, fragmentManager);
    }

    @Override
    protected void persistResult(MediaResult result, boolean toBeUsed) {
        // Only a camera picture that will be used and has a uri has its file deleted, after
        // resolving the uri to a file path; all other results are left alone.
        if (toBeUsed && result instanceof PictureResult) {
            PictureResult pictureResult = (PictureResult) result;
            if (pictureResult.fromCamera && pictureResult.uri != null) {
                FileUtils.deleteFile(FilePathResolver.getFilePathFromUri(getActivity(), pictureResult.uri));
            }
        }
    }

    @Override
    protected void onOperationCancelled() {
        // The cancelled URL is marked handled, so the next text change does not fetch it again;
        // nothing happens when no fetch is running.
        if (openGraphParser.isRunning()) {
            handledUrls.add(openGraphParser.getOriginalUrl());
            openGraphParser.cancel();
            updateSendButtonState();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Detection runs only with no result and no fetch running, and only on a paste or when the
        // last inserted character is whitespace. Example: typing "example.com " triggers on the
        // space. count > 0 keeps start + count - 1 inside the text. socialContext is injected in
        // onAttach.
        if (!hasResult() && !openGraphParser.isRunning() &&
            (monitoringEditText.isPasting() || (count > 0 && Character.isWhitespace(s.charAt(start + count - 1)))) &&
            socialContext.isWebLinkPreviewEnabled()) {
            detectUrlInText();
        }
    }

    private void detectUrlInText() {
        String text = getText();
        final Matcher matcher = Patterns.WEB_URL.matcher(text);
        // Parse the first URL that is not part of an e-mail address and was not handled yet
        while (matcher.find()) {
            if (matcher.start() > 0 && text.charAt(matcher.start() - 1) == '@') {
                continue;
            }
            final String url = matcher.group();
            if (!handledUrls.contains(url) && !handledUrls.contains(ensureScheme(url))) {
                // Passes the raw match; parseUrl adds the scheme itself.
                parseUrl(matcher.group());
                break;
            }
        }
    }

    @Override
    protected Dialog getBackDialog() {
        // Confirms discarding the post: the negative button only closes this prompt, and the
        // positive one cancels the composer dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.social_feed_discard_title)
            .setMessage(R.string.social_feed_discard_content);
        builder.setNegativeButton(R.string.social_feed_discard_no, null);

        builder.setPositiveButton(R.string.social_feed_discard_yes,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FeedComposeDialog self = FeedComposeDialog.this;
                    if (self != null) {
                        Dialog currDialog = self.getDialog();
                        if (currDialog != null) {
                            currDialog.cancel();
                        }
                    }
                }
            });
        return builder.create();
    }

    @Override
    public void handleResult(MediaResult mediaResult) {
        // Base handling runs first; the rest only logs by type. Example: a gallery selection of 3
        // items logs take-photo and a multiple selection of 3, while a single item logs only
        // take-photo.
        super.handleResult(mediaResult);
        if (mediaResult instanceof VideoRecorder.VideoResult) {
            AppServices.getInstance().getCoreLogger().logRecordVideo();
        } else if (mediaResult instanceof GallerySelectionMediaResult) {
            TangoUtils.logTakePhoto2(true);

            GallerySelectionMediaResult r = (GallerySelectionMediaResult) mediaResult;
            if (r.getSelectedMedia().size() > 1) {
                final int postDataKind = 10;
                AppServices.getInstance().getCoreLogger().logMultipleSelection(r.getSelectedMedia().size(), postDataKind);
            }
        } else if (mediaResult instanceof PictureResult) {
            // Logs take-photo with whether the picture's source equals 0.
            TangoUtils.logTakePhoto2(((PictureResult) mediaResult).source == 0);
        } else if (mediaResult instanceof MusicPicker.MusicResult) {
            AppServices.getInstance().getCoreLogger().logChooseMusic();
        }
    }

    @Override
    protected int getMaxLength() {
        // Reads the limit from an integer resource, so the fragment must be attached to an
        // activity.
        return getActivity().getResources().getInteger(R.integer.text_post_max_length);
    }

    @Override
    protected int getMaxLines() {
        return R.string.text_post_too_long;
    }

    private void pickGalleryImages(GallerySelectionMediaResult input) {
        FragmentManager fragmentManager = TangoUtils.getFragmentManagerOf(this);
        // A null input starts a fresh selection; createGalleryPreview passes the current selection
        // so it can be extended.
        MediaPickerLauncher.launchGalleryPicker(getRequestId(), input, 14, fragmentManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the permission subscriptions started by the picker buttons.
        disposables.dispose();
    }
}
