/*
 * Robolectric tests that drive the app's startup, from launch to the home screen, through an
 * AppHost fixture and the fake server reachable as AppHost.server. Every test keeps the same
 * order: set up the state (guide already seen, a client offer, network info or a stopped server),
 * call launch, call settle, and only then inspect the front activity, the dialog or the screen
 * text. front(Class) both checks which activity is on top and returns it, and a null front()
 * stands for the app having left. close() closes the fixture after each test.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The startup job: LogoPage checks the version, logs in and opens the home. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	/**
	 * JUnit makes a new instance of the class for each test method, so every test starts its own
	 * fixture.
	 */
	AppHost host = AppHost.start();

	@After
	public void close() {
		host.close();
	}

	/** A new device gets a guest id and the guest home with the server's games; the guide shows over it once. */
	@Test
	public void guestReachesHomeAndGuideShowsOnce() {
		host.launch();
		// Each launch or click is followed by settle, and only after it are the screen, dialog or
		// front activity checked.
		host.settle();
		// On a first start the guide is on top; the back key dismisses it, which must leave the
		// home on top.
		host.front(YunYouYinDaoActivity.class);
		host.backKey();
		host.front(ShouYe.class);
		// The screen text is also the failure message, so a failed check shows what was on screen.
		assertTrue(host.screenText(), host.screenText().contains("测试乐园"));
		// The guest login must leave a non-empty userId and a status of "0" in the prefs.
		assertFalse(AppHost.prefs().getString("userId", "").isEmpty());
		assertEquals("0", AppHost.prefs().getString("status", ""));

		// This is a second launch with the same fixture, so the home must come up with no guide in
		// front.
		host.launch();
		host.settle();
		host.front(ShouYe.class);
	}

	/** A newer version on offer: a mandatory one offers 关闭软件, which leaves; otherwise 稍后再说 goes on to the home. */
	@Test
	public void updateDialog() {
		// seenGuide keeps the guide out of the way, so the update dialog is the first thing
		// startup shows.
		host.seenGuide();
		AppHost.server.offerClient("2.0", true);
		host.launch();
		host.settle();

		assertTrue(host.screenText(), host.screenText().contains("有重要版本更新"));
		((AlertDialog) host.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.settle();
		// A null front activity means the mandatory dialog's button closed the app.
		assertNull(host.front());

		// The same fixture is reused with the offer now optional, and the app is launched again.
		AppHost.server.offerClient("2.0", false);
		host.launch();
		host.settle();
		AlertDialog dialog = (AlertDialog) host.dialog();
		assertTrue(host.screenText(), host.screenText().contains("版本更新说明"));
		// The negative button's label tells the two dialogs apart.
		assertEquals("稍后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.settle();
		host.front(ShouYe.class);
	}

	/** A device without a mobile radio, on Wi-Fi: it starts and opens a game's details. */
	@Test
	public void wifiOnlyDeviceStartsAndOpensDetails() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null TYPE_MOBILE entry models a device with no mobile radio, and the next line makes
		// Wi-Fi the connected network.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		host.seenGuide().launch();
		host.settle();
		// front returns the home activity, so its gameList is clicked directly, at position 1.
		host.front(ShouYe.class).gameList.performItemClick(null, 1, 0);
		host.settle();
		// The details screen must show the name of the game that was clicked.
		assertEquals("测试乐园", host.front(YouxijianjieActivity.class).nameText.getText().toString());
	}

	/** The server cannot be reached: the network dialog shows; 退出软件 leaves. */
	@Test
	public void networkDialog() {
		host.seenGuide();
		// The server is stopped before launch, so the startup requests cannot reach it.
		AppHost.stopServer();
		host.launch();
		host.settle();
		AlertDialog dialog = (AlertDialog) host.dialog();
		assertTrue(host.screenText(), host.screenText().contains("当前网络连接出现问题"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.settle();
		assertNull(host.front());
	}
}
