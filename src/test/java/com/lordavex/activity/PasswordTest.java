/*
 * Exercises two screens and checks the toast each validation step gives: the password change
 * screen, reached from the member home's profile, and password recovery, reached from the guest
 * login dialog. Both tests first show that tapping the captcha image draws a new code. They then
 * feed inputs in an order where only one rule fails at a time. change and send tap the screen's
 * button, settle, and return the latest toast. The change test ends by logging in through the
 * server with the new password.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 6, jobs 4 and 5: changing the password (密码管理) and recovering it (找回密码). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	/**
	 * This is a new host for each test method, closed in close().
	 */
	AppHost host = AppHost.start();

	@After
	public void close() {
		host.close();
	}

	@Test
	public void changePassword() throws Exception {
		host.signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
		host.launch();
		host.settle();
		host.front(ShouYe2.class).findViewById(R.id.home_titleleftb).performClick();
		host.settle().front(Test2Activity.class).findViewById(R.id.tv_editor).performClick();
		ZhanghaoguanliActivity a = host.settle().front(ZhanghaoguanliActivity.class);

		// The redraw is checked before any input, so the code typed later matches the current
		// draw.
		redraws(a.captchaImage, () -> a.captchaCode);
		a.oldPasswordInput.setText("yunyou123");
		a.newPasswordInput.setText("abc12");
		a.confirmPasswordInput.setText("abc12");
		a.captchaInput.setText(a.captchaCode);
		// "abc12" has five characters, which is below the range the toast names.
		assertEquals("密码长度为6-20位", change(a));
		a.newPasswordInput.setText("newpass1");
		// Moving focus away lets the screen's focus-loss check update the tick images. okImage3
		// stays hidden because the confirmation still holds "abc12".
		blur(a);
		assertEquals(View.VISIBLE, a.okImage2.getVisibility());
		assertEquals(View.INVISIBLE, a.okImage3.getVisibility());
		assertEquals("两次输入的密码不一致", change(a));
		a.confirmPasswordInput.setText("newpass1");
		blur(a);
		assertEquals(View.VISIBLE, a.okImage3.getVisibility());
		// This always picks a code that is wrong: 3210 when the draw is 0123, and 0123 otherwise.
		a.captchaInput.setText(a.captchaCode.equals("0123") ? "3210" : "0123");
		assertEquals("验证码错误", change(a));
		a.captchaInput.setText(a.captchaCode);
		// The captcha is right again, so only the old password differs.
		a.oldPasswordInput.setText("yunyou124");
		assertEquals("原密码错误", change(a));
		a.oldPasswordInput.setText("yunyou123");
		assertEquals("密码修改成功", change(a));
		// A login post with the new password answers with responseCode 0000.
		assertEquals("0000", AppHost.post("login!userLogin.action", "username", "yunyou01", "password", "newpass1").getString("responseCode"));
	}

	@Test
	public void retrievePassword() {
		host.seenGuide();
		host.launch();
		host.settle();
		host.front(ShouYe.class).findViewById(R.id.home_titleleftb).performClick();
		host.settle().dialog().findViewById(R.id.login_zhaohuimima).performClick();
		ZhaohuimimaActivity a = host.settle().front(ZhaohuimimaActivity.class);

		redraws(a.captchaImage, () -> a.captchaCode);
		a.accountInput.setText("lily@mail.example");
		a.captchaInput.setText(a.captchaCode.equals("0123") ? "3210" : "0123");
		assertEquals("验证码错误，请重新输入！", send(a));
		a.accountInput.setText("yunyou01");
		a.captchaInput.setText(a.captchaCode);
		// The captcha is now right, so an account without an @ fails the mail check.
		assertEquals("请输入正确的邮箱账号！", send(a));
		a.accountInput.setText("nobody@mail.example");
		assertEquals("该账号不存在", send(a));
		a.accountInput.setText("lily@mail.example");
		assertEquals("密码已发送到lily@mail.example", send(a));
	}

	String change(ZhanghaoguanliActivity a) {
		a.confirmButton.performClick();
		host.settle();
		// This returns the most recent toast, so a tap that shows no new toast would return the
		// previous text and fail the next assertEquals.
		return ShadowToast.getTextOfLatestToast();
	}

	String send(ZhaohuimimaActivity a) {
		a.sendButton.performClick();
		host.settle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Focus leaves the confirmation field. */
	static void blur(ZhanghaoguanliActivity a) {
		// Focusing the confirmation field and then the captcha field makes the confirmation lose
		// focus, which fires its listener.
		a.confirmPasswordInput.requestFocus();
		a.captchaInput.requestFocus();
	}

	/** A tap draws a new captcha (four distinct digits: taps again on the rare same draw). */
	static void redraws(android.widget.ImageView captcha, java.util.function.Supplier<String> code) {
		String drawn = code.get();
		// The first pass always taps, because the code still equals the first draw. The loop stops
		// as soon as the code differs, after at most three taps.
		for (int i = 0; i < 3 && drawn.equals(code.get()); i++) {
			captcha.performClick();
		}
		// This fails only if all three taps repeated the same code.
		assertNotEquals(drawn, code.get());
	}
}
