/*
 * Tests the login dialog opened by the guest home's title button. A good login stores the session
 * in preferences and opens the member home. A wrong password or a stopped server only toasts. The
 * register, forgot-password and close buttons are checked too. Each test starts on the guest home
 * with the guide already seen.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login dialog, opened by the guest home's 登录 button.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	AppHost host;

	@Before
	public void setUp() {
		host = AppHost.start().seenGuide();
		host.launch();
		host.settle();
		host.front(ShouYe.class);
	}

	@After
	public void tearDown() {
		host.close();
	}

	Dialog openDialog() {
		// Each call opens a fresh dialog from the guest home's left title button.
		host.front().findViewById(R.id.home_titleleftb).performClick();
		host.settle();
		return host.dialog();
	}

	@Test
	public void goodLoginOpensMemberHome() {
		host.logIn(openDialog(), "yunyou01", "yunyou123");
		host.front(ShouYe2.class);
		assertTrue(host.screenText(), host.screenText().contains("云游小将"));
		SharedPreferences prefs = AppHost.prefs();
		assertEquals("100130", prefs.getString("userId", null));
		// Only the key's length, 32 characters, is checked.
		assertEquals(32, prefs.getString("md5key", "").length());
		assertEquals("1", prefs.getString("status", null));
		assertEquals("yunyou01", prefs.getString("username", null));
		// The password must not be stored.
		assertNull(prefs.getString("password", null));
		assertEquals("云游小将", prefs.getString("userNickName", null));
	}

	@Test
	public void wrongPasswordAndNetworkErrorToast() {
		Dialog dialog = openDialog();
		host.logIn(dialog, "yunyou01", "wrong123");
		assertEquals("用户名，密码不正确！", ShadowToast.getTextOfLatestToast());
		host.front(ShouYe.class);
		// A failed login keeps the dialog open for another try.
		assertTrue(dialog.isShowing());

		// With the server stopped, the same dialog is reused and the network toast shows.
		AppHost.stopServer();
		host.logIn(dialog, "yunyou01", "yunyou123");
		assertEquals("网络异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
		host.front(ShouYe.class);
	}

	@Test
	public void registerForgotAndClose() {
		openDialog().findViewById(R.id.login_zhuce).performClick();
		host.settle();
		host.front(ZhuCeNewActivity.class);
		// Going back returns to the guest home, so the next dialog can be opened.
		host.back();

		openDialog().findViewById(R.id.login_zhaohuimima).performClick();
		host.settle();
		host.front(ZhaohuimimaActivity.class);
		host.back();

		openDialog().findViewById(R.id.login_close).performClick();
		host.settle();
		assertNull(host.dialog());
		host.front(ShouYe.class);
	}
}
