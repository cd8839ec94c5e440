/*
 * Checks the recharge screen, which holds its pay page in a WebView inside pay_layout. The test
 * drives the WebView's clients directly, as the engine would: progress callbacks, URL overrides
 * and JavaScript alerts. The shadow WebView only records URLs, so page bodies are fetched with
 * AppHost.fetch and read to build the next URL. One test follows the order form to its unpaid end
 * page and the finish alert. The other checks the title bar's back button within page history,
 * then the goback alert.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordavex.common.AppConfig2;
import com.lordavex.pay.Paying;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Recharge: the pay page in a WebView, answered by the server's billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * Set in start(), because every test needs the signed-in member home.
	 */
	AppHost host;

	@Before
	public void start() {
		host = AppHost.start().signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
		host.launch();
		host.settle();
	}

	@After
	public void close() {
		host.close();
	}

	/**
	 * Calls the page's chrome client as a page alert would. The JsResult's callback ignores the
	 * answer, and the return value tells whether the client handled the alert itself.
	 */
	static boolean alert(WebView page, String message) {
		JsResult result = new JsResult(r -> { });
		return shadowOf(page).getWebChromeClient().onJsAlert(page, page.getUrl(), message, result);
	}

	@Test
	public void rechargeFromTheMenuIsUnpaid() throws Exception {
		Paying pay = (Paying) host.openMenuItem("充值");
		// The pay page is the first child of pay_layout.
		WebView page = (WebView) ((ViewGroup) pay.findViewById(R.id.pay_layout)).getChildAt(0);
		String url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.startsWith(AppConfig2.webUrl + "sdk/pay/wait?th=default&type=android&sessionid="));
		// 9 is the length of "&sendStr=", so the substring is the encoded value that follows it.
		String sendStr = url.substring(url.indexOf("&sendStr=") + 9);
		// The value is URL-safe Base64 of JSON whose first field is the signed-in user's id.
		assertTrue(sendStr, new String(Base64.decode(sendStr, Base64.URL_SAFE), "UTF-8").startsWith("{\"userid\":\"100130\","));
		// the load percentage shows, then hides
		WebChromeClient chrome = shadowOf(page).getWebChromeClient();
		TextView status = (TextView) pay.findViewById(R.id.pay_text);
		chrome.onProgressChanged(page, 40);
		assertEquals("页面加载中，请稍候...40%", status.getText().toString());
		assertEquals(View.VISIBLE, status.getVisibility());
		chrome.onProgressChanged(page, 100);
		assertEquals(View.GONE, status.getVisibility());
		// the amount form sends its order to the end page, which stays unpaid
		String form = AppHost.fetch(url);
		// (?s) lets .* cross line breaks, and the group captures the p2_Order input's value. If
		// that input is missing, replaceAll returns the whole form.
		String order = form.replaceAll("(?s).*name=\"p2_Order\" value=\"([^\"]+)\".*", "$1");
		String end = AppConfig2.webUrl + "sdk/pay/cardpay?p2_Order=" + order + "&p3_Amt=10";
		// The override is called by hand. The last loaded URL then shows that the client loaded
		// the end page itself.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, end);
		assertEquals(end, shadowOf(page).getLastLoadedUrl());
		String html = AppHost.fetch(end);
		assertTrue(html, html.contains("未支付") && html.contains("alert('支付未完成：本服务不提供计费');alert('finish');"));
		// its first alert shows in a dialog; "finish" goes home
		assertTrue(alert(page, "支付未完成：本服务不提供计费"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付未完成：本服务不提供计费", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.settle();
		// The positive button dismisses the dialog.
		assertNull(host.dialog());
		alert(page, "finish");
		host.settle();
		host.front(ShouYe2.class);
	}

	@Test
	public void backInThePageFromTheProfile() throws Exception {
		Test2Activity profile = (Test2Activity) host.openMenuItem("账号");
		profile.rechargeButton.performClick();
		host.settle();
		Paying pay = host.front(Paying.class);
		WebView page = (WebView) ((ViewGroup) pay.findViewById(R.id.pay_layout)).getChildAt(0);
		String url = shadowOf(page).getLastLoadedUrl();
		// Two entries are pushed into history, so the page has somewhere to go back to.
		shadowOf(page).pushEntryToHistory(url);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AppConfig2.webUrl + "sdk/pay/wait?th=default");
		shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
		pay.titleBar.findViewById(R.id.home_titleleftb).performClick();
		host.settle();
		// The title bar's back button stepped back within the page instead of closing the screen.
		assertEquals(url, page.getUrl());
		// "goback" returns home as well
		alert(page, "goback");
		host.settle();
		host.front(ShouYe2.class);
	}
}
