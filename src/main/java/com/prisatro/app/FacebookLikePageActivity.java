/*
 * Loads a fixed page in a JavaScript-enabled web view behind a progress view, as part of the
 * post-call content flow. The web view client swaps the progress view for the page when loading
 * finishes and shows load errors as toasts. Pressing back reports the post-call content as
 * cancelled and closes the screen.
 */
package com.prisatro.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.BaseFragmentActivity;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.PostCallContentType;

/**
 * Shows the Facebook page in a web view.
 */
public class FacebookLikePageActivity extends BaseFragmentActivity implements BreadcrumbSource {
    private WebView webView;
    private ViewGroup progressView;

    /**
     * When the page finishes, it shows the web view, hides the progress view and moves focus down
     * into the page. Errors only log and toast, and the progress view stays visible.
     */
    private final class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(TAG, "Finished loading URL: " + url);
            webView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            webView.requestFocus(View.FOCUS_DOWN);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "onReceivedError: " + description);
            Toast.makeText(FacebookLikePageActivity.this, description, Toast.LENGTH_SHORT).show();
        }
    }

    private static final String TAG = "Chatly.FacebookLikePageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate(savedInstanceState=" + savedInstanceState + ")");

        // Hands this activity to PostCallActivity.PostCallUiHandler before the layout is inflated.
        PostCallActivity.PostCallUiHandler.setActivity(this);

        setContentView(R.layout.tips);

        progressView = (ViewGroup) findViewById(R.id.progressView);

        webView = (WebView) findViewById(R.id.webview);

        TextView titleTV = (TextView) findViewById(R.id.title);
        titleTV.setText(getResources().getString(R.string.postcall_content_button_facebook, MultiAppUtils.getInstance().getAppName()));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());
        webView.loadUrl("https://www.facebook.com/example");
    }

    @Override
    public void onBackPressed() {
        // Reports the cancellation to the call service and finishes directly, without calling
        // super.onBackPressed.
        AppServices.getInstance().getCallService().onCancelPostCall(PostCallContentType.POSTCALL_FACEBOOK);
        finish();
    }

    @Override
    protected void onDestroy() {
        Log.v(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    public UILocation getLocation() {
        // Returns null instead of a breadcrumb location.
        return null;
    }

}
