package com.lordavex.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PayWebViewClient extends WebViewClient {
    final Paying activity;

    PayWebViewClient(Paying paying) {
        activity = paying;
    	
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
