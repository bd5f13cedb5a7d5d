/*
 * Runs a web-based authentication flow in a dialog for native code, which is identified by a
 * pointer given at construction. show posts work to the WidgetFactory handler, which builds a
 * title-less dialog holding a WebView with JavaScript enabled and loads the start URL. The dialog
 * appears only when a page whose URL begins with that start URL finishes loading. Navigating to an
 * auth: URL ends the flow and reports success or error to native code. Back, cancel, or a handled
 * auth URL each notify native code and then zero the pointer.
 */
package com.prisatro.widget;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prisatro.util.Log;

public class WebViewDialog {
    
    private final static String TAG = "Tango.WebViewDialog";
    
    private long m_nativePointer;

    private Context m_context = null;

    WebViewDialog(long nativePointer) {
        Log.v(TAG, "constructor, nativePointer=" + nativePointer);
        m_nativePointer = nativePointer;
    }

    public void show(final String authUrl) {
        final Handler handler = WidgetFactory.getInstance().getHandler();
        if (handler == null) {
            Log.e(TAG, "show: no handler");
        } else {
            if (!handler.post(new Runnable() {
            	public void run() {	
	                Context context = WidgetFactory.getInstance().getContext();
	                if (context == null) {
	                    Log.e(TAG, "show: no context");
	                } else {
	                	// The anonymous subclass makes both back press and cancel report the
	                	// dismissal to native code.
	                	final Dialog alert = new Dialog(context) {
                            @Override
                            public void onBackPressed() {
                                // Let native know the dialog was dismissed
                                webViewDialogDismiss(m_nativePointer);
                                // After zeroing, any later callback from this dialog passes 0
                                // instead of the old handle.
                                m_nativePointer = 0;
                                // Calls dismiss rather than the default back handling, which would
                                // cancel the dialog and notify native code a second time.
                                dismiss();
                            }

                            @Override
                            public void cancel() {
                                // Let native know the dialog was dismissed
                                webViewDialogDismiss(m_nativePointer);
                                m_nativePointer = 0;
                                super.cancel();
                            }
	                	};
	                	// Must come before setContentView, which happens later in onPageFinished.
	                	alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
	                	
		                WebView wv = new WebView(context);
                        WebSettings ws = wv.getSettings();
                        ws.setJavaScriptEnabled(true);
                        Log.d(TAG, "authenticador url: " + authUrl);
		                wv.loadUrl(authUrl);
		                final WebView webView = wv;

		                wv.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(
                                    WebView view, String url) {
                                Log.d(TAG,"intercepting url with scheme: " + Uri.parse(url).getScheme());
		                        Uri uri = Uri.parse(url);
                                String scheme = uri.getScheme();
		                        if ("auth".equals(scheme)) {
                                    String host = uri.getAuthority();
                                    if ("error".equals(host)) {
                                        String errorCode = uri.getQueryParameter("error_code");
                                        String errorMsg = uri.getQueryParameter("error_msg");
                                        Log.d(TAG, "error code: " + errorCode + "; error message:" + errorMsg);
                                        // On error, the full URL goes in the token slot with code
                                        // -1 and the error_msg parameter.
                                        webViewDialogCallback(m_nativePointer, url, -1, errorMsg);
                                    } else if ("success".equals(host)) {
                                        String token = uri.getQueryParameter("token");
                                        Log.d(TAG, "token received");
                                        webViewDialogCallback(m_nativePointer, token, 0, "");
                                    }
                                    // An auth URL with any other host closes the dialog without
                                    // calling back to native code.
                                    m_nativePointer = 0;
                                    // dismiss does not invoke the overridden cancel, so native
                                    // code does not also receive a dismiss for this close.
                                    alert.dismiss();
                                    return true;
                                } else {
                                    // Returning false lets the WebView load ordinary URLs itself.
                                    return false;
                                }
                            }
                            
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                Log.d(TAG,"loading url: " + url);
                                // Redirects to pages outside the start URL prefix never reveal the
                                // dialog; a matching page stretches the window to full height
                                // before showing it.
                                if (url.startsWith(authUrl)) {
                                    WindowManager.LayoutParams lp = alert.getWindow().getAttributes();
                                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                                    alert.getWindow().setAttributes(lp);
                                    alert.setContentView(webView);
                                    alert.show();
                                }
                            }
                        });
	                }
            }})) {
                Log.e(TAG, "show: post() on WidgetFactory's handler failed");
            }
        }
    }

    native private void webViewDialogCallback(long nativePointer, String token, int error, String msg);
    
    native private void webViewDialogDismiss(long nativePointer);
}
