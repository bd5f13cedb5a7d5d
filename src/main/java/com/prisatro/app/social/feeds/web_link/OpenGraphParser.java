package com.prisatro.app.social.feeds.web_link;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prisatro.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Parse the open graph and other HTML header tags.
 */
public class OpenGraphParser {
    private static final String TAG = "d";

    public interface OpenGraphListener {
        void onParsed();
        void onError();
    }

    // WebView used to load url.
    private WebView webView;
    // listener to handle the parsing results.
    private OpenGraphListener listener;
    // script to parse the open graph.
    private String script;
    // session id. each page load will have a new session.
    private int sessionId;
    // original url that user input.
    private String originalUrl;
    // current page url.
    private String pendingUrl;
    // the redirect url requested by current url.
    private String redirectUrl;
    // indicate whether we have finished scan head.
    private boolean headDone;
    // indicate whether we have injected js script to loaded page.
    private boolean scriptInjected;
    // indicate whether we're loading about:blank.
    private boolean loadingBlank;
    // open graph tags, og:property -> og:value.
    private HashMap<String, String> ogTags = new HashMap<>();
    // handler to send the message to UI thread. (JS calls runs in background thread)
    private Handler m_handler = new Handler();

    private Runnable timeoutTask;

    /**
     * Flow: fetch resets the state and loads about:blank, and when that finishes the real URL is
     * loaded. Every page start opens a new session and schedules the script. The script reports
     * meta tags through the JavaScript interface, and the listener gets onParsed or onError at
     * most once per fetch.
     */
    public OpenGraphParser(Context context) {
        webView = new WebView(context);
        // Images are not needed, because only meta tags and the page title are read.
        webView.getSettings().setLoadsImagesAutomatically(false);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2)                          AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36");
        webView.getSettings().setJavaScriptEnabled(true);
        // This interface name must match the object that the injected script calls. Its annotated
        // methods are called off the UI thread, so each one posts its work to m_handler.
        webView.addJavascriptInterface(this, "TangoOpenGraphParser");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every non-blank page start, including a redirect the WebView follows by itself,
                // calls loadPage. That drops the tags collected so far and, by bumping the session
                // id, makes late reports from the old page be ignored.
                Log.d(TAG, "onPageStarted : " + url + "is waiting for new url : " + ((redirectUrl != null) ? redirectUrl : "null"));

                if (TextUtils.equals(url, "about:blank")) {
                    return;
                }

                // update the url.
                loadPage(url);

