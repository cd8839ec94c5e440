/*
 * Hosts the activity web page in a WebView that is created in code and added to the layout.
 * onCreate builds the page address from the saved user id, key, nickname and account, sets up the
 * web settings, and attaches PayWebViewClient, PayChromeClient and PayFocusListener. The title
 * bar's left button walks back through the WebView history. Once on the start page, it opens home
 * through openHomeByLogin and destroys the WebView.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.BaseActivity;
import com.lordavex.common.LoginController;
import com.lordavex.pay.PayChromeClient;
import com.lordavex.pay.PayFocusListener;
import com.lordavex.pay.PayWebViewClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HuodongActivity extends BaseActivity
{
  final int msgLoginStart = 11;
  final int msgNetworkError = 12;
  final int msgLoginOk = 13;
  final int msgLoginWrong = 14;
  LoginController helper;
  WebView webView;
  LinearLayout webContainer;
  SharedPreferences prefs3;
  YunyouApplication app3;
  List items;
  Handler handler;
  TextView payText;
  String serverUrl;
  ProgressDialog progressDialog;

  public HuodongActivity()
  {
    // The handler is created per instance so that HuodongHandler is bound to this activity.
    this.handler = new HuodongHandler(this);
  }

  @Override
  public final void onLeftButtonClick()
  {
    super.onLeftButtonClick();
    // The start page is recognized by prefix. homeUrl carries only user_id and md5key, and the
    // loaded serverUrl continues after them with nickname, useracct and systype. The prefix
    // therefore matches when Uri.encode leaves the id and key unchanged.
    String currentUrl = this.webView.getUrl();
    String query = "?user_id=" + this.prefs3.getString("userId", "") + "&md5key=" + this.prefs3.getString("md5key", "");
    String homeUrl = AppConfig2.webUrl + "pages/activity/activity.jsp" + query;
    // A null URL, meaning nothing has loaded yet, is treated like the start page.
    if ((currentUrl == null) || (currentUrl.startsWith(homeUrl)))
    {
      openHomeByLogin();
      // destroy comes after openHomeByLogin, so the WebView is released only once the home
      // navigation has been requested.
      this.webView.destroy();
    }
    else {
      this.webView.goBack();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    showTitleBar(34);

    addBodyView(R.layout.pay);
    try {
      Thread.sleep(500L);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    this.app3 = ((YunyouApplication)getApplication());
    this.items = new ArrayList();
    this.payText = ((TextView)findViewById(R.id.pay_text));
    this.webView = new WebView(this);
    try {
      // Sets a private WebView field by reflection. If the field is absent or cannot be written,
      // the exception is only printed and setup continues.
      Field scaleField = WebView.class.getDeclaredField("mDefaultScale");
      scaleField.setAccessible(true);
      scaleField.setFloat(this.webView, 0.01F);
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.webContainer = ((LinearLayout)findViewById(R.id.pay_layout));
    this.prefs3 = getSharedPreferences("loginuserinfo", 32768);

    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptEnabled(true);// 设置正常运行js
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    settings.setDomStorageEnabled(true);// 设置适应Html5的一些方法
    settings.setUseWideViewPort(true);
    settings.setAllowFileAccess(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

    this.webView.setWebViewClient(new PayWebViewClient(this));

    // Every value is passed through Uri.encode, so a nickname such as "a&b" is sent as "a%26b" and
    // cannot split the query; systype is fixed at 1.
    String query = "?user_id=" + Uri.encode(this.prefs3.getString("userId", "")) + "&md5key=" + Uri.encode(this.prefs3.getString("md5key", "")) + "&nickname=" + Uri.encode(this.prefs3.getString("userNickName", "")) + "&useracct=" + Uri.encode(this.prefs3.getString("username", "")) + "&systype=1";
    this.serverUrl = (AppConfig2.webUrl + "pages/activity/activity.jsp" + query);
    // the query carries the login key, so only the page address is logged
    Log.i("serverUrl", AppConfig2.webUrl + "pages/activity/activity.jsp");
    // Loading starts before the view is attached to pay_layout, and the focus and chrome clients
    // are set afterwards.
    this.webView.loadUrl(this.serverUrl);
    this.webView.requestFocus();
    this.webContainer.addView(this.webView);

    this.webView.setOnFocusChangeListener(new PayFocusListener(this));

    this.webView.setWebChromeClient(new PayChromeClient(this));
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }
}
