/*
 * Keeps every link and redirect inside the same WebView: each requested URL is loaded in place,
 * and returning true marks the navigation as handled.
 */
package com.lordavex.pay;

import android.webkit.WebView;
import com.lordavex.common.BaseActivity;
import android.webkit.WebViewClient;

public final class PayWebViewClient extends WebViewClient {
    final BaseActivity activity;

    public PayWebViewClient(BaseActivity paying) {
        activity = paying;
    	
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
