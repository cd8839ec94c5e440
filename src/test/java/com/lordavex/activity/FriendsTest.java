/*
 * Tests the friends screen reached from the menu. It covers paging with the list footer, search
 * with viewing and adding, the profile with a message and removal, and removal pressed before the
 * profile has loaded. Static helpers sign in and pick a menu row, switch user through the login
 * dialog, read the footer, and click a view inside a row. reply drives the reply dialog through a
 * failing post and then a pending one. AppHost.call seeds and reads server data directly, so the
 * tests depend on the server that AppHost.server starts and stops.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.common.UpList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The friends list from the menu's 好友, its paging and search, friend requests, the friend's
 * profile, removal and 留言, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets its own host and signs in
	 * itself.
	 */
	AppHost host = AppHost.start();

	@After
	public void close() {
		host.close();
	}

	/** The seeded user 100130 from the start to the member home, then a row of the menu. */
	static AppHost signedInMenu(AppHost host, String row) {
		host.signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
		host.launch();
		host.settle();
		host.front(ShouYe2.class);
		// The member home must be in front before the menu opens, so a failed sign-in fails here.
		return menuRow(host, row);
	}

	/** Opens the menu by the title's right button and taps the row with that label. */
	static AppHost menuRow(AppHost host, String row) {
		host.front().findViewById(R.id.home_titlerightb).performClick();
		host.settle();
		Menu menu = host.front(Menu.class);
		int i = menu.items.indexOf(row);
		// Rows are found by label, so the menu's order can change. getChildAt counts only the rows
		// on screen, so the row must be visible.
		menu.menuList.performItemClick(menu.menuList.getChildAt(i), i, i);
		return host.settle();
	}

	/** Logs in as another user through the menu's 切换 and the login dialog. */
	static AppHost switchUser(AppHost host, String account, String password) {
		host.front().findViewById(R.id.home_titlerightb).performClick();
		host.settle();
		// On the menu, the title's left button opens the login dialog. After logging in, the
		// member home must be in front.
		host.front(Menu.class).findViewById(R.id.home_titleleftb).performClick();
		host.settle().logIn(host.dialog(), account, password).front(ShouYe2.class);
		return host;
	}

	static String footer(UpList list) {
		// The footer text tells the paging state: more to load, all shown, or no data.
		return ((TextView) list.findViewById(R.id.foot_tipsTextView)).getText().toString();
	}

	static void clickInRow(ListView list, int row, int id) {
		// getChildAt counts from the first visible row, so the position is shifted by
		// getFirstVisiblePosition; a row scrolled out of view gives null.
		list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(id).performClick();
	}

	/**
	 * Sends these words from the open reply dialog: a failed post keeps the words and the dialog;
	 * the post waits for the server on a worker thread, not in the tap.
	 */
	static void reply(AppHost host, String words) {
		Dialog dialog = host.dialog();
		EditText text = (EditText) dialog.findViewById(R.id.huifu_text);
		text.setText(words);
		// With the server stopped, the post fails. The toast, the open dialog and the kept text
		// are checked before the server restarts.
		AppHost.server.stop();
		dialog.findViewById(R.id.xiaoxi_huifu).performClick();
		host.settle();
		assertEquals("网络繁忙！请稍后尝试!", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(words, text.getText().toString());
		AppHost.server.start();
		// Holding the server's lock keeps the post unanswered, so the dialog must still show right
		// after the tap. This holds only if the tap itself does not wait for the server.
		synchronized (AppHost.server) {
			dialog.findViewById(R.id.xiaoxi_huifu).performClick();
			assertTrue(dialog.isShowing());
		}
		// Once the lock is released the answer arrives and the dialog closes.
		host.settle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void listPagesToTheEnd() {
		// Five more friends of 100130 (new ids from 200001): six friends are two pages of five.
		for (int i = 1; i <= 5; i++) {
			AppHost.call("regist!regist.action", "accountNumber", "pal" + i, "password", "pal", "phoneSign", "custom");
			// message!yes links 100130 with each new id, with m_id left empty, so each new user
			// becomes a friend.
			AppHost.call("message!yes.action", "userId", "100130", "fId", String.valueOf(200000 + i), "m_id", "");
		}
		signedInMenu(host, "好友");
		Friends friends = host.front(Friends.class);
		// Pages hold 5 rows, so the seeded friend plus five new ones give 5 on the first page and
		// 1 on the second.
		assertEquals(5, friends.friendAdapter.getCount());
		assertEquals("上拉可以查看更多", footer(friends.friendList));

		host.pullUp(friends.friendList);
		assertEquals(6, friends.friendAdapter.getCount());
		assertTrue(host.screenText().contains("[pal5]"));
		assertEquals("已经显示全部内容", footer(friends.friendList));

		// The last page is shown: a further pull loads nothing.
		host.pullUp(friends.friendList);
		assertEquals(6, friends.friendAdapter.getCount());
	}

	@Test
	public void searchViewsAndAdds() {
		signedInMenu(host, "好友");
		Friends friends = host.front(Friends.class);
		friends.searchEdit.setText("莉");
		friends.findViewById(R.id.btn_chazhao).performClick();
		host.settle();
		// A one-character search matches a single row; the view button in that row opens the
		// user's profile.
		assertEquals(1, friends.friendAdapter.getCount());
		clickInRow(friends.friendList, 0, R.id.yonghuchakan);
		host.settle();
		assertEquals("莉莉", host.front(PengyouziliaoActivity.class).nameView.getText().toString());

		// 阿强 has no friends: an empty list. He finds 莉莉 and asks her.
		host.back();
		// Switches to account 13900000002, a user with no friends.
		switchUser(host, "13900000002", "phone0002");
		menuRow(host, "好友");
		friends = host.front(Friends.class);
		assertEquals(0, friends.friendAdapter.getCount());
		assertEquals("当前没有数据显示", footer(friends.friendList));
		friends.searchEdit.setText("莉莉");
		friends.findViewById(R.id.btn_chazhao).performClick();
		host.settle();
		// A non-friend's row ends with the add label. Its yonghuchakan button then sends a request
		// instead of opening a profile, as the toast below confirms.
		assertTrue(host.screenText(), host.screenText().contains("[莉莉] [最近在玩：] [极速赛车] [添加]"));
		clickInRow(friends.friendList, 0, R.id.yonghuchakan);
		host.settle();
		assertEquals("添加信息已发送", ShadowToast.getTextOfLatestToast());
		// 莉莉's messages now hold the request from 阿强.
		assertTrue(AppHost.call("message!messageList.action", "userId", "100131", "curPage", "0")
				.contains("\"M_TEXT\":\"阿强请求加您为好友\",\"M_TYPE\":\"0\",\"U_ID\":\"100132\""));

		// A row shows only its own user's game.
		friends.searchEdit.setText("云游");
		friends.findViewById(R.id.btn_chazhao).performClick();
		host.settle();
		assertTrue(host.screenText(), host.screenText().contains("[云游小将] [添加]"));
	}

	@Test
	public void profileByRowThenMessageAndRemoval() {
		signedInMenu(host, "好友");
		Friends friends = host.front(Friends.class);
		// A tap on the row itself, not only its button, opens the profile.
		friends.friendList.performItemClick(friends.friendList.getChildAt(0), 0, 0);
		host.settle();
		PengyouziliaoActivity profile = host.front(PengyouziliaoActivity.class);
		assertEquals("莉莉", profile.nameView.getText().toString());
		assertEquals("女", profile.genderView.getText().toString());
		assertEquals("12345678", profile.qqView.getText().toString());
		// Phone and email arrive masked with asterisks.
		assertEquals("138********", profile.phoneView.getText().toString());
		assertEquals("***********", profile.emailView.getText().toString());

		profile.findViewById(R.id.btn_liuyan).performClick();
		host.settle();
		reply(host, "周末一起玩？");
		// The message must reach the receiver 100131 as type 1 from 100130.
		assertTrue(AppHost.call("message!messageList.action", "userId", "100131", "curPage", "0").contains("\"M_TEXT\":\"周末一起玩？\",\"M_TYPE\":\"1\",\"U_ID\":\"100130\""));

		profile.findViewById(R.id.btn_delete).performClick();
		host.settle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// Removal asks first, and the positive button confirms.
		assertEquals("确定解除好友关系！", shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		// Back on the list, now empty: 100130 had this one friend.
		friends = host.front(Friends.class);
		assertEquals(0, friends.friendAdapter.getCount());
		assertEquals("当前没有数据显示", footer(friends.friendList));
	}

	@Test
	public void removalBeforeTheProfileHasLoaded() {
		signedInMenu(host, "好友");
		Friends friends = host.front(Friends.class);
		// While the test holds the stand-in, it answers nothing: the profile stays unloaded.
		synchronized (AppHost.server) {
			friends.friendList.performItemClick(friends.friendList.getChildAt(0), 0, 0);
			// step advances only once, so the profile screen is in front while its friend is still
			// null.
			host.step();
			PengyouziliaoActivity profile = host.front(PengyouziliaoActivity.class);
			assertEquals(null, profile.friend);
			// Deletion is confirmed while friend is null, and the test expects the removal to
			// succeed anyway.
			profile.findViewById(R.id.btn_delete).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		host.settle();
		assertEquals("好友关系解除成功！", ShadowToast.getTextOfLatestToast());
		// The server's friend list for 100130 no longer contains 100131.
		assertFalse(AppHost.call("FriendList!list.action", "userId", "100130").contains("100131"));
	}
}
