/*
 * Hosts a web page inside the app in a WebView, with back and forward buttons, a refresh menu item
 * and, when opened for a social post, like, comment and share controls. The static open method
 * either hands the URL to an outside browser or builds an intent whose data is the URL and whose
 * extras come from BrowserOptions. onCreate reads those options back into params and loads the
 * page. The WebViewClient drives the shared state: onPageStarted and onPageFinished flip
 * pageLoading and redraw the toolbar and menu, while shouldOverrideUrlLoading can finish the
 * activity or pass the URL to ExternalLinkHandler. setUpWebView must run before the first load,
 * because loading goes through the client it creates.
 */
package com.prisatro.app.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.AutoRepostDialog;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.PostCache;
import com.prisatro.app.social.PostDetailArgs;
import com.prisatro.app.social.events.PostLocalTimeEvent;
import com.prisatro.app.social.feeds.PostActionMenu;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

@Breadcrumb(location = UILocation.BC_WEBBROWSER)
public final class BrowserActivity extends BaseActivity {

    private static final String TAG = "BrowserActivity";

    private BetterWebView webView;
    private ViewGroup toolbar;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton likeButton;
    private ImageButton commentsButton;
    private LinearLayout commentsArea;
    private TextView commentsCountLabel;
    private ImageButton shareButton;

    private Menu menu;
    private View separator;
    private View secondSeparator;
    private WebChromeClient webChromeClient;
    private WebViewClient webViewClient;
    private CustomViewController customViewHelper;

    /**
     * Post fetched from PostCache when the intent carries a positive postId and a postLocalTime
     * other than -1, otherwise null. While it is null, updateToolbar hides the like and comment
     * controls.
     */
    private SocialPost socialPost;

    /**
     * Holds defaults until onCreate overwrites them with readFromIntent. The WebView callbacks
     * read these flags on every page event.
     */
    private BrowserOptions params = new BrowserOptions();

    /**
     * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it, so a menu
     * built in the middle of a load still shows the progress view.
     */
    protected boolean pageLoading = false;

