/*
 * Shares a game from its details page. The test opens the first hot game from the member home,
 * taps the share button, and checks the picture, text and name that ShareActivity receives. One
 * test starts with no stored token, so the share must sign in first and store a token with its
 * expiry. The other stores a token beforehand, and that token must be passed along unchanged.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.lordavex.common.AppConfig2;
import com.lordavex.weibo.ShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing a game from its details through the Weibo stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	AppHost host;

	@Before
	public void start() {
		// Only the host is prepared here; share() launches the app after each test has set up its
		// preferences.
		host = AppHost.start().signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
	}

	@After
	public void close() {
		host.close();
	}

	/** Opens the first hot game's details and taps 分享: ShareActivity's intent. */
	Intent share() {
		host.launch();
		host.settle();
		ShouYe2 home = host.front(ShouYe2.class);
		// Clicks list position 1 of the home's game list.
		home.gameList.performItemClick(null, 1, 1);
		host.settle();
		host.front(YouxijianjieActivity.class).findViewById(R.id.button_youxijianjie_fenxiang).performClick();
		host.settle();
		Intent intent = host.front(ShareActivity.class).getIntent();
		assertEquals(AppConfig2.webUrl + "images/shot/150_1.png", intent.getStringExtra("picUrl"));
		assertEquals("我在云游玩测试乐园，一起来吧！", intent.getStringExtra("G_share"));
		assertEquals("测试乐园", intent.getStringExtra("G_name"));
		return intent;
	}

	@Test
	public void shareSignsInFirst() {
		Intent intent = share();
		SharedPreferences prefs = AppHost.prefs();
		// With no stored token, a token is fetched, stored and passed on, with expires_in 86400.
		assertTrue(prefs.getString("Token", "").length() > 0);
		assertEquals(prefs.getString("Token", ""), intent.getStringExtra("com.weibo.android.accesstoken"));
		assertEquals("86400", prefs.getString("expires_in", ""));
	}

	@Test
	public void shareWithAStoredToken() {
		// A stored token is used as it is.
		AppHost.prefs().edit().putString("Token", "t0k3n").putString("expires_in", "3600").commit();
		assertEquals("t0k3n", share().getStringExtra("com.weibo.android.accesstoken"));
	}
}
