/*
 * Tests the menu opened by a home's right title button. For a member it checks the unread badge
 * and the screen each row starts; for a guest, the login prompt. It also checks how Back acts by
 * the title's state. bar turns a screen's title and the visibility of its two buttons into one
 * string, so the state checks compare short strings such as a title followed by ++ or -+.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.pay.Paying;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu (badge, rows, login), the title bar and Back by the title's state. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	AppHost host = AppHost.start();

	@After
	public void close() {
		host.close();
	}

	/** The title's right button on a home opens the menu. */
	Menu openMenu() {
		host.front().findViewById(R.id.home_titlerightb).performClick();
		host.settle();
		return host.front(Menu.class);
	}

	/** Taps the row with this label. */
	static void tap(Menu menu, String label) {
		ListView list = (ListView) menu.findViewById(R.id.menu_list);
		// The row is found by its label and clicked with no view and id 0.
		list.performItemClick(null, menu.items.indexOf(label), 0);
	}

	/** The title bar: its title, then + or - for a shown or hidden left and right button. */
	static String bar(android.app.Activity a) {
		// For example, a shown left button and a hidden right one give the title followed by "
		// +-".
		return ((TextView) a.findViewById(R.id.home_titletext)).getText() + (a.findViewById(R.id.home_titleleftb).getVisibility() == View.VISIBLE ? " +" : " -")
				+ (a.findViewById(R.id.home_titlerightb).getVisibility() == View.VISIBLE ? "+" : "-");
	}

	static String started(Menu menu) {
		// getNextStartedActivity consumes the intent, so each tap is checked alone; null means
		// nothing started.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void memberMenuShowsUnreadBadgeAndOpensEachRow() {
		host.signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
		host.launch();
		host.settle();
		Menu menu = openMenu();
		assertEquals("切换", ((TextView) menu.findViewById(R.id.home_titleleftb)).getText().toString());
		ListView list = (ListView) menu.findViewById(R.id.menu_list);
		View row = list.getAdapter().getView(menu.items.indexOf("消息"), null, list);
		TextView badge = (TextView) row.findViewById(R.id.menu_tv_number);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// The 消息 row's badge shows 3 unread messages for 100130.
		assertEquals("3", badge.getText().toString());

		Class<?>[] screens = { ShouYe2.class, Friends.class, Test2Activity.class, Paying.class, Messages.class,
				HuodongActivity.class, Test4Activity.class, ShezhiActivity.class };
		String[] labels = { "游戏", "好友", "账号", "充值", "消息", "活动", "下载管理", "设置" };
		// Both arrays pair by index, and the menu must have exactly these eight rows.
		assertEquals(labels.length, menu.items.size());
		for (int i = 0; i < labels.length; i++) {
			tap(menu, labels[i]);
			assertEquals(labels[i], screens[i].getName(), started(menu));
		}
	}

	@Test
	public void guestMenuAsksForLoginAndTitleButtonLogsIn() {
		host.seenGuide();
		host.launch();
		host.settle();
		Menu menu = openMenu();
		TextView left = (TextView) menu.findViewById(R.id.home_titleleftb);
		assertEquals("登录", left.getText().toString());
		// For a guest these rows start nothing and open the login dialog instead; closing it
		// leaves no dialog.
		for (String label : new String[] { "好友", "账号", "充值", "活动" }) {
			tap(menu, label);
			assertNull(label, started(menu));
			Dialog dialog = host.dialog();
			assertNotNull(label, dialog.findViewById(R.id.login_denglu));
			dialog.findViewById(R.id.login_close).performClick();
			assertNull(host.dialog());
		}

		// Back in state 1 opens the guest home
		tap(menu, "消息");
		host.settle();
		host.front(Messages.class);
		// Back from messages opens the guest home.
		host.backKey();
		host.front(ShouYe.class);

		openMenu().findViewById(R.id.home_titleleftb).performClick();
		host.logIn(host.dialog(), "yunyou01", "yunyou123").front(ShouYe2.class);
		assertEquals("1", AppHost.prefs().getString("status", ""));
		assertEquals("100130", AppHost.prefs().getString("userId", ""));
	}

	@Test
	public void backFollowsTheTitleState() {
		host.signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
		host.launch();
		host.settle();
		ShouYe2 home = host.front(ShouYe2.class);
		assertEquals("云游游戏平台 ++", bar(home));
		// state 2: the previous screen again
		assertEquals("云游游戏平台 +-", bar(openMenu()));
		host.backKey();
		// Back from the menu brings a new member home, not the instance left behind.
		assertTrue(host.front(ShouYe2.class) != home);
		// state 1, member: the member home
		tap(openMenu(), "设置");
		host.settle();
		assertEquals("设置 -+", bar(host.front(ShezhiActivity.class)));
		host.backKey();
		host.front(ShouYe2.class);
		// state 0: the service closes its notifications and the app leaves
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// One notification shows before Back, and none are left after it.
		assertEquals(1, shadowOf(nm).size());
		host.backKey();
		assertNull(host.front());
		assertEquals(0, shadowOf(nm).size());
	}
}
