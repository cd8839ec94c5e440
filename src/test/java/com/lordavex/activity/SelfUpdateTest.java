/*
 * Checks the client's self-update offered by the version check at launch. setUp clears the
 * download file, mounts external storage and makes the server offer a newer client, so the launch
 * shows the update dialog. update presses its positive button. installs then waits for the
 * download notification to reach 100%, and checks the file size and the install intent the app
 * sends out. The other tests cover a file already present, and a download that fails because the
 * server has been stopped.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The client's own update, offered by the version check at the start. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {
	/**
	 * The download path the app writes to, also named in the install intent's URI.
	 */
	static final File APK = new File("/sdcard/YunYou/yunyou_client.apk");
	AppHost host;

	@Before
	public void setUp() {
		// Deleting the file first keeps the already-present prompt from showing up.
		APK.delete();
		// Marking external storage as mounted lets the app write the file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		host = AppHost.start().seenGuide();
		// Makes the server answer the version check with client version 2.0.
		AppHost.server.offerClient("2.0", false);
	}

	@After
	public void tearDown() {
		host.close();
		APK.delete();
	}

	/** Starts the app and presses 更新 in the version dialog. */
	LogoPage update() {
		LogoPage logo = (LogoPage) host.launch();
		host.settle();
		AlertDialog offer = (AlertDialog) host.dialog();
		assertEquals("版本更新说明", shadowOf(offer).getTitle().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return logo;
	}

	void installs() throws Exception {
		// the dialog's click runs, then the looper stays still until the file is complete, so the notification still shows
		shadowOf(Looper.getMainLooper()).idle();
		// This polls up to 20 seconds of real time, because the download runs off the main looper.
		for (long end = System.currentTimeMillis() + 20000; !AppHost.downloadNotice().equals("下载100%") && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		assertEquals("下载100%", AppHost.downloadNotice());
		// 307200 bytes is 300 × 1024, the full file.
		assertEquals(307200, APK.length());
		host.settle();
		// The install request is the last intent recorded in host.outside.
		Intent install = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file:///sdcard/YunYou/yunyou_client.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The notification text is cleared once the installer starts.
		assertEquals("", AppHost.downloadNotice());
	}

	@Test
	public void updateDownloadsTheClientAndStartsItsInstaller() throws Exception {
		LogoPage logo = update();
		installs();
		assertTrue(logo.isFinishing());
	}

	@Test
	public void anExistingFileAsksFirst() throws Exception {
		APK.getParentFile().mkdirs();
		// A 10-byte file at the download path makes the app ask before it downloads.
		Files.write(APK.toPath(), new byte[10]);
		update();
		host.settle();
		AlertDialog ask = (AlertDialog) host.dialog();
		assertEquals("放弃下载", ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.settle();
		host.front(ShouYe.class);
		// Choosing 放弃下载 leaves the old file untouched, still 10 bytes.
		assertEquals(10, APK.length());

		update();
		host.settle();
		ask = (AlertDialog) host.dialog();
		assertEquals("删除旧文件", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		installs();
	}

	@Test
	public void aFailedDownloadToastsAndExits() {
		LogoPage logo = (LogoPage) host.launch();
		host.settle();
		// The server stops after the dialog appears, so only the download fails.
		AppHost.stopServer();
		((AlertDialog) host.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("下载出问题，程序将退出", ShadowToast.getTextOfLatestToast());
		assertTrue(logo.isFinishing());
	}
}
