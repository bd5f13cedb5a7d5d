/*
 * Shows the live cash-out agreement page in a WebView; once the user agrees, it records the
 * acceptance in GlobalPreferences and moves on to the withdrawal screen. createIntent checks that
 * stored flag, so a user who has already agreed goes straight to withdrawal. onResume loads the
 * page unless a load has already succeeded. The WebViewClient shows the agree button only after a
 * load ends without a main-frame error. A main-frame error opens a non-cancelable reload dialog
 * whose callback either retries with a forced load or closes the screen.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.dialog.LivePageNotLoadedDialog;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;

@Breadcrumb(location = UILocation.BC_LIVE_REDEEM_AGREEMENT)
public class LiveRedeemAgreementActivity extends BaseActivity implements
        LivePageNotLoadedDialog.CallbackProvider {
    private WebView webView;
    private View progressView;
    View agreeButton;

    /**
     * Set when a load finishes without error; while it is true, the load in onResume is skipped.
     */
    private boolean agreementLoaded;

    public static Intent createIntent(Context context) {
        if (GlobalPreferences.getBoolean("LiveCashoutAgreementAccepted", false)) {
            return createWithdrawalIntent(context);
        } else {
            return createAgreementIntent(context);
        }
    }

    private static Intent createAgreementIntent(Context context) {
        return new Intent(context, LiveRedeemAgreementActivity.class);
    }

    private static Intent createWithdrawalIntent(Context context) {
        return LiveRedeemWithdrawalActivity.newIntent(context);
    }

    public static void launch(Context activity) {
        activity.startActivity(createIntent(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.public_live_agreement_title);
        setContentView(R.layout.activity_live_agreement);
        agreeButton = findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(view -> onAgreeClicked(view));
        progressView = findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            // Reset on each page start and set by a main-frame error, so onPageFinished keeps the
            // progress and agree button hidden for that failed load.
            private boolean errorOccurred;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressView.setVisibility(View.VISIBLE);
                agreeButton.setVisibility(View.GONE);
                agreementLoaded = false;
                errorOccurred = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!errorOccurred) {
                    progressView.setVisibility(View.GONE);
                    agreeButton.setVisibility(View.VISIBLE);
                    agreementLoaded = true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for subresources are ignored; only a failed page load shows the dialog.
                if (request.isForMainFrame()) {
                    showReloadDialog();
                }
            }

            private void showReloadDialog() {
                errorOccurred = true;
                progressView.setVisibility(View.GONE);
                // When a fragment transaction is not allowed, no dialog is shown, and the agree
                // button stays hidden until the next load.
                if (!isFragmentTransactionSafe()) {
                    return;
                }
                LivePageNotLoadedDialog dialog = LivePageNotLoadedDialog.newInstance();
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "reload");
            }
        });
    }

    private void onAgreeClicked(View view) {
        // Acceptance is stored only when a transaction is allowed, so a click at a disallowed
        // moment is dropped entirely.
        if (isFragmentTransactionSafe()) {
            GlobalPreferences.putBoolean("LiveCashoutAgreementAccepted", true);
            startActivity(createWithdrawalIntent(this));
            finish();
        }
    }

    private void loadAgreement(boolean forceRefresh) {
        // forceRefresh reloads even after a successful load; the dialog's retry relies on it.
        if (!agreementLoaded || forceRefresh) {
            String url = getRedeemAgreementUrl();
            webView.loadUrl(url);
        }
    }

    protected String getRedeemAgreementUrl() {
        return AppServices.getInstance().getGiftService().getRedeemAgreementUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAgreement(false);
    }

    @NonNull
    @Override
    public LivePageNotLoadedDialog.Callback getCallback() {
        return new LivePageNotLoadedDialog.Callback() {
            @Override
            public void onRetry() {
                loadAgreement(true);
            }

            @Override
            public void onCancel() {
                finish();
            }
        };
    }
}
