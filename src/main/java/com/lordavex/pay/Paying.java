/*
 * Payment screen. It reads the logged-in user id from preferences and loads the pay wait page in a
 * WebView, passing that id, a random session id and an encrypted JSON copy of both.
 * PayWebViewClient keeps navigation inside the view, PayFocusListener resets its scale, and
 * PayChromeClient handles alerts and progress. The back button reloads the page, then either steps
 * back in history or leaves the screen.
 */
package com.lordavex.pay;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordavex.activity.R;
import com.lordavex.common.AppConfig2;
import com.lordavex.common.BaseActivity;
import com.lordavex.crypto.ParamEncryptor;

import java.net.URLEncoder;
import java.security.SecureRandom;

public class Paying extends BaseActivity  {
		
	private ProgressBar progressBar = null;
	private LinearLayout payLayout;
	private String userId;
	WebView webView = null;
	 SharedPreferences prefs10;
	 String payUrl;
	 TextView statusText ;
	
	private String sessionId=newSessionId();

	private static String newSessionId() {
		// Masking with Long.MAX_VALUE clears the sign bit, so the number is never negative. A new
		// value is drawn for each activity instance.
		return (new SecureRandom().nextLong() & Long.MAX_VALUE) + "adfasdf";
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitleBar(8);
		// The body layout must be added before the findViewById calls below and before
		// PayChromeClient is built, because both look up pay_layout and pay_text.
		addBodyView(R.layout.pay);
		prefs10 = getSharedPreferences
				                      ("loginuserinfo", MODE_APPEND); 
		payLayout=(LinearLayout) findViewById(R.id.pay_layout);
		
		statusText=(TextView) findViewById(R.id.pay_text);
		webView = new WebView(this);	// 设置webview属性
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setDomStorageEnabled(true);
		userId= prefs10.getString("userId", "");
        String p1="{\"userid\":\""+userId+"\",\"url\":\"http://www.merchant.example\",\"sessionid\":\""+sessionId+"\"}";
        System.out.println(p1);
        System.out.println(ParamEncryptor.encrypt(p1));        
        String s = ParamEncryptor.encrypt(p1);
        String params = "th=default"+
        		"&type=android"+
        		"&sessionid="+sessionId+
        		"&pz_userId="+userId+
        		"&userFrom="+URLEncoder.encode("android#sdk")+
        		"&p8_Url=" +URLEncoder.encode("http://www.merchant.example")+
        		"&sendStr="+s;
        System.out.println();
        System.out.println("load="+ AppConfig2.webUrl + "sdk/pay/wait?" + params);
		// 接口WebViewClient绑定到对象,setWebViewClient(client)的作用就是使所有新建窗口都可以在在webview上使用，而不用转到浏览器。
		webView.setWebViewClient(new PayWebViewClient(this));
		payUrl = AppConfig2.webUrl+ "sdk/pay/wait?"+params;
		webView.loadUrl(payUrl);
		Log.i("url", payUrl);
		webView.requestFocus();
		
		
		payLayout.addView(webView);
		
		// 添加焦点监听器
		webView.setOnFocusChangeListener(new PayFocusListener(this));
		
		// 接口WebChromeClient布置到对象，设置JAVA与JAVASCRIPT的交互。
		webView.setWebChromeClient(new PayChromeClient(Paying.this));
	}
	@Override
	public final void onLeftButtonClick() {
		super.onLeftButtonClick();
		// When the current URL is null or starts with the card pay prefix, the screen returns to
		// the previous one and the WebView is destroyed. Any other page goes one step back in
		// history.
		webView.reload();
		String gotoUrl = AppConfig2.webUrl+"sdk/pay/cardpay?p2_Order=";
		String url = webView.getUrl();
		if(url !=null && !url.startsWith(gotoUrl)){
			webView.goBack();
		}
		else{
			reopenPrevious();
			webView.destroy();
		}
	}
}