    public static boolean open(final String url, final Context context, @Nullable final BrowserOptions options) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "Empty url while opening browser");
            return false;
        }

        boolean openInExternalBrowser = options != null && options.useExternalBrowser;
        String urlToOpen = url;
        if (url.startsWith("eb_http://") || url.startsWith("eb_https://")) {
            openInExternalBrowser = true;
            // Remove the "eb_" prefix. It is just an instruction to use external browser.
            urlToOpen = url.substring(3);
        }

        if (openInExternalBrowser) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen));
            // Tries the pinned browser package first. Clearing the package afterwards lets any app
            // that handles the view intent take it.
            intent.setPackage("com.android.chrome");
            if (TangoUtils.hasResolvableActivity(context, intent, false)) {
                context.startActivity(intent);
                return true;
            } else {
                // If Chrome is not installed, open it with some other browser.
                intent.setPackage(null);
                if (TangoUtils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }
        }

        // Only the in-app path gets here, and every outside-browser branch has already returned. A
        // URL that reaches this point therefore never carries the eb_ prefix.
        final Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = createIntent(context, uri, options);

            // A result is requested only when the options ask for one and the context is an
            // Activity. Any other context gets a plain start, and no result comes back.
            if (options != null && options.startForResult && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 65454);
            } else {
                context.startActivity(intent);
            }
            return true;
        }

        return false;
    }

    @NonNull
    public static Intent createIntent(final Context context, final Uri uri, final @Nullable BrowserOptions options) {
        // The URL travels as the intent data and the options as extras, which onCreate reads back
        // with readFromIntent. Null options leave the extras unset.
        final Intent intent = new Intent(context, BrowserActivity.class);
        intent.setData(uri);
        if (options != null) {
            options.writeToIntent(intent);
        }
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.browser_activity);

        toolbar = (ViewGroup)findViewById(R.id.toolbar);
        backButton = (ImageButton)findViewById(R.id.button_back);
        forwardButton = (ImageButton)findViewById(R.id.button_forward);

        likeButton = (ImageButton) findViewById(R.id.button_like);
        commentsArea = (LinearLayout) findViewById(R.id.comments_click_area);
        commentsButton = (ImageButton) findViewById(R.id.button_comments);
        commentsCountLabel = (TextView) findViewById(R.id.comments_count_label);
        shareButton = (ImageButton) findViewById(R.id.button_share);

        separator = findViewById(R.id.separator);
        secondSeparator = findViewById(R.id.separator2);

        webView = (BetterWebView)findViewById(R.id.web_view);
        webView.requestFocus(View.FOCUS_DOWN);

        // Created before setUpWebView because the chrome client forwards its full-screen view
        // calls to this helper.
        customViewHelper = new CustomViewController(this);

        // Must come before loadPageIfAllowed, which calls into the webViewClient created here.
        setUpWebView();

        final Intent intent = getIntent();
        params.readFromIntent(intent);

        // A local time of -1 means it is missing. The cache lookup needs both the id and the local
        // time.
        if (params.postId > 0 && params.postLocalTime != -1) {
            socialPost = PostCache.getInstance().fetchCachedPost(params.postId, params.postLocalTime);
        }

        // The title starts empty; onReceivedTitle fills it in later only if showTitle is set.
        setTitle("");

        Uri data = null;
        if (intent != null) {
            data = intent.getData();
        }

        // With no URL there is nothing to show, so the activity closes at once.
        if (data == null) {
            finish();
            return;
        }

        loadPageIfAllowed(expandVersionPlaceholder(data.toString()));
    }

    /**
     * Replaces every occurrence of the version placeholder with the app version string, so a
     * versionName of 5.2 gives android-5.2.
     */
    private String expandVersionPlaceholder(final String url) {
        return url.replace("$TANGO_VER", getTangoVersion());
    }

    /**
     * Puts the first URL through the same override check that in-page navigation gets, so it too
     * can finish the activity or go to ExternalLinkHandler. Only when the check declines is the
     * page loaded here, with the version and Referer headers.
     */
    private void loadPageIfAllowed(final String url) {
        if (!webViewClient.shouldOverrideUrlLoading(webView, url)) {
            // Called by hand so the toolbar and the refresh item switch to the loading state at
            // once.
            webViewClient.onPageStarted(webView, url, null);
            Map<String, String> mapHeaders = new HashMap<>();
            mapHeaders.put("x-tango-version", getTangoVersion());
            mapHeaders.put("Referer", "http://www.tango.me/");
            webView.loadUrl(url, mapHeaders);
        }
    }

    /**
     * Gives "unknown" when the package lookup fails or versionName is null; otherwise it returns
     * versionName with an android- prefix.
     */
    private String getTangoVersion() {
        String version = "unknown";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                getPackageName(), 0);
            if (info.versionName != null)
                version = "android-" + info.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Loads without the override check. It serves onLoadInApp, for URLs that the external-link
     * handling has already chosen to keep in the app.
     */
    private void loadPage(final String url) {
        webViewClient.onPageStarted(webView, url, null);
        Map<String, String> mapHeaders = new HashMap<>();
        mapHeaders.put("x-tango-version", getTangoVersion());
        mapHeaders.put("Referer", "http://www.tango.me/");
        webView.loadUrl(url, mapHeaders);
    }

    private void setUpWebView() {
        WebSettings webSettings = webView.getSettings();
        // Turns on scripts, plugins, the app cache, databases and DOM storage for pages shown in
        // this view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webChromeClient = new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // Shown while a video starts. It is indeterminate because no progress figure is
                // given.
                final ProgressBar progressBar = new ProgressBar(BrowserActivity.this);
                progressBar.setIndeterminate(true);
                return progressBar;
            }

            @Override
            public void onShowCustomView(final View view, final CustomViewCallback callback)
            {
                customViewHelper.onShowCustomView(view, callback);
            }

            @Override
            public void onShowCustomView(final View view, int requestedOrientation, final CustomViewCallback callback)
            {
                // The form that takes an orientation ignores requestedOrientation and hands off to
                // the two-argument form.
                onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView()
            {
                customViewHelper.onHideCustomView();
            }

            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                // The page title appears only when showTitle is set; otherwise the title stays
                // blank.
                if (params.showTitle) {
                    setTitle(title);
                } else {
                    setTitle("");
                }
            }
        };

        webView.setWebChromeClient(webChromeClient);

        // Shared by every shouldOverrideUrlLoading call. onFinish closes the browser once a URL
        // has been sent out of the app, and onLoadInApp loads the URL here without a second check.
        final ExternalLinkHandler externalLinkHandler = new ExternalLinkHandler(
            new ExternalLinkHandler.RedirectListener() {
                @Override
                public void onFinish(String url) {
                    BrowserActivity.this.finish();
                }

                @Override
                public void onLoadInApp(String url) {
                    loadPage(url);
                }
            },
            this);

        // On each page start and finish, pageLoading, the toolbar and the refresh item are updated
        // together so they stay in step.
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                pageLoading = false;
                updateToolbar();
                updateRefreshItem(false);
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                pageLoading = true;
                updateToolbar();
                updateRefreshItem(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String input) {
                // used to override ALL loading requests if overriding url exists in remote configuration
                final String overrideUrl = android.net.Uri.decode(AppServices.getInstance().getEnvironmentConfigService().get("override_all_urls"));

                // An exact match with finishUrl sets a fixed result code and finishes the
                // activity. The match uses TextUtils.equals, so a null finishUrl matches only a
                // null URL.
                if (TextUtils.equals(input, params.finishUrl)) {
                    BrowserActivity.this.setResult(1048490);
                    BrowserActivity.this.finish();
                }

                if (params.handleExternalLinks) {
                    String url = input;
                    // The override URL is read from the environment config and URL-decoded on each
                    // navigation. It replaces the URL only on non-production builds, only when it
                    // is non-empty, and only while handleExternalLinks is set.
                    if (!TangoUtils.isProductionBuild() && null != overrideUrl && !overrideUrl.isEmpty()) {
                        url = overrideUrl;
                    }

                    // A true return tells the WebView not to load the URL itself. The runnable
                    // gives the handler a way to close the browser.
                    if (externalLinkHandler.handle(view, url, params,
                            new Runnable() {
                                @Override
                                public void run() {
                                    BrowserActivity.this.finish();
                                }
                            }
                    )) {
                        return true;
                    }
                }

                // False lets the WebView load the URL in the normal way.
                return false;
            }
        };

        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void onBackPressed() {
        if (handleBack(false)) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Returns true when the press was used up. An open full-screen custom view is closed first;
     * then, for the toolbar button only, the WebView steps back in its history. The hardware back
     * key passes false, so it never steps back through history and always leaves once no custom
     * view is open.
     */
    private boolean handleBack(final boolean isToolbarGoBack) {
        if (customViewHelper.onBackPressed()) {
            return true;
        }

        // User has pressed back button on toolbar.
        if (isToolbarGoBack && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        // Unload the current page before leaving.
        webView.loadUrl("");
        return false;
    }

    /**
     * Runs on page events, on resume and from like callbacks. Without history in either direction
     * the navigation part would hide the toolbar, but a social post makes it visible again for its
     * like and comment controls. With showToolbar off, the toolbar is always hidden.
     */
    private void updateToolbar() {
        if (params.showToolbar) {
            boolean canGoBack = webView.canGoBack();
            boolean canGoForward = webView.canGoForward();
            if (!canGoForward && !canGoBack) {
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                backButton.setEnabled(canGoBack);
                forwardButton.setEnabled(canGoForward);
            }

            if (socialPost != null) {
                setCommentCount(socialPost.commentCount());
                setIsLikedByMe(socialPost.likedByMe());
                // The orange icon marks unread comments, and the grey one shows that there are
                // none.
                commentsButton.setImageResource(socialPost.hasUnreadComment() ? R.drawable.ic_browser_comment_orange : R.drawable.ic_browser_comment_grey);

                toolbar.setVisibility(View.VISIBLE);
                likeButton.setVisibility(View.VISIBLE);
                commentsArea.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
            } else {
                likeButton.setVisibility(View.GONE);
                commentsArea.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
            }

            if (params.showShareButton) {
                shareButton.setVisibility(View.VISIBLE);
                secondSeparator.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
                secondSeparator.setVisibility(View.GONE);
            }
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * A positive count is shown with a plus sign and locale grouping, so 1234 becomes +1,234 in an
     * English locale. Zero or less clears the label.
     */
    private void setCommentCount(final int count) {
        if (count > 0) {
            commentsCountLabel.setText("+" + NumberFormat.getInstance().format(count));
        } else {
            commentsCountLabel.setText("");
        }
    }


    private void setIsLikedByMe(final boolean isLikedByMe) {
        likeButton.setImageResource(isLikedByMe ? R.drawable.ic_browser_like_orange : R.drawable.ic_browser_like_grey);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the custom view helper and the WebView together; onResume resumes the WebView.
        customViewHelper.onPause();
        webView.pauseWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (socialPost != null) {
            // Refreshes the post on every resume. updateToolbar then redraws the comment count and
            // like state from the post.
            SocialPostUtils.refreshPost(socialPost);
        }
        updateToolbar();
        webView.resumeWebView();
    }

    @Keep
    public void onToolbarButtonClick(View view) {
        final int viewId = view.getId();

        if (viewId == R.id.button_back) {
            // Toolbar back steps through the page history; when no history is left, the activity
            // finishes.
            if (!handleBack(true)) {
                finish();
            }
        } else if (viewId == R.id.button_forward) {
            webView.goForward();
        } else if (viewId == R.id.button_like) {
            // An unlike happens at once. A like first goes through AutoRepostDialog, and
            // toggleLike runs whether or not that dialog was cancelled.
            if (socialPost.likedByMe()) {
                toggleLike();
            } else {
                AutoRepostDialog.show(this, socialPost, new AutoRepostDialog.ResultCallback2() {
                    @Override
                    public void execute(boolean cancelled) {
                        toggleLike();
                    }
                });
            }
        } else if (viewId == R.id.comments_click_area) {
            final PostDetailArgs args = new PostDetailArgs()
                    .setPost(socialPost)
                    .setDisableScrollToBottom(false)
                    .setAddRepostMode(false)
                    .setDisableShowKeyboard(false);
            CommentsActivity.start(this, socialPost, args, null);
        } else if (viewId == R.id.button_share) {
            // Offers Repost and Forward in a list dialog. The positions 0 and 1 in the click
            // listener follow the order of the adapter's array.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final DialogInterface.OnClickListener itemClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (socialPost == null) {
                        return;
                    }
                    switch (which) {
                        case 0: { // Repost
                            final SocialPost post = socialPost;
                            final PostDetailArgs args = new PostDetailArgs()
                                    .setPost(post)
                                    .setDisableScrollToBottom(true)
                                    .setAddRepostMode(true)
                                    .setDisableShowKeyboard(false);
                            CommentsActivity.start(BrowserActivity.this, post, args, null);
                            break;
                        }
                        case 1: { // Forward
                            // Forwarding is refused with a toast when the post's owner is blocked.
                            if (ProfileStateHelper.stateForPost(socialPost).isBlocked) {
                                // The post's owner is blocked.
                                Toast.makeText(BrowserActivity.this, R.string.social_feed_person_is_blocked, Toast.LENGTH_SHORT).show();
                            } else {
                                forwardPost(socialPost);
                            }
                            break;
                        }
                    }
                }
            };

            // The layout resource 0 is passed because getView inflates its own row. Each row's
            // icon and title come from the PostActionMenu maps, keyed by the action.
            final ArrayAdapter<FeedItem.ItemAction> shareListAdapter =
                    new ArrayAdapter<FeedItem.ItemAction>(
                        this, 0,
                        new FeedItem.ItemAction[] {FeedItem.ItemAction.REPOST, FeedItem.ItemAction.FORWARD}) {

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            final FeedItem.ItemAction actionItem = getItem(position);
                            ViewGroup viewGroup = (ViewGroup)convertView;

                            // A row is inflated only when no recycled view is given. A reused row
                            // keeps its gravity and gets only a new icon and title.
                            if (viewGroup == null) {
                                viewGroup = (ViewGroup)LayoutInflater.from(BrowserActivity.this).inflate(R.layout.quick_action_item, parent, false);
                                ((android.widget.RelativeLayout)viewGroup).setGravity(Gravity.START);
                            }

                            final ImageView iconImageView = (ImageView) viewGroup.findViewById(R.id.action_icon);
                            final TextView titleTextView = (TextView) viewGroup.findViewById(R.id.action_title);

                            Integer actionIcon = PostActionMenu.actionIcons.get(actionItem);
                            Integer actionTitle = PostActionMenu.actionTitles.get(actionItem);

                            iconImageView.setImageResource(actionIcon);
                            titleTextView.setText(actionTitle);

                            return viewGroup;
                        }
                    };

            builder.setAdapter(shareListAdapter, itemClickListener);
            builder.show();
        }
    }

    /**
     * liked holds the state after the toggle. An unlike redraws the button at once and sends a
     * PostLocalTimeEvent for the post, while a like plays the animation, whose delayed step reads
     * the new state from socialPost. Either way the action is logged and the request is then
     * watched.
     */
    private void toggleLike() {
        final SocialPost post = socialPost;
        final boolean liked = !post.likedByMe();
        final int requestId = SocialPostUtils.toggleLike(post);
        if (!liked) {
            setIsLikedByMe(false);
            MessageCenter.getInstance().dispatch(new PostLocalTimeEvent(post.postId(), post.localTime()));
            SocialPostUtils.logUnlike(post, this);
        } else {
            playLikeAnimation();
            SocialPostUtils.logLike(post, this);
        }
        watchLikeRequest(post, requestId, liked);
    }

    private void watchLikeRequest(
            final SocialPost post,
            final int requestId,
            final boolean liked) {
        // A negative id means there is no request to watch, so no callback is registered.
        if (requestId < 0) {
            return;
        }

        SocialCallbackHelper.requestAndDispatch(
                requestId,
                new SocialCallbackHelper.SocialCallbackAdapter() {
                    // An empty reply redraws the toolbar only after an unlike.
                    @Override
                    public void onEmpty() {
                        if (!liked) {
                            updateToolbar();
                        }
                    }

                    @Override
                    public void onError(final SocialCallBackDataType result) {
                        // On error the toolbar is redrawn from the post's state. A toast is shown
                        // unless no message maps to the error code (-1) or the request was
                        // cancelled.
                        updateToolbar();
                        int errorId = SocialPostUtils.getLikeErrorMessage(post, result.errorCode());
                        if (errorId != -1 && result.errorCode() != SocialCallBackDataType.ErrorCode.Cancelled) {
                            Toast.makeText(BrowserActivity.this, errorId, Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                ListenerHolder.from(this));
    }

    private void playLikeAnimation() {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.like_click);
        likeButton.startAnimation(animation);
        // After 100 ms the button image is set from the post's current like state, so the click
        // animation starts before the icon changes.
        likeButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIsLikedByMe(socialPost.likedByMe());
            }
        }, 100);
    }

    private void forwardPost(final SocialPost post) {
        // Tags the forward as coming from the web browser page.
        SocialPostUtils.fetchAndForward(post, this, ContactDetailPayload.Source.FROM_WEB_BROWSER_PAGE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that updateRefreshItem can reach the refresh item later. Until this runs, menu
        // is null and those updates are skipped.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.browser_menu, menu);
        updateRefreshItem(pageLoading);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.browser_menu_refresh) {
            webView.reload();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * While a page is loading, the refresh item is always visible with a progress action view.
     * After the load it shows as a plain button only if showRefreshButton is set; otherwise it is
     * hidden.
     */
    private void updateRefreshItem(boolean isLoading) {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.browser_menu_refresh);
            if (item != null) {
                if (isLoading) {
                    item.setVisible(true);
                    MenuItemCompat.setActionView(item, R.layout.browser_actionbar_progress);
                } else {
                    if (params.showRefreshButton) {
                        item.setVisible(true);
                        MenuItemCompat.setActionView(item, null);
                    } else {
                        item.setVisible(false);
                    }
                }
            }
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // A start that no app can handle is logged and dropped instead of throwing an
        // ActivityNotFoundException.
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.e(TAG, "Couldn't start activity: " + ex.toString());
        }
    }
}
