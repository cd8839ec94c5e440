/*
 * Tests registration from the guest home. setUp opens the login dialog and taps 注册, so every test
 * starts on the register page. submit fills the account, the password and the agreement box, taps
 * one of the page's buttons, and settles. The tests then check three things: the validation
 * toasts, a taken account, a stopped server, and a good sign-up that logs the new account in.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration (ZhuCeNewActivity), opened by the login dialog's 注册 on the guest home.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	AppHost host;
	ZhuCeNewActivity page;

	@Before
	public void setUp() {
		// seenGuide makes the launch go straight to the guest home.
		host = AppHost.start().seenGuide();
		host.launch();
		host.settle();
		host.front(ShouYe.class).findViewById(R.id.home_titleleftb).performClick();
		host.settle();
		host.dialog().findViewById(R.id.login_zhuce).performClick();
		host.settle();
		page = host.front(ZhuCeNewActivity.class);
	}

	@After
	public void tearDown() {
		host.close();
	}

	void submit(int button, String account, String password, boolean agree) {
		((EditText) page.findViewById(R.id.edit_zhanghao)).setText(account);
		((EditText) page.findViewById(R.id.edit_passwd)).setText(password);
		((CheckBox) page.findViewById(R.id.box)).setChecked(agree);
		page.findViewById(button).performClick();
		host.settle();
	}

	@Test
	public void eachButtonChecksTheForm() {
		// Each row is {account, password, expected toast}, and only one rule breaks in each. For
		// example, "secret1234567" is 13 characters, over the 12 allowed.
		String[][] cases = {
				{ "", "secret12", "账号不能为空，请重新输入！" },
				{ "player01", "", "密码不能为空，请重新输入！" },
				{ "play1", "secret12", "账号不能少于6位，请重新输入！" },
				{ "player01", "secret1234567", "密码不能多于12位,请重新输入" },
				{ "player0123456", "secret12", "自定义账号不能多于12位，请重新输入！" },
				{ "player01", "secr1", "密码不能少于6位,请重新输入" },
				{ "1player", "secret12", "自定义账号格式错误！请重新输入" } };
		// All three buttons must run the same checks.
		for (int button : new int[] { R.id.button_sure, R.id.button_add, R.id.text }) {
			for (String[] c : cases) {
				submit(button, c[0], c[1], true);
				assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
			}
			// A valid form with the agreement box cleared is still refused.
			submit(button, "player01", "secret12", false);
			assertEquals("是否同意协议？", ShadowToast.getTextOfLatestToast());
			// The page must still be in front after all these refusals.
			host.front(ZhuCeNewActivity.class);
		}
	}

	@Test
	public void takenAccountAndNetworkError() {
		submit(R.id.button_add, "yunyou01", "secret12", true);
		assertEquals("该账号已被注册", ShadowToast.getTextOfLatestToast());
		host.front(ZhuCeNewActivity.class);

		// With the server stopped, the request fails and the page gives the network error.
		AppHost.stopServer();
		submit(R.id.text, "newplayer1", "secret12", true);
		assertEquals("网络异常，注册失败", ShadowToast.getTextOfLatestToast());
		host.front(ZhuCeNewActivity.class);
	}

	@Test
	public void goodRegistrationLogsIn() {
		submit(R.id.button_sure, "newplayer1", "secret12", true);
		host.front(ShouYe2.class);
		// A good registration stores the new user's id and a 32-character key, but never the
		// password.
		assertEquals("200001", AppHost.prefs().getString("userId", null));
		assertEquals(32, AppHost.prefs().getString("md5key", "").length());
		assertEquals("newplayer1", AppHost.prefs().getString("userNickName", null));
		assertNull(AppHost.prefs().getString("password", null));
	}
}
