/*
 * Drives the events screens through AppHost, with user 100130 signed in before each test and the
 * host closed after it. The tests cover four paths: the events web page and its Back handling, the
 * detail screen's three-step draw that ends on the prize screen, an event id the server does not
 * know, and the prize screen's activate button. The activate button is tried first with the game
 * absent and then with it registered in the package manager. AppHost.fetch reads server state back
 * to confirm what the app sent.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.lordavex.common.AppConfig2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Events page, event detail with the zongzi draw, and the prize screen. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {
	AppHost host;

	@Before
	public void start() {
		host = AppHost.start().signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
		// Launching and then settling brings the member home to the front, which the detail test
		// taps and the events test returns to.
		host.launch();
		host.settle();
	}

	@After
	public void close() {
		host.close();
	}

	@Test
	public void eventsPageForTheUserAndBack() throws Exception {
		HuodongActivity events = (HuodongActivity) host.openMenuItem("活动");
		WebView page = events.webView;
		String url = shadowOf(page).getLastLoadedUrl();
		// The loaded URL must carry the signed-in user id and key as its first query parameters.
		// The trailing & allows more parameters, so only the prefix is compared.
		assertTrue(url, url.startsWith(AppConfig2.webUrl + "pages/activity/activity.jsp?user_id=100130&md5key=3c67143903cfd5231d837dc7765b1038&"));
		String html = AppHost.fetch(url);
		// Fetching the same URL checks what the server renders for this user: the event title and
		// a progress of 0 of 3, since nothing has been drawn yet.
		assertTrue(html, html.contains("端午包粽子") && html.contains("我的进度：0/3"));
		// a link in the page opens in the view; 返回 goes back to the events page, then home
		shadowOf(page).pushEntryToHistory(url);
		// History entries are pushed by hand so the title's left button has something to go back
		// to. The link itself goes through the page's WebViewClient, as a tap in the page would.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AppConfig2.webUrl + "images/activity/1.png");
		shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
		// The first press steps the WebView back to the events URL instead of leaving the screen.
		events.titleBar.findViewById(R.id.home_titleleftb).performClick();
		assertEquals(url, page.getUrl());
		// With no history left, the second press leaves the events screen, so the member home must
		// be in front after settling.
		events.titleBar.findViewById(R.id.home_titleleftb).performClick();
		host.settle();
		host.front(ShouYe2.class);
	}

	@Test
	public void detailDrawUntilTheCodeAndCopyIt() throws Exception {
		// the home banner opens the detail with the event's "num"
		host.front(ShouYe2.class).itemImage5.performClick();
		host.settle();
		String text = host.screenText();
		assertTrue(text, text.contains("[端午包粽子] [2026-01-01] [2026-01-01 至 2030-12-31] [集满3个粽子] [每天点击包粽子，集满粽子即可领取游戏激活码。]"));
		HuodongXQActivity detail = host.front(HuodongXQActivity.class);
		// There is one toast per submit. Three taps fill the 3 slots named in the event text, and
		// the third tells that the next submit claims the code.
		String[] toasts = { "已集到1个粽子", "已集到2个粽子", "粽子已集齐，再次提交领取游戏码" };
		for (String toast : toasts) {
			detail.submitButton.performClick();
			host.settle();
			assertEquals(toast, ShadowToast.getTextOfLatestToast());
		}
		// The fourth submit opens the prize screen.
		detail.submitButton.performClick();
		host.settle();
		// leaving the detail stops its threads without crashing
		HuojiangActivity prize = host.front(HuojiangActivity.class);
		// The shown code must equal the one the server stored for user 100130 and activity 1,
		// found as a quoted num field in the JSON.
		String code = AppHost.fetch(AppConfig2.webUrl + "json_activity_toActivityGameCode.do?userId=100130&activityId=1");
		assertTrue(code, code.contains("\"num\":\"" + prize.codeText.getText() + "\""));
		assertEquals("100130", prize.getIntent().getStringExtra("userId"));
		// Copying puts the shown code on the clipboard, and the button's own text changes to
		// confirm it.
		prize.copyText.performClick();
		ClipboardManager clipboard = (ClipboardManager) prize.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(prize.codeText.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", prize.copyText.getText().toString());
	}

	@Test
	public void unknownEvent() {
		// The detail is launched directly with num 9. The failed load only toasts, and the screen
		// stays open so its button can still be pressed.
		host.launch(new Intent(host.front(), HuodongXQActivity.class).putExtra("num", "9"));
		host.settle();
		assertEquals("网络异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
		HuodongXQActivity detail = host.front(HuodongXQActivity.class);
		detail.submitButton.performClick();
		host.settle();
		// Submitting for the unknown event toasts, and the detail stays in front.
		assertEquals("活动不存在", ShadowToast.getTextOfLatestToast());
		host.front(HuodongXQActivity.class);
	}

	@Test
	public void activateThePrizeGame() throws Exception {
		// The same intent is launched before and after the game is installed, so both runs use the
		// same user and code.
		Intent prize = new Intent(host.front(), HuojiangActivity.class).putExtra("userId", "100130").putExtra("jihuoma", "YY1-123456");
		// not installed: the game's details
		host.launch(prize);
		host.front(HuojiangActivity.class).activateButton.performClick();
		host.settle();
		// With the game absent, activation opens the game's details screen, showing its name.
		String text = host.front(YouxijianjieActivity.class).nameText.getText().toString();
		assertEquals("测试乐园", text);
		// installed: the game starts and the play goes to the server
		PackageInfo game = new PackageInfo();
		game.packageName = "org.cocos2dx.tests";
		ComponentName main = new ComponentName(game.packageName, "org.cocos2dx.tests.Main");
		shadowOf(host.front().getPackageManager()).installPackage(game);
		shadowOf(host.front().getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(host.front().getPackageManager()).addIntentFilterForActivity(main, filter);
		host.launch(prize);
		host.front(HuojiangActivity.class).activateButton.performClick();
		host.settle();
		// host.outside holds the intents that left the app; the last one must target the game's
		// package.
		assertEquals(game.packageName, host.outside.get(host.outside.size() - 1).getComponent().getPackageName());
		String played = AppHost.fetch(AppConfig2.webUrl + "playgame!gameList.action?userId=100130");
		// The pattern needs a G_ID of 150 inside the first object of the myGames array. The [^]]*
		// keeps the match from crossing the array's end.
		assertTrue(played, played.matches(".*\"myGames\":\\[\\{[^]]*\"G_ID\":\"150\".*"));
	}
}
