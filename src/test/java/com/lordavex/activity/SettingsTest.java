/*
 * Checks the settings screen (ShezhiActivity) for signed-in user 100130, opened through the menu
 * item 设置 once the member home is up. Each toggle starts YunYouService with an intent naming the
 * setting and its new value, and also stores that value in the shared preferences. tapForService
 * reads that intent. Other tests cover switching account, which must stop the old user's notices,
 * plus the about screen and quitting, which sends the service a close request and leaves no
 * activity in front.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lordavex.service.YunYouService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Settings (ShezhiActivity) of the signed-in user 100130. Until the menu has a 设置 row, the
 * screen is opened by an intent once the member home is up.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	AppHost host;
	ShezhiActivity page;

	@Before
	public void setUp() {
		host = AppHost.start().signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
		host.launch();
		host.settle();
		host.front(ShouYe2.class);
		page = (ShezhiActivity) host.openMenuItem("设置");
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** Taps a view and returns the service intent it started. */
	Intent tapForService(int id) {
		page.findViewById(id).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
		host.settle();
		assertEquals(YunYouService.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void soundAndPushToggles() {
		// The sound pair uses changeflag "sound", extra flag2 and preference isSound.
		Intent intent = tapForService(R.id.setofftext1);
		assertEquals("sound", intent.getStringExtra("changeflag"));
		assertEquals("OFF", intent.getStringExtra("flag2"));
		assertEquals("100130", intent.getStringExtra("userId"));
		assertEquals("OFF", AppHost.prefs().getString("isSound", null));
		intent = tapForService(R.id.setopentext1);
		assertEquals("ON", intent.getStringExtra("flag2"));
		assertEquals("ON", AppHost.prefs().getString("isSound", null));

		// The push pair uses changeflag "set", extra flag1 and preference isSet.
		intent = tapForService(R.id.setofftext2);
		assertEquals("set", intent.getStringExtra("changeflag"));
		assertEquals("OFF", intent.getStringExtra("flag1"));
		assertEquals("OFF", AppHost.prefs().getString("isSet", null));
		intent = tapForService(R.id.setopentext2);
		assertEquals("ON", intent.getStringExtra("flag1"));
		assertEquals("ON", AppHost.prefs().getString("isSet", null));
	}

	@Test
	public void switchAccountOpensNewMemberHome() {
		page.findViewById(R.id.shezhi_qiehuan).performClick();
		// Logging in from settings ends on a new member home for the other account.
		host.settle().logIn(host.dialog(), "lily@mail.example", "lily2026").front(ShouYe2.class);
		assertTrue(host.screenText(), host.screenText().contains("莉莉"));
		assertEquals("100131", AppHost.prefs().getString("userId", null));
		assertEquals(32, AppHost.prefs().getString("md5key", "").length());
		assertNull(AppHost.prefs().getString("password", null));

		// the login stopped 100130's service: a new message for 100130 brings no notice
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing first means any notice counted below comes from this new message.
		notifications.cancelAll();
		BackgroundTest.messageTo("100130");
		// Two minutes of looper time pass, enough for any delayed check to run, yet zero notices
		// appear for the old user.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void aboutThenQuit() {
		page.findViewById(R.id.guanyu).performClick();
		host.settle();
		host.front(AboutActivity.class);
		host.back();

		host.front(ShezhiActivity.class).findViewById(R.id.shezhi_quitgame).performClick();
		host.settle();
		assertTrue(host.screenText(), host.screenText().contains("确定退出云游平台？"));
		// Confirming the quit dialog; the looper runs so the close request is sent before it is
		// read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
		assertEquals("close", intent.getStringExtra("changeflag"));
		host.settle();
		// After quitting, no activity is left in front.
		assertNull(host.front());
	}
}
