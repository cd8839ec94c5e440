/*
 * Tests the guest home ShouYe and the member home ShouYe2 against the server. It covers the game
 * list and its tabs, paging by pulling the list up, the recommended images and banners and what
 * they open, and login, profile and Back. pullToEnd fakes a drag on an UpList until its footer
 * reports the end. opened reads the next started intent, so each tap is checked against the screen
 * it asked for. ids and width reduce games and images to values that can be compared.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavex.common.UpList;
import com.lordavex.data.UserAccount;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guest home ShouYe and the member home ShouYe2 against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	AppHost host = AppHost.start();

	@After
	public void close() {
		host.close();
	}

	/** Guest home: games, 4 recommended images and 2 banners; tabs; paging to the end; what a tap opens; 登录 opens the member home; Back leaves. */
	@Test
	public void guestHome() {
		host.seenGuide().launch();
		host.settle();
		ShouYe home = host.front(ShouYe.class);
		assertFalse(home.progressDialog.isShowing());
		// The first page holds five games, ids 150 to 154.
		assertEquals("[150, 151, 152, 153, 154]", ids(home.gameAdapter.getItems()));
		for (ImageView image : new ImageView[] { home.image1, home.image2, home.image3, home.image4, home.image5, home.image6 }) {
			// Loaded images are 480 pixels wide; blank ones are 48 wide, as checked in the last
			// test.
			assertEquals(480, width(image));
		}

		home.myGamesTab.performClick();
		// The my-games tab hides the game list, and the hot tab shows it again.
		assertEquals(View.GONE, home.gameList.getVisibility());
		home.hotGamesTab.performClick();
		assertEquals(View.VISIBLE, home.gameList.getVisibility());
		pullToEnd(home.gameList);
		assertEquals("[150, 151, 152, 153, 154, 155]", ids(home.gameAdapter.getItems()));

		// Position 2 opens the details of the second game, 151, which app8 then holds.
		home.gameList.performItemClick(null, 2, 0);
		assertEquals(YouxijianjieActivity.class.getName(), opened().getComponent().getClassName());
		assertEquals("151", home.app8.getGameId());
		home.image4.performClick();
		// opened() is called only to consume the intent, so the next check sees the banner's
		// start.
		opened();
		assertEquals("155", home.app8.getGameId());
		home.image6.performClick();
		Intent event = opened();
		assertEquals(HuodongXQActivity.class.getName(), event.getComponent().getClassName());
		// image6 is a banner and opens the event detail with num 2.
		assertEquals("2", event.getStringExtra("num"));

		home.getTitleBar().findViewById(R.id.home_titleleftb).performClick();
		host.logIn(host.dialog(), "yunyou01", "yunyou123").front(ShouYe2.class);
		// Back on the member home leaves the app, so nothing is in front.
		host.backKey();
		assertNull(host.front());
	}

	/** Member home: nickname in the title (it opens the profile), games, tabs, paging, one banner; leaving for the profile keeps it. */
	@Test
	public void memberHome() {
		// Ending event 2 leaves one banner, so itemImage6 below opens nothing.
		AppHost.server.endEvent("2");
		host.signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
		// The title shows the nickname stored in preferences.
		AppHost.prefs().edit().putString("userNickName", "云游小将").commit();
		host.launch();
		host.settle();
		ShouYe2 home = host.front(ShouYe2.class);
		TextView title = (TextView) home.getTitleBar().findViewById(R.id.home_titleleftb);
		assertEquals("云游小将", title.getText().toString());
		assertEquals("[150, 151, 152, 153, 154]", ids(home.games));

		home.tabTitle1.performClick();
		assertEquals(View.GONE, home.gameList.getVisibility());
		home.tabTitle2.performClick();
		assertEquals(View.VISIBLE, home.gameList.getVisibility());
		pullToEnd(home.gameList);
		assertEquals("[150, 151, 152, 153, 154, 155]", ids(home.games));
		// the empty first tab's panel goes back to the second tab, which goes on from its own page
		home.tabTitle1.performClick();
		// rootLayout is the panel shown for the empty first tab, and its click returns to the game
		// tab.
		home.rootLayout.performClick();
		pullToEnd(home.gameList);
		// Paging again adds nothing, so no game is loaded twice after the tab switch.
		assertEquals("[150, 151, 152, 153, 154, 155]", ids(home.games));
		home.itemImage5.performClick();
		Intent event = opened();
		assertEquals(HuodongXQActivity.class.getName(), event.getComponent().getClassName());
		assertEquals("1", event.getStringExtra("num"));
		home.itemImage6.performClick();
		assertNull(opened());

		// The title opens the profile screen, and the home stays open beneath it.
		title.performClick();
		host.settle();
		host.front(Test2Activity.class);
		assertFalse(home.isFinishing());
	}

	/** Fewer than 4 recommended games or 2 events leave the images blank and a tap on an empty one does nothing; a failed load closes the loading dialog. */
	@Test
	public void fewRecommendedAndFailedLoad() {
		// Recommending only game 153 and ending event 2 leaves fewer items than images.
		AppHost.server.recommend("153");
		AppHost.server.endEvent("2");
		host.seenGuide().launch();
		host.settle();
		ShouYe home = host.front(ShouYe.class);
		// A blank image keeps a 48-pixel bitmap instead of a 480-pixel one.
		assertEquals(48, width(home.image1));
		home.image2.performClick();
		home.image6.performClick();
		// Blank images and the missing banner start nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		home.image1.performClick();
		assertEquals("153", home.app8.getGameId());

		// With the server down, both homes must close their loading dialog after the failure.
		AppHost.stopServer();
		ShouYe guest = (ShouYe) host.launch(new Intent(RuntimeEnvironment.getApplication(), ShouYe.class));
		host.settle();
		assertFalse(guest.progressDialog.isShowing());
		ShouYe2 member = (ShouYe2) host.launch(new Intent(RuntimeEnvironment.getApplication(), ShouYe2.class));
		host.settle();
		assertFalse(member.progressDialog.isShowing());
	}

	/** Pulls the list up past its end until the footer tells that all is loaded. */
	void pullToEnd(UpList list) {
		// There are at most five pulls, stopping early once getState() is 5. The footer is
		// asserted afterwards, so five must be enough.
		for (int i = 0; i < 5 && list.getState() != 5; i++) {
			// Selecting the last row and laying out at 480 by 800 gives the list real row
			// positions, so the drag starts at its bottom.
			list.setSelection(list.getCount() - 1);
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 800);
			long t = SystemClock.uptimeMillis();
			// The gesture drags from y 700 up to 400 in 10-pixel steps, all with one timestamp.
			// Settling afterwards runs any load it starts.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
			for (int y = 690; y >= 400; y -= 10) {
				list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
			}
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
			host.settle();
		}
		assertEquals("已经显示全部内容", ((TextView) list.findViewById(R.id.foot_tipsTextView)).getText().toString());
	}

	/** The screen the last tap opened (not launched). */
	static Intent opened() {
		// getNextStartedActivity also removes the intent, so each call sees only newer starts, and
		// null when there are none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static int width(ImageView image) {
		// The image's drawable must be a BitmapDrawable, or the cast fails.
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
	}

	static String ids(List<?> games) {
		List<String> ids = new ArrayList<>();
		for (Object game : games) {
			// Each item is cast to UserAccount, so a list of any other type fails here.
			ids.add(((UserAccount) game).getGameId());
		}
		return ids.toString();
	}
}