                // inject the script to parse after 0.5 second later.
                scheduleInjection();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished() " + url);
                // if other page is already loaded, abort.
                if (loadingBlank) {
                    // While the reset is pending, only the about:blank finish counts. loadingBlank
                    // is cleared before the real load so that the next finish is handled as the
                    // page itself.
                    if (!TextUtils.equals(url,"about:blank")) {
                        return;
                    }

                    loadingBlank = false;
                    Log.d(TAG, "begin to load : " + pendingUrl);
                    m_handler.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(pendingUrl);
                        }
                    });
                } else if (needsMoreParsing()) {
                    // if the page is really loaded and we haven't injected scripts to this page yet. do it now.
                    Log.d(TAG, "page finished, inject js to page : " + url);
                    // With scriptInjected set, needsMoreParsing is false, so the next
                    // checkComplete reports success even if the body was never seen.
                    scriptInjected = true;
                    injectScript();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                Log.d(TAG, " receiving fails, error code : " + errorCode + " url: " + failingUrl + "description : " + description);

                // The listener is cleared before the callback so this fetch cannot report again.
                // This also makes isRunning false.
                if (listener != null) {
                    OpenGraphListener temp = listener;
                    listener = null;
                    temp.onError();
                }
            }
        });

    }

    @JavascriptInterface
    public void onHeadCompleted(final int session) {
        m_handler.post(new Runnable() {
            @Override
            public void run() {
                // Reports from an older session are dropped. So are reports after a refresh
                // redirect has been found, until the next page start clears redirectUrl in
                // loadPage.
                if (sessionId != session || redirectUrl != null) {
                    return;
                }

                headDone = true;
                Log.d(TAG, "onHeadCompleted()");
                checkComplete();
            }
        });
    }

    @JavascriptInterface
    public void setHttpEquiv(final int session, final String httpEquiv, final String content) {
        m_handler.post(new Runnable() {
            @Override
            public void run() {
                if (sessionId != session || redirectUrl != null) {
                    return;
                }

                Log.d(TAG, "setHttpEquiv " + httpEquiv + " content :" + ((content == null) ? null : content));

                // Only a refresh directive is handled: the first web URL found in its content
                // becomes redirectUrl and is loaded. If nothing matches, or the URL is the page
                // itself, redirectUrl stays null and parsing goes on.
                if (!TextUtils.isEmpty(httpEquiv) && TextUtils.equals(httpEquiv.trim().toLowerCase(), "refresh")) {
                    // we only handle the content that must contains url
                    if (content == null) {
                        return;
                    }

                    // this content can be \"0; URL=/\" or \"0; URL=http://www.yahoo.com/\"
                    Matcher m = Patterns.WEB_URL.matcher(content);

                    if (m.find() && !TextUtils.equals(m.group(), pendingUrl)) {
                        redirectUrl = m.group();
                        webView.loadUrl(redirectUrl);
                    }

                    Log.d(TAG, "setHttpEquiv, new url is : " + redirectUrl);
                }
            }
        });
    }

    @JavascriptInterface
    public void setOpenGraph(final int session, final String key, final String value) {
        m_handler.post(new Runnable() {
            @Override
            public void run() {
                if (sessionId != session || redirectUrl != null) {
                    return;
                }

                Log.d(TAG, "setOpenGraph " + key + " " + value);

                // The first value for a key wins, so a second og:title meta on the same page is
                // ignored.
                if (ogTags.containsKey(key)) {
                    Log.d(TAG, "skip existing tag " + key);
                } else {
                    ogTags.put(key, value);
                }

                checkComplete();
            }
        });
    }

    @JavascriptInterface
    public void parsingDone(final int session) {
        m_handler.post(new Runnable() {
            @Override
            public void run() {
                if (sessionId != session || redirectUrl != null) {
                    return;
                }

                // A finished script run cancels the pending timed run. While parsing is still
                // needed, the script runs again 500 ms later, repeating until the body has
                // content, all tags arrive or the page finishes.
                cancelScheduledInjection();

                if (needsMoreParsing()) {
                    Log.d(TAG, "head not loaded yet");
                    scheduleInjection();
                } else {
                    Log.d(TAG, "head loaded");
                    checkComplete();
                }
            }
        });
    }

    /**
     * Parsing ends when any of these holds: the body had content, all four tags the script looks
     * for arrived, or the script was injected after onPageFinished.
     */
    private boolean needsMoreParsing() {
        return !headDone && ogTags.size() < 4 && !scriptInjected;
    }

    private void checkComplete() {
        // if we still need more info, skip
        if (needsMoreParsing()) {
            return;
        }

        notifyListener();
    }

    /**
     * Only one timed injection is ever queued; any earlier one is removed first.
     */
    private void scheduleInjection() {
        cancelScheduledInjection();

        timeoutTask = new Runnable() {
            @Override
            public void run() {
                injectScript();
            }
        };

        m_handler.postDelayed(timeoutTask, 500);
    }

    /**
     * The listener is cleared before the callback so completion is reported at most once per
     * fetch.
     */
    private void notifyListener() {
        if (listener != null) {
            OpenGraphListener temp = listener;
            listener = null;
            temp.onParsed();
        }
    }

    /**
     * the page title, our order of try: og:title > webview title > pending url
     * someone may want to know pure WebView title, so provide getPageTitle() as well
     * @return title
     */
    public String getTitle() {
        String pageTitle = ogTags.get("og:title");

        if (TextUtils.isEmpty(pageTitle)) {
            if (!TextUtils.isEmpty(webView.getTitle())) {
                pageTitle = webView.getTitle();
            } else {
                pageTitle = pendingUrl;
            }
        }

        return pageTitle;
    }

    public String getPageTitle() {
        return webView.getTitle();
    }

    /**
     * get the image url for open graph. This is used as thumbnail full url.
     * @return image url
     */
    public String getImageUrl() {
        return ogTags.get("og:image");
    }

    /**
     * get the open graph url or pending url. This is used as url location.
     * @return the full url path.
     */
    public String getUrl() {
        String pageUrl = ogTags.get("og:url");

        if (TextUtils.isEmpty(pageUrl)) {
            pageUrl = pendingUrl;
        }

        return pageUrl;
    }

    /**
     * get the site name, the order to try is: og:site_name > full host of open graph url or pending url.
     * @return site name
     */
    public String getSiteName() {
        String siteName = ogTags.get("og:site_name");

        if (TextUtils.isEmpty(siteName)) {
            siteName = parseHost(getUrl());
        }

        return siteName;
    }

    /**
     * The original url user input.
     * @return original url user input, cleared on cancel.
     */
    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * Parse the host from a url.
     * @param url url to parse
     * @return host of the url.
     */
    private static String parseHost(String url) {
        try {
            URI uri = new URI(url);
            return uri.getHost();
        } catch (URISyntaxException e) {
            Log.e(TAG, "can not parse url : " + url);
        }
        return null;
    }

    /**
     * Cancel the parsing process.
     */
    public void cancel() {
        // loadPage(null) bumps the session so reports from the current page are dropped. With no
        // listener left, nothing is reported.
        loadPage(null);
        originalUrl = null;
        listener = null;
    }

    /**
     * Indicate whether the session is running.
     * @return true while a listener is still waiting for a result.
     */
    public boolean isRunning() {
        return listener != null;
    }

    /**
     * Reset the internal fields to prepare a new session.
     * @param url the new url.
     */
    private void loadPage(String url) {
        // Every call increments sessionId and bakes it into the script, so each report carries the
        // session that injected it.
        pendingUrl = url;
        ogTags = new HashMap<>();
        headDone = false;
        cancelScheduledInjection();
        sessionId++;
        // The script sends og:title and og:site_name as text, and og:image and og:url resolved to
        // absolute URLs against the page. It forwards every http-equiv meta, calls onHeadCompleted
        // when the body has content, and always ends with parsingDone.
        script = String.format(Locale.US, "javascript:(" +
                "function() {" +
                "var session = %d;" +
                "var textMap = {" +
                "'og:title' : null," +
                "'og:site_name' : null," +
                "};" +
                "var urlMap = {" +
                "'og:image' : null," +
                "'og:url' : null," +
                "};" +

                "function getAbsoluteUrl(url){" +
                "var a = document.createElement('a');" +
                "a.href = url;" +
                "return a.href;" +
                "};" +

                "var metaTags = document.getElementsByTagName('meta');" +
                "for( var i = 0; i < metaTags.length; i++ ) {" +
                "var tag = metaTags[i];" +
                "var key = tag.getAttribute('property');" +
                "if (textMap.hasOwnProperty(key)) {" +
                "TangoOpenGraphParser.setOpenGraph(session, key, tag.content);" +
                "}" +
                "if (urlMap.hasOwnProperty(key)) {" +
                "TangoOpenGraphParser.setOpenGraph(session, key, getAbsoluteUrl(tag.content));" +
                "}" +
                "var httpEquiv = tag.getAttribute('http-equiv');" +
                "var httpEquivContent = tag.getAttribute('content');" +
                "if (httpEquiv != null) {" +
                "TangoOpenGraphParser.setHttpEquiv(session, httpEquiv, httpEquivContent)" +
                "}" +
                "}" +
                "" +
                "var body = document.getElementsByTagName('body');" +
                "if (body.length > 0 && body[0].innerHTML.length > 0) {" +
                "TangoOpenGraphParser.onHeadCompleted(session);" +
                "}" +
                "TangoOpenGraphParser.parsingDone(session);" +
                "" +
                "" +
                "})()", sessionId);
        scriptInjected = false;
        redirectUrl = null;
    }

    private void injectScript() {
        // Loading a javascript: URL runs the script inside the current page.
        webView.loadUrl(script);
    }

    private void cancelScheduledInjection() {
        if (timeoutTask != null) {
            m_handler.removeCallbacks(timeoutTask);
        }

        timeoutTask = null;
    }

    /**
     * Start fetch the open graph of this url.
     * @param url url
     * @param listener will receive the events during fetching.
     */
    public void fetch(String url, OpenGraphListener listener) {
        // A fetch during another fetch replaces the old listener, which then gets no callback.
        originalUrl = url;

        // reset parse states.
        loadPage(url);
        this.listener = listener;
        // loadPage sets pendingUrl before the blank load, and loadingBlank is set before loadUrl.
        // This way the about:blank finish finds both ready and starts the real load.
        loadingBlank = true;
        webView.loadUrl("about:blank");
    }
}
