package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;
import com.lordavex.data.Session;
import com.lordavex.service.YunYouService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The background service YunYouService, NotificationService and the receivers. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	static final String KEY = "3c9e1f0a7b5d4e2f8a6b0c1d2e3f4a5b";

	AppHost host = AppHost.start();
	Context context = RuntimeEnvironment.getApplication();
	NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	@After
	public void close() {
		host.close();
	}

	void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	String text(int id) {
		Notification n = shadowOf(notifications).getNotification(id);
		return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	/** Another user sends a private message to this one. */
	static void messageTo(String userId) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("userId", "100131"));
		params.add(new BasicNameValuePair("friendID", userId));
		params.add(new BasicNameValuePair("text", "hi"));
		new HttpHelper().post(AppConfig2.webUrl + "message!response.action", params);
	}

	/** The service's own clock (System.currentTimeMillis) follows Robolectric's, so a day can pass. */
	@Test
	@Config(instrumentedPackages = "com.lordavex.service")
	public void homeStartsTheServiceWhichRunsItsPeriodicWork() {
		install("org.cocos2dx.tests", 2);
		install("com.lordavex.games.starjump", 21);
		host.signedIn("100130", KEY);
		host.launch();
		host.settle();
		host.front(ShouYe2.class);
		assertNotNull(host.services.get(YunYouService.class.getName()));
		YunyouApplication app = (YunyouApplication) context;
		assertEquals("[150]", app.getCacheMap().keySet().toString());
		assertEquals(6, app.getTempMap().size());
		assertEquals("云游游戏互动平台提醒您 您有3条未读信息，请及时查看", text(0));
		assertNull(text(1));

		AppHost.server.offerClient("2.0", false);
		ShadowSystemClock.advanceBy(Duration.ofDays(1));
		host.settle();
		assertEquals("云游游戏互动平台有新版本 请更新版本", text(1));
	}

	@Test
	public void afterTheLoginDialogTheServicePollsForTheNewUser() {
		messageTo("100132");
		messageTo("100132");
		host.seenGuide();
		host.launch();
		host.settle();
		host.front(ShouYe.class).findViewById(R.id.home_titleleftb).performClick();
		host.settle().logIn(host.dialog(), "13900000002", "phone0002").front(ShouYe2.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertEquals("云游游戏互动平台提醒您 您有2条未读信息，请及时查看", text(0));
	}

	@Test
	public void settingsCommands() {
		host.signedIn("100130", KEY);
		host.launch();
		host.settle();
		host.front().findViewById(R.id.home_titlerightb).performClick();
		host.settle();
		Menu menu = host.front(Menu.class);
		((android.widget.ListView) menu.findViewById(R.id.menu_list)).performItemClick(null, menu.items.indexOf("设置"), 0);
		host.settle();
		ShezhiActivity settings = host.front(ShezhiActivity.class);
		assertNotNull(text(0));

		settings.findViewById(R.id.setofftext2).performClick(); // push OFF
		host.settle();
		assertEquals(0, shadowOf(notifications).size());
		settings.findViewById(R.id.setofftext1).performClick(); // sound OFF
		messageTo("100130");
		settings.findViewById(R.id.setopentext2).performClick(); // push ON
		host.settle();
		assertEquals("云游游戏互动平台提醒您 您有4条未读信息，请及时查看", text(0));
		assertEquals(0, shadowOf(notifications).getNotification(0).defaults & Notification.DEFAULT_SOUND);

		settings.findViewById(R.id.shezhi_quitgame).performClick();
		host.settle();
		((android.app.AlertDialog) host.dialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void notificationServicePollsTheUnreadCount() {
		host.seenGuide();
		host.launch();
		host.settle();
		String guest = ((YunyouApplication) context).getLoginUserId();
		context.startService(new Intent(context, NotificationService.class));
		host.settle();
		assertNotNull(host.services.get(NotificationService.class.getName()));
		assertNull(text(2));
		messageTo(guest);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NotificationService.pollInterval));
		assertEquals("云游 您的消息", text(2));
	}

	@Test
	public void receivers() throws Exception {
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		host.settle();
		assertNotNull(host.services.get(YunYouService.class.getName()));
		assertEquals(6, ((YunyouApplication) context).getTempMap().size());

		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { pdu("106500000", "云游游戏互动平台提醒您验证码：1234，请勿泄露") });
		context.sendBroadcast(sms);
		host.settle();
		assertEquals("1234", Session.getInstance().token);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("短信内容：云游游戏互动平台提醒您验证码：1234"));
		assertTrue(ShadowLog.getLogsForTag("拦截").isEmpty());
		sms.putExtra("pdus", new Object[] { pdu("+86106500001", "hello") });
		context.sendBroadcast(sms);
		host.settle();
		assertFalse(ShadowLog.getLogsForTag("拦截").isEmpty());
		// a long message comes in two parts from the one sender
		ShadowLog.clear();
		sms.putExtra("pdus", new Object[] { pdu("+86106500001", "hello, "), pdu("+86106500001", "world") });
		context.sendBroadcast(sms);
		host.settle();
		assertFalse(ShadowLog.getLogsForTag("拦截").isEmpty());

		File picture = new File("/sdcard/YunYou/pic/old.png");
		picture.getParentFile().mkdirs();
		picture.createNewFile();
		// Robolectric registers manifest receivers by their actions only, so no "package:" data here
		context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED));
		host.settle();
		assertFalse(picture.exists());

		host.launch(new Intent(context, TestActivity.class));
		host.front(TestActivity.class);
		host.launch(new Intent(context, ShowAllNotifications.class));
		host.front(ShowAllNotifications.class);
	}

	/** A GSM SMS-DELIVER PDU of this text in UCS-2. */
	static byte[] pdu(String from, String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0); // no service centre
		out.write(0x04); // SMS-DELIVER
		String number = from.replace("+", "");
		out.write(number.length());
		out.write(from.startsWith("+") ? 0x91 : 0x81);
		String digits = number.length() % 2 == 0 ? number : number + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		out.write(0); // protocol
		out.write(0x08); // UCS-2
		out.write(new byte[] { 0x62, 0x60, 0x10, 0x21, 0x43, 0x00, 0x00 }, 0, 7);
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		out.write(body.length);
		out.write(body, 0, body.length);
		return out.toByteArray();
	}
}
