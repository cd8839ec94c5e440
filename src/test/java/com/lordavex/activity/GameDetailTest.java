/*
 * Tests the game details screen opened from rows of the member home list. It covers the
 * first-visit guide, the text, stars and screenshot gallery, a game with a single screenshot, and
 * the toasts for an unknown game id and for no network. Each test signs in 100130 and lands on the
 * home first. The guide's flag is kept in the preferences that AppHost.prefs reads, so within a
 * test the guide shows only on the first visit.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lordavex.data.UserAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Game details (YouxijianjieActivity) opened from a home row. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
	AppHost host;

	@Before
	public void setUp() {
		host = AppHost.start().signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
		host.launch();
		host.settle();
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** Opens the details of the home list's first game (测试乐园, id 150). */
	YouxijianjieActivity openFirstRow() {
		tapFirstRow();
		host.settle();
		return host.front(YouxijianjieActivity.class);
	}

	void tapFirstRow() {
		ListView list = (ListView) host.front(ShouYe2.class).findViewById(R.id.shouye_list);
		// List positions are shifted by one: 1 is the first game, and 5 is the fifth.
		list.performItemClick(list.getChildAt(1), 1, 1);
	}

	static boolean lit(ImageView star) {
		// A star counts as lit when its drawable was created from game_star_light.
		return shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.game_star_light;
	}

	@Test
	public void detailsScreenshotsDescriptionAndFirstVisitGuide() {
		// the guide shows on the first visit and closes after its delay
		tapFirstRow();
		// The wait ends as soon as the popup exists, so its showing state can be checked before
		// its delay closes it.
		host.until(() -> host.front() instanceof YouxijianjieActivity && ((YouxijianjieActivity) host.front()).guidePopup != null);
		final YouxijianjieActivity details = host.front(YouxijianjieActivity.class);
		assertTrue(details.guidePopup.isShowing());
		host.until(() -> !details.guidePopup.isShowing());
		// Closing the guide stores gameyindao as 1, which keeps it from showing on later visits.
		assertEquals("1", AppHost.prefs().getString("gameyindao", ""));
		host.settle();
		assertEquals("测试乐园", details.nameText.getText().toString());
		assertEquals("休闲益智", details.typeText.getText().toString());
		assertEquals("0.13M", details.sizeText.getText().toString());
		assertEquals("引擎示例合集，轻点屏幕体验各种玩法。", details.contentText.getText().toString());
		// Four stars are lit and the fifth is dark.
		assertTrue(lit(details.star4) && !lit(details.star5));
		// Screenshots load after the details, so the gallery is checked only once its progress bar
		// is gone.
		host.until(() -> details.galleryProgressBar.getVisibility() == View.GONE);
		assertEquals(3, details.gallery.getAdapter().getCount());
		assertTrue(details.galleryBitmaps[2] != null);
		assertEquals(3, ((LinearLayout) details.findViewById(R.id.gallery_indicators)).getChildCount());

		// Taps toggle the description: the first sets 3 lines, the second removes the limit.
		details.findViewById(R.id.youxi_detail_layout).performClick();
		assertEquals(3, details.contentText.getMaxLines());
		details.findViewById(R.id.youxi_detail_layout).performClick();
		assertEquals(Integer.MAX_VALUE, details.contentText.getMaxLines());

		// then never again
		host.back();
		// The second visit creates no guide popup at all.
		assertNull(openFirstRow().guidePopup);
	}

	@Test
	public void aGameWithOneScreenshotShowsIt() {
		ListView list = (ListView) host.front(ShouYe2.class).findViewById(R.id.shouye_list);
		list.performItemClick(null, 5, 5); // 三国棋局, id 154
		host.until(() -> host.front() instanceof YouxijianjieActivity && ((YouxijianjieActivity) host.front()).galleryProgressBar.getVisibility() == View.GONE);
		YouxijianjieActivity details = host.front(YouxijianjieActivity.class);
		host.settle();
		assertEquals("三国棋局", details.nameText.getText().toString());
		assertEquals(1, details.gallery.getAdapter().getCount());
		// The selected gallery view must show the very bitmap held in galleryBitmaps[0], compared
		// by identity.
		Bitmap shown = ((BitmapDrawable) ((ImageView) details.gallery.getSelectedView()).getDrawable()).getBitmap();
		assertTrue(shown != null && shown == details.galleryBitmaps[0]);
	}

	@Test
	public void unknownGameAndNoNetworkToastWithoutCrash() {
		// a home row the server no longer knows
		ShouYe2 home = host.front(ShouYe2.class);
		((UserAccount) home.gameAdapter.getItems().get(0)).setGameId("999");
		ListView list = (ListView) home.findViewById(R.id.shouye_list);
		list.performItemClick(list.getChildAt(1), 1, 1);
		host.settle();
		assertEquals("没有该游戏，调回游戏中心", ShadowToast.getTextOfLatestToast());
		host.front(ShouYe2.class);

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and wifi are set disconnected, so the connectivity check finds no network.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		YouxijianjieActivity details = openFirstRow();
		assertEquals("网络异常，请稍候！", ShadowToast.getTextOfLatestToast());
		// No details are filled in, so the name stays empty.
		assertEquals("", details.nameText.getText().toString());
	}
}
