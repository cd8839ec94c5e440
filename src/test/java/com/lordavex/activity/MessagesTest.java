/*
 * Drives the message screen opened from the signed-in menu and checks its rows, paging and per-row
 * buttons against what the server's actions then return. JUnit builds a new instance for every
 * test method, so each test gets its own AppHost from the field initializer, and close() shuts it
 * down. After a tap through FriendsTest.clickInRow, each test lets the host settle and then checks
 * two things: the screen, and the server's lists read directly with AppHost.call.
 */
package com.lordavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The messages from the menu's 消息: rows, paging, and each row's 同意, 回复 and 删除, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * Initialised once per test method because JUnit creates a fresh instance for each, and it is
	 * released in close().
	 */
	AppHost host = AppHost.start();

	@After
	public void close() {
		host.close();
	}

	@Test
	public void rowsByTypeAndPaging() {
		// Three more from 莉莉 come first: six messages are two pages of five.
		for (int i = 1; i <= 3; i++) {
			// These replies are posted before the menu opens, so the first page load already
			// counts them.
			AppHost.call("message!response.action", "userId", "100131", "friendID", "100130", "text", "第" + i + "条");
		}
		FriendsTest.signedInMenu(host, "消息");
		Messages messages = host.front(Messages.class);
		// The first page holds five rows, and the sixth arrives only with the next page.
		assertEquals(5, messages.adapter.getCount());
		// Scrolling to row 3 and settling lays out the later rows, so their text is in screenText.
		messages.list.setSelection(3);
		host.settle();
		String screen = host.screenText();
		assertTrue(screen, screen.contains("[系统消息] [2026-01-05 08:00:00] [欢迎来到云游，端午包粽子活动进行中！] [删除]"));
		assertTrue(screen, screen.contains("[莉莉] [2026-01-04 20:30:00] [晚上一起玩极速赛车吗？] [回复] [删除]"));

		// Pulling up fetches the second page, so the count becomes 5 + 1 = 6.
		host.pullUp(messages.list);
		assertEquals(6, messages.adapter.getCount());
		screen = host.screenText();
		assertTrue(screen, screen.contains("[阿强] [2026-01-03 09:15:00] [阿强请求加您为好友] [同意] [删除]"));
	}

	@Test
	public void acceptMakesBothFriends() {
		FriendsTest.signedInMenu(host, "消息");
		// Row 2 is the friend request, and its message_btn_huifu button acts as the accept button
		// there.
		FriendsTest.clickInRow(host.front(Messages.class).list, 2, R.id.message_btn_huifu);
		host.settle();
		assertEquals("好友添加成功！", ShadowToast.getTextOfLatestToast());
		// Both sides are checked: the other user's friend list now holds 100130, and a type 4
		// notice waits in that user's messages.
		assertTrue(AppHost.call("FriendList!list.action", "userId", "100132").contains("\"u_id\":\"100130\""));
		assertTrue(AppHost.call("message!messageList.action", "userId", "100132", "curPage", "0")
				.contains("\"M_TEXT\":\"云游小将已同意您的好友请求\",\"M_TYPE\":\"4\""));
	}

	@Test
	public void replySendsAndDeleteRemoves() throws Exception {
		FriendsTest.signedInMenu(host, "消息");
		Messages messages = host.front(Messages.class);
		// On row 1 the same button id opens the reply dialog instead.
		FriendsTest.clickInRow(messages.list, 1, R.id.message_btn_huifu);
		host.settle();
		FriendsTest.reply(host, "好啊，八点见");
		// No dialog left in front means sending closed it.
		assertEquals(null, host.dialog());
		assertTrue(AppHost.call("message!messageList.action", "userId", "100131", "curPage", "0")
				.contains("\"M_TEXT\":\"好啊，八点见\",\"M_TYPE\":\"1\",\"U_ID\":\"100130\""));

		FriendsTest.clickInRow(messages.list, 0, R.id.message_btn_delete);
		host.settle();
		// The user starts with three messages, so deleting one leaves 3 - 1 = 2.
		assertEquals(2, messages.adapter.getCount());
		assertFalse(host.screenText().contains("欢迎来到云游"));
		assertFalse(AppHost.call("message!messageList.action", "userId", "100130", "curPage", "0").contains("欢迎来到云游"));

		// the second row's delete is tapped once the first one's is answered, before the list is redrawn
		FriendsTest.clickInRow(messages.list, 0, R.id.message_btn_delete);
		// Unlike settle, this only waits for the app thread to finish, so the next tap still uses
		// the row positions drawn before the redraw.
		while (AppHost.appThreadBusy()) {
			Thread.sleep(20);
		}
		FriendsTest.clickInRow(messages.list, 1, R.id.message_btn_delete);
		host.settle();
		// Both taps count: nothing is left on screen, and the server's system list is empty.
		assertEquals(0, messages.adapter.getCount());
		assertTrue(AppHost.call("message!messageList.action", "userId", "100130", "curPage", "0").contains("\"xitongList\":[]"));
	}

	@Test
	public void emptyList() {
		// 莉莉 has no messages.
		host.signedIn("100130", "3c67143903cfd5231d837dc7765b1038");
		// The host starts signed in as 100130, and the test then switches to an account that holds
		// no messages.
		host.launch();
		host.settle();
		FriendsTest.switchUser(host, "lily@mail.example", "lily2026");
		FriendsTest.menuRow(host, "消息");
		Messages messages = host.front(Messages.class);
		assertEquals(0, messages.adapter.getCount());
		assertEquals("当前没有数据显示", FriendsTest.footer(messages.list));
	}
}
